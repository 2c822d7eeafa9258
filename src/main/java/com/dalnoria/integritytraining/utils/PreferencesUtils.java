/*
 * Reads and writes int values in the preference file named by UserUtils.SP_NAME.
 */
package com.dalnoria.integritytraining.utils;

import android.content.Context;

/**
 * SharedPreferences 工具类（与 UserUtils 同一文件）
 */
public class PreferencesUtils {

    public static int getInt(Context context, String key, int defValue) {
        // Returns defValue when the key is absent. A value of another type stored under the key
        // makes getInt throw ClassCastException.
        return context.getSharedPreferences(UserUtils.SP_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        // commit writes synchronously and returns whether the write reached storage, so it blocks
        // the calling thread.
        return context.getSharedPreferences(UserUtils.SP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }
}
