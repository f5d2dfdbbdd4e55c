/*
 * Reads the MT_APP_ID, MT_PID and MT_CID manifest meta-data values and builds order ids from them.
 */
package com.rendalio.utils;

import android.content.Context;

public class Utility {

    public static String getMTAppId(Context context) {
        return JAndroidUtils.getMetaDataValue(context, "MT_APP_ID");
    }

    public static String getMTPid(Context context) {
        return JAndroidUtils.getMetaDataValue(context, "MT_PID");
    }

    public static String getMTCid(Context context) {
        return JAndroidUtils.getMetaDataValue(context, "MT_CID");
    }

    //order id: product id, item id and the time
    public static String createMgParam(Context context, String goodId) {
        // There is no separator: a pid "2001" and good "101" give "2001101" followed by the
        // milliseconds, the form that PayTest matches.
        return getMTPid(context) + goodId + System.currentTimeMillis();
    }
}
