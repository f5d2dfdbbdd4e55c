/*
 * Drives MetooGameInterface's ad entry points through the SDK set up by SdkTestBase. It checks
 * what reaches Unity, the banner flag in AdSdk and the counters kept by AdConfig. Counter
 * roll-over is checked directly by writing the ad_count preference and reloading it.
 */
package com.rendalio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rendalio.config.AdConfig;
import com.rendalio.config.AdLimitConfig;
import com.rendalio.utils.SharePreferenceUtil;

import org.junit.Test;

import java.util.Arrays;

import stub.ads.AdSdk;

public class AdTest extends SdkTestBase {

    @Test
    public void showsAdsWithinTheDayLimitAndRate() throws Exception {
        startSdk();
        MetooGameInterface.showBannerAd(activity, 1);
        assertTrue(AdSdk.isBannerShown());
        MetooGameInterface.closeBannerAd(activity, 1);
        assertFalse(AdSdk.isBannerShown());
        MetooGameInterface.showVideoAd(activity, 2);
        MetooGameInterface.showInterstitialAd(activity, 1);
        // The banner, a video with 2 and an interstitial with 1 leave the day count at 1, so only
        // one of them was counted.
        assertEquals(1, AdConfig.day_count);

        // Reloading keeps today's counts and resets game_count to 0. Of the next two videos, the
        // first plays through and the second is answered with isShowAd:false.
        AdConfig.initAdConfig(activity);
        unity.clear();
        MetooGameInterface.showVideoAd(activity, 1);
        MetooGameInterface.showVideoAd(activity, 1);
        assertEquals(Arrays.asList("onVideoAdPlayStart:", "onVideoAdPlayComplete:100", "isShowAd:false", "onVideoAdClose:"), unity);
    }

    @Test
    public void answersWhetherToShowByConfigAndFallback() throws Exception {
        startSdk();
        unity.clear();
        MetooGameInterface.hasShowAd(activity, 1);
        MetooGameInterface.hasShowAd(activity, 2);
        MetooGameInterface.hasShowAdBtn(activity, 1);
        MetooGameInterface.hasShowAdBtn(activity, 2);
        // After the fetched config is replaced by defaults, hasShowAd for 2 turns from false to
        // true, and hasShowAdBtn for 1 falls from 100 to 50.
        MetooGameInterface.adLimitConfig = new AdLimitConfig();
        MetooGameInterface.hasShowAd(activity, 2);
        MetooGameInterface.hasShowAdBtn(activity, 1);
        assertEquals(Arrays.asList("isShowAd:true", "isShowAd:false", "isShowAdBtn:100", "isShowAdBtn:50", "isShowAd:true", "isShowAdBtn:50"), unity);
    }

    @Test
    public void givesTheConfigsAdTimeFetchedOrCached() throws Exception {
        startSdk();
        assertEquals(30, MetooGameInterface.getAdTime());
        // Even with AD_TIME zeroed, re-running initAdLimitConfig must give 30 again from the
        // fetched or day-cached config.
        MetooGameInterface.AD_TIME = 0;
        MetooGameInterface.initAdLimitConfig(activity);
        assertEquals(30, MetooGameInterface.getAdTime());
    }

    @Test
    public void countsRollOverByDayAndMonthAndRestartPerGame() {
        String today = SharePreferenceUtil.day(System.currentTimeMillis());
        SharePreferenceUtil preference = SharePreferenceUtil.getNewInstance(activity);
        preference.save("ad_count", today + ",5,3");
        AdConfig.initAdConfig(activity);
        // With same-day data, one save bumps 5,3 to 6,4, and the reload clears only the game
        // count.
        AdConfig.saveAdConfig();
        AdConfig.initAdConfig(activity);
        assertEquals("6 4 0", counts());
        // Another day of the same month keeps the month count and clears the day count; a day in
        // another year clears both.
        preference.save("ad_count", today.substring(0, 6) + (today.endsWith("01") ? "02" : "01") + ",5,3");
        AdConfig.initAdConfig(activity);
        assertEquals("5 0 0", counts());
        preference.save("ad_count", "19990101,5,3");
        AdConfig.initAdConfig(activity);
        assertEquals("0 0 0", counts());
    }

    private String counts() {
        return AdConfig.month_count + " " + AdConfig.day_count + " " + AdConfig.game_count;
    }
}
