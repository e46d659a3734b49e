package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.symedor.androidupdateinfo.AppHost;
import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.model.AppDetails;
import app.resources.ResourceIds;
import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Test
    public void eachMenuEntryOpensItsScreen() {
        AppPref.getInstance(RuntimeEnvironment.getApplication()).setValue("IS_FROM_PLAY_STORE", true);
        StartActivity menu = Ui.menu();
        assertTrue(AppHost.texts(menu).containsAll(Arrays.asList("News feed", "Android versions",
                "Installed apps", "Phone info", "Your Android version", "Settings", "Language")));
        int[] ids = {ViewIds.feed, ViewIds.home, ViewIds.list, ViewIds.phoneInfo, ViewIds.settings, ViewIds.language};
        Class<?>[] screens = {FeedScreen.class, HomeScreen.class, ListActivity.class, PhoneInfoActivity.class,
                SettingScreen.class, SelectLanguageScreen.class};
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // Robolectric's release is "15": Android 15 has no sub-versions.
        menu.findViewById(ViewIds.currentVersion).performClick();
        Intent detail = shadowOf(menu).getNextStartedActivity();
        assertEquals(DetailScreen.class.getName(), detail.getComponent().getClassName());
        assertEquals("15.0", ((AppDetails) detail.getSerializableExtra("model")).getVersion());
        assertEquals(View.VISIBLE, menu.findViewById(ViewIds.adFreeIcon).getVisibility());
        menu.findViewById(ViewIds.adFreeIcon).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.bt_delete));
        menu.onBackPressed();
        assertEquals(ExitScreen.class, AppHost.next(menu).getClass());
    }

    @Test
    public void yourVersionWithSubVersionsOpensTheVersionList() {
        ShadowBuild.setVersionRelease("8.1.0");
        StartActivity menu = Ui.menu();
        VersionDetailScreen versions = Ui.open(menu, ViewIds.currentVersion);
        assertTrue(AppHost.texts(versions).containsAll(Arrays.asList(menu.getString(ResourceIds.android_8_0_heading),
                menu.getString(ResourceIds.currentVersionLabel) + " : 8.1.0", "8.1")));
    }
}
