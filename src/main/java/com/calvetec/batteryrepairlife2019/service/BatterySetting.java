/*
 * Keeps a run counter and a "rate" flag in one private SharedPreferences file, reached through a
 * lazily built singleton that stores the preferences handle in a static field. getInstance must
 * run before any other call. Until it does, getRun and getRate return their defaults, 0 and false,
 * and saveRun and saveRate have no handle to write through. Both save methods ignore their context
 * argument and commit at once.
 */
package com.calvetec.batteryrepairlife2019.service;

import android.content.Context;
import android.content.SharedPreferences;

public class BatterySetting {
    private final String prefname = "Dem1199";
    private static SharedPreferences prefSetting;
    private static BatterySetting batterySetting;

    private BatterySetting(Context context) {
        prefSetting = context.getSharedPreferences(prefname, Context.MODE_PRIVATE);
    }

    public static BatterySetting getInstance(Context context) {
        if (batterySetting == null) {
            batterySetting = new BatterySetting(context);
        }
        return batterySetting;
    }

    public void saveRun(Context context) {
        // A missing key reads as 0, so the first call stores 1 and each later call adds one to the
        // stored count.
        int dem = prefSetting.getInt("dem", 0) + 1;
        SharedPreferences.Editor editor = prefSetting.edit();
        editor.putInt("dem", dem);
        editor.commit();
    }

    public void saveRate(Context context) {
        SharedPreferences.Editor editor = prefSetting.edit();
        editor.putBoolean("rate", true);
        editor.commit();
    }

    public int getRun() {
        if (prefSetting != null)
            return prefSetting.getInt("dem", 0);
        else
            return 0;
    }

    public static Boolean getRate() {
        if (prefSetting != null)
            return prefSetting.getBoolean("rate", false);
        else
            return false;
    }
}
