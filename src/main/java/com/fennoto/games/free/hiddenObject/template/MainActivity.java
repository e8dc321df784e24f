package com.fennoto.games.free.hiddenObject.template;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's activity: loads every ad provider through AdHelper and hands its lifecycle on to it.
 */
public class MainActivity extends Activity {

    private AdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adHelper = AdHelper.getInstance(this);
        adHelper.LoadAdMobStartInterstitial();
        adHelper.LoadInterstitials();
        adHelper.LoadFacebookRewardVideo();
        adHelper.LoadUnityAds();
        // Last: it reuses the AdRequest that the interstitial loads build.
        adHelper.LoadAdMobRewardVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adHelper.onResume();
    }

    @Override
    protected void onDestroy() {
        adHelper.onDestroy();
        super.onDestroy();
    }
}
