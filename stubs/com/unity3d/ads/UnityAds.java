// Stand-in for Unity Ads (not served here): initialize succeeds when the device had a connection and
// leaves Unity Ads ready; show() logs the video under the tag "UnityAds" and finishes it as completed.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UnityAds {
    public enum FinishState { SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED }

    private static final String PLACEMENT = "rewardedVideo";
    private static IUnityAdsListener listener;
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        boolean connected = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetwork() != null;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (connected) {
                ready = true;
                listener.onUnityAdsReady(PLACEMENT);
            } else {
                listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "no connection for game " + gameId);
            }
        }, 1000);
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready) return;
        Log.i("UnityAds", "video " + PLACEMENT + " shown");
        listener.onUnityAdsStart(PLACEMENT);
        listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
    }
}
