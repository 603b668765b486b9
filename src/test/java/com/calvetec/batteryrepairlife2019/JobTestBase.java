package com.calvetec.batteryrepairlife2019;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calvetec.batteryrepairlife2019.service.BatterySetting;
import com.calvetec.batteryrepairlife2019.service.BatteryShow;
import com.calvetec.batteryrepairlife2019.utils.BannerAds;
import com.calvetec.batteryrepairlife2019.utils.FullAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

/**
 * Each test starts as a new install (the app's singletons keep static fields between tests), on a
 * clock that frames do not move on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected Application app;

    @Before
    public void newInstall() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        for (Class<?> type : new Class<?>[]{BatteryShow.class, BatterySetting.class, FullAds.class, BannerAds.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Runs the main looper millis on, one millisecond at a time, so each task runs on time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        for (long i = 0; i < millis; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Builds the activity that from asked for, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Swipes across the whole view, once a frame has laid it out. */
    protected static void swipe(View view) {
        idle(20);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, view.getWidth(), 0, 0));
    }

    /** Swipes button on a new screen of type, then closes the screen before its delay ends. */
    protected static void assertClosingAfterSwipeOpensNothing(Class<? extends Activity> type, int button) {
        ActivityController<? extends Activity> left = Robolectric.buildActivity(type).setup();
        swipe(left.get().findViewById(button));
        left.pause().stop().destroy();
        idle(1500);
        assertEquals(null, shadowOf(left.get()).peekNextStartedActivity());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean wifiEnabled() {
        return ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
    }
}
