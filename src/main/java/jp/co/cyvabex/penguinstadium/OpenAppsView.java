/*
 * One shared instance, refreshed by each getInstance call, opens the store page whose URI is store
 * followed directly by apps.
 */
package jp.co.cyvabex.penguinstadium;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** ストアのアプリページを開く **/
public class OpenAppsView {
	private static OpenAppsView instance;
	private Activity activity;
	private String apps;
	private String store;

	public static OpenAppsView getInstance(Activity activity, String apps, String store) {
		if (instance == null) {
			instance = new OpenAppsView();
		}
		instance.activity = activity;
		instance.apps = apps;
		instance.store = store;
		return instance;
	}

	public void onCreate() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store + apps)));
	}
}
