/*
 * Places Google anchored adaptive banners in a FragmentContainerView. loadBanner sizes a new
 * AdView to the container's width. It then destroys any AdViews already in the container, replaces
 * all its children with the new one, and requests an ad. loadAd separately reloads a given AdView,
 * throttled to once per hour.
 */
package com.ralteto.hub.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class GoogleBannerAd {
    private static GoogleBannerAd googleAd = new GoogleBannerAd();

    public static GoogleBannerAd getInstance(){
        return googleAd;
    }

    private String adid = "YOUR_BANNER_AD_UNIT_ID";

    private AdSize getAdSize(Activity activity,FragmentContainerView fragmentContainerView) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = fragmentContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, which the adaptive size call expects; 1080 px at density 3.0
        // gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public void loadBanner(Activity activity,FragmentContainerView fragmentContainerView){
        AdView adView = new AdView(activity);
        AdSize adSize = getAdSize(activity,fragmentContainerView);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adid);
        // Old AdViews are destroyed before removeAllViews so they release their ad resources
        // rather than being simply detached.
        for (int i = 0; i < fragmentContainerView.getChildCount(); i++) {
            if (fragmentContainerView.getChildAt(i) instanceof AdView) {
                ((AdView) fragmentContainerView.getChildAt(i)).destroy();
            }
        }
        fragmentContainerView.removeAllViews();
        fragmentContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private long lastloadtime=0;
    public void loadAd(Activity activity,AdView adView){
        // 60*60*1000 is 3,600,000 ms, or one hour. lastloadtime starts at 0, so the first call
        // loads, and the single timestamp throttles every AdView passed in.
        if(System.currentTimeMillis()-lastloadtime < 60*60*1000){
            return;
        }
        lastloadtime = System.currentTimeMillis();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


}
