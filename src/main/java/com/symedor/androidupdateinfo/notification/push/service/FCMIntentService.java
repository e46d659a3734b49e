/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification that shows the
 * message's title and body. onMessageReceived first sets the shared channelId and notificationId
 * fields, then hands the message to sendOtherNotification. sendOtherNotification shows nothing
 * when the "REMOVE_ADS_KEY" preference is true or when the message has no notification payload.
 * onNewToken stores each refreshed token in AppPref under "USER_FCM_TOKEN".
 */
package com.symedor.androidupdateinfo.notification.push.service;

import android.content.Intent;

import com.symedor.androidupdateinfo.application.BaseApplication;
import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;
import com.symedor.androidupdateinfo.screens.SplashScreen;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Random;

import app.ui.AppUtils;

public class FCMIntentService extends FirebaseMessagingService {

    /**
     * Replaced for every message with a value derived from the current time in seconds, or with a
     * random value if that fails.
     */
    public int notificationId = 0;

    String channelId = null;

    private void sendOtherNotification(RemoteMessage message) {

        Intent intent = null;
        if (message.getNotification() != null) {
            String title =  message.getNotification().getTitle();
            String msg =  message.getNotification().getBody();

            // Defaults to true, and every caught error also leaves it true, so only an explicit
            // false from BaseApplication.isStarted changes the tap target.
            boolean appStarted = true;

            try {
                appStarted = BaseApplication.isStarted;
            } catch (ExceptionInInitializerError exceptionInInitializerError) {
                appStarted = true;
                exceptionInInitializerError.printStackTrace();
            } catch (Exception exception) {
                appStarted = true;
                exception.printStackTrace();
            } catch (NoClassDefFoundError error) {
                appStarted = true;
                error.printStackTrace();
            }

            if (appStarted) {
                intent = new Intent(getApplicationContext(), SplashScreen.class);
            }

            // When appStarted is false, the notification gets an empty Intent instead of one that
            // opens SplashScreen.
            if (intent == null) {
                intent = new Intent();
            }

            AppPref appPref = AppPref.getInstance(this);
            // The premium flag suppresses push notifications entirely; the message is dropped, not
            // queued.
            boolean isPremiumPackLoaded = appPref.getValue("REMOVE_ADS_KEY", false);

            if (!isPremiumPackLoaded) {
                AppUtils.showNotification(this, channelId, notificationId, title, msg, intent, null);
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // channelId and notificationId must be set before sendOtherNotification reads them.
        if (message == null) {
            return;
        }

        // For example, a package "a.b" gets channel "a.bPUSH", which differs from the "ANDROID"
        // suffix used by NotificationWorkStart.
        channelId = getPackageName().concat("PUSH");
        try {
            long ms = new Date().getTime();
            // Example: 1,700,000,000,123 ms gives 1,700,000,000 s, and modulo 2,147,483,647 this
            // stays 1,700,000,000. Two messages that arrive in the same second get the same id.
            notificationId = (int) (ms / 1000 % Integer.MAX_VALUE);

        } catch (Exception exception) {
            exception.printStackTrace();
            // nextInt(8999) + 10 yields an id from 10 to 9008.
            notificationId = new Random().nextInt(8999) + 10;
        }

        sendOtherNotification(message);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppPref.getInstance(this).setValue("USER_FCM_TOKEN", token);
    }
}
