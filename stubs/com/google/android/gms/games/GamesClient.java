// Stand-in for Google Play Games' client: a local player signs in at connect(), and the best
// score of each leaderboard is kept in memory and handed to the leaderboards screen as extras.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class GamesClient {
	public static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";
	private final Map<String, Long> bestScores = new HashMap<>();
	private boolean connected;

	public GamesClient(Context context) {
	}

	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}

	public void submitScore(String leaderboardId, long score) {
		bestScores.merge(leaderboardId, score, Math::max);
	}

	public Intent getAllLeaderboardsIntent() {
		Intent intent = new Intent(ACTION_VIEW_LEADERBOARDS);
		for (Map.Entry<String, Long> e : bestScores.entrySet()) {
			intent.putExtra(e.getKey(), e.getValue().longValue());
		}
		return intent;
	}
}
