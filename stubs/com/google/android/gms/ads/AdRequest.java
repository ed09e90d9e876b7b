// Stand-in for the ad SDK (play-services-ads), which is not served: it shows no ads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
