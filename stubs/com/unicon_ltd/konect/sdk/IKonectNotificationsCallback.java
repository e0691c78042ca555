// Stand-in for the Konect push notification SDK's callback.
package com.unicon_ltd.konect.sdk;

public interface IKonectNotificationsCallback {
	void onLaunchFromNotification(String id, String message);
}
