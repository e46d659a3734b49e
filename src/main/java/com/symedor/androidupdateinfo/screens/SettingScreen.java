/*
 * Settings screen that turns button taps into dialogs, screen launches, a system settings intent
 * or a consent form load, and hides ad views based on stored preferences. The binding is created
 * in getContentView and used from onCreate onward. In onCreate, setupScreen hides the ad container
 * when needed and routes every button to the single onClick dispatcher. updateAdVisibility runs in
 * both onResume and onComplete, so the ad views follow the latest REMOVE_ADS_KEY and
 * IS_FROM_PLAY_STORE values. launchedSystemSettings links openSettingsAction to onResume, which
 * clears the shared BillingAdActivity.shouldRefreshAds flag once the user comes back from system
 * settings.
 */
package com.symedor.androidupdateinfo.screens;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;

import java.util.List;

import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.AdConsentState;
import app.ui.AppUtils;
import app.ui.DialogHelper;
import app.ui.binding.SettingBinding;
import app.callback.CompletionListener;

public class SettingScreen extends BillingAdActivity implements CompletionListener, View.OnClickListener {
    /**
     * Set when a settings intent is started and cleared in onResume, so only the first resume
     * after that launch touches the ad refresh flag.
     */
    private boolean launchedSystemSettings = false;
    private SettingBinding binding;

    /**
     * Reached from the confirm dialog shown for the remove-ads button when online; the view
     * argument is not used.
     */
    private void onCloseClick(View view) {
        fetchAdFreeDetails();
    }

    /**
     * Asks for the system update settings; openSettingsAction switches to the general settings
     * screen if no activity handles this action.
     */
    private void openSystemUpdateSettings(View view) {
        openSettingsAction(this, "android.settings.SYSTEM_UPDATE_SETTINGS");
    }

    private void updateAdVisibility() {
        // Consent info is bound on every call, even when the views below are then hidden.
        AdConsentState.bindConsentInfo(binding.bannerLayout.bannerView, this);
        // Hides all three ad views if ads were removed or the app is not marked as a store
        // install; this method never sets them back to visible.
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false) || !AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)){
            binding.adContainer.setVisibility(View.GONE);
            binding.removeAdsButton.setVisibility(View.GONE);
            binding.bannerLayout.bannerView.setVisibility(View.GONE);
        }
    }

    private void openLicenseDetail() {
        launchIntent(new Intent(this, LicenseDetailScreen.class));
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicyScreen.class);
        intent.putExtra("url", "http://policy-server.example:8081/" + "consent/policy/" + "VENDOR");
        startActivity(intent);
    }

    private void openAdConsent() {
        // The dialog's click handler opens the app's store page.
        DialogHelper.showAnimatedDialog(this, new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils.openPlayStore(SettingScreen.this);
            }
        });
    }

    /**
     * All ten buttons share this activity as listener, so each tap reaches onClick and is told
     * apart by view id.
     */
    private void bindClickListeners() {
        binding.adConsentButton.setOnClickListener(this);
        binding.removeAdsButton.setOnClickListener(this);
        binding.adContainer.setOnClickListener(this);
        binding.systemUpdateButton.setOnClickListener(this);
        binding.licenseButton.setOnClickListener(this);
        binding.privacyButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.feedbackButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
    }

    private void reservedHook() {}

    private void setupScreen() {
        // Either check hides the ad container, so it stays visible only when ads are not removed
        // and the EEA_USER flag is set.
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            binding.adContainer.setVisibility(View.GONE);
        }
        if (!AppPref.getInstance(this).getValue("EEA_USER", false)) {
            binding.adContainer.setVisibility(View.GONE);
        }
        reservedHook();
        // Listeners are attached last, after visibility is settled.
        bindClickListeners();
    }

    /**
     * Asks the package manager for activities that match the intent under the default category; a
     * null or empty list gives false. The result is a boxed Boolean, which openSettingsAction
     * unboxes.
     */
    public Boolean isIntentResolvable(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && list.size() > 0;
    }

    public void openSettingsAction(Context context, String action) {
        Intent intent = new Intent(action, null);
        // If nothing resolves the requested action, the intent becomes Settings.ACTION_SETTINGS,
        // so the user still lands on a settings screen.
        if (!isIntentResolvable(context, intent).booleanValue())
            intent = new Intent(Settings.ACTION_SETTINGS);
        // The flag is set before the launch so that onResume sees it on return.
        launchedSystemSettings = true;
        context.startActivity(intent);
    }

    @Override
    protected CompletionListener getLoadingCallback() {
        // Registers this screen as the base class's completion listener, which is how onComplete
        // below is reached.
        return this;
    }

    @Override
    protected View getContentView() {
        binding = SettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Each branch returns after its action, so one tap runs at most one branch; ids not listed
        // do nothing.
        int id = view.getId();
        if (id == ViewIds.rateApp) {
            openAdConsent();
            return;
        } else if (id == ViewIds.removeAds) {
            // The remove-ads flow needs a network: online it asks for confirmation first, offline
            // it shows the close dialog.
            if (AppUtils.isNetworkAvailable(this)) {
                DialogHelper.showConfirmDialog(this, v -> onCloseClick(v));
            } else {
                DialogHelper.showCloseDialog(this);
            }
            return;
        } else if (id == ViewIds.adConsent) {
            if (!AppUtils.isNetworkAvailable(this)) {
                DialogHelper.showCloseDialog(this);
                return;
            }
            // The consent form loads only while ads are not removed; with REMOVE_ADS_KEY true the
            // tap ends after the network check.
            if (!AppPref.getInstance(activeContext).getValue("REMOVE_ADS_KEY", false)) {
                loadConsentForm();
                return;
            }
            return;
        } else if (id == ViewIds.license) {
            openLicenseDetail();
            return;
        } else if (id == ViewIds.androidVersion) {
            DialogHelper.showMessageDialog(this, Build.VERSION.RELEASE);
            return;
        } else if (id == ViewIds.actionItem) {
            DialogHelper.showActionDialog(this);
            return;
        } else if (id == ViewIds.privacyPolicy) {
            if (AppUtils.isNetworkAvailable(this)) {
                openPrivacyPolicy();
            } else {
                DialogHelper.showCloseDialog(this);
            }
            return;
        } else if (id == ViewIds.shareApp) {
            AppUtils.shareText(this, getString(ResourceIds.shareMessage));
            return;
        } else if (id == ViewIds.back) {
            onBackPressed();
            return;
        } else if (id == ViewIds.systemUpdate) {
            // The second button's listener is empty, so only the first one opens system update
            // settings.
            DialogHelper.showTwoButtonDialog(this, v -> openSystemUpdateSettings(v), v -> {});
        }
    }

    @Override
    public void onComplete() {
        // Skips all UI work once the activity is finishing.
        if (isFinishing()) return;
        updateAdVisibility();
        if (AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false)) {
            DialogHelper.showInfoDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned only in getContentView, so that method must have run during
        // super.onCreate for this line to work.
        applyInsetsToViews(binding.getRoot(), binding.contentView);
        setupScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // For the toolbar home item the base back handling runs directly, and the superclass
            // result is still returned.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // The first resume after a settings launch clears the shared shouldRefreshAds flag and
        // resets the local flag, so later resumes leave the shared flag alone.
        if (launchedSystemSettings) {
            launchedSystemSettings = false;
            BillingAdActivity.shouldRefreshAds = false;
        }
        updateAdVisibility();
        super.onResume();
    }
}
