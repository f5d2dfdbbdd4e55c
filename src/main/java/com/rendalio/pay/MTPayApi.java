/*
 * Bridges a Unity game to payment, ad and statistics back ends through static state shared by
 * every MTPayApi reference. initSdk must run first: it stores the Unity listener and activity,
 * loads the pay catalogue, starts the location lookup and then starts ad limits, the AgentMeizuSDK
 * and AgentAdSdk agents and device registration. requestPay selects a catalogue item, records a
 * charge request and hands the item to AgentMeizuSDK. Results come back through OnMTPayResult into
 * callBackListener, which reports to Unity and to the activity callback saved by requestPay.
 */
package com.rendalio.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.metoo.natives.MTPayData;
import com.metoo.natives.Statistics;
import com.rendalio.config.AdConfig;
import com.rendalio.config.AssetJsonFileReader;
import com.rendalio.listener.MTCallBackListener;
import com.rendalio.listener.MTPayActivityCallBack;
import com.rendalio.listener.SendMessageToUnityListener;
import com.rendalio.location.GetIPLoction;
import com.rendalio.location.IpResultListener;
import com.rendalio.location.LocationIPResult;
import com.rendalio.log.LogUtils;
import com.rendalio.utils.Utility;
import com.rendalio.utils.VolleyRequest;

import java.util.List;

public class MTPayApi {

    private static List<MTPayData> mPayDataArr;
    public static MTPayData mPayData;
    public static String mProvinceId = "";
    public static String mCity = "";
    private static MTPayActivityCallBack mPayActivityCallBack ;
    public static Activity mActivity;

    /**
     * The enum holder makes a single instance, created when the enum class loads. All fields are
     * static, though, so any instance reads and writes the same state.
     */
    public static MTPayApi getInstance() {
        return metooPay.INSTANCE.getInstance();
    }

    private enum metooPay {
        INSTANCE;

        private MTPayApi mInstance = new MTPayApi();

        public MTPayApi getInstance() {
            return mInstance;
        }
    }

    public static void onResume(Activity context){
        Statistics.onResume(context);
    }

    public static void onStart(Activity context){
    }

    public static void onPause(Activity context){
        Statistics.onPause(context);
    }

    public static void onStop(Activity context){
    }

    /**
     * Both the static AgentAdSdk.onDestroy and the instance destroyAd run, in that order.
     */
    public static void onDestroy(Activity context){
        AgentAdSdk.onDestroy();
        AgentAdSdk.getInstance().destroyAd();
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity mActivity) {
        MTPayApi.mActivity = mActivity;
    }

    /**
     * id is a zero-based list index, and initPayData must already have filled mPayDataArr. An id
     * outside the list throws IndexOutOfBoundsException.
     */
    public void setMTPayData(int id){
        mPayData=mPayDataArr.get(id);
    }

    public MTCallBackListener getMTCallBackListener(){
        return callBackListener;
    }

    /**
     * setActivity runs before initPayData because that method reads mActivity. getCityInfo runs
     * before initAdLimitConfig because the ad-config thread polls mProvinceId and mCity.
     * VolleyRequest is set up with the context ahead of the no-argument getInstance() calls made
     * later for registration, ad-config and gift-code requests.
     */
    public void initSdk(Activity context, SendMessageToUnityListener sendMsgToUnityListener){
        CallUnityFunc.sendMsgToUnityListener=sendMsgToUnityListener;
        VolleyRequest.getInstance(context);//网络请求
        setActivity(context);
        initPayData();
        getCityInfo();
        MetooGameInterface.initAdLimitConfig(mActivity);
        AgentMeizuSDK.getInstance().initMeizuSDK();
        AgentAdSdk.getInstance().initAdSdk();
        UserInfoRegister userInfoRegister = new UserInfoRegister(context);
        userInfoRegister.register();
        Statistics.onAccount(context);
        AdConfig.initAdConfig(context);
    }

