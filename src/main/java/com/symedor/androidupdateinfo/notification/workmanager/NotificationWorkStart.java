/*
 * Worker that posts one local notification. The title and body come from string resources, and
 * tapping the notification opens the splash intent from AppUtils. The notification is skipped when
 * the "REMOVE_ADS_KEY" preference is true. Each notification takes a fresh id from
 * BaseApplication.nextNotificationId(), so the application object must be a BaseApplication.
 */
package com.symedor.androidupdateinfo.notification.workmanager;

import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.symedor.androidupdateinfo.application.BaseApplication;
import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;

import app.resources.ResourceIds;

import app.ui.AppUtils;

public class NotificationWorkStart extends Worker {

    private final Context context;
    public NotificationWorkStart(
            Context context,
            WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {

        // Uses the "ANDROID" suffix, so these notifications go to a different channel than the
        // "PUSH" channel used for Firebase messages.
        String channelId = this.context.getPackageName() + "ANDROID";

        Intent intent = AppUtils.createSplashIntent(this.context);

        String title = this.context.getResources().getString(ResourceIds.notificationTitle);
        String body = this.context.getResources().getString(ResourceIds.notificationBody);

        AppPref appPref = AppPref.getInstance(this.context);
        boolean isPremiumPackLoaded = appPref.getValue("REMOVE_ADS_KEY", false);
        if (!isPremiumPackLoaded) {
            // The cast throws ClassCastException unless the application context is a
            // BaseApplication.
            AppUtils.showNotification(this.context, channelId, ((BaseApplication)getApplicationContext()).nextNotificationId(), title, body, intent, null);
        }

        // Indicate whether the work finished successfully with the Result
        return ListenableWorker.Result.success();
    }
}
