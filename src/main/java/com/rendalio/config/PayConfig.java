/*
 * Nests an enum naming three ad kinds: video, banner and insert ads.
 */
package com.rendalio.config;

public class PayConfig {

    public enum ADType {
        VIDEO_AD, BANNER_AD, INSERT_AD
    }
}
