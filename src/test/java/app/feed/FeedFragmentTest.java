/*
 * Robolectric tests of a category feed screen against a local backend that FeedHost starts. tab
 * waits until the category's fragment shows its first page. shownAndCached checks the rows shown
 * against the JSON cached in the feed database. The first test covers the first page, appending on
 * a scroll to the end, the stop after the last page, and pull-to-refresh going back to page one.
 * The second covers a refused page request, which must stop the spinner, and a later scroll that
 * retries it.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.symedor.androidupdateinfo.AppHost;
import com.symedor.androidupdateinfo.FeedHost;
import com.symedor.androidupdateinfo.dataWrapper.model.feed.FeedListData;
import com.symedor.androidupdateinfo.dataWrapper.roomdb.FeedDao;
import com.symedor.androidupdateinfo.dataWrapper.roomdb.FeedDatabase;
import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;
import com.symedor.androidupdateinfo.screens.FeedScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import app.resources.ViewIds;
import app.ui.AppConstants;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {
    @After
    public void tearDown() throws Exception {
        // Runs after each test, even a failing one, so every test starts its own backend.
        FeedHost.stop();
    }

    /** The tab of the given category in an open feed, once its first page is shown. */
    public static View tab(FeedScreen feed, String category) {
        // A one-element array lets the lambda set the result; the last matching fragment wins.
        View[] found = new View[1];
        FeedHost.await(() -> {
            // A match needs the category id argument, a created view and at least one laid-out
            // row, so a tab still loading is skipped.
            for (Fragment f : feed.getSupportFragmentManager().getFragments())
                if (category.equals(f.requireArguments().getString(AppConstants.categoryIdKey)) && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(ViewIds.recyclerView)).getChildCount() > 0)
                    found[0] = f.getView();
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Asserts that the rows shown equal the items cached as JSON under category "1", then returns
     * that count; only category 1 is checked.
     */
    private static int shownAndCached(RecyclerView list) {
        FeedDao dao = FeedDatabase.getInstance(RuntimeEnvironment.getApplication()).getFeedDao();
        assertEquals(list.getAdapter().getItemCount(), new Gson().fromJson(dao.getFeedListById("1"), FeedListData.class).getData().size());
        return list.getAdapter().getItemCount();
    }

    private static void scrollToEnd(RecyclerView list) {
        // Targets the last row, which makes the fragment ask for the next page, then lets AppHost
        // idle twice so the scroll settles.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.idle(2);
    }

    @Test
    public void showsPagesOfTheCategoryAppendsAtTheEndAndReloadsOnPull() throws Exception {
        Path data = FeedHost.start();
        // Seconds since the epoch, the unit the fixture's dates are in.
        long now = System.currentTimeMillis() / 1000;
        Path items = data.resolve("items.tsv");
        // Replaces two fixed timestamps in the backend's items file with now and now minus 300
        // seconds, so items 1 and 2 read "just now" and "5 minutes ago".
        Files.writeString(items, Files.readString(items).replace("1735686000", "" + now).replace("1735682400", "" + (now - 300)));
        FeedScreen feed = FeedHost.openFeed();
        View tab = tab(feed, "1");
        RecyclerView list = tab.findViewById(ViewIds.recyclerView);
        // The first page holds 10 items.
        assertEquals(10, shownAndCached(list));
        assertTrue(AppHost.texts(feed).containsAll(List.of("News item 1", "just now", "News item 2", "5 minutes ago")));

        scrollToEnd(list);
        // The second page appends 10: 10 + 10 = 20.
        FeedHost.await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(20, shownAndCached(list));
        scrollToEnd(list);
        // The third page adds 5, giving 25.
        FeedHost.await(() -> list.getAdapter().getItemCount() == 25);
        scrollToEnd(list);
        // Page 3 of 3 is the last: no request for more.
        assertEquals(View.GONE, tab.findViewById(ViewIds.progressBar).getVisibility());
        // The cache holds every appended page, not just the last one.
        assertEquals(25, shownAndCached(list));

        // A pull only starts when the list cannot scroll further up, so return to the top first.
        list.scrollToPosition(0);
        AppHost.idle(1);
        View refresh = tab.findViewById(ViewIds.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // A down at y 10, moves in 40-pixel steps to 1500, then an up: a drag far past the trigger
        // distance.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 1500; y += 40)
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1500, 0));
        // The spinner's settle animation (which calls the refresh listener at its end) is not
        // drawn here: its end is called by hand.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(((ViewGroup) refresh).getChildAt(1));
        // Refreshing replaces the 25 items with page one's 10.
        FeedHost.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(10, shownAndCached(list));
    }

    @Test
    public void aRejectedNextPageStopsItsSpinnerAndTheNextScrollLoadsIt() throws Exception {
        FeedHost.start();
        FeedScreen feed = FeedHost.openFeed();
        View tab = tab(feed, "1");
        RecyclerView list = tab.findViewById(ViewIds.recyclerView);
        // The token the app saved after registering; removing it from the backend's users makes
        // the server refuse the next page.
        String token = AppPref.getInstance(feed).getValue("USER_AUTH_TOKEN", "");
        BackendServer.users.remove(token);
        scrollToEnd(list);
        // A refused page must hide the paging spinner and add no rows.
        FeedHost.await(() -> tab.findViewById(ViewIds.progressBar).getVisibility() == View.GONE);
        assertEquals(10, list.getAdapter().getItemCount());
        // Restoring the token lets the retry succeed.
        BackendServer.users.put(token, "");
        // Scroll away first, so the next scroll to the end counts as a new trigger.
        list.scrollToPosition(0);
        AppHost.idle(1);
        scrollToEnd(list);
        // The retried second page appends its 10 rows.
        FeedHost.await(() -> list.getAdapter().getItemCount() == 20);
    }
}
