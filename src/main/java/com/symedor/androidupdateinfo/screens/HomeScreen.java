/*
 * Lists releases with a banner ad above them and opens a detail screen for the tapped item. It
 * also schedules a six-hourly background notification worker. onCreate builds the inherited
 * release list if it is empty, applies insets and runs initView. The loading callback onComplete
 * hides the banner when the stored remove-ads flag is set; otherwise it initialises consent and
 * loads the banner. adLoad swaps to DemoActivity whenever the isStatusChanged preference is true.
 */
package com.symedor.androidupdateinfo.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.symedor.androidupdateinfo.dataWrapper.serverad.OnAdLoaded;
import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;
import com.symedor.androidupdateinfo.notification.workmanager.NotificationWorkManager;

import app.callback.CompletionListener;
import app.list.ImageActionAdapter;
import app.model.AppDetails;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.AdConsentState;
import app.ui.binding.ContentBinding;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class HomeScreen extends BillingAdActivity implements OnAdLoaded, CompletionListener, View.OnClickListener {
    private ContentBinding binding;
    ImageActionAdapter adapter;

    @Override
    protected CompletionListener getLoadingCallback() {
        return this;
    }

    @Override
    protected View getContentView() {
        binding = ContentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Passes the item with an origin tag of "HOMESCREEN". The interstitial is requested after the
     * new screen has been started.
     */
    private void startDetailScreen(AppDetails details) {
        Intent detailIntent = new Intent(HomeScreen.this, DetailScreen.class);
        detailIntent.putExtra("model", details);
        detailIntent.putExtra("INTENT_ID", "HOMESCREEN");
        startActivity(detailIntent);
        AdConsentState.showAd(HomeScreen.this);
    }

    /**
     * The extra key comes from a string resource rather than the literal "model" used for the
     * plain detail screen.
     */
    private void startVersionDetailScreen(AppDetails details) {
        Intent detailIntent = new Intent(HomeScreen.this, VersionDetailScreen.class);
        detailIntent.putExtra(getString(ResourceIds.versionModelKey), details);
        startActivity(detailIntent);
        AdConsentState.showAd(HomeScreen.this);
    }

    private void setupListeners() {
        binding.avatar.setOnClickListener(this);
    }

    private void updateAdVisibility() {
        // A flag that has never been stored reads as false, which means ads are shown.
        if (!AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            AdConsentState.init(this);
            AdConsentState.loadBannerAd(binding.firstPanel, HomeScreen.this);
        } else binding.firstPanel.setVisibility(View.GONE);
    }

    private void initView() {
        binding.firstPanel.setVisibility(View.VISIBLE);
        // The banner is loaded here regardless of the remove-ads flag. updateAdVisibility, run
        // from onComplete, is where that flag hides the panel.
        AdConsentState.loadBannerAd(binding.firstPanel, HomeScreen.this);
        // Reverses the shared list in place, so the adapter shows the items in the opposite order
        // to how they were built.
        Collections.reverse(releases);
        adapter = new ImageActionAdapter(releases, this) {
            @Override
            public void onItemClick(int position, AppDetails details) {
                // Items with version names open the version detail screen. All others open the plain
                // detail screen.
                if (!details.getVersionNames().isEmpty())
                    startVersionDetailScreen(details);
                else startDetailScreen(details);
            }
        };
        binding.itemList.setAdapter(adapter);
        scheduleNotificationWork();
        setupListeners();
    }

    public void scheduleNotificationWork() {
        // With the KEEP policy, an already enqueued unique work of this name stays as is. Calling
        // this on every launch therefore does not restart the six-hour period.
        final long periodInHours = 6;
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(NotificationWorkManager.class, periodInHours, TimeUnit.HOURS)
                .addTag(NotificationWorkManager.class.getName())
                .build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(NotificationWorkManager.class.getName(),
                ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
    }

    @Override
    public void adLoad(boolean isLoaded) {
        // The isLoaded argument is not consulted; only the stored preference decides whether to
        // leave for DemoActivity.
        if (AppPref.getInstance(HomeScreen.this).getValue("isStatusChanged", false)) {
            startActivity(new Intent(HomeScreen.this, DemoActivity.class));
            finish();
        }
    }

    @Override
    public void onComplete() {
        updateAdVisibility();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the normal back handling, and only while ads are
        // not removed.
        if (!AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            AdConsentState.showAd(HomeScreen.this);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.backIcon)
            onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built only when empty, so a list that is already filled is not built twice.
        if (releases.isEmpty()) buildVersionList();
        applyInsetsToViews(binding.getRoot(), binding.statusRow);
        initView();
    }
}
