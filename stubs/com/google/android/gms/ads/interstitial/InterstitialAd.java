// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library, which is not
// served here. There is no ad network: an ad load reports no fill; a banner is a plain labelled box.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always reports failure, never onAdLoaded; the real load may succeed.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError()));
    }

    public void show(Activity activity) {
    }
}