    /**
     * Starts the IP lookup. Until the listener fires, mProvinceId and mCity keep their
     * empty-string defaults, which is what initAdLimitConfig waits on.
     */
    public void getCityInfo() {
        GetIPLoction.getResult("", new IpResultListener() {
            @Override
            public void onResult(LocationIPResult result) {
                mProvinceId = result.getProvince_id();
                mCity = result.getCity_name();
                LogUtils.e("mProvinceId=" + mProvinceId + ",mCity=" + mCity);
            }
        });
    }

    //初始化付费数据
    private void initPayData(){
        // Parses the asset only once per process. Later calls reuse the list already loaded.
        if(mPayDataArr==null) {
            String payJsonStr;
            payJsonStr = AssetJsonFileReader.getJson(mActivity.getBaseContext(), "metoodata.dat");
            LogUtils.e("payJsonStr:" + payJsonStr);
            mPayDataArr = JSON.parseArray(payJsonStr, MTPayData.class);
        }
    }

    /**
     * payId is one-based, so payId 1 selects element 0. The callback is stored in a static field,
     * so a second request replaces the first one's callback before the first result arrives.
     */
    public void requestPay(Activity context, int payId, MTPayActivityCallBack payActivityCallBack){
        mPayActivityCallBack=payActivityCallBack;
        setMTPayData(payId-1);
        //生产商订单号
        String orderId =  Utility.createMgParam(mActivity,mPayData.getGood_id());
        mPayData.setPay_order_id(orderId);
        LogUtils.e("mPayData = " + mPayData.toString());
        // For a price of 600, 600 / 100f gives 6.0f. Passing it through String.valueOf yields
        // exactly 6.0 and avoids the float-to-double widening digits that values such as 0.1f
        // would carry.
        double currencyAmount = Double.parseDouble(String.valueOf(mPayData.getPrice() / 100f));

        LogUtils.e("currencyAmount" + currencyAmount);
        Statistics.onChargeRequest(mPayData.getPay_order_id()
                , mPayData.getGood_name() + "-" + mPayData.getGood_id()
                , currencyAmount, "CNY", mPayData.getVirtual_currency(), mPayData.getPay_type());
        AgentMeizuSDK.getInstance().requestPay(mPayData);
    }

    /**
     * Always reports against the item chosen by the latest requestPay, and prefixes the message
     * with that item's pay type.
     */
    protected void OnMTPayResult( int requestCode, String requestMsg){
        callBackListener.onRestult(mPayData, requestCode, mPayData.getPay_type() + requestMsg);
    }

    public void exitApp() {
        AgentMeizuSDK.getInstance().exitApp();
    }

    private void doSmsPay(Activity context)
    {
    }

    public void RepairPay() {
    }

    public static MTCallBackListener callBackListener = new MTCallBackListener() {

        @Override
        public void onRestult(MTPayData payData, int resultCode, String res) {
            // Only code 0 counts as success and records a charge-success statistic. Code 2 and
            // every other code take the same failure path.
            if (resultCode == 0) {
                onPayFinish(payData, true, res);
                Statistics.onChargeSuccess(payData.getPay_order_id());
            } else if (resultCode==2) {
                onPayFinish(payData, false, res);
            } else {
                onPayFinish(payData, false, res);
            }
        }

        @Override
        public void onConfirmExit() {
            VolleyRequest.getInstance().cancelAll(mActivity);
            CallUnityFunc.onQuitCallBack("true");
        }

        @Override
        public void onCancelExit() {
            CallUnityFunc.onQuitCallBack("false");
        }

        @Override
        public void onRepairSuccess(String payCode) {
            CallUnityFunc.onRepairPayFinish(payCode);
            LogUtils.e("good_id="+payCode);
        }
    };

    /**
     * Unity receives the result as the text "true" or "false". The activity callback is told only
     * that the payment ended, not whether it succeeded.
     */
    private static void onPayFinish(MTPayData payData, boolean payResult, String result) {
        CallUnityFunc.onRepairPayFinish(payResult + "");
        if(mPayActivityCallBack!=null)
        {
            mPayActivityCallBack.onPayFinsh();
        }
    }
}
