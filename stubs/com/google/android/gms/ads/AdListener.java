// Stand-in for AdMob's AdListener (play-services-ads is not served here): the callbacks AdHelper overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
