/*
 * Tests the battery check screen, one percent step every 550 ms. Wi-Fi goes off at 38 %, progress
 * stops while the screen is stopped, and the status changes on a timeline while a repair is due.
 * After a recent repair the steps are faster. The Done and None screens are tested too, along with
 * the swipe or button that leaves each.
 */
package com.calvetec.batteryrepairlife2019.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;

import com.calvetec.batteryrepairlife2019.JobTestBase;
import com.calvetec.batteryrepairlife2019.R;
import com.calvetec.batteryrepairlife2019.service.BatteryShow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CheckBatteryActivityTest extends JobTestBase {

    /**
     * The colour is read from the pager's background, which the cast expects to be a
     * ColorDrawable.
     */
    private void assertStatus(CheckBatteryActivity check, String status, int color) {
        assertEquals(status, text(check, R.id.tvCheckStatus));
        assertEquals(app.getResources().getColor(color),
                ((ColorDrawable) check.findViewById(R.id.circularBarPager).getBackground()).getColor());
    }

    @Test
    public void checkRunsToDoneTurningWifiOffAt38() {
        CheckBatteryActivity check = start(CheckBatteryActivity.class);
        assertTrue(wifiEnabled());
        // The text runs one step behind the ticks: 38 ticks of 550 ms show "37 %", one more tick
        // shows "38 %" and turns Wi-Fi off, and 63 more ticks (101 in all) reach 100 % and open
        // the Done screen.
        idle(550 * 38);
        assertEquals("37 %", text(check, R.id.tv_numProgress));
        assertTrue(wifiEnabled());
        idle(550);
        assertEquals("38 %", text(check, R.id.tv_numProgress));
        assertFalse(wifiEnabled());
        idle(550 * 63);
        assertEquals("100 %", text(check, R.id.tv_numProgress));
        next(check, CheckBatteryDoneActivity.class);
        assertTrue(check.isFinishing());
    }

    @Test
    public void leavingPausesTheCheckUntilReturn() {
        ActivityController<CheckBatteryActivity> controller =
                Robolectric.buildActivity(CheckBatteryActivity.class).setup();
        CheckBatteryActivity check = controller.get();
        // Five ticks show "4 %". The 110 ticks while stopped move nothing, and 5 + 97 = 102 ticks
        // after the restart are enough to finish.
        idle(550 * 5);
        controller.pause().stop();
        idle(550 * 110);
        assertEquals("4 %", text(check, R.id.tv_numProgress));
        assertEquals(null, shadowOf(check).peekNextStartedActivity());
        controller.restart().resume();
        idle(550 * 97);
        next(check, CheckBatteryDoneActivity.class);
    }

    @Test
    public void statusWhileRepairIsDue() {
        CheckBatteryActivity check = start(CheckBatteryActivity.class);
        // After 14 ticks the status reads Low, after 20 Inactive, and after 21 Checking with a
        // transparent background.
        idle(550 * 14);
        assertStatus(check, "Low", R.color.repair700);
        idle(550 * 6);
        assertStatus(check, "Inactive", R.color.proswipebtn_red);
        idle(550);
        assertStatus(check, "Checking", R.color.transparent);
    }

    @Test
    public void recentRepairChecksFasterWithoutStatusAndEndsOnNone() {
        BatteryShow.getInstance(app);
        // Saving the repair data first makes the check run as just repaired. After the first 550
        // ms step, each step takes 390 ms, the status stays Checking, Wi-Fi stays on and the check
        // ends on the None screen.
        BatteryShow.saveData();
        CheckBatteryActivity check = start(CheckBatteryActivity.class);
        idle(550 + 390 * 13);
        assertEquals("13 %", text(check, R.id.tv_numProgress));
        assertStatus(check, "Checking", R.color.transparent);
        idle(390 * 88);
        assertTrue(wifiEnabled());
        next(check, CheckBatteryNoneActivity.class);
    }

    @Test
    public void checkDoneShowsSharesAndSwipesToRepair() {
        CheckBatteryDoneActivity done = start(CheckBatteryDoneActivity.class);
        // Only the digits of each label are kept. The test checks ranges and the total of 100, not
        // fixed shares.
        int inactive = Integer.parseInt(text(done, R.id.tvInactive).replaceAll("\\D", ""));
        int low = Integer.parseInt(text(done, R.id.tvLow).replaceAll("\\D", ""));
        int healthy = Integer.parseInt(text(done, R.id.tvHealthy).replaceAll("\\D", ""));
        assertTrue(inactive >= 1 && inactive <= 3 && low >= 2 && low <= 8);
        assertEquals(100, inactive + low + healthy);
        swipe(done.findViewById(R.id.awesome_btn));
        idle(1500);
        next(done, RepairActivity.class);
        assertTrue(done.isFinishing());
        assertClosingAfterSwipeOpensNothing(CheckBatteryDoneActivity.class, R.id.awesome_btn);
    }

    @Test
    public void checkNoneReturnsToMain() {
        CheckBatteryNoneActivity none = start(CheckBatteryNoneActivity.class);
        // The button returns to the main screen and finishes this one.
        none.findViewById(R.id.btnFixDone2).performClick();
        next(none, com.calvetec.batteryrepairlife2019.MainActivity.class);
        assertTrue(none.isFinishing());
    }
}
