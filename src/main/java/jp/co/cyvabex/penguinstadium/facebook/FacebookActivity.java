/*
 * Opens Facebook's sharer with this app's Play Store page as u and the shareMessage extra as
 * quote, then finishes itself.
 */
package jp.co.cyvabex.penguinstadium.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** shareMessageとストアページをFacebookのシェア画面で開く **/
public class FacebookActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String shareMessage = getIntent().getStringExtra("shareMessage");
		// Follows the running package id; the whole URL is encoded again to fit inside the u
		// value.
		String storeUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(storeUrl)
						+ "&quote=" + Uri.encode(shareMessage))));
		finish();
	}
}
