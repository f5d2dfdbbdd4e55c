/*
 * Registers the device and app identifiers with a server once per install, and remembers success
 * in a private shared-preferences flag.
 */
package com.rendalio.pay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.volley.VolleyError;
import com.rendalio.listener.VolleyListener;
import com.rendalio.log.LogUtils;
import com.rendalio.utils.NameValueUtils;
import com.rendalio.utils.SystemUtils;
import com.rendalio.utils.Utility;
import com.rendalio.utils.VolleyRequest;

public class UserInfoRegister {
    private static String URL="http://api.example:7079/mtappreg.ashx";

    private Activity activity;
    public UserInfoRegister(Activity activity){
        this.activity=activity;
    }

    /**
     * Skipped once the flag is set. The flag is set only for replies "200" or "201". Replies
     * "202", "204", undefined replies and network errors leave it unset, so the next call sends
     * the request again.
     */
    public void register(){
        if(check()){
            return;
        }
        String gid=Utility.getMTPid(activity);
        String gcid=Utility.getMTCid(activity);
        NameValueUtils nameValueUtils =new NameValueUtils();
        nameValueUtils.put("mei", SystemUtils.getImei(activity));
        nameValueUtils.put("mac",SystemUtils.getMAC(activity));
        // Spaces are removed from the model, so "Pixel 7" is sent as "Pixel7".
        nameValueUtils.put("ptid",Build.MODEL.replace(" ",""));
        nameValueUtils.put("pdid",gid);
        nameValueUtils.put("csid",gcid);
        nameValueUtils.put("vcd",SystemUtils.getPFVersionCode(activity));
        LogUtils.e(nameValueUtils.toString());
        VolleyListener volleyListener =new VolleyListener() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("Register--onResponse:"+response);
                if("200".equals(response)) {
                    setRegister();
                }else if("201".equals(response)) {
                    setRegister();
                }else if("202".equals(response)) {
                    // known status, nothing to do
                }else if("204".equals(response)) {
                    // known status, nothing to do
                }else {
                    LogUtils.d("未定义异常--------------->"+response);
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        };
        VolleyRequest.getInstance().requestPost(URL,nameValueUtils.toString(), MTPayApi.mActivity,volleyListener);
    }

    /**
     * commit() writes synchronously, so check() sees the flag as soon as this returns.
     */
    private void setRegister(){
        SharedPreferences userRegister =activity.getSharedPreferences("user_register_info",Context.MODE_PRIVATE);
        userRegister.edit().putInt("isRegister",1).commit();
    }
    /**
     * A missing key reads as -1, so only a stored 1 counts as registered.
     */
    private boolean check()
    {
        SharedPreferences userRegister =activity.getSharedPreferences("user_register_info",Context.MODE_PRIVATE);
        return userRegister.getInt("isRegister",-1)==1;
    }
}
