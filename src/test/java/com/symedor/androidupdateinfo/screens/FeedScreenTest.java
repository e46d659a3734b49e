/*
 * Covers the feed's category screen against the local feed host: registering a user token,
 * fetching and caching categories, replacing a rejected token, showing the load error or empty
 * text, and destroying the screen while a request is still open. setUp starts the host and
 * tearDown stops it after every test. The tabs and cached helpers read the tab titles from the
 * screen and the category names from the database, so the two can be compared.
 * AppConstants.categoriesSynced is a static flag the tests clear or set to force or skip a fresh
 * category fetch on the next open.
 */
package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.symedor.androidupdateinfo.AppHost;
import com.symedor.androidupdateinfo.FeedHost;
import com.symedor.androidupdateinfo.dataWrapper.roomdb.FeedDao;
import com.symedor.androidupdateinfo.dataWrapper.roomdb.FeedDatabase;
import com.symedor.androidupdateinfo.dataWrapper.roomdb.FeedModel;
import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.AppConstants;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {
    /**
     * Folder the host serves its data files from; tests rewrite categories.tsv in it to change
     * what the server answers.
     */
    private Path data;
    private Context context;
    private AppPref pref;

    @Before
    public void setUp() throws Exception {
        data = FeedHost.start();
        context = RuntimeEnvironment.getApplication();
        pref = AppPref.getInstance(context);
    }

    @After
    public void tearDown() throws Exception {
        FeedHost.stop();
    }

    /**
     * Reads each tab's title from its custom view, in tab order; static and package-visible.
     */
    static List<String> tabs(FeedScreen feed) {
        TabLayout tabs = feed.findViewById(ViewIds.tabLayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            out.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(ViewIds.tabTitle)).getText().toString());
        return out;
    }

    private FeedDao dao() {
        return FeedDatabase.getInstance(context).getFeedDao();
    }

    /**
     * Category names as stored in the cache, in the order the DAO returns them, for comparison
     * with the tab order.
     */
    private List<String> cached() {
        List<String> out = new ArrayList<>();
        for (FeedModel m : dao().getListOfCategory()) out.add(m.getCategoryName());
        return out;
    }

    /**
     * A null active network makes later opens in the test run without a connection.
     */
    private void offline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void registersCachesAndShowsTheCategoriesAndKeepsThemInStep() throws Exception {
        FeedScreen feed = FeedHost.openFeed();
        // Waiting for category 2's feed row as well means the first page load has finished writing
        // before the cache is checked.
        FeedHost.await(() -> tabs(feed).size() == 3 && dao().getFeedListById("2") != null);
        assertEquals(List.of("News", "Tips", "Updates"), tabs(feed));
        assertEquals(List.of("News", "Tips", "Updates"), cached());
        // The saved token must be one the backend registered, showing that the screen registered a
        // user.
        assertTrue(BackendServer.users.containsKey(pref.getValue("USER_AUTH_TOKEN", "")));

        // Next start: 1 renamed, 2 gone, 4 new, 3 last; 3's row is updated in place (its feed kept).
        dao().updateFeedList("kept", 1, 1, true, "3");
        Files.write(data.resolve("categories.tsv"), List.of("1\tHeadlines\t", "4\tVideos\t", "3\tUpdates\t"));
        // Clearing the flag makes the next open fetch the categories again instead of reusing the
        // list already synced.
        AppConstants.categoriesSynced = false;
        FeedScreen again = FeedHost.openFeed();
        FeedHost.await(() -> tabs(again).size() == 3);
        assertEquals(List.of("Headlines", "Videos", "Updates"), tabs(again));
        assertEquals(List.of("Headlines", "Videos", "Updates"), cached());
        assertEquals("kept", dao().getFeedListById("3"));

        // Offline, the reopened screen must build its tabs from the cached rows alone, still in
        // the new order.
        offline();
        assertEquals(List.of("Headlines", "Videos", "Updates"), tabs(FeedHost.openFeed()));
    }

    @Test
    public void aRejectedTokenIsReplacedAndPagingRestarts() {
        pref.setValue("USER_AUTH_TOKEN", "stale");
        FeedModel row = new FeedModel();
        row.setCategoryId("2");
        row.setCategoryName("Tips");
        dao().insertCategoryData(row);
        // Category 2 is cached with paging values 9 and 3, so the later checks for page 1 of 1
        // show the paging was reset.
        dao().updateFeedList("", 9, 3, true, "2");
        FeedScreen feed = FeedHost.openFeed();
        // The new token fetches the categories afresh.
        FeedHost.await(() -> tabs(feed).size() == 3 && dao().getIsDataExist("2").getTotalPage() == 1);
        assertEquals(List.of("News", "Tips", "Updates"), tabs(feed));
        assertEquals(1, dao().getIsDataExist("2").getPageNo());
        // The token differs from the stale one and is registered on the backend, so the rejected
        // token was replaced by a fresh registration.
        assertNotEquals("stale", pref.getValue("USER_AUTH_TOKEN", ""));
        assertTrue(BackendServer.users.containsKey(pref.getValue("USER_AUTH_TOKEN", "")));
    }

    @Test
    public void aFailedRegistrationOrCategoryRequestShowsTheLoadError() {
        // With the host's server stopped every request fails; the empty token covers the
        // registration request and the stale token covers the category request.
        FeedHost.server.stop(0);
        for (String token : List.of("", "stale")) {
            pref.setValue("USER_AUTH_TOKEN", token);
            FeedScreen feed = FeedHost.openFeed();
            FeedHost.await(() -> AppHost.texts(feed).contains(context.getString(ResourceIds.loadError)));
            // The progress bar must be gone once the error shows, so a failure does not leave the
            // spinner running.
            assertEquals(View.GONE, feed.findViewById(ViewIds.progressBar).getVisibility());
        }
    }

    @Test
    public void leavingWhileTheCategoriesOrAFirstPageLoadIsSafe() throws Exception {
        // A non-empty token lets the screen go straight to the categories, so the first held
        // request is the category request.
        pref.setValue("USER_AUTH_TOKEN", "held");
        String categories = "{\"isError\":false,\"data\":[{\"id\":\"1\",\"title\":\"News\",\"url\":\"\"}]}";
        // holdRequests gives a socket whose requests stay unanswered until FeedHost.answer, so
        // each screen is destroyed while its request is open; the later answer reaches a screen
        // that is gone, and the test passes if nothing throws.
        try (ServerSocket port = FeedHost.holdRequests()) {
            ActivityController<FeedScreen> feed = Robolectric.buildActivity(FeedScreen.class).setup();
            Socket request = port.accept();
            feed.pause().stop().destroy();
            FeedHost.answer(request, categories);

            // Next open: a tab from the cache, loading its first page.
            FeedModel row = new FeedModel();
            row.setCategoryId("1");
            dao().insertCategoryData(row);
            // A cached category plus a set sync flag make the next screen skip the category fetch
            // and show a tab from the cache, so the held request is that tab's first page.
            AppConstants.categoriesSynced = true;
            feed = Robolectric.buildActivity(FeedScreen.class).setup();
            AppHost.idle(1);
            request = port.accept();
            feed.pause().stop().destroy();
            FeedHost.answer(request, categories);
        }
    }

    @Test
    public void offlineWithoutATokenShowsTheEmptyText() {
        // Offline and with no token, no registration can run, and the screen must show the
        // empty-feed text.
        offline();
        assertTrue(AppHost.texts(FeedHost.openFeed()).contains(context.getString(app.resources.StringIds.emptyFeedText)));
    }
}
