// Stand-in for the ad SDK (play-services-ads), which is not served: it shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here, unlike the SDK, which starts its initialization.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
