/*
 * A single no-argument callback that implementers receive when paying finishes.
 */
package com.rendalio.listener;

public interface MTPayActivityCallBack {
    void onPayFinsh();
}
