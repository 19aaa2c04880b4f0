/*
 * Receives Firebase Cloud Messaging callbacks. A message with a non-empty data map is passed to
 * MessageUtils.dealMsg, together with this service as context and the message id. A notification
 * body is only logged. A refreshed registration token is passed to DeviceUtils.update with the
 * application context. The static isServiceRunning helper takes no part in the messaging path.
 */
package com.ralteto.hub.service;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralteto.hub.utils.DeviceUtils;
import com.ralteto.hub.utils.MessageUtils;

import java.util.List;

public  class FCMservice extends FirebaseMessagingService {
    private static final String TAG = "FCMservice";

    public MessageUtils messageUtils = new MessageUtils();


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Messages that carry only a notification part skip dealMsg, so only the data map drives
        // handling in the app.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            messageUtils.dealMsg(this,remoteMessage.getData(),remoteMessage.getMessageId());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);
        DeviceUtils.update(getApplicationContext(),s);

    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Matches serviceName against the full class name of each entry the ActivityManager returns,
     * capped at 100 entries. The loop stops at the first match, and an empty list or no match
     * yields false.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(100);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceName.equals(serviceList.get(i).service.getClassName()) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    private void scheduleJob() {
    }
}
