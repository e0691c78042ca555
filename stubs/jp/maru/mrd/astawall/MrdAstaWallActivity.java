// Stand-in for Asta's offer wall: a screen that names the wall and the media code it got.
package jp.maru.mrd.astawall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MrdAstaWallActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Asta wall " + getIntent().getStringExtra("id"));
		setContentView(text);
	}
}
