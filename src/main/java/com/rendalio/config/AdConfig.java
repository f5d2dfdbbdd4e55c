/*
 * Keeps the month, day and per-game ad counts in static fields. initAdConfig restores them from
 * preferences, and saveAdConfig bumps them and writes them back. initAdConfig must run first,
 * because it sets the preference that saveAdConfig writes to.
 */
package com.rendalio.config;

import android.content.Context;

import com.rendalio.utils.SharePreferenceUtil;

public class AdConfig {
    public static final String GET_AD_CONFIG_URL = "http://api.example:8090/adconfig";
    public static int month_count = 0;
    public static int day_count = 0;
    public static int game_count = 0;
    private static SharePreferenceUtil preference;

    //counts are stored as "yyyyMMdd,month_count,day_count"
    public static void initAdConfig(Context context) {
        preference = SharePreferenceUtil.getNewInstance(context);
        // The appended ",0,0" keeps indexes 1 and 2 present when nothing is stored: "" becomes
        // ["", "0", "0"], so both counts start at 0.
        String[] saved = (preference.getString("ad_count") + ",0,0").split(",");
        String today = SharePreferenceUtil.day(System.currentTimeMillis());
        // The month count survives while the stored day shares today's yyyyMM prefix, and the day
        // count only on the same day; AdTest stores 5,3 on another day of this month and reads
        // back 5 0 0.
        month_count = saved[0].startsWith(today.substring(0, 6)) ? Integer.parseInt(saved[1]) : 0;
        day_count = saved[0].equals(today) ? Integer.parseInt(saved[2]) : 0;
        game_count = 0;
    }

    public static void saveAdConfig() {
        month_count++;
        day_count++;
        game_count++;
        preference.save("ad_count", SharePreferenceUtil.day(System.currentTimeMillis()) + "," + month_count + "," + day_count);
    }

    public static boolean isRate(double rate) {
        // Draws a new random number on each call: a rate of 0 never passes and a rate of 1 or more
        // always passes.
        return Math.random() < rate;
    }
}
