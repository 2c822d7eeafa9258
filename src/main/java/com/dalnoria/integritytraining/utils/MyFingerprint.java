/*
 * Decides whether fingerprint login can be offered and, if so, opens a FingerprintDialog with the
 * caller's callback and the stored user name. Both show methods run the same checks in the same
 * order: permission, API 23 or newer, hardware present, a secure lock screen, enrolled
 * fingerprints, and a saved user record with its login flag on. showFingerprint relies on
 * isShowFingerprint, which shows a toast for the first failed check. showSilenceFingerprint relies
 * on isFinger, which returns false without any message.
 */
package com.dalnoria.integritytraining.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.dalnoria.integritytraining.bean.UserLogin;
import com.dalnoria.integritytraining.dialog.FingerprintDialog;

public class MyFingerprint {
    /**
     * Context used for permission checks, system services, toasts and dialogs; fingerprintManager
     * is built from it once, in the constructor.
     */
    Context context;
    FingerprintManagerCompat fingerprintManager;

    public MyFingerprint(Context context) {
        this.context = context;
        fingerprintManager = FingerprintManagerCompat.from(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void showFingerprint(FingerprintDialog.MyDialogCallBack myDialogCallBack) {
        if (isShowFingerprint()) {
            UserLogin userLogin = UserUtils.getUserLogin();
            FingerprintDialog fingerprintDialog = new FingerprintDialog(context);
            fingerprintDialog.show();
            fingerprintDialog.setMyCallBack(myDialogCallBack);
            // userLogin is non-null here, because isShowFingerprint returns true only when a
            // record exists with its login flag on.
            fingerprintDialog.setName(userLogin.getUserName());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showSilenceFingerprint(FingerprintDialog.MyDialogCallBack myDialogCallBack) {
        if (isFinger()) {
            UserLogin userLogin = UserUtils.getUserLogin();
            FingerprintDialog fingerprintDialog = new FingerprintDialog(context);
            fingerprintDialog.show();
            fingerprintDialog.setMyCallBack(myDialogCallBack);
            // isFinger likewise returns true only when a record exists, so getUserName is called
            // on a non-null record.
            fingerprintDialog.setName(userLogin.getUserName());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public Boolean isFinger() {
        // Permission is checked first; if it is denied, false is returned before the API level or
        // the fingerprint manager is consulted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // VERSION_CODES.M is API 23, the level at which the platform fingerprint API was added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else if (fingerprintManager.isHardwareDetected()) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // The lock screen is checked before enrolment, so a device without a secure keyguard
            // returns false even if fingerprints are enrolled.
            if (keyguardManager.isKeyguardSecure()) {
                if (fingerprintManager.hasEnrolledFingerprints()) {
                    UserLogin userLogin = UserUtils.getUserLogin();
                    //判断用户是否开启指纹识别
                    if (userLogin != null && !userLogin.equals("") && userLogin.getLogin()) {
                        return true;
                    }
                    return false;
                }
            } else {
                return false;
            }
            // Reached when hardware and a secure lock screen exist but no fingerprint is enrolled.
            return false;
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private Boolean isShowFingerprint() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            // From here on, each failure branch shows one toast naming the check that failed and
            // returns false.
            ToastUtils.getInstance(context).showToast("請開啟指紋驗證權限");
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtils.getInstance(context).showToast("該手機不支持指紋登錄");
            return false;
        } else if (fingerprintManager.isHardwareDetected()) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager.isKeyguardSecure()) {
                if (fingerprintManager.hasEnrolledFingerprints()) {
                    UserLogin userLogin = UserUtils.getUserLogin();
                    //判断用户是否开启指纹识别
                    if (userLogin != null && !userLogin.equals("")) {
                        if (userLogin.getLogin()) {
                            return true;
                        } else {
                            ToastUtils.getInstance(context).showToast("您未開啟指紋登錄，請先用用戶名（或郵箱、手機號）和密碼登入後，在‘設置’開啟指紋登錄");
                            return false;
                        }
                    } else {
                        ToastUtils.getInstance(context).showToast("您未開啟指紋登錄，請先用用戶名（或郵箱、手機號）和密碼登入後，在‘設置’開啟指紋登錄");
                        return false;
                    }
                } else {
                    ToastUtils.getInstance(context).showToast("該手機尚未設置指紋功能,無法使用");
                    return false;
                }
            } else {
                ToastUtils.getInstance(context).showToast("該手機沒有設置屏幕锁無法使用指紋登錄");
                return false;
            }
        } else {
            ToastUtils.getInstance(context).showToast("該手機不支持指紋登錄");
            return false;
        }
    }
}
