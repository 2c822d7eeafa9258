/*
 * Keeps one shared ProgressDialog in a static field and shows loading indicators through it. Each
 * showDialog first calls an init that dismisses any dialog still showing and builds a new one for
 * the given context, with the loading string as its message. The isShowing check that follows
 * therefore finds the new, unshown dialog and calls show(). The plain variants cannot be closed
 * with the back key. The Call variant can, and closing it cancels that call. dismissDialog hides
 * the dialog, and clear also drops the reference.
 */
package com.dalnoria.integritytraining.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dalnoria.integritytraining.MyApplication;
import com.dalnoria.integritytraining.R;

import retrofit2.Call;

public class ProgressDialogUtils {
    /**
     * Holds the dialog built most recently, which is tied to the context it was built with, until
     * clear sets it to null.
     */
    private static ProgressDialog mProgressDialog;

    public static void showDialog(Context mContext) {
        init(mContext);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public static void showDialog(Context mContext, String message) {
        init(mContext);
        if (!mProgressDialog.isShowing()) {
            // Replaces the default loading message that init set.
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    public static void showDialog(Context mContext, String title, String message) {
        init(mContext);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setTitle(title);
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    public static void showDialog(Context mContext, final Call call) {
        // Back press cancels the dialog, and its OnCancelListener then cancels the request.
        init(mContext, call);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * All three branches end with a new dialog. Only the showing branch dismisses first, so an
     * earlier dialog does not stay on screen.
     */
    private static void init(Context mContext) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        } else if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
            mProgressDialog = new ProgressDialog(mContext);
        } else {
            mProgressDialog = null;
            mProgressDialog = new ProgressDialog(mContext);
        }

        mProgressDialog.setCancelable(false);// 是否可以按“返回键”消失
        mProgressDialog.setCanceledOnTouchOutside(false); // 点击屏幕其他地方是否能够消失

        // The default message comes from the application-wide string resource, not from the
        // context passed in.
        mProgressDialog.setMessage(MyApplication.getInstance().getString(R.string.loading));
    }

    private static void init(Context mContext, final Call call) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        } else if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
            mProgressDialog = new ProgressDialog(mContext);
        } else {
            mProgressDialog = null;
            mProgressDialog = new ProgressDialog(mContext);
        }

        // Unlike the plain init, the back key is allowed here so the user can abort the request.
        mProgressDialog.setCancelable(true);// 是否可以按“返回键”消失
        mProgressDialog.setCanceledOnTouchOutside(false); // 点击屏幕其他地方是否能够消失

        mProgressDialog.setMessage(MyApplication.getInstance().getString(R.string.loading));
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // An exception from cancel is printed and swallowed, so closing the dialog still
                // finishes.
                try {
                    //取消http
                    call.cancel();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keeps the instance; the next showDialog replaces it anyway.
     */
    public static void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Also clears the static field, so it no longer holds the dialog and the context behind it.
     */
    public static void clear() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }
}
