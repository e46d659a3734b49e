// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library, which is not
// served here. There is no ad network: an ad load reports no fill; a banner is a plain labelled box.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
