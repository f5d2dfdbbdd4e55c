/*
 * Runs the calls in the order a game makes them: start, resume, gift code, purchase, ad queries
 * and shows, exit, pause and destroy, then a second start.
 */
package com.rendalio.pay;

import android.app.AlertDialog;

import org.junit.Test;

/** Plays the game's part once through each feature; what reaches Unity is printed. mvn -q test -Dtest=UnityExample */
public class UnityExample extends SdkTestBase {

    @Test
    public void playTheGame() throws Exception {
        startSdk();
        MTPayApi.onResume(activity);
        MetooGameInterface.checkGiftCode(activity, "GOLD100");
        // The gift code reply comes later, so the example waits for it before buying.
        await(() -> last().startsWith("onRewardCodeBack"));
        MTPayApi.getInstance().requestPay(activity, 1, () -> System.out.println("game: onPayFinsh"));
        MetooGameInterface.hasShowAd(activity, 1);
        MetooGameInterface.hasShowAdBtn(activity, 1);
        MetooGameInterface.showVideoAd(activity, 1);
        MetooGameInterface.showBannerAd(activity, 1);
        MetooGameInterface.closeBannerAd(activity, 1);
        MetooGameInterface.showInterstitialAd(activity, 1);
        System.out.println("game: ad time " + MetooGameInterface.getAdTime());
        MTPayApi.getInstance().exitApp();
        answerExit(AlertDialog.BUTTON_POSITIVE);
        MTPayApi.onPause(activity);
        MTPayApi.onDestroy(activity);
        System.out.println("game: second start, registered and with today's ad config");
        // The second start shares the first one's preferences, so registration and today's ad
        // config are already stored.
        startSdk();
    }
}
