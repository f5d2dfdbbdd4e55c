/*
 * Wraps the payment SDK for MTPayApi: it initialises with the MT_APP_ID meta-data value, pays an
 * order and shows the exit dialog. requestPay needs the order id already set and hands the result
 * code to MTPayApi.OnMTPayResult. exitApp turns the dialog answer into onConfirmExit or
 * onCancelExit on MTPayApi.callBackListener, which must be set beforehand.
 */
package com.rendalio.pay;

import com.metoo.natives.MTPayData;
import com.rendalio.utils.Utility;

import stub.meizu.MeizuGameSdk;

public class AgentMeizuSDK {
    private static final AgentMeizuSDK INSTANCE = new AgentMeizuSDK();

    public static AgentMeizuSDK getInstance() {
        return INSTANCE;
    }

    public void initMeizuSDK() {
        MeizuGameSdk.init(MTPayApi.mActivity, Utility.getMTAppId(MTPayApi.mActivity));
    }

    //result: 0 paid, 2 cancelled, other failed
    public void requestPay(MTPayData payData) {
        MeizuGameSdk.pay(MTPayApi.mActivity, payData.getPay_order_id(), (code, msg) -> MTPayApi.getInstance().OnMTPayResult(code, msg));
    }

    public void exitApp() {
        MeizuGameSdk.exit(MTPayApi.mActivity, confirmed -> {
            if (confirmed) {
                MTPayApi.callBackListener.onConfirmExit();
            } else {
                MTPayApi.callBackListener.onCancelExit();
            }
        });
    }
}
