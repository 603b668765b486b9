/*
 * Records that a check happened, together with a timestamp set 432000000 ms (five days) after the
 * moment saveData runs. The values live in a private SharedPreferences file held in a static field
 * by a lazily built singleton, so getInstance must run before saveData.
 */
package com.calvetec.batteryrepairlife2019.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class BatteryShow {
    String prefname = "battery_12223699";
    private static SharedPreferences sharedPreferences;
    private static BatteryShow batteryShow;

    private BatteryShow(Context context) {
        sharedPreferences = context.getSharedPreferences(prefname, Context.MODE_PRIVATE);
    }

    public static  BatteryShow getInstance(Context context){
        if (batteryShow == null){
            batteryShow = new BatteryShow(context);
        }
        return batteryShow;
    }

    public static  void saveData(){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("checked",true);
        // Wrapping in Date gives back the same millisecond count, so saving at 1000 ms stores
        // 432001000.
        editor.putLong("time",new Date(System.currentTimeMillis()).getTime()+432000000L);
        editor.commit();
    }

    public static Boolean getData(){
        if (sharedPreferences != null)
        return sharedPreferences.getBoolean("checked",false);
        else
        return false;
    }

    /**
     * Returns null before getInstance has run, but 0L once it has run and the key was never saved,
     * so callers must handle both values.
     */
    public static Long getHistory(){
        if (sharedPreferences != null)
        return sharedPreferences.getLong("time",0L);
        else
        return null;
    }

}
