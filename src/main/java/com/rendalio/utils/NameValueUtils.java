/*
 * Builds a form-encoded body: pairs are joined by & and each name and value is percent-encoded by
 * Uri.encode, so put("ip", "") gives "ip=".
 */
package com.rendalio.utils;

import android.net.Uri;

public class NameValueUtils {
    private StringBuilder params = new StringBuilder();

    public void put(String name, String value) {
        if (params.length() > 0) {
            params.append('&');
        }
        params.append(Uri.encode(name)).append('=').append(Uri.encode(value));
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
