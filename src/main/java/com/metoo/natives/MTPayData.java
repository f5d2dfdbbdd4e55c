/*
 * Order data for one purchase, read by the SDK through the getters. Only the order id has a
 * setter, so it is the one field filled in after the rest; PayTest reads good_id "102" back for
 * item 2.
 */
package com.metoo.natives;

import com.alibaba.fastjson.JSON;

public class MTPayData {
    public String good_id;
    public String good_name;
    public int price;
    public double virtual_currency;
    public String pay_type;
    public String pay_order_id;

    public String getGood_id() {
        return good_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public int getPrice() {
        return price;
    }

    public double getVirtual_currency() {
        return virtual_currency;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_order_id() {
        return pay_order_id;
    }

    /**
     * Must be set before AgentMeizuSDK.requestPay, which sends this value as the order to pay.
     */
    public void setPay_order_id(String pay_order_id) {
        this.pay_order_id = pay_order_id;
    }

    @Override
    public String toString() {
        // fastjson writes the object through its getters, so a getter added here also appears in
        // the text.
        return JSON.toJSONString(this);
    }
}
