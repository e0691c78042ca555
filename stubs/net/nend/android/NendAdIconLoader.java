// Stand-in for nend's icon ad loader: it keeps its icon views, loads them, and logs pause and
// resume (tag "nend").
package net.nend.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NendAdIconLoader {
	private final List<NendAdIconView> iconViews = new ArrayList<>();
	private final int spotId;

	public NendAdIconLoader(Context context, int spotId, String apiKey) {
		this.spotId = spotId;
	}

	public void addIconView(NendAdIconView view) {
		iconViews.add(view);
	}

	public void removeIconView(NendAdIconView view) {
		if (view != null) {
			iconViews.remove(view);
		}
	}

	public void loadAd() {
		for (NendAdIconView view : iconViews) {
			view.loaded();
		}
	}

	public void pause() {
		Log.d("nend", "pause spot " + spotId);
	}

	public void resume() {
		Log.d("nend", "resume spot " + spotId);
	}
}
