/*
 * Loads and shows interstitial and rewarded-video ads from Facebook, AdMob and Unity Ads, and
 * reports reward results to the Unity game. A single shared instance holds the current Activity.
 * The Load methods build and preload each ad, and their listeners reload an ad after it is closed.
 * ShowInterstitial and ShowVideo walk a string of provider codes one character at a time. A call
 * with 0 starts a new list, and each Show or Watch method whose ad is not ready calls back with -1
 * to try the next code. Reward outcomes are sent to the game's RewardVideoManager as "true" or
 * "false".
 */
package com.fennoto.games.free.hiddenObject.template;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;

class AdHelper {

    private InterstitialAd adMobInterstitial;
    private RewardedVideoAd adMobRewardVideo;
    private InterstitialAd adMobStartInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private com.facebook.ads.RewardedVideoAd facebookRewardedVideoAd;
    private AdRequest adRequest;
    /**
     * Created on the first getInstance call and then reused for the rest of the process.
     */
    private static AdHelper mInstance;
    private Activity mContext;
    /**
     * Each character is one provider code, tried left to right; it starts empty, so a fallback
     * call before any list was given shows nothing.
     */
    private String adsProvidersListInterstitial="";
    /**
     * Index into adsProvidersListInterstitial, reset to 0 for a new list and advanced by one on
     * each fallback.
     */
    private int currentProviderInterstitial=0;
    private String adsProvidersListVideo="";
    private int currentProviderVideo=0;

    private AdHelper(Activity context) {
        this.mContext = context;
    }

    synchronized static AdHelper getInstance(Activity context) {
        if (mInstance == null) {
            mInstance = new AdHelper(context);
        }
        // Replaced on every call, so later loads and shows use the most recent Activity.
        mInstance.mContext = context;

        return mInstance;
    }

    void LoadAdMobStartInterstitial()
    {
        adMobStartInterstitial = new InterstitialAd(mContext);
        // adRequest is a shared field: both interstitial loaders overwrite it, and the close
        // listeners and loadRewardedVideoAd reuse it.
        adRequest = new AdRequest.Builder().build();
        adMobStartInterstitial.setAdUnitId(mContext.getString(R.string.start_interstitial_ad_unit_id));
        adMobStartInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads once the ad is closed so the next ShowAdMobStartInterstitial finds an ad
                // ready.
                adMobStartInterstitial.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        adMobStartInterstitial.loadAd(adRequest);
    }

