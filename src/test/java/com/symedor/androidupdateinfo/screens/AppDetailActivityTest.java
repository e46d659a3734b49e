/*
 * Checks AppDetailActivity both when reached from the app list and when opened directly with
 * extras. The first test taps an app in ListActivity, reads the detail texts, and goes through the
 * rate dialog and the open dialog. It then opens the screen for the app's own package to see that
 * the open card is hidden. The second test checks getSdkVersionName at both ends of its range and
 * just outside them.
 */
package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.symedor.androidupdateinfo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppDetailActivityTest {
    @Test
    public void tappedAppShowsItsDetailsAndRateAndOpenCards() {
        ListActivity list = ListActivityTest.open();
        ListActivityTest.tap(list, "Gamma");
        AppDetailActivity detail = AppHost.next(list);
        assertTrue(AppHost.texts(detail).containsAll(List.of("Gamma", "1.5", "15 March 2024", "16 March 2024",
                "g.gamma", "Android 5.0 Lollipop", "Android 14", "com.android.vending")));
        // The rate action's intent carries the store details URI for the tapped package.
        assertEquals("market://details?id=g.gamma", ListActivityTest.rateAndConfirm(detail).getDataString());
        detail.findViewById(ViewIds.primaryCard).performClick();
        assertEquals("Do you want to open this app?", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.message_text)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        assertEquals("g.gamma", shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());

        // Extras naming the app's own package; for this package the open card has to be GONE.
        Intent own = new Intent().putExtra("AppSource", "/none").putExtra("PackageName", detail.getPackageName());
        AppDetailActivity self = Robolectric.buildActivity(AppDetailActivity.class, own).setup().get();
        assertEquals(View.GONE, self.findViewById(ViewIds.primaryCard).getVisibility());
    }

    @Test
    public void sdkVersionNameBounds() {
        AppHost.startProcess();
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, new Intent().putExtra("AppSource", "/none").putExtra("PackageName", "x")).setup().get();
        // Levels 0 and 37 fall outside the named range and give Not available, while 1 and 36 are
        // its lowest and highest entries.
        assertEquals("Not available", detail.getSdkVersionName(0));
        assertEquals("Android 1.0", detail.getSdkVersionName(1));
        assertEquals("Android 16", detail.getSdkVersionName(36));
        assertEquals("Not available", detail.getSdkVersionName(37));
    }
}
