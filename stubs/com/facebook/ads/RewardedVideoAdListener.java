// Stand-in for Audience Network's RewardedVideoAdListener (its SDK needs libraries not served here).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
