/*
 * Main hub screen reached from the splash: it builds the release list when empty, loads server ads
 * and sends taps on its rows and icons to other screens or to the ad-free purchase flow. The
 * ad-removal icon is shown or hidden and the banner refreshed in both onComplete and onResume,
 * from REMOVE_ADS_KEY and IS_FROM_PLAY_STORE. openVersionDetail finds the release matching the
 * device's major Android version and opens its detail or its version list. adLoad, the OnAdLoaded
 * callback, moves to DemoActivity and closes this screen when isStatusChanged is set.
 */
package com.symedor.androidupdateinfo.screens;

import android.Manifest;
import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.symedor.androidupdateinfo.dataWrapper.serverad.OnAdLoaded;
import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;

import app.model.AppDetails;
import app.resources.AnimationIds;
import app.resources.AppIcons;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.AdConsentState;
import app.ui.AppConstants;
import app.ui.AppUtils;
import app.ui.DialogHelper;
import app.ui.PermissionHelper;
import app.ui.binding.PhotoItemBinding;
import app.callback.CompletionListener;

import java.util.ArrayList;

public class StartActivity extends BillingAdActivity implements CompletionListener, OnAdLoaded, View.OnClickListener {
    private PhotoItemBinding binding;
    /**
     * Counts resumes; the notification permission is asked for only on the second one, not when
     * the screen first appears.
     */
    int resumeCount = 0;
    private final String[] notificationPermissions = {Manifest.permission.POST_NOTIFICATIONS};

    private void loadContent() {
        fetchContent();
    }

    /**
     * Matches on the major version: the part of Build.VERSION.RELEASE before the first dot against
     * the same part of each release's version. For example, "8.1.0" gives "8". No match does
     * nothing.
     */
    private void openVersionDetail() {
        String[] releaseParts = String.valueOf(Build.VERSION.RELEASE).split("\\.");
        // releases is cast to a list of AppDetails for the loop.
        for (AppDetails release : (ArrayList<AppDetails>) releases) {
            if (release.getVersion().split("\\.")[0].equals(releaseParts[0])) {
                // A release without sub-versions opens its detail directly; one with sub-versions opens the
                // version list.
                if (release.getSubVersions().isEmpty()) {
                    openDetailScreen(release);
                    // Both break and return stop at the first matching release, so later releases
                    // with the same major version are never opened.
                    break;
                }
                openVersionDetailScreen(release);
                return;
            }
        }
    }

    /**
     * Reached from the animated dialog for users who already removed ads.
     */
    private void showRateApp(View view) {
        AppUtils.openPlayStore(this);
    }

    private void startAdFreePurchase(View view) {
        fetchAdFreeDetails();
    }

    private void refreshAdBanner() {
        // When ads may not be requested the banner container is hidden; otherwise loadBannerAd is
        // given the container.
        if (AdConsentState.canRequestAds) {
            AdConsentState.loadBannerAd(binding.frameContainer, this);
        } else {
            binding.frameContainer.setVisibility(View.GONE);
        }
    }

    private void confirmAdFreePurchase() {
        // Offline, the purchase flow is replaced by the close dialog; online, a confirmation comes
        // before fetchAdFreeDetails.
        if (AppUtils.isNetworkAvailable(this)) {
            DialogHelper.showConfirmDialog(this, v -> startAdFreePurchase(v));
        } else {
            DialogHelper.showCloseDialog(this);
        }
    }

    private void fetchContent() {
        // Passes this activity as the OnAdLoaded listener, so adLoad is the callback for this
        // load.
        loadServerAds(this);
    }

