/*
 * Wraps the private mt_pay_sdk preferences, which hold strings and timestamps. day() formats a
 * time as yyyyMMdd in the device's time zone for day and month comparisons. Every instance reads
 * and writes the same file, so a new one sees what another saved.
 */
package com.rendalio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SharePreferenceUtil {
    private SharedPreferences preferences;

    private SharePreferenceUtil(Context context) {
        preferences = context.getSharedPreferences("mt_pay_sdk", Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtil getNewInstance(Context context) {
        return new SharePreferenceUtil(context);
    }

    public void save(String key, String value) {
        // commit writes synchronously, so a read right after it sees the value.
        preferences.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Stores the current time, which isTimeOutDay then compares by calendar day.
     */
    public void saveCurrTime(String key) {
        preferences.edit().putLong(key, System.currentTimeMillis()).commit();
    }

    //true when the key holds no time, or one of another day
    public boolean isTimeOutDay(String key) {
        return !day(preferences.getLong(key, 0)).equals(day(System.currentTimeMillis()));
    }

    public static String day(long time) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
    }
}
