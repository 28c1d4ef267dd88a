/*
 * Turns incoming Firebase push messages into visible effects. Data messages are read key by key
 * and shown as a system notification through NotificationHelper. Messages that carry only a
 * notification part are sent on inside the app as a local pushNotification broadcast with a sound,
 * but only while the app is not in the background. New push tokens go to
 * CCApplication.bindPushToken.
 */
package com.dalnelia.goshort.pushnotification;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.Map;

import org.json.JSONObject;

import app.notify.NotificationHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Builds a NotificationHelper for this service and shows the notification with the app logo as
     * its icon; any argument may be null when the push lacks that key.
     */
    public final void showNotification(String pushType, String dramaId, String episodeId, String notificationTitle, String notificationMessage) {
        NotificationHelper notificationHelper = new NotificationHelper(this);
        notificationHelper.showNotification(pushType, dramaId, episodeId, notificationTitle, notificationMessage, R.mipmap.goshort_logo);
    }

    public final void handleDigisignMessage(String DOKU_PUSH_NOTIFICATION, String DOKU_MESSAGE, JSONObject dataObject) {
        try {
            // getString throws when destination is absent, and the catch below then ends the
            // method without a broadcast; the comparison ignores case.
            if (dataObject.getString("destination").equalsIgnoreCase("digisign")) {

                if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
                    Intent broadcastIntent = new Intent("pushNotification");
                    broadcastIntent.putExtra("message", DOKU_MESSAGE);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
                    notificationHelper.playNotificationSound();
                }
            }
        } catch (Exception e) {
        }
    }

    public final void broadcastPushMessage(String message) {
        // When the app is in the background nothing happens, so a notification-only push received
        // at that time is not shown by this method.
        if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
            Intent broadcastIntent = new Intent("pushNotification");
            broadcastIntent.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
            NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
            notificationHelper.playNotificationSound();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A non-empty data payload takes precedence; the notification part is checked only when
        // the data map is empty.
        if (remoteMessage.getData().size() > 0) {
            try {
                Map<String, String> data = remoteMessage.getData();

                if (data != null) {
                    // Map.get returns null for any missing key, and those nulls are passed
                    // unchanged to showNotification.
                    String title = data.get("title");
                    String description = data.get("content");
                    String pushType = data.get("pushType");
                    String dramaId = data.get("dramaId");
                    String episodeId = data.get("episodeId");
                    showNotification(pushType, dramaId, episodeId, title, description);
                } else {
                    handleDigisignMessage("title", "message",
                            new JSONObject(remoteMessage.getData().toString()));
                }
            } catch (Exception e) {
                Log.e("TAG", "gagal convert: " + e.getMessage());
            }
        } else if (remoteMessage.getNotification() != null) {
            broadcastPushMessage(remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        CCApplication.getInstance().bindPushToken(token);
    }
}
