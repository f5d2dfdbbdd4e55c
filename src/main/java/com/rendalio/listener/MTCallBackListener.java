/*
 * Callbacks for a payment result with code and text, confirmed or cancelled exit, and repaired pay
 * codes.
 */
package com.rendalio.listener;

import com.metoo.natives.MTPayData;

public interface MTCallBackListener {
    void onRestult(MTPayData payData, int resultCode, String res);

    void onConfirmExit();

    void onCancelExit();

    void onRepairSuccess(String payCode);
}
