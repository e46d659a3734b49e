/*
 * A lazily created single instance holding the Application. Its refreshAds clears the interstitial
 * held by AdConsentState and may start a fresh load with that application.
 */
package app.ui;

import android.app.Application;

/**
 * Renews the interstitial when a screen comes back after the ad state may have changed.
 */
public class AdRefreshManager {
    private static AdRefreshManager instance;
    private final Application application;

    private AdRefreshManager(Application application) {
        this.application = application;
    }

    public static AdRefreshManager getInstance(Application application) {
        // Only the first call's application is kept; the argument of any later call is ignored.
        if (instance == null)
            instance = new AdRefreshManager(application);
        return instance;
    }

    /**
     * Drops the held interstitial, then loads a new one when asked and ads may be shown.
     */
    public void refreshAds(boolean isFromPlayStore, boolean reload, boolean canShowAds) {
        AdConsentState.interstitialAd = null;
        // All three flags must be true to reload, and AdConsentState.load still returns early
        // while canRequestAds is false.
        if (isFromPlayStore && canShowAds && reload)
            AdConsentState.load(application);
    }
}
