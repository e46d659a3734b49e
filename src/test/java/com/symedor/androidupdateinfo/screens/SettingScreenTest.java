/*
 * Opens the settings screen from the menu and checks each entry: share, version dialog, rate,
 * system update, the privacy policy while offline, and the ad rows that depend on stored
 * preferences. Most entries open a dialog first, so the test clicks a button in ShadowDialog's
 * latest dialog before reading the intent that was started.
 */
package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.resources.ResourceIds;
import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {
    @Test
    public void entriesShareShowTheVersionRateAndOpenSystemUpdate() {
        SettingScreen settings = Ui.open(Ui.menu(), ViewIds.settings);
        settings.findViewById(ViewIds.shareApp).performClick();
        // The share entry starts a chooser, so the real share intent is inside its EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is the share message, a blank line, then the store page for this package.
        assertEquals(settings.getString(ResourceIds.shareMessage) + "\n\nhttps://play.google.com/store/apps/details?id="
                + settings.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        settings.findViewById(ViewIds.androidVersion).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(ViewIds.tvMessage);
        // The version dialog shows the update string directly followed by the release number, with
        // no separator added.
        assertEquals(settings.getString(ResourceIds.update) + Build.VERSION.RELEASE, message.getText().toString());
        settings.findViewById(ViewIds.rateApp).performClick();
        // The rating dialog's third option opens the market link for this package.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_option3_button).performClick();
        assertEquals("market://details?id=" + settings.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(ViewIds.systemUpdate).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.bt_action).performClick();
        // Nothing here handles the system-update settings, so the general settings open.
        assertEquals("android.settings.SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void systemUpdateOpensItsOwnSettingsWhenHandled() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "update";
        info.activityInfo.name = "Update";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.settings.SYSTEM_UPDATE_SETTINGS"), info);
        SettingScreen settings = Ui.open(Ui.menu(), ViewIds.settings);
        // The helper is called directly after the package manager has been given a handler for the
        // action, and it must then start that action rather than the general settings.
        settings.openSettingsAction(settings, "android.settings.SYSTEM_UPDATE_SETTINGS");
        assertEquals("android.settings.SYSTEM_UPDATE_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void offlinePrivacyPolicyShowsTheCloseDialog() {
        SettingScreen settings = Ui.open(Ui.menu(), ViewIds.settings);
        // A null active network marks the device offline.
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        settings.findViewById(ViewIds.privacyPolicy).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.cross));
        // Offline, the privacy policy starts no activity and only shows a dialog with a close
        // cross.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void adRowsShowOnlyForAStoreInstallWithAds() {
        AppPref pref = AppPref.getInstance(RuntimeEnvironment.getApplication());
        // With no preferences stored, both ad rows are hidden.
        assertEquals(Arrays.asList(View.GONE, View.GONE), adRows());
        pref.setValue("IS_FROM_PLAY_STORE", true);
        // Consent is not required here (EEA_USER false), so its row stays hidden.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), adRows());
        // Once ads are removed, the remove-ads row is hidden again even for a store install.
        pref.setValue("REMOVE_ADS_KEY", true);
        assertEquals(Arrays.asList(View.GONE, View.GONE), adRows());
    }

    /**
     * Opens a fresh settings screen on each call, so the rows reflect the preferences stored at
     * that moment, and returns the remove-ads and consent row visibility in that order.
     */
    private static java.util.List<Integer> adRows() {
        SettingScreen settings = Ui.open(Ui.menu(), ViewIds.settings);
        return Arrays.asList(settings.findViewById(ViewIds.removeAds).getVisibility(), settings.findViewById(ViewIds.adConsent).getVisibility());
    }
}
