/*
 * Tests the ad-free purchase, the ad consent and the splash timing across SettingScreen,
 * StartActivity and SplashScreen. Each test sets stored preferences and the statics AdConsentState
 * and BillingClient.testPurchases. It opens screens through open, which runs the process start
 * first, and drives controls through confirm, which clicks the go-ahead button of the dialog they
 * show. The purchase list decides the billing answer: empty gives a user cancel, PURCHASED grants
 * ad-free, PENDING marks the purchase pending. resetStatics clears those statics after each test,
 * so no consent or purchase reaches the next one.
 */
package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.symedor.androidupdateinfo.AppHost;
import com.symedor.androidupdateinfo.R;
import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.resources.ViewIds;
import app.ui.AdConsentState;

@RunWith(RobolectricTestRunner.class)
public class BillingAdActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** SettingScreen noting the billing client's answer to the purchase flow. */
    public static class Probe extends SettingScreen {
        /**
         * Stays -1 until onPurchasesUpdated runs, so a flow that never answers can be told apart
         * from any response code.
         */
        int answer = -1;

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // The code is noted first; the screen then handles the result exactly as SettingScreen
            // does.
            answer = billingResult.getResponseCode();
            super.onPurchasesUpdated(billingResult, purchases);
        }
    }

    @After
    public void resetStatics() {
        // Static fields keep their values from one test to the next, so they are cleared here by
        // hand.
        AdConsentState.canRequestAds = false;
        BillingClient.testPurchases.clear();
    }

    @Test
    public void removeAdsFlowAnsweredCancelledChangesNothingAndOfflineShowsClose() {
        pref("IS_FROM_PLAY_STORE", true);
        Probe settings = open(Probe.class);
        // No purchase is queued, so the flow ends in a user cancel and leaves the ad state
        // unchanged.
        confirm(settings, ViewIds.removeAds);
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, settings.answer);
        StartActivity start = open(StartActivity.class);
        confirm(start, ViewIds.adFreeIcon);
        assertFalse(AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", false));
        assertEquals(View.VISIBLE, settings.findViewById(ViewIds.removeAds).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(ViewIds.adFreeIcon).getVisibility());

        // Without an active network, clicking either control shows a dialog that has the close
        // cross.
        offline();
        for (Activity screen : new Activity[]{settings, start}) {
            // Each screen has its own control: the icon on StartActivity and the removeAds row on
            // SettingScreen.
            screen.findViewById(screen == start ? ViewIds.adFreeIcon : ViewIds.removeAds).performClick();
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.cross));
        }
    }

    @Test
    public void acknowledgedPurchaseRemovesAds() {
        pref("IS_FROM_PLAY_STORE", true);
        AdConsentState.canRequestAds = true;
        // Set beforehand so the test can see that granting ad-free clears the messaging token.
        FirebaseMessaging.getInstance().token = "device-token";
        SettingScreen settings = open(SettingScreen.class);
        assertEquals(View.VISIBLE, settings.findViewById(ViewIds.bannerLayout).getVisibility());
        // An already acknowledged purchase: the flow grants ad-free at once, stores the
        // preference, clears consent and the token, and hides the control and the banner.
        BillingClient.testPurchases.add(new Purchase("ad_free", Purchase.PurchaseState.PURCHASED, true));
        confirm(settings, ViewIds.removeAds);
        assertTrue(AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", false));
        assertFalse(AdConsentState.canRequestAds);
        assertNull(FirebaseMessaging.getInstance().token);
        assertEquals(View.GONE, settings.findViewById(ViewIds.removeAds).getVisibility());
        assertEquals(View.GONE, settings.findViewById(ViewIds.bannerLayout).getVisibility());
    }

    @Test
    public void pendingPurchaseShowsTheDialogAndIsAcknowledgedWhenPurchased() {
        pref("IS_FROM_PLAY_STORE", true);
        AdConsentState.canRequestAds = true;
        // Pending and not acknowledged, so only IS_PURCHASE_PENDING is stored and ads stay on.
        BillingClient.testPurchases.add(new Purchase("ad_free", Purchase.PurchaseState.PENDING, false));
        confirm(open(SettingScreen.class), ViewIds.removeAds);
        assertTrue(AppPref.getInstance(context).getValue("IS_PURCHASE_PENDING", false));
        assertFalse(AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", false));
        // Opening the start screen while the purchase is pending shows an info dialog; the first
        // child of its content's first child holds the text.
        StartActivity start = open(StartActivity.class);
        ViewGroup info = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals(context.getString(R.string.lbl_pending), ((TextView) ((ViewGroup) info.getChildAt(0)).getChildAt(0)).getText().toString());

        // The same purchase, now PURCHASED but not yet acknowledged; running the flow from the
        // start screen turns it into ad-free and clears the pending flag.
        BillingClient.testPurchases.set(0, new Purchase("ad_free", Purchase.PurchaseState.PURCHASED, false));
        confirm(start, ViewIds.adFreeIcon);
        assertTrue(AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", false));
        assertFalse(AppPref.getInstance(context).getValue("IS_PURCHASE_PENDING", false));
        assertFalse(AdConsentState.canRequestAds);
        assertEquals(View.GONE, start.findViewById(ViewIds.adFreeIcon).getVisibility());
        assertEquals(View.GONE, start.findViewById(ViewIds.frameContainer).getVisibility());
    }

    @Test
    public void unspecifiedPurchaseClearsThePendingState() {
        pref("IS_PURCHASE_PENDING", true);
        AdConsentState.canRequestAds = true;
        // An UNSPECIFIED_STATE purchase clears the pending flag that was left from before.
        BillingClient.testPurchases.add(new Purchase("ad_free", Purchase.PurchaseState.UNSPECIFIED_STATE, false));
        confirm(open(SettingScreen.class), ViewIds.removeAds);
        assertFalse(AppPref.getInstance(context).getValue("IS_PURCHASE_PENDING", true));
    }

    @Test
    public void ownedPurchaseFoundByTheConnectivityReceiverRestoresAdFree() {
        // No click here: opening the screen, with the connectivity broadcast from startProcess, is
        // enough for the receiver to find the owned purchase.
        BillingClient.testPurchases.add(new Purchase("ad_free", Purchase.PurchaseState.PURCHASED, true));
        open(SettingScreen.class);
        assertTrue(AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", false));
        assertFalse(AdConsentState.canRequestAds);
    }

    @Test
    public void adFreeSplashWaitsThreeSeconds() {
        // Ad-free on a store install: the splash is still open after 2 s and finishing after 4 s,
        // so its wait lies between the two.
        pref("REMOVE_ADS_KEY", true);
        storeInstall();
        AppHost.startProcess();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        AppHost.idle(2);
        assertFalse(splash.isFinishing());
        AppHost.idle(2);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storeInstallConsentChainSetsEeaAndAdsThenTheSplashMovesOn() {
        storeInstall();
        // EEA_USER starts true; the consent chain overwrites it with false and allows ads before
        // the splash moves on to StartActivity.
        pref("EEA_USER", true);
        SplashScreen splash = AppHost.launch();
        assertFalse(AppPref.getInstance(context).getValue("EEA_USER", true));
        assertTrue(AdConsentState.canRequestAds);
        assertEquals(StartActivity.class, AppHost.next(splash).getClass());
    }

    @Test
    public void consentControlLoadsTheFormUnlessAdFreeAndShowsCloseOffline() {
        SettingScreen settings = open(SettingScreen.class);
        settings.findViewById(ViewIds.adConsent).performClick();
        // One second of looper time for the consent form load to finish and set canRequestAds.
        AppHost.idle(1);
        assertTrue(AdConsentState.canRequestAds);

        // Reset by hand, so the next click can be seen to leave it false while ad-free is on.
        AdConsentState.canRequestAds = false;
        pref("REMOVE_ADS_KEY", true);
        settings.findViewById(ViewIds.adConsent).performClick();
        AppHost.idle(1);
        assertFalse(AdConsentState.canRequestAds);

        offline();
        settings.findViewById(ViewIds.adConsent).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.cross));
    }

    private <T extends Activity> T open(Class<T> screen) {
        AppHost.startProcess();
        // The second of idling after setup lets the work each screen posts at startup run before
        // the test acts.
        T activity = Robolectric.buildActivity(screen).setup().get();
        AppHost.idle(1);
        return activity;
    }

    private static void confirm(Activity screen, int control) {
        screen.findViewById(control).performClick();
        // bt_delete is the button that the confirm dialogs of these flows use to go ahead.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.bt_delete).performClick();
        AppHost.idle(1);
    }

    private void pref(String key, boolean value) {
        AppPref.getInstance(context).setValue(key, value);
    }

    private void storeInstall() {
        // Records the store's package as this app's installer, as a store install would have it.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
    }

    private void offline() {
        // A null active network is what the screens' connection checks see as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
