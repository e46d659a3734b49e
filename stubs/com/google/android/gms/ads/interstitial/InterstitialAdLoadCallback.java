// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library, which is not
// served here. There is no ad network: an ad load reports no fill; a banner is a plain labelled box.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
