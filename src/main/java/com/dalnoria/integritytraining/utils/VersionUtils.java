/*
 * Reads the installed app's own versionCode, giving 0 when the package manager cannot find the
 * package. It also shows an UpdateVersionDialog for an AnDetail, whose confirm callback hands that
 * detail's URL to SystemUtils.net.
 */
package com.dalnoria.integritytraining.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dalnoria.integritytraining.bean.AnVersionBean;
import com.dalnoria.integritytraining.dialog.UpdateVersionDialog;

/**
 * 版本工具类
 */
public class VersionUtils {

    /**
     * 当前安装的 versionCode，取不到时为 0
     */
    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 新版本提示框，确定后用浏览器打开下载地址
     */
    public static void showVersionDialog(final Context context, final AnVersionBean.AnDetail detail) {
        new UpdateVersionDialog(context, detail, new UpdateVersionDialog.UpdateDialogCallBack() {
            @Override
            public void ok() {
                // The URL is read from the captured detail when the user confirms, not when the
                // dialog is built.
                SystemUtils.net(context, detail.getUrl());
            }
        }).show();
    }
}
