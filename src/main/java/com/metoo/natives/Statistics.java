/*
 * Static bridge that turns lifecycle, account, charge and ad events into Analytics.onEvent calls,
 * with the event name first and its values after in the same order as the parameters. onResume and
 * onPause take an Activity but pass on no values; StartTest finds them recorded as "onResume[]"
 * and "onPause[]".
 */
package com.metoo.natives;

import android.app.Activity;
import android.content.Context;

import stub.analytics.Analytics;

public class Statistics {

    public static void onResume(Activity context) {
        Analytics.onEvent("onResume");
    }

    public static void onPause(Activity context) {
        Analytics.onEvent("onPause");
    }

    public static void onAccount(Context context) {
        // Sends the analytics device id, which is the same value GiftCodeTest expects as the uid
        // of a gift code request.
        Analytics.onEvent("onAccount", getTDDeviceId(context));
    }

    public static void onChargeRequest(String orderId, String iapId, double amount, String currency, double virtualAmount, String payType) {
        Analytics.onEvent("onChargeRequest", orderId, iapId, amount, currency, virtualAmount, payType);
    }

    public static void onChargeSuccess(String orderId) {
        Analytics.onEvent("onChargeSuccess", orderId);
    }

    public static void onAdShowCount(String adId) {
        Analytics.onEvent("onAdShowCount", adId);
    }

    public static void onAdClickCount(String adId) {
        Analytics.onEvent("onAdClickCount", adId);
    }

    public static String getTDDeviceId(Context context) {
        return Analytics.getDeviceId(context);
    }
}
