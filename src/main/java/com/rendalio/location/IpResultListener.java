/*
 * Receives GetIPLoction's answer, which is never null even after failures.
 */
package com.rendalio.location;

public interface IpResultListener {
    void onResult(LocationIPResult result);
}
