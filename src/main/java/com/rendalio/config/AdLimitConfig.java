/*
 * Ad limits with defaults that no count can reach (Integer.MAX_VALUE) and an empty "{}" rate.
 * AdTest swaps these defaults in, after which hasShowAdBtn reports reward_num 50.
 */
package com.rendalio.config;

public class AdLimitConfig {
    public String rate = "{}";
    public int month_sum = Integer.MAX_VALUE;
    public int day_sum = Integer.MAX_VALUE;
    public int game_sum = Integer.MAX_VALUE;
    public int reward_num = 50;

    public String getRate() {
        return rate;
    }

    public int getMonth_sum() {
        return month_sum;
    }

    public int getDay_sum() {
        return day_sum;
    }

    public int getGame_sum() {
        return game_sum;
    }

    public int getReward_num() {
        return reward_num;
    }
}
