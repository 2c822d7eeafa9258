// Stand-in for GSYVideoPlayer's Debuger: writes error messages to the Android log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class Debuger {
    public static void printfError(String log) {
        Log.e("GSYVideoPlayer", log);
    }
}
