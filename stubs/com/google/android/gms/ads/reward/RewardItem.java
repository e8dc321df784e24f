// Stand-in for AdMob's RewardItem (play-services-ads is not served here).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
