/*
 * Tests BatterySetup's save, read and remove on the "settings" preferences file, the kill-process
 * default, and the static getters of the singletons before getInstance.
 */
package com.calvetec.batteryrepairlife2019.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvetec.batteryrepairlife2019.JobTestBase;
import com.calvetec.batteryrepairlife2019.service.BatterySetting;
import com.calvetec.batteryrepairlife2019.service.BatteryShow;

import org.junit.Test;

public class BatterySetupTest extends JobTestBase {

    @Test
    public void savesReadsAndRemovesOnSettingsFile() {
        BatterySetup.save(app, "int", 7);
        BatterySetup.save(app, "string", "text");
        BatterySetup.save(app, "bool", true);
        // 1L << 40 does not fit in an int, so this value checks that the long round trip keeps all
        // its bits.
        BatterySetup.saveLong(app, "long", 1L << 40);
        assertEquals(7, BatterySetup.read(app, "int", 0));
        assertEquals("text", BatterySetup.read(app, "string", ""));
        assertTrue(BatterySetup.read(app, "bool", false));
        assertEquals(1L << 40, BatterySetup.readLong(app, "long", 0));
        SharedPreferences settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // All four keys are on the "settings" file, as the count of 4 shows; remove takes several
        // keys at once and leaves the other 2.
        assertEquals(4, settings.getAll().size());
        BatterySetup.remove(app, "int", "bool");
        assertEquals(0, BatterySetup.read(app, "int", 0));
        assertEquals(2, settings.getAll().size());
        BatterySetup.removeAll(app);
        assertTrue(settings.getAll().isEmpty());
    }

    @Test
    public void killSettingIsOnUnlessSavedOff() {
        // The setting is true until false is saved under "sttKillProcess".
        assertTrue(RepairService.readSttKillProcess(app));
        BatterySetup.save(app, "sttKillProcess", false);
        assertFalse(RepairService.readSttKillProcess(app));
    }

    @Test
    public void readsBeforeGetInstance() {
        // After JobTestBase clears the static fields, these getters give null or false without
        // creating an instance.
        assertNull(BatteryShow.getHistory());
        assertFalse(BatteryShow.getData());
        assertFalse(BatterySetting.getRate());
    }
}
