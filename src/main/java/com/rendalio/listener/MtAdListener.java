/*
 * Callbacks for ad events: video ad readiness, failure, playback and close; interstitial
 * readiness, show, click, failure and close; generic show, click and failure; plus isShowAd and
 * isShowAdBtn, which each pass a string message.
 */
package com.rendalio.listener;
public interface MtAdListener {
    void onVideoAdReady();
    void onVideoAdFailed(String msg);
    void onVideoAdPlayStart();
    void onVideoAdPlayComplete();
    void onVideoAdPlayFailed(String msg);
    void onVideoAdClose();
    void onInterstitialAdShow();
    void onInterstitialAdReady();
    void onInterstitialAdFailed(String msg);
    void onInterstitialClick();
    void onInterstitialAdClose();
    void onAdShow();
    void onAdClick();
    void onAdFailed();
    void isShowAd(String msg);
    void isShowAdBtn(String msg);
}
