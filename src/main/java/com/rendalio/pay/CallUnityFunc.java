/*
 * Sends named events to the Unity side through the single static sendMsgToUnityListener. Each
 * public method passes its own name as the Unity method and either its text or "" as the argument.
 * The tests record each call as method:text, so renaming a method changes what arrives there.
 */
package com.rendalio.pay;

import com.rendalio.listener.SendMessageToUnityListener;

public class CallUnityFunc {
    public static SendMessageToUnityListener sendMsgToUnityListener;

    /**
     * sendMsgToUnityListener must be set before any event, or this throws NullPointerException.
     */
    private static void callUnity(String methodName, String msg) {
        sendMsgToUnityListener.sendMessageToUnity(methodName, msg);
    }

    public static void onVideoAdReady() {
        callUnity("onVideoAdReady", "");
    }

    public static void onVideoAdFailed(String msg) {
        callUnity("onVideoAdFailed", msg);
    }

    public static void onVideoAdPlayStart() {
        callUnity("onVideoAdPlayStart", "");
    }

    /**
     * msg is the text Unity receives; AdTest expects "onVideoAdPlayComplete:100" after a video.
     */
    public static void onVideoAdPlayComplete(String msg) {
        callUnity("onVideoAdPlayComplete", msg);
    }

    public static void onVideoAdPlayFailed(String msg) {
        callUnity("onVideoAdPlayFailed", msg);
    }

    public static void onVideoAdClose() {
        callUnity("onVideoAdClose", "");
    }

    public static void onInterstitialAdShow(String msg) {
        callUnity("onInterstitialAdShow", msg);
    }

    public static void onInterstitialAdReady() {
        callUnity("onInterstitialAdReady", "");
    }

    public static void onInterstitialAdFailed() {
        callUnity("onInterstitialAdFailed", "");
    }

    public static void onInterstitialClick() {
        callUnity("onInterstitialClick", "");
    }

    public static void onInterstitialAdClose() {
        callUnity("onInterstitialAdClose", "");
    }

    public static void onAdShow() {
        callUnity("onAdShow", "");
    }

    public static void onAdClick() {
        callUnity("onAdClick", "");
    }

    public static void onAdFailed() {
        callUnity("onAdFailed", "");
    }

    /**
     * AdTest reads "true" or "false" here, while isShowAdBtn carries a number such as 100 or 50.
     */
    public static void isShowAd(String msg) {
        callUnity("isShowAd", msg);
    }

    public static void isShowAdBtn(String msg) {
        callUnity("isShowAdBtn", msg);
    }

    /**
     * GiftCodeTest receives JSON here with a status: "0" with the gold granted, "1" for a reused
     * code, "2" for an empty code and "9" once the server is gone.
     */
    public static void onRewardCodeBack(String msg) {
        callUnity("onRewardCodeBack", msg);
    }

    public static void onQuitCallBack(String msg) {
        callUnity("onQuitCallBack", msg);
    }

    public static void onRepairPayFinish(String msg) {
        callUnity("onRepairPayFinish", msg);
    }
}
