// Stand-in for nend's icon ad view: an orange square once its loader has loaded it.
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NendAdIconView extends View {
	public NendAdIconView(Context context) {
		super(context);
	}

	public void setTitleColor(int color) {
	}

	void loaded() {
		setBackgroundColor(Color.rgb(255, 140, 0));
	}
}
