/*
 * Keeps a single rewarded ad for the app and logs its lifecycle to Firebase events. loadAd sends a
 * request only while no ad is cached, and the load callback stores or clears the ad. playAd shows
 * the cached ad; callBackInterface.success runs when the user earns the reward. Dismissal clears
 * the cache, starts a new load, and increments and saves the user's shown-ad count. isMaxshow
 * compares that count with the configured maximum.
 */
package com.ralteto.hub.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ralteto.hub.Interface.CallBackInterface;
import com.ralteto.hub.Interface.PayResult;
import com.ralteto.hub.bean.DataCreate;

public class GoogleAd {
    /**
     * Eager singleton, so every caller shares the same cached ad and show state.
     */
    private static GoogleAd googleAd = new GoogleAd();
    private static String TAG = "GoogleAd";

    public static GoogleAd getInstance(){
        return googleAd;
    }

    private String adid = "YOUR_REWARDED_AD_UNIT_ID";

    private RewardedAd rewardedAd = null;

    private PayResult payResult;
    private int showNum = 0;

    /**
     * True means a loaded ad is waiting to be shown.
     */
    public boolean isLoaded(){
        if(rewardedAd == null){
            return false;
        }
        return true;
    }

    /**
     * Returns false whenever either bean is missing. With a shown count of 5 and a maximum of 5,
     * it returns true.
     */
    public boolean isMaxshow(){
        if(DataCreate.curMyPokerBean != null && DataCreate.appconf != null){
            if(DataCreate.curMyPokerBean.getShowAdmun() >= DataCreate.appconf.getMaxAd()){
                return true;
            }
        }
        return false;
    }

    public void loadAd(Context context) {
        // rewardedAd stays null until onAdLoaded, so a call made while a load is still in flight
        // sends another request.
        if (rewardedAd != null) {
            return;
        }

        Bundle p=new Bundle();
        FirebaseLogUtils.write(context,"pop_nobean_ad_req",p);


        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, adid, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.toString());
                rewardedAd = null;
                Bundle p=new Bundle();
                FirebaseLogUtils.write(context,"pop_nobean_ad_reqfail",p);
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                Log.d(TAG, "Ad was loaded.");
                Bundle p=new Bundle();
                FirebaseLogUtils.write(context,"pop_nobean_ad_reqok",p);

            }
        });
    }

    /**
     * With no cached ad this does nothing, and callBackInterface is never called.
     */
    public void playAd(Activity activity, CallBackInterface callBackInterface){
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d(TAG, "Ad dismissed fullscreen content.");
                    // The cache is cleared before calling loadAd, because loadAd returns early
                    // while an ad is held.
                    rewardedAd = null;
                    loadAd(activity);
                    // The count rises on dismissal, whether or not the reward was earned, and is
                    // saved right away.
                    if(DataCreate.curMyPokerBean != null){
                        DataCreate.curMyPokerBean.incShowAdmun();
                        DataCreate.saveMyPoker(activity,DataCreate.curMyPokerBean);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e(TAG, "Ad failed to show fullscreen content.");
                    // A show failure clears the cache but starts no new load; the next loadAd call
                    // fetches one.
                    rewardedAd = null;
                    Bundle p=new Bundle();
                    FirebaseLogUtils.write(activity,"pop_nobean_ad_failedtoshow",p);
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

            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    int rewardAmount = rewardItem.getAmount();
                    String rewardType = rewardItem.getType();
                    Log.d(TAG, "The user earned the reward."+"getAmount:"+String.valueOf(rewardAmount)
                            +" rewardType:"+rewardType);
                    // Success is reported only on the reward callback, so closing the ad early
                    // reports nothing.
                    callBackInterface.success();
                }
            });
        }
    }

    public void showPop(){

    }

}
