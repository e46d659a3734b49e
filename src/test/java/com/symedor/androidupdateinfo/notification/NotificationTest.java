/*
 * Covers the app's two notification paths and its scheduling rule. The first test puts a
 * synchronous WorkManager in place and opens HomeScreen so that it enqueues the unique periodic
 * work. It then checks that work's delay and network constraint, runs the worker, and inspects the
 * posted notification and its tap intent. The second test feeds messages to FCMIntentService and
 * checks the channel, the texts and that nothing is posted when ad-free. The third shifts the
 * default time zone so the local clock falls just around 10:00 and 22:00, and checks
 * minutesUntilNotificationWindow.
 */
package com.symedor.androidupdateinfo.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.messaging.RemoteMessage;
import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;
import com.symedor.androidupdateinfo.notification.push.service.FCMIntentService;
import com.symedor.androidupdateinfo.notification.workmanager.NotificationWorkStart;
import com.symedor.androidupdateinfo.screens.HomeScreen;
import com.symedor.androidupdateinfo.screens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.ui.AppConstants;
import app.ui.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void periodicWorkSchedulesTheWindowNotificationThatOpensTheSplash() throws Exception {
        // Both executors run tasks on the calling thread, so enqueueing and running work are
        // finished before the next line and no waiting is needed.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl workManager = WorkManagerImplExtKt.createTestWorkManager(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor()));
        // From here WorkManager lookups return this test instance; the finally block clears it
        // again so that later tests do not get it.
        WorkManagerImpl.setDelegate(workManager);
        try {
            Robolectric.buildActivity(HomeScreen.class).setup();
            ShadowLooper.idleMainLooper();
            WorkInfo info = workManager.getWorkInfosForUniqueWork("NotificationWorkStart").get().get(0);
            assertEquals(WorkInfo.State.ENQUEUED, info.getState());
            // The delay is compared in milliseconds with a one-minute tolerance, because the
            // minute count is computed again here, after scheduling.
            assertEquals(AppUtils.minutesUntilNotificationWindow() * 60000, info.getInitialDelayMillis(), 60000);
            assertEquals(NetworkType.CONNECTED, info.getConstraints().getRequiredNetworkType());
            // Starts the enqueued periodic work by its id at generation 0, then runs the worker
            // class once more as one-time work, which is why two posts are expected.
            workManager.getProcessor().startWork(new StartStopToken(new WorkGenerationalId(info.getId().toString(), 0)));
            workManager.enqueue(OneTimeWorkRequest.from(NotificationWorkStart.class));
            ShadowLooper.idleMainLooper();
            List<Notification> posted = shadowOf(manager).getAllNotifications();
            assertEquals(2, posted.size()); // two ids: one id would show one
            Notification notification = posted.get(0);
            assertEquals("com.symedor.androidupdateinfoANDROID", notification.getChannelId());
            assertEquals(context.getString(com.symedor.androidupdateinfo.R.string.notificationTitle), shadowOf(notification).getContentTitle());
            assertEquals(context.getString(com.symedor.androidupdateinfo.R.string.notificationBody), shadowOf(notification).getContentText());
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(SplashScreen.class.getName(), tap.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, tap.getFlags());
            assertTrue(tap.getBooleanExtra(AppConstants.launchedFromNotifKey, false));

            // Once ad-free is set, a further run posts nothing new, so the count stays at two.
            AppPref.getInstance(context).setValue("REMOVE_ADS_KEY", true);
            workManager.enqueue(OneTimeWorkRequest.from(NotificationWorkStart.class));
            ShadowLooper.idleMainLooper();
            assertEquals(2, shadowOf(manager).size());
        } finally {
            WorkManagerImpl.setDelegate(null);
        }
    }

    @Test
    public void pushMessageIsShownOnThePushChannelUnlessAdFreeOrWithoutNotification() {
        FCMIntentService service = Robolectric.buildService(FCMIntentService.class).create().get();
        // A message with neither title nor body posts nothing.
        service.onMessageReceived(new RemoteMessage(null, null));
        assertEquals(0, shadowOf(manager).size());
        service.onMessageReceived(new RemoteMessage("News", "Android 16 is out"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("com.symedor.androidupdateinfoPUSH", notification.getChannelId());
        assertEquals("News", shadowOf(notification).getContentTitle());
        assertEquals("Android 16 is out", shadowOf(notification).getContentText());
        assertEquals(SplashScreen.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Clears the shown notification, so the count below measures only what the ad-free run
        // posts.
        manager.cancelAll();
        AppPref.getInstance(context).setValue("REMOVE_ADS_KEY", true);
        service.onMessageReceived(new RemoteMessage("News", "Android 16 is out"));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void windowIsTheNext10Or22OClock() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Local clock set by the zone: just before and just after each window.
            assertEquals(1, minutesAt(9, 58), 1);
            // The clock reads h:m plus the current seconds: from 9:58 the next window is at most 2
            // minutes away, and from 10:01 it is at most 719; the tolerance of one covers those
            // seconds and a minute rollover.
            assertEquals(718, minutesAt(10, 1), 1);
            assertEquals(1, minutesAt(21, 58), 1);
            assertEquals(718, minutesAt(22, 1), 1);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static long minutesAt(int hour, int minute) {
        // Minutes the zone has to add to UTC so that the local clock reads hour:minute, as the
        // target minute minus the current UTC minute of the day, mod 1440; at 08:00 UTC (480),
        // 09:58 (598) gives 118.
        long offset = Math.floorMod(hour * 60 + minute - System.currentTimeMillis() % 86400000L / 60000, 1440L);
        // Offsets above 12 hours become negative, so 1300 becomes -140 and the zone stays within
        // twelve hours either way; SimpleTimeZone takes milliseconds.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 720 ? offset - 1440 : offset) * 60000, "test"));
        return AppUtils.minutesUntilNotificationWindow();
    }
}
