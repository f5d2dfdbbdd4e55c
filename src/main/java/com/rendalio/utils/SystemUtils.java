/*
 * Reads phone and Wi-Fi identifiers and the app's versionCode. Each goes through orEmpty, so a
 * missing permission, an absent service or a null answer yields "" instead of an exception.
 * StartTest relies on this: without Wi-Fi state permission, registration sends mac as "".
 */
package com.rendalio.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.concurrent.Callable;

public class SystemUtils {

    public static String getImei(Context context) {
        return orEmpty(() -> telephony(context).getDeviceId());
    }

    public static String getImsi(Context context) {
        return orEmpty(() -> telephony(context).getSubscriberId());
    }

    public static String getIccid(Context context) {
        return orEmpty(() -> telephony(context).getSimSerialNumber());
    }

    public static String getMAC(Context context) {
        return orEmpty(() -> ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .getConnectionInfo().getMacAddress());
    }

    public static String getPFVersionCode(Context context) {
        // versionCode is an int, and prefixing "" turns it into decimal text, so 3 becomes "3".
        return orEmpty(() -> "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    //"" where the device refuses
    private static String orEmpty(Callable<String> value) {
        try {
            String result = value.call();
            // A null answer, such as a missing SIM serial, also becomes "".
            return result == null ? "" : result;
        } catch (Exception e) {
            return "";
        }
    }
}
