/*
 * Checks both external-storage permissions and requests them if either is missing.
 */
package com.dalnoria.integritytraining.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 权限工具类
 */
public class PermissionUtils {

    /**
     * Passed with the request so the activity's onRequestPermissionsResult can recognise the
     * answer.
     */
    private static final int REQUEST_CODE_DOWNLOAD = 0x101;

    /**
     * 已有读写存储权限返回 true；否则申请权限并返回 false（授权后需再次操作）
     */
    public static boolean checkDownloadPermission(Activity activity) {
        // Both permissions are requested together even when only one is missing.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            // Stops at the first permission not yet granted. The request is asynchronous, and the
            // user's answer arrives later in the activity's onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_DOWNLOAD);
                return false;
            }
        }
        return true;
    }
}
