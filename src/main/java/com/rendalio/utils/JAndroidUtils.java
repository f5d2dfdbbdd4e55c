/*
 * Gathers device facts for requests: the model, phone ids and version code through SystemUtils
 * (each "" when unavailable), manifest meta-data values, and the active network type.
 */
package com.rendalio.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class JAndroidUtils {

    public static String getDevice() {
        return Build.MODEL;
    }

    public static String getIMEI(Context context) {
        return SystemUtils.getImei(context);
    }

    public static String getIMSI(Context context) {
        return SystemUtils.getImsi(context);
    }

    public static String getICCID(Context context) {
        return SystemUtils.getIccid(context);
    }

    public static String getVersion(Context context) {
        return SystemUtils.getPFVersionCode(context);
    }

    public static String getMetaDataValue(Context context, String name) {
        try {
            // Reads the application's manifest meta-data, which Utility asks for MT_APP_ID, MT_PID
            // and MT_CID; String.valueOf turns the stored value into text.
            return String.valueOf(context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //-1 when there is no network
    public static int getNetType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A connected network gives its ConnectivityManager type constant, such as TYPE_MOBILE 0,
        // which StartTest sees sent as nettype.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
