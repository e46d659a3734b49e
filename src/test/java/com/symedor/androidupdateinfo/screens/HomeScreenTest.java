/*
 * Opens the home screen from the menu and checks its release list and the notification work it
 * schedules. Row 0 must be the newest release and opens the detail screen with its model under the
 * "model" extra, while row 8 opens the version screen with the model under a key read from
 * resources. Building a second home screen must leave exactly one unique notification work item.
 */
package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.symedor.androidupdateinfo.notification.workmanager.NotificationWorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.model.AppDetails;
import app.resources.ResourceIds;
import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void listsReleasesNewestFirstAndOpensThem() {
        HomeScreen home = Ui.open(Ui.menu(), ViewIds.home);
        View newest = Ui.row(home, ViewIds.itemList, 0);
        assertEquals(home.getString(ResourceIds.android_16_0_heading), ((TextView) newest.findViewById(ViewIds.itemLabel)).getText().toString());
        assertNotNull(((ImageView) newest.findViewById(ViewIds.itemImage)).getDrawable());
        newest.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailScreen.class.getName(), detail.getComponent().getClassName());
        assertEquals("16.0", ((AppDetails) detail.getSerializableExtra("model")).getVersion());
        // Row 8 holds the 8.0 release, and it starts the version detail screen rather than the
        // plain detail screen.
        Ui.row(home, ViewIds.itemList, 8).performClick();
        Intent versions = shadowOf(home).getNextStartedActivity();
        assertEquals(VersionDetailScreen.class.getName(), versions.getComponent().getClassName());
        assertEquals("8.0", ((AppDetails) versions.getSerializableExtra(home.getString(ResourceIds.versionModelKey))).getVersion());
    }

    @Test
    public void notificationWorkIsEnqueuedOnceAndKept() throws Exception {
        HomeScreen home = Ui.open(Ui.menu(), ViewIds.home);
        String name = NotificationWorkManager.class.getName();
        // get() waits on the future, so the list holds the work enqueued while the screen was set
        // up.
        List<WorkInfo> first = WorkManager.getInstance(home).getWorkInfosForUniqueWork(name).get();
        // A second HomeScreen enqueues the same unique work again; one entry with the first id
        // shows that the existing work is kept rather than replaced.
        Robolectric.buildActivity(HomeScreen.class).setup();
        List<WorkInfo> again = WorkManager.getInstance(home).getWorkInfosForUniqueWork(name).get();
        assertEquals(1, again.size());
        assertEquals(first.get(0).getId(), again.get(0).getId());
        assertEquals(WorkInfo.State.ENQUEUED, again.get(0).getState());
    }
}
