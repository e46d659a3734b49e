/*
 * Tests the server-driven ads and the change-of-status notice against the local feed host. Turning
 * changeStatus on in settings.properties makes the start screen save the flag, cache the ad data
 * and hand over to the notice screen. The ads screen lists the server's ads, clears the flag and
 * opens the store and privacy pages, while a failed or empty response shows a store error.
 * tearDown stops the host after every test.
 */
package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.symedor.androidupdateinfo.AppHost;
import com.symedor.androidupdateinfo.FeedHost;
import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import app.resources.ViewIds;
import app.ui.AdCache;

@RunWith(RobolectricTestRunner.class)
public class ServerAdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        FeedHost.stop();
    }

    /**
     * Takes the next started intent, requires it to be a VIEW intent and returns its data string
     * for comparison with the expected link.
     */
    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void aChangedStatusHandsTheMenuOverToTheNotice() throws Exception {
        Path settings = FeedHost.start().resolve("settings.properties");
        Files.writeString(settings, Files.readString(settings).replace("changeStatus=off", "changeStatus=on"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The start screen finishing marks the handover, so the test waits for it before reading
        // the saved flag and the cache.
        FeedHost.await(start::isFinishing);
        assertTrue(AppPref.getInstance(context).getValue("isStatusChanged", false));
        assertTrue(AdCache.readCachedData(context).contains("\"Notes\""));
        DemoActivity demo = AppHost.next(start);
        assertTrue(AppHost.texts(demo).containsAll(List.of("A new version of this app is available.", "Get the new app", "Open")));
        demo.findViewById(ViewIds.openStoreButton).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newapp", opened(demo));

        // The same notice with no ads listed
        AdCache.clear(context);
        // With the cache cleared and ads.tsv emptied, the second start fetches a list with no ads,
        // and it must still lead to the notice.
        Files.writeString(settings.resolveSibling("ads.tsv"), "");
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        FeedHost.await(again::isFinishing);
        assertTrue(AppHost.texts(AppHost.next(again)).contains("A new version of this app is available."));
    }

    @Test
    public void listsTheServerAdsWithTheirPromptAndPrivacyPolicy() throws Exception {
        FeedHost.start();
        // The flag is set beforehand so the check below shows that opening the ads screen resets
        // it.
        AppPref.getInstance(context).setValue("isStatusChanged", true);
        AdvertisementScreen ads = Robolectric.buildActivity(AdvertisementScreen.class).setup().get();
        RecyclerView list = ads.findViewById(ViewIds.itemsRecyclerView);
        FeedHost.await(() -> list.getChildCount() == 2);
        // Reading with a default of true means a false result comes from a stored value, not from
        // a missing key.
        assertFalse(AppPref.getInstance(context).getValue("isStatusChanged", true));
        assertTrue(AppHost.texts(ads).containsAll(List.of("Notes", "Weather")));
        list.getChildAt(1).findViewById(ViewIds.actionText).performClick();
        // The action text opens a prompt, and only its confirm button starts the store link for
        // the second ad.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.weather", opened(ads));
        ads.findViewById(ViewIds.privacyButton).performClick();
        WebView page = AppHost.next(ads).findViewById(ViewIds.webView);
        assertEquals("http://127.0.0.1:8080/media/privacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aFailedOrEmptyLoadShowsStoreError() throws Exception {
        // FeedHost is not started here, so the ads request fails and the store error must show.
        AppHost.startProcess();
        AdvertisementScreen ads = Robolectric.buildActivity(AdvertisementScreen.class).setup().get();
        FeedHost.await(() -> AppHost.texts(ads).contains("Store Error"));
        try (ServerSocket port = FeedHost.holdRequests()) {
            AdvertisementScreen empty = Robolectric.buildActivity(AdvertisementScreen.class).setup().get();
            // The held request is answered with a successful but empty list, which must also show
            // the store error.
            FeedHost.answer(port.accept(), "{\"isError\":false,\"data\":[]}");
            assertTrue(AppHost.texts(empty).contains("Store Error"));
        }
    }
}
