// Stand-in for Audience Network's RewardedVideoAd (its SDK needs libraries not served here).
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends PlacementAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    void play() {
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
