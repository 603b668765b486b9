/*
 * Starts the app in Robolectric and follows it to the screen where it stops. It first posts a
 * sticky battery broadcast, so the app can read a battery state as soon as it starts. It then
 * builds the launcher activity and runs the main looper. Each activity the app starts is built in
 * turn, until one starts nothing more. Last, it prints the texts of that screen and draws it to a
 * PNG file.
 */
package com.calvetec.batteryrepairlife2019;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone would, with Robolectric as the phone: the launcher activity, the
 * battery broadcast, then each activity the app asks for until it rests. Prints the screen's
 * texts and writes target/screen.png. Run: mvn test -Dtest=AppLauncher -Dtemperature=.. -Dvoltage=..
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Integer.getInteger reads a -D system property and falls back to the default when it is
        // not set; the temperature is in tenths of a degree and the voltage in millivolts
        // (MainActivityTest shows 312 as "31.2 ℃" and 4120 as "4.12 V").
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.getInteger("temperature", 300))
                .putExtra(BatteryManager.EXTRA_VOLTAGE, Integer.getInteger("voltage", 4000)));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Four seconds is longer than the 3800 ms that MainActivityTest shows the splash
            // waiting before it opens the main screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // getNextStartedActivity removes the intent it returns; null ends the loop, and
            // activity then holds the last screen built.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View screen = activity.getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static void print(View view) {
        // Buttons are TextViews too, so their labels print; empty texts are skipped, and because a
        // TextView is not a ViewGroup the walk does not go below it.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
