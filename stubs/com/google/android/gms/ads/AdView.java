// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library, which is not
// served here. There is no ad network: an ad load reports no fill; a banner is a plain labelled box.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
    }

    /**
     * Does nothing here; the real view fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
