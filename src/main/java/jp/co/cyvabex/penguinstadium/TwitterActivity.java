/*
 * Opens the tweet composer with the shareMessage extra as text, then finishes itself.
 */
package jp.co.cyvabex.penguinstadium;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** shareMessageをツイート画面で開く **/
public class TwitterActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String shareMessage = getIntent().getStringExtra("shareMessage");
		// Uri.encode keeps & and spaces inside the text value.
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(shareMessage))));
		finish();
	}
}
