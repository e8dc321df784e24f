// Stand-in for AdMob's RewardedVideoAd (play-services-ads is not served here): a load succeeds when
// the device had a connection, its result waits while paused, and show() logs the ad under the tag
// "AdMob" and rewards at once instead of playing it.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private final Context context;
    private String adUnitId;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean paused;
    private Runnable heldResult;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        boolean connected = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetwork() != null;
        // The result always comes after a fixed 1000 ms and depends only on whether a network was
        // active at this call; the real SDK's timing and errors come from its ad server.
        new Handler(Looper.getMainLooper()).postDelayed(() -> report(connected), 1000);
    }

    private void report(boolean connected) {
        if (paused) {
            heldResult = () -> report(connected);
        } else if (listener != null) {
            loaded = connected;
            if (connected) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("AdMob", "rewarded video " + adUnitId + " shown");
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
        paused = true;
    }

    public void resume(Context context) {
        paused = false;
        if (heldResult != null) heldResult.run();
        heldResult = null;
    }

    public void destroy(Context context) {
        loaded = false;
        listener = null;
    }
}
