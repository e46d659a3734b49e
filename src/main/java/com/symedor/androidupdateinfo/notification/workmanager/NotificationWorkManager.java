/*
 * Reschedules the one-shot NotificationWorkStart job. Any pending job under
 * NotificationWorkStart's simple name is cancelled, and a new request is enqueued under that same
 * unique name. The new request is delayed by AppUtils.minutesUntilNotificationWindow() minutes and
 * only runs while a network connection is available. Because the cancel runs first, the KEEP
 * policy does not keep an older pending request, so each run replaces the previous schedule.
 */
package com.symedor.androidupdateinfo.notification.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import app.ui.AppUtils;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class NotificationWorkManager extends Worker {

    public NotificationWorkManager(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {

        WorkManager.getInstance(getApplicationContext())
                .cancelUniqueWork(NotificationWorkStart.class.getSimpleName());

        long minutes = AppUtils.minutesUntilNotificationWindow();

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // If the computed delay is 0, the request can run as soon as the network constraint is
        // met.
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(NotificationWorkStart.class)
                .setInitialDelay(minutes, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();

        WorkManager.getInstance(getApplicationContext())
                .enqueueUniqueWork(NotificationWorkStart.class.getSimpleName(), ExistingWorkPolicy.KEEP,
                        oneTimeWorkRequest);

        // Success is reported whether or not the enqueue later takes effect.
        return ListenableWorker.Result.success();
    }
}
