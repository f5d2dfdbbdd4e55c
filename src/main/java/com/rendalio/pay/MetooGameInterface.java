/*
 * Decides whether and when ads are shown, using an ad-limit config fetched from a server at most
 * once per expiry period and otherwise read from shared preferences. showAd and the hasShowAd or
 * hasShowAdBtn queries apply the same test: the AdConfig counters must be under the config's
 * month, day and game totals, then a per-id probability from the config's rate JSON must pass. Ad
 * SDK events come back through mtAdListener, which forwards them to Unity, updates counters and
 * records statistics against the last shown ad_id. checkGiftCode separately posts a code to a
 * redemption endpoint and returns the server reply to Unity.
 */
package com.rendalio.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.metoo.natives.Statistics;
import com.rendalio.config.AdConfig;
import com.rendalio.config.AdLimitConfig;
import com.rendalio.config.PayConfig;
import com.rendalio.listener.MtAdListener;
import com.rendalio.listener.VolleyListener;
import com.rendalio.log.LogUtils;
import com.rendalio.utils.JAndroidUtils;
import com.rendalio.utils.NameValueUtils;
import com.rendalio.utils.SharePreferenceUtil;
import com.rendalio.utils.SystemUtils;
import com.rendalio.utils.Utility;
import com.rendalio.utils.VolleyRequest;

import java.util.ArrayList;

public class MetooGameInterface {

    /**
     * Starts as a default object rather than null, so the null branches below only apply if a
     * cached or fetched value replaces it with null.
     */
    public static AdLimitConfig adLimitConfig = new AdLimitConfig();
    /**
     * Holds the rate JSON's "ad_time" value once setAdTime finds that key. It stays 0 otherwise.
     */
    public static int AD_TIME = 0;



    private static String GIFT_CODE_URL = "http://api.example:8090/cdkey/checkCdkey";
    private static String ad_id = "";

    public static int getAdTime() {
        return AD_TIME;
    }

    /**
     * The rate field is itself a JSON string. AD_TIME changes only when it contains the "ad_time"
     * key, so a config without the key leaves the earlier value in place.
     */
    public static void setAdTime(AdLimitConfig adLimitConfig) {
        if(adLimitConfig!=null){
            JSONObject jsonObject = JSON.parseObject(adLimitConfig.getRate());
            if(jsonObject.containsKey("ad_time")){
                AD_TIME = jsonObject.getInteger("ad_time");
            }
        }
    }

    /**
     * Every ad SDK event is passed on to Unity. Show and click events also count statistics under
     * ad_id, the value set by the most recent showAd call.
     */
    public static MtAdListener mtAdListener = new MtAdListener() {
        @Override
        public void onVideoAdReady() {
            CallUnityFunc.onVideoAdReady();
        }

        @Override
        public void onVideoAdFailed(String msg) {
            CallUnityFunc.onVideoAdFailed(msg);
        }

        @Override
        public void onVideoAdPlayStart() {
            CallUnityFunc.onVideoAdPlayStart();
            Statistics.onAdShowCount(ad_id);
            LogUtils.v("onVideoAdPlayStart");
        }

        // The counters are saved before the reward goes to Unity. If this view has used up a
        // month, day or game limit, Unity is also told "false" so it can hide ad entry points.
        @Override
        public void onVideoAdPlayComplete() {
            AdConfig.saveAdConfig();
            CallUnityFunc.onVideoAdPlayComplete(adLimitConfig.getReward_num()+"");
            if (!isAdCanShow()){
                isShowAd("false");
            }
            LogUtils.v("onVideoAdPlayComplete");
        }

        @Override
        public void onVideoAdPlayFailed(String msg) {
            CallUnityFunc.onVideoAdPlayFailed(msg);
        }

        @Override
        public void onVideoAdClose() {
            CallUnityFunc.onVideoAdClose();
            LogUtils.v("onVideoAdClose");
        }

        // An interstitial counts toward the limits when it is shown, not when it closes.
        @Override
        public void onInterstitialAdShow() {
            CallUnityFunc.onInterstitialAdShow("");
            AdConfig.saveAdConfig();
            Statistics.onAdShowCount(ad_id);
        }

        @Override
        public void onInterstitialAdReady() {
            CallUnityFunc.onInterstitialAdReady();
        }

        @Override
        public void onInterstitialAdFailed(String msg) {
            CallUnityFunc.onInterstitialAdFailed();
        }

        @Override
        public void onInterstitialClick() {
            CallUnityFunc.onInterstitialClick();
            Statistics.onAdClickCount(ad_id);
        }

        @Override
        public void onInterstitialAdClose() {
            CallUnityFunc.onInterstitialAdClose();
        }

        @Override
        public void onAdShow() {
            CallUnityFunc.onAdShow();
            Statistics.onAdShowCount(ad_id);
        }

        @Override
        public void onAdClick() {
            CallUnityFunc.onAdClick();
            Statistics.onAdClickCount(ad_id);
        }

        @Override
        public void onAdFailed() {
            CallUnityFunc.onAdFailed();

        }

        @Override
        public void isShowAd(String msg) {
            CallUnityFunc.isShowAd(msg);
        }

        @Override
        public void isShowAdBtn(String msg) {
            CallUnityFunc.isShowAdBtn(msg);
        }
    };

