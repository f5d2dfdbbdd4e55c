/*
 * Checks what starting the SDK does: the IP lookup, the ad config request and its caching for the
 * day, one-time device registration, and lifecycle calls reaching analytics and the ad SDK.
 */
package com.rendalio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.rendalio.config.AdLimitConfig;

import org.junit.Test;

import java.util.Map;

import stub.analytics.Analytics;

public class StartTest extends SdkTestBase {

    @Test
    public void startLocatesTheDeviceAndCachesTheAdConfigForTheDay() throws Exception {
        startSdk();
        assertEquals("19 guangzhou", MTPayApi.mProvinceId + " " + MTPayApi.mCity);
        Map<String, String> asked = backend.lastRequests.get("/adconfig");
        // The ad config request carries the located province and city, net type 0 and the app id.
        assertEquals("19 guangzhou 0 1001", asked.get("province") + " " + asked.get("city") + " " + asked.get("nettype") + " " + asked.get("appid"));
        assertEquals(2, MetooGameInterface.adLimitConfig.getDay_sum());

        // A second initSdk on the same day brings day_sum 2 back over the defaults.
        MetooGameInterface.adLimitConfig = new AdLimitConfig();
        MTPayApi.getInstance().initSdk(activity, (method, msg) -> unity.add(method));
        assertEquals(2, MetooGameInterface.adLimitConfig.getDay_sum());
    }

    @Test
    public void registersADeviceWithIdsOnce() throws Exception {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Without Wi-Fi state permission the MAC read fails, so registration sends mac as "".
        shadowOf(wifi).setAccessWifiStatePermission(false);
        startSdk();
        settle(300);
        assertEquals("", backend.lastRequests.get("/mtappreg.ashx").get("mac"));
        shadowOf(wifi).setAccessWifiStatePermission(true);
        new UserInfoRegister(activity).register();
        // Registration counts as done once isRegister is 1 in user_register_info; a later start
        // then sends no registration request.
        await(() -> activity.getSharedPreferences("user_register_info", 0).getInt("isRegister", 0) == 1);
        assertEquals("02:00:00:00:00:00", backend.lastRequests.remove("/mtappreg.ashx").get("mac"));

        startSdk();
        settle(300);
        assertFalse(backend.lastRequests.containsKey("/mtappreg.ashx"));
    }

    @Test
    public void lifecycleReachesAnalyticsAndAds() throws Exception {
        startSdk();
        MTPayApi.onResume(activity);
        MTPayApi.onPause(activity);
        assertTrue(Analytics.events.toString().contains("onResume[], onPause[]"));
        // After onDestroy a video show fails, and Unity gets the SDK's failure text.
        MTPayApi.onDestroy(activity);
        MetooGameInterface.showVideoAd(activity, 1);
        assertEquals("onVideoAdPlayFailed:ad sdk not initialized", last());
    }
}
