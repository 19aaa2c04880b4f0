// Stand-in for AdMob's AdRequest (play-services-ads, whose served versions lack this API).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
