/*
 * Receives Firebase messaging callbacks and passes each new push token to
 * CCApplication.bindPushToken, while incoming messages are left to the base class.
 */
package com.dalnelia.goshort.pushnotification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalnelia.goshort.mvp.base.CCApplication;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    /**
     * 新token
     */
    @Override
    public void onNewToken(String token) {
        CCApplication.getInstance().bindPushToken(token);
    }
}
