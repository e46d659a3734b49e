/*
 * Runs the feed against the local feed host, opens the first item of category 1 and checks the
 * detail pager's page counter. A tap on the detail pager must then open the player on the same
 * page, with one video page marked. Item 2's data is first trimmed to a single picture, and the
 * last step checks that tapping the second row opens a detail screen whose headline view is gone.
 */
package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.symedor.androidupdateinfo.AppHost;
import com.symedor.androidupdateinfo.FeedHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import app.feed.FeedFragmentTest;
import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class FeedDetailScreenTest {
    @After
    public void tearDown() throws Exception {
        FeedHost.stop();
    }

    @Test
    public void aTappedItemShowsItsMediaAndOpensThePlayerAtThatPage() throws Exception {
        Path items = FeedHost.start().resolve("items.tsv");
        // Item 2 keeps one picture only.
        Files.writeString(items, Files.readString(items).replace("1735682400\t{base}/media/photo.png\t{base}/media/photo.png", "1735682400\t{base}/media/photo.png\t"));
        FeedScreen feed = FeedHost.openFeed();
        RecyclerView list = FeedFragmentTest.tab(feed, "1").findViewById(ViewIds.recyclerView);
        list.getChildAt(0).performClick();
        FeedDetailScreen detail = AppHost.next(feed);
        // 2 images and 1 thumbnail
        assertTrue(AppHost.texts(detail).containsAll(List.of("1/3", "News item 1", "Short news text number 1.")));
        ViewPager pager = detail.findViewById(ViewIds.viewPager);
        // Moving to the second page must change the counter from 1/3 to 2/3, so the counter is
        // 1-based over the three media pages.
        pager.setCurrentItem(1);
        assertTrue(AppHost.texts(detail).contains("2/3"));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap rather than a swipe, and that
        // tap must open the player screen.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));

        FeedPlayScreen play = AppHost.next(detail);
        ViewPager media = play.findViewById(ViewIds.viewPager);
        // 2 images and 1 video, the video with its play mark
        assertEquals(3, media.getAdapter().getCount());
        // The player starts on index 1, the page that was showing in the detail pager.
        assertEquals(1, media.getCurrentItem());
        // Only pages the pager has created as children are counted; with the current item at 1 and
        // the default one-page offscreen limit, all three pages exist, and exactly one must show
        // its play icon.
        int marked = 0;
        for (int i = 0; i < media.getChildCount(); i++)
            if (((ViewGroup) media.getChildAt(i)).findViewById(ViewIds.playIcon).getVisibility() == View.VISIBLE) marked++;
        assertEquals(1, marked);

        list.getChildAt(1).performClick();
        assertEquals(View.GONE, AppHost.next(feed).findViewById(ViewIds.headline).getVisibility());
    }
}
