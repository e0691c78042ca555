// Stand-in for the CrossRoad cross-promotion SDK: the conversion is logged, and the interstitial
// and the wall are plain dialogs that name the app id.
package jp.co.cyvabex.crossroad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class CrossRoad {
	private final String appId;

	public CrossRoad(Context context, String appId) {
		this.appId = appId;
	}

	public void sendConversion(Context context) {
		Log.i("CrossRoad", "conversion " + appId + " " + context.getPackageName());
	}

	public void showInterstitial(Activity activity) {
		show(activity, "CrossRoad interstitial");
	}

	public void showWall(Activity activity) {
		show(activity, "CrossRoad wall");
	}

	private void show(Activity activity, String title) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(appId)
				.setPositiveButton("OK", null).show();
	}
}
