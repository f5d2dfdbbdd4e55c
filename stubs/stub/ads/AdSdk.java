/*
 * Static flags shared by all callers; destroy clears only the init flag, and isBannerShown exposes
 * the banner state to tests.
 */
package stub.ads;

import android.app.Activity;

/** Stand-in for the ad network's SDK, not rebuilt here: ads load at once, a video plays to its end, showing before init fails. */
public class AdSdk {
    public static final int VIDEO = 0, BANNER = 1, INTERSTITIAL = 2;
    private static boolean initialized;
    private static boolean bannerShown;

    public interface AdListener {
        void onLoaded(int type);

        void onShow(int type);

        void onVideoComplete();

        void onClose(int type);

        void onFailed(int type, String msg);
    }

    public static void init(Activity activity, AdListener listener) {
        initialized = true;
        listener.onLoaded(VIDEO);
        listener.onLoaded(INTERSTITIAL);
    }

    public static void show(int type, AdListener listener) {
        if (!initialized) {
            listener.onFailed(type, "ad sdk not initialized");
            return;
        }
        listener.onShow(type);
        if (type == BANNER) {
            bannerShown = true;
            return;
        }
        if (type == VIDEO) {
            listener.onVideoComplete();
        }
        listener.onClose(type);
    }

    public static void closeBanner() {
        bannerShown = false;
    }

    public static boolean isBannerShown() {
        return bannerShown;
    }

    public static void destroy() {
        initialized = false;
    }
}
