/*
 * Process-wide Volley queue for form-style POSTs. getInstance(context) must run once first,
 * because the no-argument getInstance returns null until then. Replies and errors reach the
 * VolleyListener on the main thread, and the tag lets cancelAll drop every pending request posted
 * with it.
 */
package com.rendalio.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rendalio.listener.VolleyListener;

public class VolleyRequest {
    private static VolleyRequest instance;
    private RequestQueue requestQueue;

    private VolleyRequest(Context context) {
        // Using the application context keeps the queue from holding a reference to an Activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static VolleyRequest getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyRequest(context);
        }
        return instance;
    }

    public static VolleyRequest getInstance() {
        return instance;
    }

    public void requestPost(String url, final String body, Object tag, final VolleyListener listener) {
        StringRequest request = new StringRequest(Request.Method.POST, url, listener::onSuccess, listener::onError) {
            @Override
            public byte[] getBody() {
                // The body bytes use the platform charset, UTF-8 on Android, and go out under the
                // form content type that a Volley Request declares by default.
                return body.getBytes();
            }
        };
        request.setTag(tag);
        // Caching is off, so a repeated post always reaches the server.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    public void cancelAll(Object tag) {
        requestQueue.cancelAll(tag);
    }
}
