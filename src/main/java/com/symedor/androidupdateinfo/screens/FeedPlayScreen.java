/*
 * Shows a feed item's images and videos in a full-screen pager that opens at the index passed by
 * the caller, with the screen kept on. getContentView requests a title-less, full-screen window on
 * Android N and later. onCreate applies insets, adds the keep-screen-on flag and runs initView,
 * which reads the intent, hides the pager when there is no media, attaches the adapter and jumps
 * to the start page. currentPosition follows the selected page only through the page-change
 * listener.
 */
package com.symedor.androidupdateinfo.screens;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.symedor.androidupdateinfo.dataWrapper.model.FeedMediaModel;
import com.symedor.androidupdateinfo.dataWrapper.model.feed.FeedDataModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.CompletionListener;
import app.list.MediaPagerAdapter;
import app.log.AppLogger;
import app.resources.ViewIds;
import app.ui.AppConstants;
import app.ui.binding.IntroIndicatorBinding;

public class FeedPlayScreen extends BillingAdActivity implements CompletionListener, View.OnClickListener {
    private IntroIndicatorBinding binding;
    FeedDataModel feedData = new FeedDataModel();
    List<FeedMediaModel> mediaList = new ArrayList<>();
    private int startPosition;
    /**
     * Starts at 0 and changes only when onPageSelected fires.
     */
    int currentPosition;

    @Override
    protected CompletionListener getLoadingCallback() {
        return this;
    }

    @Override
    protected View getContentView() {
        binding = IntroIndicatorBinding.inflate(getLayoutInflater());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Window features must be requested before content is set, and
                // requestWindowFeature throws otherwise. Any exception here is swallowed so the
                // screen still opens, just without these flags.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Exception ignore) {
            }
        }
        return binding.getRootView();
    }

    /**
     * Same shape as the detail screen's list, but the second half comes from the video URLs rather
     * than the thumbnail URLs: images first, then videos.
     */
    private void buildMediaList() {
        if (!feedData.getImageurls().isEmpty()) {
            for (String image : feedData.getImageurls())
                mediaList.add(new FeedMediaModel(image, ""));
        }
        if (!feedData.getVideourls().isEmpty()) {
            for (String video : feedData.getVideourls())
                mediaList.add(new FeedMediaModel("", video));
        }
    }

    private void readIntentData() {
        if (getIntent().hasExtra(AppConstants.feedItemKey)) {
            // The position is read only when the feed extra is present, and it defaults to 0.
            startPosition = getIntent().getIntExtra("position", 0);
            feedData = getIntent().getParcelableExtra(AppConstants.feedItemKey);
            buildMediaList();
        }
    }

    private void setupPager() {
        binding.viewPager.setAdapter(new MediaPagerAdapter(FeedPlayScreen.this, mediaList));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs the new index before overwriting the previous one, so the log shows both.
                AppLogger.log("Page selected", position + "::" + currentPosition);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Set after the adapter so the index refers to an existing page. ViewPager clamps an index
        // past the end to the last page.
        binding.viewPager.setCurrentItem(startPosition);
    }

    private void hideEmptyPager() {
        // Both lists empty means mediaList is also empty.
        if (feedData.getImageurls().isEmpty() && feedData.getVideourls().isEmpty())
            binding.viewPager.setVisibility(View.GONE);
    }

    private void setupBackButton() {
        binding.image.setOnClickListener(this);
    }

    private void initView() {
        setupBackButton();
        readIntentData();
        hideEmptyPager();
        setupPager();
        // The back icon gets its click listener earlier but is hidden here, so back navigation
        // relies on the system back action.
        binding.image.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.backIcon)
            onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyInsetsToViews(binding.getRootView(), binding.image);
        // Keeps the display awake while media is on screen, for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