    void LoadInterstitials()
    {
        // The AdMob interstitial is loaded alongside Facebook's, so both codes in a provider list
        // can have an ad ready.
        LoadAdMobInterstitial();
        facebookInterstitial = new com.facebook.ads.InterstitialAd(mContext, mContext.getString(R.string.facebook_interstitial_id));
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            // A Facebook load error rebuilds and reloads the AdMob interstitial; the Facebook ad
            // itself is not retried here.
            LoadAdMobInterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Preloads the next Facebook ad as soon as the current one is dismissed.
                facebookInterstitial.loadAd();
            }
        });
        facebookInterstitial.loadAd();
    }


    void LoadAdMobInterstitial()
    {
        adMobInterstitial = new InterstitialAd(mContext);
        adRequest = new AdRequest.Builder().build();
        adMobInterstitial.setAdUnitId(mContext.getString(R.string.interstitial_ad_unit_id));
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adMobInterstitial.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        adMobInterstitial.loadAd(adRequest);
    }

    /**
     * With a list of "21" and 0, index 0 is '2' and the AdMob ad is tried. If it is not loaded,
     * ShowInterstitial("",-1) moves to index 1 ('1', Facebook). If that also fails, the index
     * becomes 2, which equals the length, and nothing is shown. Any nonzero second argument only
     * advances the index and ignores the list.
     */
    public void ShowInterstitial(String list,int currentProviderFromU) {
        if (currentProviderFromU==0) {
            adsProvidersListInterstitial = list;
            currentProviderInterstitial=currentProviderFromU;
        }
        else
            currentProviderInterstitial++;
        // Ends the fallback chain; unlike ShowVideo, running out of providers here sends nothing
        // to the game.
        if (currentProviderInterstitial<adsProvidersListInterstitial.length()) {
            switch (adsProvidersListInterstitial.charAt(currentProviderInterstitial)) {
                case '1':
                    ShowFacebookInterstitial();
                    break;
                case '2':
                    ShowAdMobInterstitial();
                    break;
                default:
                    // Any code other than '1' or '2' is treated as Facebook.
                    ShowFacebookInterstitial();
            }
        }
    }

    void ShowFacebookInterstitial()
    {
        if (facebookInterstitial!=null && facebookInterstitial.isAdLoaded())
            facebookInterstitial.show();
        else
            ShowInterstitial("",-1);
    }

    void ShowAdMobInterstitial()
    {
        if (adMobInterstitial!=null && adMobInterstitial.isLoaded())
            adMobInterstitial.show();
        else
            ShowInterstitial("",-1);
    }

    /**
     * Only shows an ad that is already loaded; there is no fallback to other providers.
     */
    void ShowAdMobStartInterstitial()
    {
        if (adMobStartInterstitial!=null && adMobStartInterstitial.isLoaded())
            adMobStartInterstitial.show();
    }

    void LoadFacebookRewardVideo() {
        facebookRewardedVideoAd = new com.facebook.ads.RewardedVideoAd(mContext, mContext.getString(R.string.facebook_rewardVideo_id));
        RewardedVideoAdListener facebookRewardVideoListener = new RewardedVideoAdListener() {
            // Set once completion has been reported, so the close callback does not also send
            // "false".
            private boolean resultSent;

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onRewardedVideoCompleted() {
                resultSent = true;
                try {
                    UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "true");
                } catch (UnsatisfiedLinkError e) {}
            }

            @Override
            public void onRewardedVideoClosed() {
                // Closed before completing: the game is told no reward was earned.
                if (!resultSent) {
                    try {
                        UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "false");
                    } catch (UnsatisfiedLinkError e) {}
                }
                // Cleared so the next video on this listener starts with no result sent.
                resultSent = false;
                facebookRewardedVideoAd.loadAd();
            }

        };
        facebookRewardedVideoAd.setAdListener(facebookRewardVideoListener);
        facebookRewardedVideoAd.loadAd();
    }

    void LoadUnityAds() {
        IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                Log.e("onUnityAdsReady",s);
            }

            @Override
            public void onUnityAdsStart(String s) {
                Log.e("onUnityAdsStart",s);
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                // Any finish state other than SKIPPED, including an error finish, is reported as a
                // reward earned.
                if (finishState != UnityAds.FinishState.SKIPPED) {
                    try {
                        UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "true");
                    } catch (UnsatisfiedLinkError e) {}
                }
                else {
                    try {
                        UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "false");
                    } catch (UnsatisfiedLinkError e) {}
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            }
        };
        // WatchUnityAdsVideo relies on this initialization; until an ad is ready, it falls through
        // to the next provider.
        UnityAds.initialize(mContext,mContext.getString(R.string.unity_ads_id), unityAdsListener);
    }

    /**
     * Requires that LoadAdMobRewardVideo has already set adMobRewardVideo. It uses the shared
     * adRequest built by the interstitial loaders and skips the request when an ad is already
     * loaded.
     */
    private void loadRewardedVideoAd() {
        if (!adMobRewardVideo.isLoaded())
            adMobRewardVideo.loadAd(mContext.getString(R.string.reward_video_ad_unit_id), adRequest);
    }

    void LoadAdMobRewardVideo() {
        adMobRewardVideo = MobileAds.getRewardedVideoAdInstance(mContext);
        loadRewardedVideoAd();
        adMobRewardVideo.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            private boolean resultSent;

            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Closed with no result sent: no reward was earned.
                if (!resultSent)
                    UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "false");
                resultSent = false;
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                resultSent = true;
                UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "true");
            }

            // Leaving the app counts as no reward. resultSent is set so the later close does not
            // send a second "false".
            @Override
            public void onRewardedVideoAdLeftApplication() {
                resultSent = true;
                UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "false");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }
        });
    }

        /**
         * Works like ShowInterstitial, but the codes are '1' for Facebook, '2' for Unity Ads and
         * '6' for AdMob, and running past the end sends "false" so the game always gets an answer.
         * For example, with "62", AdMob is not loaded, a reload is requested and Unity is tried
         * next. If Unity is not ready, the index reaches 2 and "false" is sent.
         */
        public void ShowVideo(String list,int currentProviderFromU) {
            if (currentProviderFromU==0) {
                adsProvidersListVideo = list;
                currentProviderVideo=currentProviderFromU;
            }
            else
                currentProviderVideo++;
            if (currentProviderVideo<adsProvidersListVideo.length()) {
                switch (adsProvidersListVideo.charAt(currentProviderVideo)) {
                    case '1':
                        WatchFacebookVideo();
                        break;
                    case '2':
                        WatchUnityAdsVideo();
                        break;
                    case '6':
                        WatchAdMobVideo();
                        break;
                    default:
                        // Unrecognised codes fall back to Facebook.
                        WatchFacebookVideo();
                }
            }
            else
                UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "false");
        }

        void WatchFacebookVideo()
        {
            if (facebookRewardedVideoAd!=null && facebookRewardedVideoAd.isAdLoaded())
                facebookRewardedVideoAd.show();
            else
                ShowVideo("",-1);
        }

        void WatchUnityAdsVideo()
        {
            if (UnityAds.isReady()) {
                UnityAds.show(mContext);
            }
            else
                ShowVideo("",-1);
        }

        void WatchAdMobVideo()
        {
            // Requires that LoadAdMobRewardVideo has run, since adMobRewardVideo is read without a
            // null check.
            if (adMobRewardVideo.isLoaded())
                adMobRewardVideo.show();
            else {
                // Requests a fresh AdMob ad for a later call before moving on to the next
                // provider.
                loadRewardedVideoAd();
                ShowVideo("",-1);
            }
        }



    /**
     * Of all the ads held here, only the AdMob rewarded video receives these lifecycle calls.
     */
    void onDestroy() {
        if (adMobRewardVideo != null) {
            adMobRewardVideo.destroy(mContext);
        }
    }

    void onPause() {
        if (adMobRewardVideo != null) {
            adMobRewardVideo.pause(mContext);
        }
    }

    void onResume() {
        if (adMobRewardVideo != null) {
            adMobRewardVideo.resume(mContext);
        }
    }

    void onBackPressed() {
        // Delegates to the Activity's own back handling.
        mContext.onBackPressed();
    }
}
