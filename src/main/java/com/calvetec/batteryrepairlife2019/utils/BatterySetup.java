/*
 * Static helpers store and read int, long, String and boolean values by key in one private
 * SharedPreferences file. Each call fetches that file from the given context. Every write commits
 * before returning, so a read made right after a save sees the new value. Reads return the
 * caller's default when the key is absent.
 */
package com.calvetec.batteryrepairlife2019.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BatterySetup {

    /**
     * Every helper here uses this one file name, so keys written by any save are the ones read,
     * removed or cleared below.
     */
    private static String MyPREFERENCES = "settings";

    /**
     * The overload chosen depends on the argument's static type. A value must be read back with
     * the matching reader, since SharedPreferences throws ClassCastException when a key stored as
     * one type is read as another.
     */
    public static void save(Context context, String key, int text) {

        SharedPreferences settings = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, text);
        editor.commit();
    }

    /**
     * Pair with readLong. Passing a long to save would not compile, as no save overload takes a
     * long.
     */
    public static void saveLong(Context context, String key, long text) {

        SharedPreferences settings = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, text);
        editor.commit();
    }


    public static void save(Context context, String key, String text) {

        SharedPreferences settings = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, text);
        editor.commit();
    }


    public static void save(Context context, String key, boolean bool) {
        SharedPreferences settings = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, bool);
        editor.commit();
    }


    /**
     * The default is returned only when the key is absent, and it may be null.
     */
    public static String read(Context context, String key, String defaultValue) {

        SharedPreferences settings = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    public static int read(Context context, String key, int defaultValue) {

        SharedPreferences settings = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }

    public static long readLong(Context context, String key, long defaultValue) {

        SharedPreferences settings = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return settings.getLong(key, defaultValue);
    }

    public static boolean read(Context context, String key, boolean defaultValue) {

        SharedPreferences settings = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    /**
     * Removes every listed key in a single commit. Keys that are not present are ignored, and a
     * call with no keys still commits without changing anything.
     */
    public static void remove(Context context,String... key) {

        SharedPreferences settings = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        int n = key.length;
        for (int i = 0; i < n; i++) {
            editor.remove(key[i]);
        }
        editor.commit();

    }

    /**
     * Clears only the file named by MyPREFERENCES. Other preference files, such as the ones the
     * service classes use, are untouched.
     */
    public static void removeAll(Context context) {

        SharedPreferences settings = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();

    }
}
