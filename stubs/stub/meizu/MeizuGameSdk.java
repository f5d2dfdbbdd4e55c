package stub.meizu;

import android.app.Activity;
import android.app.AlertDialog;

/** Stand-in for the Meizu game SDK, not rebuilt here: its payment answers unpaid (1) unless a test sets {@link #paid} (0). */
public class MeizuGameSdk {
    public static boolean paid;

    public interface PayListener {
        void onPayResult(int code, String msg);
    }

    public interface ExitListener {
        void onExit(boolean confirmed);
    }

    public static void init(Activity activity, String appId) {
        //nothing to set up in the stand-in
    }

    public static void pay(Activity activity, String orderId, PayListener listener) {
        if (paid) {
            listener.onPayResult(0, "paid " + orderId);
        } else {
            listener.onPayResult(1, "unpaid " + orderId);
        }
    }

    public static void exit(Activity activity, ExitListener listener) {
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onExit(true))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExit(false)).show();
    }
}
