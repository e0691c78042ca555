/*
 * A cocos2d-x activity base that creates a games client in onCreate and reports each sign-in
 * attempt to one of two subclass hooks.
 */
package jp.co.cyvabex.penguinstadium;

import android.os.Bundle;

import com.google.android.gms.games.GamesClient;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Holds the games client. Sign-in starts only when beginUserInitiatedSignIn is called.
 */
public abstract class BaseGameActivity extends Cocos2dxActivity {
	private GamesClient mGamesClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGamesClient = new GamesClient(this);
	}

	public GamesClient getGamesClient() {
		return mGamesClient;
	}

	public void beginUserInitiatedSignIn() {
		// The client is null until onCreate has run; the outcome is read right after connect()
		// returns.
		mGamesClient.connect();
		if (mGamesClient.isConnected()) {
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
