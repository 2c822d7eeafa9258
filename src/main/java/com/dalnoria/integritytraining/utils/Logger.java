package com.dalnoria.integritytraining.utils;

import android.util.Log;

/**
 * Log日志管理类
 */
public class Logger {

    private static final boolean LOG_ENABLE = true;

    /**
     * 信息
     *
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg) {
        // Each method forwards tag and message unchanged to the android.util.Log call of the same
        // level.
        Log.i(tag, msg);
    }

    /**
     * 详细日志
     *
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    /**
     * log日志
     *
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * 警告日志
     *
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * 错误日志
     *
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }


}
