/*
 * Shows one feed item's title, description and a swipeable media pager, all taken from the
 * parcelable in the launching intent. onCreate runs initView, which reads the intent, fills the
 * text, builds the pager and then attaches listeners. The page counter, the dots and the pager
 * adapter all read the same mediaList, so the list must be filled before setupPager runs. A tap on
 * the pager, as opposed to a swipe, hands the current page index and the whole feed item to
 * FeedPlayScreen.
 */
package com.symedor.androidupdateinfo.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.symedor.androidupdateinfo.dataWrapper.model.FeedMediaModel;
import com.symedor.androidupdateinfo.dataWrapper.model.feed.FeedDataModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.CompletionListener;
import app.list.MediaPagerAdapter;
import app.resources.ViewIds;
import app.ui.AppConstants;
import app.ui.binding.IntroBinding;

public class FeedDetailScreen extends BillingAdActivity implements CompletionListener, View.OnClickListener {
    private IntroBinding binding;
    /**
     * Replaced by the intent's parcelable in readIntentData; stays a fresh model when the extra is
     * absent.
     */
    FeedDataModel feedData = new FeedDataModel();
    /**
     * Page order for the pager: all image entries first, then all thumbnail entries, so an index
     * here is the position sent to the player.
     */
    List<FeedMediaModel> mediaList = new ArrayList<>();
    MediaPagerAdapter mediaAdapter;

    @Override
    protected CompletionListener getLoadingCallback() {
        return this;
    }

    @Override
    protected View getContentView() {
        binding = IntroBinding.inflate(getLayoutInflater());
        return binding.getRootView();
    }

    /**
     * Appends and never clears. An image URL becomes a model with an empty second field, and a
     * thumbnail URL a model with an empty first field. With 2 images and 1 thumbnail, the
     * thumbnail lands at index 2.
     */
    private void buildMediaList() {
        if (!feedData.getImageurls().isEmpty()) {
            for (String image : feedData.getImageurls())
                mediaList.add(new FeedMediaModel(image, ""));
        }
        if (!feedData.getThumurls().isEmpty()) {
            for (String video : feedData.getThumurls())
                mediaList.add(new FeedMediaModel("", video));
        }
    }

    private void readIntentData() {
        if (getIntent().hasExtra(AppConstants.feedItemKey)) {
            feedData = getIntent().getParcelableExtra(AppConstants.feedItemKey);
            buildMediaList();
        }
    }

    /**
     * Only the index and the feed item are sent; the play screen rebuilds its own media list from
     * the item.
     */
    private void startPlayScreen(int position) {
        Intent playIntent = new Intent(FeedDetailScreen.this, FeedPlayScreen.class);
        playIntent.putExtra("position", position);
        playIntent.putExtra(AppConstants.feedItemKey, feedData);
        launchIntent(playIntent);
    }

    private void setupListeners() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager indices are 0-based and the counter is 1-based, so index 2 of 3 items
                // shows "3/3".
                binding.headline.setText(String.valueOf(position + 1).concat("/").concat(String.valueOf(mediaList.size())));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A touch that barely moves counts as a tap and opens the player
        binding.viewPager.setOnTouchListener(new View.OnTouchListener() {
            // Fields of the anonymous listener, so the down position survives until the matching
            // up event.
            float downX = 0, upX = 0;
            // Compared against MotionEvent.getX differences, which are in pixels.
            float touchSlop = 5;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        // Down at x=100 and up at x=103 differ by 3, which is under 5, so the
                        // player opens and the up event is consumed. Up at x=140 is a swipe and
                        // falls through to the pager.
                        if (Math.abs(downX - upX) < touchSlop) {
                            startPlayScreen(binding.viewPager.getCurrentItem());
                            return true;
                        }
                        downX = 0;
                        upX = 0;
                        break;
                }
                // Returning false for down and move events lets the ViewPager still handle the
                // swipe itself.
                return false;
            }
        });
    }

    private void setupPager() {
        // The counter appears only for two or more items. It is primed with "1/n" because no
        // page-selected callback arrives for the initial page.
        if (mediaList.size() > 1) {
            binding.headline.setVisibility(View.VISIBLE);
            binding.headline.setText(String.valueOf(1).concat("/").concat(String.valueOf(mediaList.size())));
        } else binding.headline.setVisibility(View.GONE);
        mediaAdapter = new MediaPagerAdapter(FeedDetailScreen.this, mediaList);
        binding.viewPager.setAdapter(mediaAdapter);
        // Keeps every page alive, so swiping back does not recreate earlier pages.
        binding.viewPager.setOffscreenPageLimit(mediaList.size());
        // Dots are attached only when there is more than one page. Otherwise they go INVISIBLE,
        // which keeps their layout space.
        if (mediaList.size() > 1) binding.dotsIndicator.attachViewPager(binding.viewPager);
        else binding.dotsIndicator.setVisibility(View.INVISIBLE);
    }

    private void bindFeedInfo() {
        binding.caption.setText(feedData.getTitle());
        binding.body.setText(feedData.getDescription());
        // With neither images nor thumbnails, the pager is removed from layout, so no tap can
        // reach the player.
        if (feedData.getImageurls().isEmpty() && feedData.getThumurls().isEmpty())
            binding.viewPager.setVisibility(View.GONE);
    }

    private void setupBackButton() {
        binding.image.setOnClickListener(this);
    }

    /**
     * Relies on binding having been set by getContentView. readIntentData must precede
     * bindFeedInfo and setupPager, because both read feedData and mediaList.
     */
    private void initView() {
        applySystemBarInsets(binding.getRootView());
        setupBackButton();
        readIntentData();
        bindFeedInfo();
        setupPager();
        setupListeners();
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
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
