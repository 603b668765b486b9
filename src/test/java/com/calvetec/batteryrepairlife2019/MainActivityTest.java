/*
 * Tests the splash delay, the main screen's battery readings and health label, the rating dialog
 * and its feedback path, the back key's rating prompt, and the swipe that opens the check. Each
 * test starts from a new install through JobTestBase. Every start of MainActivity counts one run
 * in BatterySetting, and the back-key test depends on that count.
 */
package com.calvetec.batteryrepairlife2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.calvetec.batteryrepairlife2019.activity.CheckBatteryActivity;
import com.calvetec.batteryrepairlife2019.activity.SplashActivity;
import com.calvetec.batteryrepairlife2019.service.BatterySetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends JobTestBase {

    /**
     * The cast assumes the latest dialog is a support AlertDialog.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Starting a MainActivity here also counts one run.
     */
    private static MainActivity tapRate() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tvRate).performClick();
        return main;
    }

    /**
     * The 20 ms idle lets the work that the click posts run before the test checks the result.
     */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle(20);
    }

    @Test
    public void launcherSplashGoesToMainAfterLoading() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle(3799);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        idle(1);
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().pause().stop().destroy().get();
        idle(3800);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void mainScreenShowsBatteryAndCountsRun() {
        // The broadcast is sticky, so a receiver registered when the activity starts gets this
        // state at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4120));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle(20);
        assertEquals("31.2 ℃", text(main, R.id.tvTemp));
        assertEquals("4.12 V", text(main, R.id.tvVol));
        // The capacity does not come from these extras.
        assertEquals("1000 mah", text(main, R.id.tvCapacity));
        // There is no saved repair time, so the health label reads "Low".
        assertEquals("Low", text(main, R.id.tvHeal));
        assertEquals(app.getResources().getColor(R.color.low),
                ((TextView) main.findViewById(R.id.tvHeal)).getCurrentTextColor());
        // The counter was reset by JobTestBase, so this first start gives 1.
        assertEquals(1, BatterySetting.getInstance(app).getRun());
        controller.pause().resume();
        // This broadcast is not sticky, so the new readings show only if the receiver is still
        // registered after pause and resume.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 298)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3990));
        idle(20);
        assertEquals("29.8 ℃", text(main, R.id.tvTemp));
        assertEquals("3.99 V", text(main, R.id.tvVol));
    }

    @Test
    public void healthyUntilSavedRepairTimePasses() {
        // A "time" in this preferences file later than now shows "Healthy"; here that is now +
        // 60000 ms. Once it has passed (now − 1), the label reads "Low" again.
        SharedPreferences history = app.getSharedPreferences("battery_12223699", Context.MODE_PRIVATE);
        history.edit().putLong("time", System.currentTimeMillis() + 60000).commit();
        MainActivity main = start(MainActivity.class);
        assertEquals("Healthy", text(main, R.id.tvHeal));
        assertEquals(app.getResources().getColor(R.color.healthy),
                ((TextView) main.findViewById(R.id.tvHeal)).getCurrentTextColor());
        history.edit().putLong("time", System.currentTimeMillis() - 1).commit();
        assertEquals("Low", text(start(MainActivity.class), R.id.tvHeal));
    }

    @Test
    public void rateGoodOpensStorePage() {
        MainActivity main = tapRate();
        // The negative button is the "good" answer: it opens the store page and closes the main
        // screen.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()),
                shadowOf(main).getNextStartedActivity().getData());
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateGoodWithoutStoreAppOpensWebPage() {
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        // With checkActivities on, starting an intent that nothing resolves throws. Only the web
        // URL is registered here, so the test reaches the app's web-page fallback.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(app).checkActivities(true);
        MainActivity main = tapRate();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void rateNotGoodMarksRatedAndSendsFeedback() {
        MainActivity main = tapRate();
        // The neutral button is "not good": it sets the rated flag and leaves a feedback dialog
        // open. That dialog's negative button sends the email through a chooser, whose
        // EXTRA_INTENT carries the email intent.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(BatterySetting.getRate());
        assertFalse(main.isFinishing());
        press(DialogInterface.BUTTON_NEGATIVE);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateLateAndFeedbackExitClose() {
        MainActivity main = tapRate();
        // The positive button is "later": it closes the screen and does not set the rated flag.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        assertFalse(BatterySetting.getRate());
        main = tapRate();
        press(DialogInterface.BUTTON_NEUTRAL);
        // The positive button of the feedback dialog closes the screen without starting anything.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backAsksForRatingAfterTwoRunsUntilRated() {
        // The prompt uses the stored run count, not the instance. After two starts, back on either
        // instance finishes it. From the third start, back shows the dialog instead.
        MainActivity main = start(MainActivity.class);
        start(MainActivity.class).onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        main = start(MainActivity.class);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertTrue(dialog().isShowing());
        // Starts runs 4 to 6; the loop variable only counts them.
        for (int run = 4; run <= 6; run++) {
            main = start(MainActivity.class);
        }
        // Back on run 6 asks again and sets the rated flag, so back on run 7 closes the screen.
        main.onBackPressed();
        assertTrue(BatterySetting.getRate());
        assertFalse(main.isFinishing());
        main = start(MainActivity.class);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void swipeOpensCheckAfterDelay() {
        MainActivity main = start(MainActivity.class);
        swipe(main.findViewById(R.id.btn_repair));
        // The swipe opens the check 1500 ms later: not at 1499 ms, and at 1500 ms it opens it and
        // finishes the main screen.
        idle(1499);
        assertFalse(main.isFinishing());
        idle(1);
        next(main, CheckBatteryActivity.class);
        assertTrue(main.isFinishing());
        assertClosingAfterSwipeOpensNothing(MainActivity.class, R.id.btn_repair);
    }
}
