/*
 * Thin wrappers over android.util.Log that put one shared tag on error, debug and verbose
 * messages.
 */
package com.rendalio.log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "MTPaySDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
