package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.symedor.androidupdateinfo.AppHost;
import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.ViewIds;
import app.ui.AdCache;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void launcherShowsTheVersionAndOpensTheMainMenu() {
        SplashScreen splash = AppHost.launch();
        assertTrue(((TextView) splash.findViewById(ViewIds.versionLabel)).getText().toString().endsWith("1.4.7"));
        assertTrue(splash.isFinishing());
        assertEquals(StartActivity.class, AppHost.next(splash).getClass());
    }

    @Test
    public void offlineWithTheStatusChangedOpensTheNotice() {
        Context context = RuntimeEnvironment.getApplication();
        AppPref.getInstance(context).setValue("isStatusChanged", true);
        AdCache.save(context, "{\"changeStatus\":{\"description\":\"Moved\",\"buttonText\":\"New##Open\"}}");
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(DemoActivity.class, AppHost.next(AppHost.launch()).getClass());
    }
}
