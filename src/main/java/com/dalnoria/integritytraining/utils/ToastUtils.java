/*
 * Keeps one Toast for the whole process and reuses it, so each showToast replaces the current text
 * instead of stacking a new toast. destory cancels that Toast and clears the singleton, so the
 * next getInstance builds a new one.
 */
package com.dalnoria.integritytraining.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private Toast mToast;
    private static ToastUtils mToastUtils;

    private ToastUtils(Context context) {
        // The application context keeps the static instance from holding on to the Activity that
        // first called getInstance.
        mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
    }

    public static synchronized ToastUtils getInstance(Context context) {
        if (mToastUtils == null) {
            mToastUtils = new ToastUtils(context);
        }
        return mToastUtils;
    }

    public void showToast(int message) {
        mToast.setText(message);
        mToast.show();
    }

    public void showToast(String message) {
        mToast.setText(message);
        mToast.show();
    }

    public void destory() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        mToastUtils = null;
    }
}
