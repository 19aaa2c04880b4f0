/*
 * Keeps a single interstitial ad for the app. loadAd sends a request only while none is cached,
 * and the load callback stores or clears it. playAd shows the cached ad and reports through the
 * callback. After dismissal or a show failure, the cache is cleared and a new load starts, so the
 * next call usually has an ad ready.
 */
package com.ralteto.hub.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralteto.hub.Interface.CallBackInterface;

public class GoogleInterstitialAd {
    /**
     * Eager singleton, so every screen shares one cached interstitial.
     */
    private static GoogleInterstitialAd googleAd = new GoogleInterstitialAd();
    private static String TAG = "GoogleInterstitialAd";

    private String adid = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private InterstitialAd minterstitialAd;

    public static GoogleInterstitialAd getInstance(){
        return googleAd;
    }

    public boolean isLoaded(){
        if(minterstitialAd == null){
            return false;
        }else{
            return true;
        }
    }

    public void loadAd(Context context) {
        // Skips a new request while an ad is already cached.
        if(isLoaded()){
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adid, adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A load failure leaves the cache empty with no retry; the next loadAd
                        // call, including the one made after each show, tries again.
                        minterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        minterstitialAd = interstitialAd;
                    }
                });
    }



    /**
     * cbi.success runs when the ad is dismissed; cbi.fail when none is loaded or it fails to show.
     */
    public void playAd(Activity activity, CallBackInterface cbi){
        if(isLoaded() ){
            minterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d(TAG, "Ad dismissed fullscreen content.");
                    // The cache is cleared before loadAd, because loadAd returns early while
                    // isLoaded is true.
                    minterstitialAd = null;
                    loadAd(activity);
                    cbi.success();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e(TAG, "Ad failed to show fullscreen content.");
                    minterstitialAd = null;
                    loadAd(activity);
                    cbi.fail();
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d(TAG, "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(TAG, "Ad showed fullscreen content.");
                }
            });
            minterstitialAd.show(activity);

        }else{
            // When nothing is loaded, the call fails at once and no load is started from here.
            cbi.fail();
        }
    }

}
