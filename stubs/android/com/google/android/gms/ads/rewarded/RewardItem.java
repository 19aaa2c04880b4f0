// Stand-in for AdMob's RewardItem (play-services-ads, whose served versions lack this API).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
