/*
 * Splash screen that waits for an interstitial ad or a timeout, checks runtime permissions and
 * then opens the next screen at most once. onCreate records whether the app came from the store,
 * then starts startSplashFlow when offline, or when ads may be requested or were removed.
 * onComplete also calls startSplashFlow. startSplashFlow animates the logo, starts the ad load and
 * a countdown whose length comes from computeDelay. Whichever ad callback or countdown finish
 * comes first calls checkPermissionsThenProceed, and the navigated flag lets proceedToNextScreen
 * act only once. Permission results and returns from app settings either proceed or show a
 * rationale dialog, and finishedNavigation decides whether onStop ends the process.
 */
package com.symedor.androidupdateinfo.screens;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import app.resources.AnimationIds;
import app.resources.ResourceIds;
import app.ui.AdConsentState;
import app.ui.AppUtils;
import app.ui.PermissionHelper;
import app.ui.binding.SplashBinding;
import app.callback.CompletionListener;

public class SplashScreen extends BillingAdActivity implements CompletionListener {
    /**
     * Set on the first call of proceedToNextScreen; later calls from the timer, the ad callbacks
     * or permission results return early.
     */
    boolean navigated = false;
    /**
     * onStop() kills the process unless this is true, so any way of leaving the splash other than
     * navigation or a visit to app settings closes the app.
     */
    boolean finishedNavigation = false;
    /**
     * Countdown length in milliseconds, set by computeDelay just before the timer is built.
     */
    int delayMillis;
    CountDownTimer countDownTimer;
    private SplashBinding binding;
    /**
     * Loaded ad for proceedToNextScreen to show; null when loading failed, was never started or
     * has not finished.
     */
    InterstitialAd interstitialAd;

    /**
     * Ends the whole app, not just this screen: the task is sent back, the activity finished and
     * the process killed.
     */
    private void exitApp() {
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void cancelCountDown() {
        // Nulling the field makes later calls do nothing; the failed-load path reaches this twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void checkPermissionsThenProceed() {
        // With no permissions declared, or all already granted, it proceeds at once; otherwise it
        // resets the helper state and asks, and the answer arrives in onRequestPermissionsResult.
        if (this.permissions.length > 0) {
            if (PermissionHelper.hasPermissions(this, this.permissions)) {
                proceedToNextScreen();
            } else {
                PermissionHelper.resetPermissionState();
                requestPermissions();
            }
        } else {
            proceedToNextScreen();
        }
    }

    private void loadInterstitialAd() {
        // An ad is requested only for store installs where consent allows ad requests; otherwise
        // only the countdown leads on.
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false) && AdConsentState.canRequestAds) {
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    SplashScreen.this.interstitialAd = interstitialAd;
                    // A loaded ad stops the countdown and proceeds at once instead of waiting out
                    // delayMillis.
                    SplashScreen.this.cancelCountDown();
                    SplashScreen.this.checkPermissionsThenProceed();
                }

