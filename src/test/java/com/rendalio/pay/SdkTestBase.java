/*
 * Common Robolectric setup: each test gets a running Backend, a fresh Activity and cleared
 * analytics events, and the backend is stopped afterwards. startSdk records every Unity message as
 * method:text in unity. The helpers wait by sleeping and then running the main looper's queued
 * work.
 */
package com.rendalio.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.rendalio.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.analytics.Analytics;
import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected final List<String> unity = new ArrayList<>();
    protected Backend backend;
    protected Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Analytics.events.clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    protected void startSdk() throws Exception {
        MTPayApi.getInstance().initSdk(activity, (method, msg) -> {
            System.out.println("Unity: " + method + "(" + msg + ")");
            unity.add(method + ":" + msg);
        });
        // Waits until ad_time holds a time from today, as saveCurrTime would write it.
        await(() -> !SharePreferenceUtil.getNewInstance(activity).isTimeOutDay("ad_time"));
    }

    protected void await(BooleanSupplier done) throws Exception {
        // Polls up to 200 times at 50 ms each, about ten seconds, then fails if the condition is
        // still false.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            settle(50);
        }
        assertTrue(done.getAsBoolean());
    }

    protected void settle(long millis) throws Exception {
        Thread.sleep(millis);
        // Sleeping lets network threads answer, and idling then runs the callbacks they posted to
        // the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void answerExit(int button) throws Exception {
        // Clicks a button, such as BUTTON_POSITIVE or BUTTON_NEGATIVE, on the newest dialog, then
        // runs the queued work.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        settle(0);
    }

    protected String last() {
        return unity.get(unity.size() - 1);
    }
}
