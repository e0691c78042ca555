/*
 * Reacts to a launch from a push notification only by logging its id and message at info level.
 */
package jp.co.cyvabex.penguinstadium;

import android.util.Log;

import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;

/** 通知から起動されたときに呼ばれる **/
public class NotificationsCallback implements IKonectNotificationsCallback {
	@Override
	public void onLaunchFromNotification(String id, String message) {
		Log.i("NotificationsCallback", "launched from notification " + id + ": " + message);
	}
}
