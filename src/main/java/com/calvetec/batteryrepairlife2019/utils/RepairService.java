package com.calvetec.batteryrepairlife2019.utils;

import android.content.Context;

/**
 * The kill-process setting of the check and the repair, on the "settings" preferences file: on
 * unless saved off.
 */
public class RepairService {

    public static boolean readSttKillProcess(Context context) {
        return BatterySetup.read(context, "sttKillProcess", true);
    }
}
