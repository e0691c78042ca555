// Stand-in for the Konect push notification SDK: no notifications arrive from a server; an intent
// that carries a notification's "id" and "message" extras is handed to the callback once.
package com.unicon_ltd.konect.sdk;

import android.content.Context;
import android.content.Intent;

public class KonectNotificationsAPI {
	private static IKonectNotificationsCallback callback;

	public static void initialize(Context context, IKonectNotificationsCallback cb) {
		callback = cb;
	}

	public static void setupNotifications() {
	}

	public static void processIntent(Intent intent) {
		String id = intent.getStringExtra("id");
		if (id != null && callback != null) {
			intent.removeExtra("id");
			callback.onLaunchFromNotification(id, intent.getStringExtra("message"));
		}
	}
}