                private void proceedAfterFailedLoad() {
                    SplashScreen.this.cancelCountDown();
                    SplashScreen.this.checkPermissionsThenProceed();
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    SplashScreen.this.interstitialAd = null;
                    SplashScreen.this.cancelCountDown();
                    // On failure the countdown is stopped and navigation waits a fixed 3000 ms
                    // more: a failure 2 s into a 15 s countdown proceeds at about 5 s.
                    new Handler().postDelayed(() -> proceedAfterFailedLoad(), 3000);
                }
            });
        }
    }

    private void retryPermissionRequest(int requestCode, View v) {
        // Without a rationale to show, the user is sent to the app settings screen and the answer
        // comes back through onActivityResult with this requestCode; otherwise permissions are
        // requested again.
        if (!PermissionHelper.shouldShowRationale(this, permissions)) {
            // App settings stop the splash, which onActivityResult() carries on.
            finishedNavigation = true;
            AppUtils.openAppSettings(this, requestCode);
        } else {
            PermissionHelper.requestPermissions(this, permissions, requestCode);
        }
    }

    /**
     * Second button of the rationale dialog: goes on without the permissions.
     */
    private void skipToNext(View view) {
        proceed();
    }

    private void proceedToNextScreen() {
        if (navigated) {
            return;
        }
        navigated = true;
        // Offline with isStatusChanged set, DemoActivity opens instead of StartActivity.
        if (!AppUtils.isNetworkAvailable(this) && AppPref.getInstance(this).getValue("isStatusChanged", false)) {
            startActivity(new Intent(this, DemoActivity.class));
            finish();
        } else {
            launchIntent(new Intent(this, StartActivity.class));
        }
        // The interstitial is shown after the next screen has been started.
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false) && interstitialAd != null) {
            interstitialAd.show(this);
        }
        // Set before finish() so the onStop that follows does not end the process.
        finishedNavigation = true;
        finish();
    }

    /**
     * Gives 15000 ms only to an online store install without ad removal; each of the other three
     * checks sets 3000 ms. For example, an online store install that removed ads waits 3000 ms.
     */
    private void computeDelay() {
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            delayMillis = 3000;
        } else {
            delayMillis = 15000;
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            delayMillis = 3000;
        }
        if (!AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            delayMillis = 3000;
        }
    }

    private void proceed() {
        proceedToNextScreen();
    }

    private void showVersionLabel() {
        // The version text is a fixed literal appended to the prefix resource, not read from the
        // package.
        binding.versionLabel.setText(getString(ResourceIds.versionPrefix) + "1.4.7");
    }

    /**
     * Resets helper state, then shows the dialog whose first button retries or opens settings and
     * whose second skips ahead.
     */
    private void showPermissionRationale(int requestCode, String title, String rationaleTitle) {
        PermissionHelper.resetPermissionState();
        PermissionHelper.showPermissionDialog(this, title, rationaleTitle,
                view -> retryPermissionRequest(requestCode, view),
                view -> skipToNext(view));
    }

    private void startSplashFlow() {
        // The whole flow, including the countdown, is skipped when the binding has no version
        // label view.
        if (binding.versionLabel != null) {
            Animation anim = AnimationUtils.loadAnimation(this, AnimationIds.splashEnter);
            binding.logoView.clearAnimation();
            binding.logoView.startAnimation(anim);
            showVersionLabel();
            loadInterstitialAd();
            computeDelay();
            // onTick is empty, so the 1000 ms interval has no effect; only onFinish matters and it
            // goes through the permission check.
            countDownTimer = new CountDownTimer(delayMillis, 1000) {
                public void onFinish() {
                    SplashScreen.this.checkPermissionsThenProceed();
                }

                public void onTick(long millisUntilFinished) {
                }
            }.start();
        }
        if (binding.versionLabel != null) {
            binding.logoView.setAnimation(AnimationUtils.loadAnimation(this, AnimationIds.logoEnter));
            binding.versionLabel.setAnimation(AnimationUtils.loadAnimation(this, AnimationIds.splashEnter));
        }
    }

    @Override
    protected CompletionListener getLoadingCallback() {
        return this;
    }

    @Override
    protected View getContentView() {
        binding = SplashBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from app settings: finishedNavigation is reset so leaving the splash again ends the
        // app, then it proceeds if permissions are now granted or shows the rationale again.
        if (requestCode == permissionRequestCode) {
            finishedNavigation = false;
            if (PermissionHelper.hasPermissions(this, this.permissions)) {
                proceed();
            } else {
                showPermissionRationale(requestCode, getString(ResourceIds.permissionSettingsTitle), getString(ResourceIds.permissionRationaleTitle));
            }
        }
    }

    public void onBackPressed() {
        // Back on the splash ends the whole app instead of returning anywhere.
        exitApp();
        super.onBackPressed();
    }

    @Override
    public void onComplete() {
        startSplashFlow();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applySystemBarInsets(binding.getRoot());
        // Billing is connected only when ads were removed or a purchase is pending.
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false) || AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false)) {
            connectBilling();
        }
        // Written before any flow starts, since computeDelay, loadInterstitialAd and
        // proceedToNextScreen read it.
        AppPref.getInstance(this).setValue("IS_FROM_PLAY_STORE", AppUtils.isInstalledFromStore(this));
        // Offline the flow starts at once; online with no ad permission and no ad removal,
        // onCreate does not start it.
        if (!AppUtils.isNetworkAvailable(this)) {
            startSplashFlow();
            return;
        }
        if (AdConsentState.canRequestAds || AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            startSplashFlow();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // Collects the granted names; proceeding needs every entry granted.
            List allowedList = new ArrayList();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allowedList.add(permissions[i]);
                }
            }
            if (allowedList.size() == grantResults.length) {
                // An empty result matches the count of zero but leads to neither navigation nor a
                // dialog.
                if (grantResults.length > 0) {
                    proceed();
                    return;
                }
                return;
            }
            showPermissionRationale(requestCode, getString(ResourceIds.permissionRequestTitle), getString(ResourceIds.permissionRationaleTitle));
        }
    }

    @Override
    protected void onStop() {
        if (!finishedNavigation) {
            exitApp();
        }
        super.onStop();
    }
}
