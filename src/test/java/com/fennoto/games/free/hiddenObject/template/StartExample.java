package com.fennoto.games.free.hiddenObject.template;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: plays the game's part once and prints what the ad networks' stand-ins showed and what
 * reached the game. The README gives the command; -Dinterstitial and -Dvideo set the provider lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void play() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AdHelper ads = AdHelper.getInstance(game);
        ads.ShowAdMobStartInterstitial();
        ads.ShowInterstitial(System.getProperty("interstitial", "21"), 0);
        ads.ShowVideo(System.getProperty("video", "126"), 0);
        ads.onBackPressed();
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            if (List.of("AdMob", "Facebook", "UnityAds", "UnityPlayer").contains(log.tag)) {
                System.out.println(log.tag + ": " + log.msg);
            }
        }
        System.out.println("Game finishing after back press: " + game.isFinishing());
    }
}
