/*
 * Checks gift code redemption against the local Backend. redeem clears the Unity log, calls
 * checkGiftCode, waits for the first reply and returns it.
 */
package com.rendalio.pay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Map;

import stub.analytics.Analytics;

public class GiftCodeTest extends SdkTestBase {

    private String redeem(String code) throws Exception {
        unity.clear();
        MetooGameInterface.checkGiftCode(activity, code);
        await(() -> !unity.isEmpty());
        return last();
    }

    @Test
    public void redeemsACodeOnce() throws Exception {
        startSdk();
        assertEquals("onRewardCodeBack:{\"status\":\"0\",\"gold\":100}", redeem("GOLD100"));
        Map<String, String> asked = backend.lastRequests.get("/cdkey/checkCdkey");
        // The request carries the app id, the merchant id and the analytics device id as uid.
        assertEquals("2001 1001 " + Analytics.getDeviceId(activity), asked.get("appid") + " " + asked.get("chanMerchant") + " " + asked.get("uid"));
        assertEquals("onRewardCodeBack:{\"status\":\"1\"}", redeem("GOLD100"));
        assertEquals("onRewardCodeBack:{\"status\":\"2\"}", redeem(""));
        // With the server stopped, the network error must still produce status 9.
        backend.stop();
        assertEquals("onRewardCodeBack:{\"status\":\"9\"}", redeem("GOLD500"));
    }
}