    private static VolleyListener getAdVolleyListener(){
        return new VolleyListener(){
            @Override
            public void onSuccess(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        adLimitConfig = JSON.parseArray(response, AdLimitConfig.class).get(0);
                        SharePreferenceUtil.getNewInstance(MTPayApi.mActivity).save("adLimitConfig", response);
                        SharePreferenceUtil.getNewInstance(MTPayApi.mActivity).saveCurrTime("ad_time");
                        setAdTime(adLimitConfig);
                    }
                } catch (Exception e) {
                    LogUtils.e("adLimitConfig parse error:" + e + ",response=" + response);
                }
            }

            // On a network error the config in memory (default or cached) is written back as a
            // one-element array, the same shape initAdLimitConfig parses. The timestamp is also
            // renewed, so a failed fetch delays the next attempt just as a successful one does.
            @Override
            public void onError(VolleyError error) {
                ArrayList<AdLimitConfig> adLimitConfigs = new ArrayList<>();
                adLimitConfigs.add(adLimitConfig);
                JSONArray array = (JSONArray) JSONArray.toJSON(adLimitConfigs);
                SharePreferenceUtil.getNewInstance(MTPayApi.mActivity).save("adLimitConfig", array.toString());
                SharePreferenceUtil.getNewInstance(MTPayApi.mActivity).saveCurrTime("ad_time");
            }
        };
    }

    /**
     * Sends the code together with app, channel, version and device identifiers as a POST body
     * built by NameValueUtils.
     */
    public static void checkGiftCode(Activity mActivity, String code) {
        NameValueUtils nameValueUtils = new NameValueUtils();
        nameValueUtils.put("cdkey", code);
        nameValueUtils.put("appid", Utility.getMTPid(mActivity));
        nameValueUtils.put("chanMerchant", Utility.getMTAppId(mActivity));
        nameValueUtils.put("os", "android");
        nameValueUtils.put("gameVersion", SystemUtils.getPFVersionCode(mActivity));
        nameValueUtils.put("uid", Statistics.getTDDeviceId(mActivity));
        nameValueUtils.put("imsi", SystemUtils.getImsi(mActivity));
        nameValueUtils.put("iccid", SystemUtils.getIccid(mActivity));
        LogUtils.e("checkGiftCode params=" + nameValueUtils.toString());
        VolleyListener volleyListener =new VolleyListener(){
            @Override
            public void onSuccess(String response){
                // An empty reply and a network error both give Unity the same synthesized
                // {"status":"9"} JSON, so the game handles one failure shape.
                if(!response.isEmpty()){
                    CallUnityFunc.onRewardCodeBack(response);
                }else {
                    CallUnityFunc.onRewardCodeBack("{\"status\":\"9\"}");
                }
            }
            @Override
            public void onError(VolleyError e){
                CallUnityFunc.onRewardCodeBack("{\"status\":\"9\"}");
            }
        };
        VolleyRequest.getInstance().requestPost(GIFT_CODE_URL, nameValueUtils.toString(), MTPayApi.mActivity, volleyListener);
    }

    public static void showVideoAd(Activity mActivity,int ad_id) {
        showAd(mActivity,ad_id,PayConfig.ADType.VIDEO_AD);
    }

    public static void showBannerAd(Activity mActivity,int ad_id) {
        showAd(mActivity,ad_id,PayConfig.ADType.BANNER_AD);
    }

    public static void showInterstitialAd(Activity mActivity,int ad_id) {
        showAd(mActivity,ad_id,PayConfig.ADType.INSERT_AD);
    }

    public static void closeBannerAd(Activity mActivity,int ad_id) {
        AgentAdSdk.getInstance().closeBannerAd();
    }

    /**
     * ad_id is recorded before any check so later statistics callbacks use it even if no ad is
     * shown. With no config the ad always shows. Once a limit is reached nothing is shown and no
     * callback fires. Otherwise the ad shows unless the rate JSON holds an "ad_id_<n>" entry whose
     * isRate test fails. Only JSONException is caught here, and it leads to showing the ad.
     */
    public static void showAd(Activity activity, int ad_id, PayConfig.ADType adType) {
        MetooGameInterface.ad_id = "" + ad_id;
        if(null!= adLimitConfig){
            if (isAdCanShow()){
                try {
                    JSONObject jsonObject = JSON.parseObject(adLimitConfig.getRate());
                    // For ad_id 3 the key looked up is "ad_id_3". Its numeric value goes to
                    // AdConfig.isRate.
                    if (jsonObject.containsKey("ad_id_"+ad_id)) {
                        if (AdConfig.isRate(jsonObject.getDouble("ad_id_"+ad_id))) {
                            showAdType(adType);
                        }
                    }else {
                        showAdType(adType);
                    }
                } catch (JSONException e) {
                    showAdType(adType);
                }
            }
        }else {
            showAdType(adType);
        }
    }

    public static void showAdType(PayConfig.ADType adType) {
        switch (adType) {
            case VIDEO_AD:
                AgentAdSdk.getInstance().showVideoAd();
                break;
            case BANNER_AD:
                AgentAdSdk.getInstance().showBannerAd();
                break;
            case INSERT_AD:
                AgentAdSdk.getInstance().showInterstitialAd();
                break;
        }
    }

    /**
     * Every limit is strict: with a day_sum of 5, the sixth ad of the day is refused once
     * day_count reaches 5.
     */
    private static boolean isAdCanShow() {
        return AdConfig.month_count < adLimitConfig.getMonth_sum() &&
                AdConfig.day_count < adLimitConfig.getDay_sum() &&
                AdConfig.game_count < adLimitConfig.getGame_sum();
    }

    /**
     * Applies the same decision as showAd but only reports it through isShowAd as "true" or
     * "false". It does not change ad_id or show anything, and any exception counts as "true".
     */
    public static void hasShowAd(Activity activity, int ad_id) {
        if(null!= adLimitConfig){
            if (isAdCanShow()){
                try {
                    JSONObject jsonObject = JSON.parseObject(adLimitConfig.getRate());
                    if (jsonObject.containsKey("ad_id_"+ad_id)) {
                        if (AdConfig.isRate(jsonObject.getDouble("ad_id_"+ad_id))) {
                            mtAdListener.isShowAd("true");
                        }else {
                            mtAdListener.isShowAd("false");
                        }
                    }else {
                        mtAdListener.isShowAd("true");
                    }
                } catch (Exception e) {
                    mtAdListener.isShowAd("true");
                }
            }else {
                mtAdListener.isShowAd("false");
            }
        }else {
            mtAdListener.isShowAd("true");
        }
    }

    /**
     * Reports the reward to show on a button: the config's reward_num when the "btn_id_<n>"
     * probability passes, "0" when it fails or a limit is reached, and the fixed "50" when there
     * is no config, no matching key or any exception.
     */
    public static void hasShowAdBtn(Activity activity, int btn_id) {
        if(null!= adLimitConfig){
            if (isAdCanShow()){
                try {
                    JSONObject jsonObject = JSON.parseObject(adLimitConfig.getRate());
                    if (jsonObject.containsKey("btn_id_"+btn_id)) {
                        if (AdConfig.isRate(jsonObject.getDouble("btn_id_"+btn_id))) {
                            mtAdListener.isShowAdBtn(adLimitConfig.getReward_num()+"");
                        }else {
                            mtAdListener.isShowAdBtn("0");
                        }
                    }else {
                        mtAdListener.isShowAdBtn("50");
                    }
                } catch (Exception e) {
                    mtAdListener.isShowAdBtn("50");
                }
            }else {
                mtAdListener.isShowAdBtn("0");
            }
        }else {
            mtAdListener.isShowAdBtn("50");
        }
    }
    public static void initAdLimitConfig(final Activity activity){
        // While the stored "ad_time" stamp has not expired, the cached array is used and no
        // request is made. If nothing is cached, the default config remains.
        if(!SharePreferenceUtil.getNewInstance(activity).isTimeOutDay("ad_time")){
            String ad_json = SharePreferenceUtil.getNewInstance(activity).getString("adLimitConfig");
            if(!TextUtils.isEmpty(ad_json)){
                adLimitConfig = JSON.parseArray(ad_json, AdLimitConfig.class).get(0);
                setAdTime(adLimitConfig);
            }
            return;
        }
        // The request runs on a new thread because it may sleep for up to 20 seconds waiting for
        // the location fields that getCityInfo fills.
        new Thread() {
            public void run() {
                int nettype = getNetType(activity);
                String mprovinceId = MTPayApi.mProvinceId;
                String mcity = MTPayApi.mCity;
                int i = 0;
                // wait up to 20 seconds for the location lookup to finish
                while (("".equals(mprovinceId) || "".equals(mcity)) && i < 20) {
                    // An interrupt skips the increment, so the loop keeps waiting instead of
                    // ending early.
                    try {
                        Thread.sleep(1 * 1000);
                        mprovinceId = MTPayApi.mProvinceId;
                        mcity = MTPayApi.mCity;
                        i++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Uses fixed fallback values when either field is still empty or the province is
                // "-1".
                if (TextUtils.isEmpty(mcity) || TextUtils.isEmpty(mprovinceId) || mprovinceId.equals("-1")) {
                    mprovinceId = "11";
                    mcity = "shenzhen";
                }

                // With a net type of -1 the thread ends before any request is sent and no
                // timestamp is saved, so the next initSdk call tries again.
                if (nettype == -1) {
                    return;
                }
                NameValueUtils nameValueUtils = new NameValueUtils();
                nameValueUtils.put("device", JAndroidUtils.getDevice());
                nameValueUtils.put("imei", JAndroidUtils.getIMEI(activity));
                nameValueUtils.put("imsi", JAndroidUtils.getIMSI(activity));
                nameValueUtils.put("iccid", JAndroidUtils.getICCID(activity));
                nameValueUtils.put("appid", JAndroidUtils.getMetaDataValue(activity, "MT_APP_ID"));
                nameValueUtils.put("os", "Android");
                nameValueUtils.put("gameversion", JAndroidUtils.getVersion(activity));
                nameValueUtils.put("chan_merchant", JAndroidUtils.getMetaDataValue(activity, "MT_APP_ID"));
                nameValueUtils.put("province", mprovinceId);
                nameValueUtils.put("city", mcity);
                nameValueUtils.put("nettype", getNetType(activity) + "");
                VolleyListener volleyListener = getAdVolleyListener();
                // The request goes out with MTPayApi.mActivity, not the activity passed in, and
                // the reply is handled by getAdVolleyListener.
                VolleyRequest.getInstance().requestPost(AdConfig.GET_AD_CONFIG_URL, nameValueUtils.toString(), MTPayApi.mActivity, volleyListener);
            }
        }.start();
    }

    private static int getNetType(Activity activity) {
        return JAndroidUtils.getNetType(activity);
    }
}
