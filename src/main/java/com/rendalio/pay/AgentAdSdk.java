/*
 * Single shared adapter between the ad SDK and the game. The show methods ask AdSdk for an ad of
 * one type with this object as listener, and the callbacks map each type onto
 * MetooGameInterface.mtAdListener. That listener must be set before any callback, since every
 * callback dereferences it. StartTest expects a video show to fail after MTPayApi.onDestroy.
 */
package com.rendalio.pay;

import static com.rendalio.pay.MetooGameInterface.mtAdListener;

import stub.ads.AdSdk;

public class AgentAdSdk implements AdSdk.AdListener {
    private static final AgentAdSdk INSTANCE = new AgentAdSdk();

    public static AgentAdSdk getInstance() {
        return INSTANCE;
    }

    public void initAdSdk() {
        AdSdk.init(MTPayApi.mActivity, this);
    }

    public void showVideoAd() {
        AdSdk.show(AdSdk.VIDEO, this);
    }

    public void showBannerAd() {
        AdSdk.show(AdSdk.BANNER, this);
    }

    public void showInterstitialAd() {
        AdSdk.show(AdSdk.INTERSTITIAL, this);
    }

    public void closeBannerAd() {
        AdSdk.closeBanner();
    }

    public void destroyAd() {
        // Only hides the banner; the SDK itself is released by the static onDestroy.
        closeBannerAd();
    }

    public static void onDestroy() {
        AdSdk.destroy();
    }

    @Override
    public void onLoaded(int type) {
        if (type == AdSdk.VIDEO) {
            mtAdListener.onVideoAdReady();
        } else {
            mtAdListener.onInterstitialAdReady();
        }
    }

    @Override
    public void onShow(int type) {
        if (type == AdSdk.VIDEO) {
            mtAdListener.onVideoAdPlayStart();
        } else if (type == AdSdk.INTERSTITIAL) {
            mtAdListener.onInterstitialAdShow();
        } else {
            // Banner shows use the generic onAdShow.
            mtAdListener.onAdShow();
        }
    }

    @Override
    public void onVideoComplete() {
        mtAdListener.onVideoAdPlayComplete();
    }

    @Override
    public void onClose(int type) {
        if (type == AdSdk.VIDEO) {
            mtAdListener.onVideoAdClose();
        } else {
            mtAdListener.onInterstitialAdClose();
        }
    }

    @Override
    public void onFailed(int type, String msg) {
        if (type == AdSdk.VIDEO) {
            mtAdListener.onVideoAdPlayFailed(msg);
        } else if (type == AdSdk.INTERSTITIAL) {
            mtAdListener.onInterstitialAdFailed(msg);
        } else {
            mtAdListener.onAdFailed();
        }
    }
}
