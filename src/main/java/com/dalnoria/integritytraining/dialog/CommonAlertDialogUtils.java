/*
 * Static helpers that build and immediately show a non-cancelable AlertDialog with a message and
 * one or two buttons. The first two take the title and button labels from string resources, and
 * the third takes them from the caller; a null listener still produces a button that just closes
 * the dialog.
 */
package com.dalnoria.integritytraining.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dalnoria.integritytraining.R;

public class CommonAlertDialogUtils {

    public static void showConfirmDialog(Activity activity, String msg, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.common_title);
        builder.setMessage(msg);
        if (clickListener != null) builder.setPositiveButton(R.string.common_confirm, clickListener);
        else builder.setPositiveButton(R.string.common_confirm, null);
        // With cancelable off, back does not close the dialog, so the user must press a button.
        builder.setCancelable(false);
        builder.create().show();
    }

    public static void showTwoButtonDialog(Activity activity, String msg, DialogInterface.OnClickListener confirmListener,DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.common_title);
        builder.setMessage(msg);
        if (confirmListener != null) builder.setPositiveButton(R.string.common_confirm, confirmListener);
        else builder.setPositiveButton(R.string.common_confirm, null);

        // Cancel is wired the same way as confirm: a null listener still shows the button.
        if (cancelListener != null) builder.setNegativeButton(R.string.common_cancel, cancelListener);
        else builder.setNegativeButton(R.string.common_cancel, null);

        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Only the confirm button can run caller code; the cancel button always just closes the
     * dialog.
     */
    public static void showConfirmDialog(Context context, String Title, String msg, String confirm, String cancel, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(Title);
        builder.setMessage(msg);
        if (clickListener != null) builder.setPositiveButton(confirm, clickListener);
        else builder.setPositiveButton(confirm, null);

        builder.setNegativeButton(cancel, null);

        builder.setCancelable(false);
        builder.create().show();
    }
}
