/*
 * Runs MainActivity under Robolectric and checks which ads AdHelper shows and what it sends to the
 * game, judged only by log lines. Each test launches a fresh activity, uses settle() so the ad
 * loads that report after 1000 ms can finish, then calls AdHelper's show methods. It counts ad log
 * lines by tag with shown() and reads messages to the game back from the "UnityPlayer" tag.
 */
package com.fennoto.games.free.hiddenObject.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Drives AdHelper through MainActivity, as the game does, against the ad networks' stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    /**
     * setup() takes the activity through create, start and resume, so the loads in
     * MainActivity.onCreate have already started when a test gets it.
     */
    private static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * The ad classes read the connection when a load starts, so this affects only loads started
     * after the call.
     */
    private static void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setDefaultNetworkActive(connected);
    }

    /** Lets pending ad loads, and the loads they start, report. */
    private static void settle() {
        // Five seconds of looper time runs the 1000 ms load callbacks and also any loads they
        // post, which report 1000 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static long shown(String tag, String ad) {
        // Counts the matching lines rather than testing for one, so an expected 1 also fails when
        // the same ad was shown twice.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(ad)).count();
    }

    /**
     * Gives null if nothing was sent yet; otherwise the newest message, logged as
     * gameObject.methodName(message).
     */
    private static String lastMessageToGame() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnityPlayer");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void startInterstitialShowsWhenLoadedAndReloadsAfterClose() {
        AdHelper ads = AdHelper.getInstance(launch().get());
        // Before settle() the load has not reported, so nothing is loaded and nothing shows.
        ads.ShowAdMobStartInterstitial();
        assertEquals(0, shown("AdMob", "8691691433"));
        settle();
        ads.ShowAdMobStartInterstitial();
        // The first call spends the loaded ad, so this second call finds nothing and the count
        // stays 1.
        ads.ShowAdMobStartInterstitial();
        assertEquals(1, shown("AdMob", "8691691433"));
        // The count of 2 below needs a load started after the ad closed to report within this
        // settle().
        settle();
        ads.ShowAdMobStartInterstitial();
        assertEquals(2, shown("AdMob", "8691691433"));
    }

    @Test
    public void interstitialWaterfallFallsThroughTheList() {
        AdHelper ads = AdHelper.getInstance(launch().get());
        settle();
        // With both interstitials loaded, list "21" must show the AdMob one first.
        ads.ShowInterstitial("21", 0);
        assertEquals(1, shown("AdMob", "1033173712"));
        assertEquals(0, shown("Facebook", "InterstitialAd"));
        // AdMob's interstitial is spent, so this call must fall through to Facebook.
        ads.ShowInterstitial("21", 0);
        assertEquals(1, shown("AdMob", "1033173712"));
        assertEquals(1, shown("Facebook", "InterstitialAd"));
        // Both are spent and not yet reloaded, so nothing new is logged.
        ads.ShowInterstitial("21", 0);
        assertEquals(2, ShadowLog.getLogsForTag("AdMob").size() + ShadowLog.getLogsForTag("Facebook").size());
        settle();
        ads.ShowInterstitial("9", 0);
        assertEquals(2, shown("Facebook", "InterstitialAd"));
    }

    @Test
    public void failedFacebookInterstitialLoadReloadsAdMob() {
        // onCreate's loads start while disconnected; only loads started later, from their failure
        // callbacks, can succeed.
        setConnected(false);
        AdHelper ads = AdHelper.getInstance(launch().get());
        setConnected(true);
        settle();
        ads.ShowInterstitial("2", 0);
        assertEquals(1, shown("AdMob", "1033173712"));
    }

    @Test
    public void rewardedVideoWaterfallTellsTheGame() {
        AdHelper ads = AdHelper.getInstance(launch().get());
        settle();
        // Each row gives a provider list, its log tag and text in its shown line; each must show
        // once and report true.
        String[][] providers = {{"1", "Facebook", "RewardedVideoAd"}, {"2", "UnityAds", "video"}, {"6", "AdMob", "5224354917"}};
        for (String[] provider : providers) {
            ads.ShowVideo(provider[0], 0);
            assertEquals(provider[0], 1, shown(provider[1], provider[2]));
            assertEquals(provider[0], "RewardVideoManager.RewardVideoCompleted(true)", lastMessageToGame());
        }
        // Both other videos are spent, and Unity Ads stays ready after a show, so its count rises
        // to 2.
        ads.ShowVideo("62", 0);
        assertEquals(2, shown("UnityAds", "video"));
        assertEquals(0, shown("UnityPlayer", "false"));
        // Closing both videos through their listeners, with no reward first, must send false to
        // the game twice.
        ReflectionHelpers.<com.facebook.ads.RewardedVideoAdListener>getField(ReflectionHelpers.getField(ads, "facebookRewardedVideoAd"), "listener").onRewardedVideoClosed();
        ReflectionHelpers.<com.google.android.gms.ads.reward.RewardedVideoAdListener>getField(ReflectionHelpers.getField(ads, "adMobRewardVideo"), "listener").onRewardedVideoAdClosed();
        assertEquals(2, shown("UnityPlayer", "false"));
        // The Facebook video was not reloaded, so nothing shows and the game gets false.
        ads.ShowVideo("1", 0);
        assertEquals(1, shown("Facebook", "RewardedVideoAd"));
        assertEquals("RewardVideoManager.RewardVideoCompleted(false)", lastMessageToGame());
    }

    @Test
    public void lifecycleReachesAdMobRewardedVideo() {
        ActivityController<MainActivity> game = launch();
        AdHelper ads = AdHelper.getInstance(game.get());
        // Pausing must reach the AdMob video, which then holds its load result, so after settle()
        // it is still unloaded.
        game.pause();
        settle();
        ads.ShowVideo("6", 0);
        assertEquals("RewardVideoManager.RewardVideoCompleted(false)", lastMessageToGame());
        // Resuming delivers the held result at once, so the next show succeeds without a settle().
        game.resume();
        ads.ShowVideo("6", 0);
        assertEquals(1, shown("AdMob", "5224354917"));
        settle();
        // Destroy clears loaded and the listener, so nothing shows even though a reload may have
        // reported.
        game.pause().stop().destroy();
        ads.ShowVideo("6", 0);
        assertEquals(1, shown("AdMob", "5224354917"));
    }

    @Test
    public void backPressFinishesTheGame() {
        MainActivity game = launch().get();
        AdHelper.getInstance(game).onBackPressed();
        assertTrue(game.isFinishing());
    }
}
