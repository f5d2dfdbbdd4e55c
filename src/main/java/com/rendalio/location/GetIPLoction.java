/*
 * Posts an ip to the location service and always answers the listener with a LocationIPResult. The
 * result is parsed from the reply, or is the default one after a network error, unparsable JSON or
 * a null parse. The answer arrives later through Volley, never during getResult itself.
 */
package com.rendalio.location;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.rendalio.listener.VolleyListener;
import com.rendalio.pay.MTPayApi;
import com.rendalio.utils.NameValueUtils;
import com.rendalio.utils.VolleyRequest;

public class GetIPLoction {
    private static String IP_LOCATION_URL = "http://api.example:8090/iplocation";

    //ip "" asks for this device's own address
    public static void getResult(String ip, final IpResultListener listener) {
        NameValueUtils nameValueUtils = new NameValueUtils();
        nameValueUtils.put("ip", ip);
        // The no-argument getInstance needs an earlier VolleyRequest.getInstance(context). The
        // request is tagged with MTPayApi.mActivity, so cancelAll with that activity drops it.
        VolleyRequest.getInstance().requestPost(IP_LOCATION_URL, nameValueUtils.toString(), MTPayApi.mActivity, new VolleyListener() {
            @Override
            public void onSuccess(String response) {
                LocationIPResult result = null;
                try {
                    result = JSON.parseObject(response, LocationIPResult.class);
                } catch (Exception e) {
                }
                // The listener never receives null, and the default keeps province_id at "-1".
                listener.onResult(result == null ? new LocationIPResult() : result);
            }

            @Override
            public void onError(VolleyError error) {
                listener.onResult(new LocationIPResult());
            }
        });
    }
}
