// Part of the Audience Network stand-ins (its SDK needs libraries not served here): what the
// interstitial and the rewarded video share. A load succeeds when the device had a connection, and
// show() logs the ad under the tag "Facebook" instead of playing it.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class PlacementAd<L extends AdListener> implements Ad {
    private final Context context;
    private final String placementId;
    L listener;
    private boolean loaded;

    PlacementAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean connected = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetwork() != null;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loaded = connected;
            if (connected) listener.onAdLoaded(this);
            else listener.onError(this, AdError.NETWORK_ERROR);
        }, 1000);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        Log.i("Facebook", getClass().getSimpleName() + " " + placementId + " shown");
        play();
        return true;
    }

    abstract void play();
}
