/*
 * Reports a Volley request's outcome: the response string or the VolleyError.
 */
package com.rendalio.listener;

import com.android.volley.VolleyError;

public interface VolleyListener {
    void onSuccess(String response);

    void onError(VolleyError error);
}
