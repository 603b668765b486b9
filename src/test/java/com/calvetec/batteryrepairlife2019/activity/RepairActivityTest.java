/*
 * Traces the repair screen's timeline on the looper clock and checks the results that outlast it:
 * the saved repair time, which makes the main screen read Healthy, and Wi-Fi turned off.
 */
package com.calvetec.batteryrepairlife2019.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calvetec.batteryrepairlife2019.JobTestBase;
import com.calvetec.batteryrepairlife2019.MainActivity;
import com.calvetec.batteryrepairlife2019.R;
import com.calvetec.batteryrepairlife2019.service.BatteryShow;

import org.junit.Test;

public class RepairActivityTest extends JobTestBase {

    @Test
    public void repairRunsItsTimelineAndSavesRepairTime() {
        BatteryShow.getInstance(app); // the main screen has created it before any repair
        RepairActivity repair = start(RepairActivity.class);
        // Cumulative times: the Low button turns to "…" at 600 ms and shows "✓" at 8000 ms, when
        // Inactive turns to "…"; Inactive shows "✓" at 16000 ms, and the done panel and Wi-Fi
        // change at 16800 ms.
        idle(599);
        assertEquals("Low", text(repair, R.id.btn_repair_low));
        idle(1);
        assertEquals("\u2026", text(repair, R.id.btn_repair_low));
        idle(7399);
        assertEquals("Inactive", text(repair, R.id.btn_repair_inactive));
        idle(1);
        assertEquals("\u2713", text(repair, R.id.btn_repair_low));
        assertEquals("\u2026", text(repair, R.id.btn_repair_inactive));
        idle(8000);
        assertEquals("\u2713", text(repair, R.id.btn_repair_inactive));
        idle(799);
        assertEquals(View.GONE, repair.findViewById(R.id.lnFixDone).getVisibility());
        assertTrue(wifiEnabled());
        long saved = System.currentTimeMillis();
        idle(1);
        assertEquals(View.VISIBLE, repair.findViewById(R.id.lnFixDone).getVisibility());
        assertFalse(wifiEnabled());
        long time = BatteryShow.getHistory();
        // 432000000 ms is 5 days. The saved time falls between the clock read just before the last
        // millisecond plus 5 days and now plus 5 days.
        assertTrue(time >= saved + 432000000L && time <= System.currentTimeMillis() + 432000000L);
        assertEquals("Healthy", text(start(MainActivity.class), R.id.tvHeal));
        repair.findViewById(R.id.btnFixDone).performClick();
        next(repair, MainActivity.class);
        assertTrue(repair.isFinishing());
    }
}
