// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library, which is not
// served here. There is no ad network: an ad load reports no fill; a banner is a plain labelled box.
package com.google.android.gms.ads;

/**
 * Keeps height only; real sizes carry width too.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    public static final AdSize LARGE_BANNER = new AdSize(100);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