    private void requestNotificationPermission() {
        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), so older devices are never asked;
        // the request uses code 1234.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !PermissionHelper.hasPermissions(this, notificationPermissions)) {
            PermissionHelper.requestPermissions(this, notificationPermissions, 1234);
        }
    }

    private void openDetailScreen(AppDetails appDetails) {
        Intent intent = new Intent(this, DetailScreen.class);
        // The release travels under the model key, and FROM_START_DETAIL marks that it was opened
        // from here.
        intent.putExtra("model", appDetails);
        intent.putExtra("FROM_START_DETAIL", "FROM_START_DETAIL");
        startActivity(intent);
    }

    private void openLanguageScreen() {
        startActivity(new Intent(this, SelectLanguageScreen.class));
    }

    private void openSettingsScreen() {
        startActivity(new Intent(this, SettingScreen.class));
    }

    private void openVersionDetailScreen(AppDetails appDetails) {
        Intent intent = new Intent(this, VersionDetailScreen.class);
        // extraShowCurrentVersion makes VersionDetailScreen show the device version line, and
        // FROM_START turns on its start and back ad calls.
        intent.putExtra(getString(ResourceIds.extraVersionModel), appDetails);
        intent.putExtra(getString(ResourceIds.extraShowCurrentVersion), true);
        intent.putExtra("FROM_START", "FROM_START");
        startActivity(intent);
    }

    private void bindClickListeners() {
        binding.subtitleText.setOnClickListener(this);
        binding.icon.setOnClickListener(this);
        binding.thumbnail.setOnClickListener(this);
        binding.bottomRow.setOnClickListener(this);
        binding.topRow.setOnClickListener(this);
        binding.middleRow.setOnClickListener(this);
        binding.sideRow.setOnClickListener(this);
        binding.badge.setOnClickListener(this);
    }

    private void showPurchaseResult() {
        if (AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false)) {
            DialogHelper.showInfoDialog(this);
        }
    }

    private void setupViews() {
        loadContent();
        showPurchaseResult();
        // footerRow must have a LayoutTransition from its layout, or this call fails on a null.
        binding.footerRow.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        bindClickListeners();
    }

    public void adLoad(boolean isLoaded) {
        // isLoaded is not used; only the stored isStatusChanged flag decides the redirect.
        if (AppPref.getInstance(this).getValue("isStatusChanged", false)) {
            startActivity(new Intent(this, DemoActivity.class));
            finish();
        }
    }

    @Override
    protected CompletionListener getLoadingCallback() {
        return this;
    }

    @Override
    protected View getContentView() {
        binding = PhotoItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        // Back opens ExitScreen; super is not called, so this screen stays open underneath.
        startActivity(new Intent(this, ExitScreen.class));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.feed) {
            startActivity(new Intent(this, FeedScreen.class));
            return;
        } else if (id == ViewIds.adFreeIcon) {
            if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
                DialogHelper.showAnimatedDialog(this, v -> showRateApp(v));
            } else {
                confirmAdFreePurchase();
            }
            return;
        } else if (id == ViewIds.settings) {
            openSettingsScreen();
            return;
        } else if (id == ViewIds.currentVersion) {
            openVersionDetail();
            return;
        } else if (id == ViewIds.home) {
            startActivity(new Intent(this, HomeScreen.class));
            return;
        } else if (id == ViewIds.list) {
            startActivity(new Intent(this, ListActivity.class));
            // Opening the list also resets the shared AppConstants.retryCount to 0.
            AppConstants.retryCount = 0;
            return;
        } else if (id == ViewIds.phoneInfo) {
            startActivity(new Intent(this, PhoneInfoActivity.class));
            return;
        } else if (id == ViewIds.language) {
            openLanguageScreen();
            return;
        } else {
            return;
        }
    }

    @Override
    public void onComplete() {
        if (isFinishing()) return;
        refreshAdBanner();
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            // A non-store install hides the icon below regardless, so it is visible only for store
            // installs without ad removal.
            binding.icon.setVisibility(View.GONE);
            binding.icon.setImageResource(AppIcons.removeAds);
        } else {
            binding.icon.setVisibility(View.VISIBLE);
        }
        if (!AppPref.getInstance(activeContext).getValue("IS_FROM_PLAY_STORE", false)) {
            binding.icon.setVisibility(View.GONE);
        }
        if (AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false)) {
            DialogHelper.showInfoDialog(this);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The release list is built only when empty, so a later creation reuses what it holds.
        if (releases.isEmpty()) {
            buildVersionList();
        }
        applySystemBarInsets(binding.getRoot());
        setupViews();
    }

    protected void onResume() {
        resumeCount++;
        if (resumeCount == 2) {
            requestNotificationPermission();
        }
        refreshAdBanner();
        // The title entry animation replays on every resume.
        binding.titleText.startAnimation(AnimationUtils.loadAnimation(this, AnimationIds.titleEnter));
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            binding.icon.setVisibility(View.GONE);
            binding.icon.setImageResource(AppIcons.removeAds);
        } else {
            binding.icon.setVisibility(View.VISIBLE);
        }
        if (!AppPref.getInstance(activeContext).getValue("IS_FROM_PLAY_STORE", false)) {
            binding.icon.setVisibility(View.GONE);
        }
        super.onResume();
    }
}
