/*
 * Buys items through MTPayApi.requestPay with the paid flag off and then on. It checks the Unity
 * answer, the analytics charge events and the finish callback, and also drives the exit dialog
 * both ways.
 */
package com.rendalio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;

import stub.analytics.Analytics;
import stub.meizu.MeizuGameSdk;

public class PayTest extends SdkTestBase {

    @Test
    public void buysAnItemUnpaidThenPaid() throws Exception {
        startSdk();
        int[] finished = {0};
        // When unpaid, Unity hears false and a charge request is logged with the generated order
        // id, but no success event follows.
        MTPayApi.getInstance().requestPay(activity, 1, () -> finished[0]++);
        assertEquals("onRepairPayFinish:false", last());
        String events = Analytics.events.toString();
        assertTrue(events, events.matches(".*onChargeRequest\\[2001101\\d+, 100 Gems-101, 6.0, CNY, 100.0, meizu].*"));
        assertFalse(events.contains("onChargeSuccess"));

        MeizuGameSdk.paid = true;
        MTPayApi.getInstance().requestPay(activity, 2, () -> finished[0]++);
        MeizuGameSdk.paid = false;
        assertEquals("onRepairPayFinish:true", last());
        assertTrue(Analytics.events.contains("onChargeSuccess[" + MTPayApi.mPayData.getPay_order_id() + "]"));
        assertEquals("102", MTPayApi.mPayData.getGood_id());
        // The finish callback ran for both requests, paid or not.
        assertEquals(2, finished[0]);
    }

    @Test
    public void exitAsksAndOnConfirmCancelsPendingRequests() throws Exception {
        startSdk();
        MTPayApi.getInstance().exitApp();
        answerExit(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("onQuitCallBack:false", last());

        MTPayApi.getInstance().exitApp();
        // The gift code request and the exit confirmation both happen inside one block
        // synchronized on backend. After settling, the last Unity message is still the quit
        // answer.
        synchronized (backend) {
            MetooGameInterface.checkGiftCode(activity, "GOLD100");
            answerExit(AlertDialog.BUTTON_POSITIVE);
        }
        settle(300);
        assertEquals("onQuitCallBack:true", last());
    }
}
