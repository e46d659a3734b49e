/*
 * Shows details of one app, read from intent extras: archive path, package name, name, version,
 * and install and update timestamps. The icon is loaded from the archive path. Min and target SDK
 * levels are mapped to names through a string array, and the installer package is looked up from
 * PackageManager. The rate action opens the Play Store with startActivityForResult; on return, the
 * activity finishes with result code 4000 if the package is no longer installed. The open action
 * launches the app and sets launchedApp, which onResume consumes once. A banner ad loads in
 * onCreate and again when the base class reports completion through onComplete.
 */
package com.symedor.androidupdateinfo.screens;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.symedor.androidupdateinfo.dataWrapper.model.AppModel;

import app.callback.CompletionListener;

import app.ui.binding.MainContentBinding;

import app.resources.AnimationIds;
import resources.ArrayIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import app.ui.AdConsentState;
import app.ui.AppConstants;
import app.ui.AppUtils;
import app.ui.DateUtils;
import app.ui.DialogHelper;

public class AppDetailActivity extends BillingAdActivity implements CompletionListener, View.OnClickListener {

    private MainContentBinding binding;

    /**
     * Set by launchApp and cleared in the next onResume, which also clears shouldRefreshAds for
     * that resume.
     */
    private boolean launchedApp = false;

    /**
     * Only the presence of the package matters; NameNotFoundException is the sole signal that it
     * is not installed.
     */
    private boolean isPackageInstalled(String packageName) {

        PackageManager packageManager = getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * File path of the app's package archive, read by loadAppIcon.
     */
    String appSource = "";

    String packageName = "";

    String appName = "";

    String appVersion = "";

    /**
     * Both timestamps default to 0 when the matching extra is missing.
     */
    long installDate;

    long updateDate;

    /**
     * Stays null if the archive cannot be parsed; it is still passed into AppModel.
     */
    Drawable icon;

    private AppModel appModel;

    /**
     * Request code shared by both Play Store intents so onActivityResult can recognise the return.
     */
    private int playStoreRequestCode = 2;

    @Override
    public void onComplete() {
        // Reloads the banner once the base class signals completion, in addition to the load in
        // onCreate.
        AdConsentState.loadBannerAd(binding.toolbarInclude.contentView, this);
    }

    private void onRateClicked(View view) {
        openPlayStore(packageName);
    }

    private void onOpenClicked(View view) {
        this.launchApp(this, packageName);
    }

    private void showInstallerSource() {
        String installationSource = "";
        try {
            // From API 30 the initiating installer comes from getInstallSourceInfo; older releases
            // use getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installationSource = getPackageManager().getInstallSourceInfo(packageName).getInitiatingPackageName();
            } else {
                installationSource = getPackageManager().getInstallerPackageName(packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            installationSource =  getString(ResourceIds.notAvailable);
        }
        binding.textFour.setText(installationSource);
    }

    private void showMinSdk() {

        try {
            // ApplicationInfo.minSdkVersion exists only from API 24, so earlier releases show the
            // not-available text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int minSdk = getPackageManager().getApplicationInfo(packageName, 0).minSdkVersion;
                binding.textSeven.setText(getSdkVersionName(minSdk));
            } else {
                binding.textSeven.setText(getString(ResourceIds.notAvailable));
            }

        } catch (PackageManager.NameNotFoundException e) {
            binding.textSeven.setText(getString(ResourceIds.notAvailable));
        }
    }

    private void setupClickListeners() {
        binding.imageOne.setOnClickListener(this);
        binding.secondaryCard.setOnClickListener(this);
        binding.primaryCard.setOnClickListener(this);
    }

    private void showTargetSdk() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int targetSdk = getPackageManager().getApplicationInfo(packageName, 0).targetSdkVersion;
                binding.textNine.setText(getSdkVersionName(targetSdk));
            } else {
                binding.textNine.setText(getString(ResourceIds.notAvailable));
            }

        } catch (PackageManager.NameNotFoundException e) {
            binding.textNine.setText(getString(ResourceIds.notAvailable));
        }
    }

    public void openPlayStore(String packageName) {

        try {
            // Tries the market: scheme first; if no app handles it, ActivityNotFoundException
            // falls back to the web store URL.
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + packageName)),
                    playStoreRequestCode);

        } catch (ActivityNotFoundException e) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + packageName)), playStoreRequestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 4000 is passed up the chain: an OK result from a child launched with request
        // code 4000 also finishes this screen with 4000.
        if (requestCode == 4000) {
            if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
            } else if (resultCode == RESULT_OK) {
                setResult(4000);
                finish();
            }
        }
        // Returning from the store clears shouldRefreshAds. If the package was uninstalled
        // meanwhile, the screen finishes with 4000; otherwise it reports RESULT_CANCELED.
        if (requestCode == playStoreRequestCode) {
            // App Rating
            shouldRefreshAds = false;
            if (!this.isPackageInstalled(packageName)) {

                setResult(4000);
                finish();
            } else {
                setResult(RESULT_CANCELED);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void loadAppIcon() {

        // Parses the archive at appSource rather than the installed package; returns null if the
        // file cannot be parsed.
        PackageInfo appInfo = getPackageManager().getPackageArchiveInfo(appSource, PackageManager.GET_ACTIVITIES);
        if (appInfo != null) {
            ApplicationInfo applicationInfo = appInfo.applicationInfo;
            // loadIcon reads resources through these source paths, which archive info does not
            // fill in, so both point at appSource.
            applicationInfo.sourceDir = appSource;
            applicationInfo.publicSourceDir = appSource;
            icon = applicationInfo.loadIcon(getPackageManager());
            binding.imageTwo.setImageDrawable(icon);

            Animation animation = AnimationUtils.loadAnimation(this, AnimationIds.iconFadeIn);
            binding.imageTwo.setAnimation(animation);
        }
    }

    public String getSdkVersionName(int sdkVersion) {
        String[] sdkVersionNames = getResources().getStringArray(ArrayIds.sdkVersionNames);
        // Example: SDK 24 gives index 23, the 24th entry. A value of 0, or one past the array's
        // length, returns the literal "Not available" instead of the resource string.
        int index = sdkVersion - 1;
        if (index >= 0 && index < sdkVersionNames.length) {
            return sdkVersionNames[index];
        }
        return "Not available";
    }

    public boolean launchApp(Context context, String packageName) {
        // Null when the package has no launchable activity; onOpenClicked ignores the false
        // result.
        Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (i == null) {
            return false;
        }
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // Marks the launch so the next onResume skips the ad refresh.
        launchedApp = true;
        context.startActivity(i);
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == ViewIds.backButton) {
            this.onBackPressed();
        } else if (id == ViewIds.rateButton) {

            // Rating needs a network connection; without one, the close dialog is shown instead.
            if (AppUtils.isNetworkAvailable(AppDetailActivity.this)) {
                DialogHelper.showAppUpdateDialog("", AppDetailActivity.this, appModel, v -> {
                    onRateClicked(v);
                });
            } else {
                DialogHelper.showCloseDialog(AppDetailActivity.this);
            }

        } else if (id == ViewIds.openButton) {
            DialogHelper.showAppUpdateDialog(getString(ResourceIds.openAppLabel), AppDetailActivity.this, appModel, v -> {
                onOpenClicked(v);
            });
        }
    }

    @Override
    protected CompletionListener getLoadingCallback() {
        return this;
    }

    @Override
    protected View getContentView() {
        binding = MainContentBinding.inflate(getLayoutInflater());
        return binding.getRootView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);

        // Apply insets to views
        applyInsetsToViews(binding.getRootView(), binding.listLayout);

        // Runs before the banner load further down in this method.
        AdConsentState.init(this);

        Intent i = getIntent();
        setupClickListeners();

        appSource = i.getStringExtra("AppSource");
        // The PackageName extra is required, because packageName is dereferenced below without a
        // null check.
        packageName = i.getStringExtra("PackageName");
        appName = i.getStringExtra("AppName");
        appVersion = i.getStringExtra("AppVersion");
        installDate = i.getLongExtra("AppInstallDate", 0);
        updateDate = i.getLongExtra("AppUpdateDate", 0);
        // Must run before AppModel is built so that icon is already set.
        this.loadAppIcon();

        appModel = new AppModel(
                appName,
                icon,
                packageName);

        // Hides primaryCard when the details shown are for this app's own package.
        if (packageName.equals(getPackageName())) {
            binding.primaryCard.setVisibility(View.GONE);
        }

        AdConsentState.loadBannerAd(binding.toolbarInclude.contentView, this);

        binding.textOne.setText(appName);

        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, AnimationIds.titleSlideIn);
        binding.textOne.clearAnimation();
        binding.textOne.startAnimation(fadeInAnimation);

        binding.textTwo.setText(appVersion);
        binding.textThree.setText(DateUtils.formatDate(installDate));
        binding.textTen.setText(DateUtils.formatDate(updateDate));
        binding.textEight.setText(packageName);
        this.showMinSdk();
        this.showTargetSdk();
        this.showInstallerSource();
    }

    @Override
    public void onBackPressed() {
        // An ad is shown on back only when AppConstants.retryCount is exactly 1.
        if (AppConstants.retryCount == 1) {
            AdConsentState.showAd(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // The flag is cleared before super.onResume runs, so any check of shouldRefreshAds during
        // the base class's resume sees false.
        if (launchedApp) {
            launchedApp = false;
            shouldRefreshAds = false;
        }
        super.onResume();
    }
}
