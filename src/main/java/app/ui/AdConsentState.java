/*
 * Every ad call depends on the static canRequestAds flag. init starts the ads SDK, banners are
 * built into a container the caller supplies, and one interstitial is held in interstitialAd until
 * showAd shows it and drops it. The flag is checked at each step, so while it is false banners are
 * hidden and loads and shows do nothing. An interstitial that was already loaded stays held until
 * it is shown or cleared.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The app's ads. canRequestAds (set by the consent and purchase checks) is the one flag: banners
 * and interstitials load and show only while it is true.
 */
public class AdConsentState {
    public static boolean canRequestAds;
    /**
     * Package-private so AdRefreshManager can clear it. Null means no interstitial is ready, and
     * only the load callback sets it.
     */
    static InterstitialAd interstitialAd;

    public static void init(Activity activity) {
        if (canRequestAds)
            MobileAds.initialize(activity);
    }

    public static void loadBannerAd(ViewGroup container, Activity activity) {
        loadBannerAdWithOption(container, false, activity);
    }

    /**
     * Puts a banner (large when asked) into the container, or hides the container while ads may
     * not be requested.
     */
    public static void loadBannerAdWithOption(ViewGroup container, boolean large, Activity activity) {
        if (!canRequestAds) {
            container.setVisibility(View.GONE);
            return;
        }
        // Each call builds a new AdView. removeAllViews runs first, so repeated calls leave one
        // banner in the container rather than a stack.
        AdView adView = new AdView(activity);
        adView.setAdSize(large ? AdSize.LARGE_BANNER : AdSize.BANNER);
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The settings banner, shown as consent allows.
     */
    public static void bindConsentInfo(ViewGroup bannerView, Activity activity) {
        loadBannerAd(bannerView, activity);
    }

    public static void loadInterstitialAd(Activity activity) {
        // Unlike loadAd, this requests a new interstitial even when one is ready, and the new one
        // replaces it once the load completes.
        load(activity);
    }

    /**
     * Loads an interstitial unless one is ready.
     */
    public static void loadAd(Activity activity) {
        if (interstitialAd == null)
            load(activity);
    }

    static void load(Context context) {
        if (!canRequestAds)
            return;
        // The load is asynchronous: interstitialAd keeps its old value until a callback runs. A
        // failure sets it to null, so the next loadAd requests again.
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Shows the ready interstitial once.
     */
    public static void showAd(Activity activity) {
        if (canRequestAds && interstitialAd != null) {
            interstitialAd.show(activity);
            // Cleared right after show, so the same ad is never shown twice and a new load is
            // needed before the next showAd.
            interstitialAd = null;
        }
    }

    public static void showStartAd(Activity activity) {
        showAd(activity);
    }

    public static void showBackAd(Activity activity) {
        showAd(activity);
    }
}
