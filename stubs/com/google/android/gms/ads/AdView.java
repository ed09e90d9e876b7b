// Stand-in for the ad SDK (play-services-ads), which is not served: an empty banner that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing here, unlike the SDK's AdView, which requests and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
