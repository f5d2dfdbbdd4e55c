package stub.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** Stand-in for the analytics SDK, not rebuilt here: it records the events it is sent and gives a device id. */
public class Analytics {
    public static final List<String> events = new ArrayList<>();
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static void onEvent(String name, Object... values) {
        events.add(name + Arrays.toString(values));
    }

    public static String getDeviceId(Context context) {
        return DEVICE_ID;
    }
}
