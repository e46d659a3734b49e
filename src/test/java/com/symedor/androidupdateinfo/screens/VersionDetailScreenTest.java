package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.symedor.androidupdateinfo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.AppContact;
import app.model.AppDetails;
import app.resources.ResourceIds;
import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class VersionDetailScreenTest {
    @Test
    public void listsSubVersionsAndOpensTheirDetail() {
        HomeScreen home = Ui.open(Ui.menu(), ViewIds.home);
        Ui.row(home, ViewIds.itemList, 16).performClick();
        VersionDetailScreen versions = AppHost.next(home);
        assertTrue(AppHost.texts(versions).containsAll(Arrays.asList("2.3", "2.3.1", "2.3.3")));
        assertEquals(View.GONE, versions.findViewById(ViewIds.versionInfoText).getVisibility());
        Ui.row(versions, ViewIds.versionList, 3).performClick();
        assertEquals("2.3.3", ((AppContact) shadowOf(versions).getNextStartedActivity().getSerializableExtra("submodel")).getVersion());
        Ui.row(versions, ViewIds.versionList, 0).performClick();
        assertEquals("2.3", ((AppDetails) shadowOf(versions).getNextStartedActivity().getSerializableExtra("model")).getVersion());
    }

    @Test
    public void tapRules() {
        AppContact sub = new AppContact("Nine one", "9.1", "h", "d");
        VersionDetailScreen screen = screen(new ArrayList<>(Arrays.asList(sub)));
        Ui.row(screen, ViewIds.versionList, 0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        Ui.row(screen, ViewIds.versionList, 1).performClick();
        assertEquals(sub.getTitle(), ((AppContact) shadowOf(screen).getNextStartedActivity().getSerializableExtra("submodel")).getTitle());
        Ui.row(screen, ViewIds.versionList, 2).performClick();
        assertEquals("T", ((AppDetails) shadowOf(screen).getNextStartedActivity().getSerializableExtra("model")).getTitle());
        VersionDetailScreen noTags = screen(new ArrayList<>());
        Ui.row(noTags, ViewIds.versionList, 2).performClick();
        assertNull(shadowOf(noTags).getNextStartedActivity());
    }

    /** "9.0" is neither a listed release version nor a sub-version; "2.3" is a listed one. */
    private static VersionDetailScreen screen(ArrayList subVersions) {
        AppHost.startProcess();
        String key = RuntimeEnvironment.getApplication().getString(ResourceIds.extraVersionModel);
        AppDetails release = new AppDetails(0, "T", "9.0", "Nine", "", "", "", "", new ArrayList<>(Arrays.asList("9.0", "9.1", "2.3")), subVersions);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VersionDetailScreen.class).putExtra(key, release);
        return Robolectric.buildActivity(VersionDetailScreen.class, intent).setup().get();
    }
}
