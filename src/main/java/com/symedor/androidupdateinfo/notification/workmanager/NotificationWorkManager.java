package com.symedor.androidupdateinfo.notification.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import app.ui.AppUtils;

import v0.N_2;
import v0.d_2;
import v0.i_2;
import v0.v_2;
import v0.x_2;

/**
 * Schedules the next NotificationWorkStart run after the delay from
 * AppUtils.minutesUntilNotificationWindow.
 */
public class NotificationWorkManager extends Worker {

    public NotificationWorkManager(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {

        // The scheduled work is named after NotificationWorkStart's simple name; the same name is
        // used when enqueuing below.
        N_2.h(getApplicationContext())
                .b(NotificationWorkStart.class.getSimpleName());

        long minutes = AppUtils.minutesUntilNotificationWindow();

        d_2 constraints = new d_2.a_2()
                .b(v_2.CONNECTED)
                .a();

        x_2 oneTimeWorkRequest = new x_2.a_2(NotificationWorkStart.class)
                .k(minutes, TimeUnit.MINUTES)
                .i(constraints)
                .b();

        N_2.h(getApplicationContext())
                .g(NotificationWorkStart.class.getSimpleName(), i_2.KEEP,
                        oneTimeWorkRequest);

        // This worker reports the same result whatever was scheduled.
        return ListenableWorker.Result.c();
    }
}
