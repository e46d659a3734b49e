/*
 * Checks the device information screen with faked memory, storage and build values: the order of
 * its label and value rows, the update-settings button, and how RAM and storage sizes are rounded
 * to common labels. open() sets the RAM total and mounts external storage with a registered size
 * before building the activity, and the tests change those values between label reads.
 */
package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.symedor.androidupdateinfo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;

import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PhoneInfoActivityTest {
    /**
     * One gibibyte, 2^30 bytes; the sizes below are built from it so that each boundary is exact.
     */
    private static final long GB = 1L << 30;

    private static void ram(long total) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private static PhoneInfoActivity open(long total) {
        AppHost.startProcess();
        ram(total);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric's StatFs shadow reports 4096-byte blocks, so 2^28 blocks is 2^40 bytes,
        // shown as 1 TB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 28, 0, 0);
        return Robolectric.buildActivity(PhoneInfoActivity.class).setup().get();
    }

    @Test
    public void showsDeviceRowsAndOpensUpdateSettings() {
        // A fixed Android id lets the test find its exact value in the row after the label.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e7c0de1d00dfeed");
        // Just under 6 GB of RAM must still show as 6 GB.
        PhoneInfoActivity phone = open(6 * GB - 1);
        List<String> texts = AppHost.texts(phone);
        int id = texts.indexOf("Android Id");
        assertEquals(List.of("Android Id", "5e7c0de1d00dfeed"), texts.subList(id, id + 2));
        int first = texts.indexOf("Manufacturer");
        // The device rows must appear in this order, each label directly followed by its value.
        assertEquals(List.of("Manufacturer", Build.MANUFACTURER, "Model", Build.MODEL, "Device", Build.DEVICE, "RAM", "6 GB", "Storage", "1 TB"),
                texts.subList(first, first + 10));
        // The fingerprint row must be the last one on the screen.
        assertEquals(List.of("fingerPrint", Build.FINGERPRINT), texts.subList(texts.size() - 2, texts.size()));

        phone.findViewById(ViewIds.cardView).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.bt_action).performClick();
        // With no handler for the system-update action, confirming opens the general settings;
        // once a handler is registered, the same steps open the system update settings.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(phone).getNextStartedActivity().getAction());
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "u.update";
        handler.activityInfo.name = "u.update.Main";
        shadowOf(phone.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS), handler);
        phone.findViewById(ViewIds.cardView).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.bt_action).performClick();
        assertEquals(Settings.ACTION_SYSTEM_UPDATE_SETTINGS, shadowOf(phone).getNextStartedActivity().getAction());
    }

    @Test
    public void ramLabelRoundsUpToACommonSize() {
        // Just under 2.5 GB shows as 2 GB while exactly 2.5 GB shows as 4 GB, so the step between
        // these two labels is at 2.5 GB; 128 GB stays as it is.
        PhoneInfoActivity phone = open(GB / 2 * 5 - 1);
        assertEquals("2 GB", phone.getRamLabel());
        ram(GB / 2 * 5);
        assertEquals("4 GB", phone.getRamLabel());
        ram(128 * GB);
        assertEquals("128 GB", phone.getRamLabel());
    }

    @Test
    public void storageLabelIsACommonSize() {
        PhoneInfoActivity phone = open(GB);
        assertEquals("1 TB", phone.getStorageLabel());
        // 2^21 blocks is exactly 8 GB, and one block more moves the label up to the next common
        // size, 16 GB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 21, 0, 0);
        assertEquals("8 GB", phone.getStorageLabel());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (1 << 21) + 1, 0, 0);
        assertEquals("16 GB", phone.getStorageLabel());
        // With the storage removed the label is N/A instead of a size.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("N/A", phone.getStorageLabel());
    }
}
