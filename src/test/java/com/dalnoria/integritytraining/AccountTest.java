/*
 * Drives the account screens through Robolectric against the local test server: password and
 * fingerprint login, logout and password change. The helpers build on each other. meTab opens the
 * Me tab, and logout confirms the dialog and returns the new login screen. fingerprintLogin turns
 * on a fingerprint switch, logs out and signs back in through FingerprintDialog with a simulated
 * successful scan. Every test begins from the user data that AppTestBase cleared.
 */
package com.dalnoria.integritytraining;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.integritytraining.controller.ChangePWSActivity;
import com.dalnoria.integritytraining.controller.LoginActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.controller.SettingActivity;
import com.dalnoria.integritytraining.dialog.FingerprintDialog;
import com.dalnoria.integritytraining.utils.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fingerprint login, logging out, changing the password (all from the Me tab). */
public class AccountTest extends AppTestBase {

    /** Opens the Me tab of the main screen. */
    private static MainActivity meTab(MainActivity main) {
        main.findViewById(R.id.layout_me).performClick();
        // The tab switch, and any requests it starts, get 300 ms of looper time before views on
        // the tab are read.
        settle(300);
        return main;
    }

    /** Logs out from the Me tab, confirming the dialog, and returns the login screen it opens. */
    private static LoginActivity logout(MainActivity main) {
        main.findViewById(R.id.layout_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        // Confirming the dialog alone is expected to finish the main screen. next() then fails if
        // anything other than the login screen was started.
        assertTrue(main.isFinishing());
        return next(main, LoginActivity.class);
    }

    /** A phone with a sensor, a secure lock screen, an enrolled finger and the permission. */
    private static ShadowFingerprintManager fingerprintPhone(boolean enrolled) {
        Application app = RuntimeEnvironment.getApplication();
        // Every condition the app may check is set here: the permission, the fingerprint feature,
        // a secure keyguard and detected hardware. Only the enrolled count varies, 1 or 0.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager fp = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fp.setIsHardwareDetected(true);
        fp.setDefaultFingerprints(enrolled ? 1 : 0);
        // The shadow is returned so the caller can later fire authenticationSucceeds on this same
        // manager.
        return fp;
    }

    /** Logs in on the login screen by name and password; null when no main screen opens. */
    private static MainActivity passwordLogin(LoginActivity login, String name, String password) {
        // The toast is cleared so that the wait below reacts only to a toast from this attempt.
        ShadowToast.reset();
        type(login, R.id.et_name, name);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        // Either outcome ends the wait: a started activity means the login succeeded, and a toast
        // means it was refused.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(login).peekNextStartedActivity() == null ? null : next(login, MainActivity.class);
    }

    /** Turns on a fingerprint switch (the Me tab's or the settings screen's), logs out and logs in again by fingerprint. */
    private static MainActivity fingerprintLogin(MainActivity main, View toggle, ShadowFingerprintManager fp) {
        toggle.performClick();
        // The toggle is expected to store the fingerprint setting at once, before the logout.
        assertTrue(UserUtils.getUserLogin().getLogin());
        LoginActivity login = logout(main);
        login.findViewById(R.id.tv_fingerprint).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FingerprintDialog && dialog.isShowing());
        // The dialog names the user whose login was stored, here the one that login() signed in.
        assertEquals("demo", text(dialog, R.id.name_text));
        fp.authenticationSucceeds();
        // Both conditions are needed, because the dialog closing alone does not mean the main
        // screen was requested.
        waitUntil(() -> !dialog.isShowing() && shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    @Test
    public void fingerprintLoginOnceSwitchedOn() {
        ShadowFingerprintManager fp = fingerprintPhone(true);
        MainActivity main = meTab(login());
        // nothing in the app opens the settings screen: it is started by intent
        SettingActivity setting = start(SettingActivity.class, new Intent(main, SettingActivity.class));
        // The switch starts unchecked because AppTestBase cleared the stored login before the
        // test.
        assertFalse(((SwitchCompat) setting.findViewById(R.id.switch_btn)).isChecked());
        fingerprintLogin(main, setting.findViewById(R.id.switch_btn), fp);
        // The customer id comes only from a full login reply, so the fingerprint path must have
        // fetched the user again.
        assertEquals("101", UserUtils.getUser().getCustomer().get(0).getId());
        // the settings screen shows the stored switch
        assertTrue(((SwitchCompat) start(SettingActivity.class, setting.getIntent()).findViewById(R.id.switch_btn)).isChecked());
    }

    @Test
    public void fingerprintRefusedWithoutEnrolledFingerOrWhileSwitchedOff() {
        // No finger is enrolled, so turning the switch on and then tapping the fingerprint link
        // must not open the dialog.
        fingerprintPhone(false);
        MainActivity main = meTab(login());
        ((TextView) main.findViewById(R.id.switch_btn)).performClick();
        LoginActivity login = logout(main);
        login.findViewById(R.id.tv_fingerprint).performClick();
        assertEquals("該手機尚未設置指紋功能,無法使用", ShadowToast.getTextOfLatestToast());
        // getLatestDialog may return null here, and instanceof is false for null as well as for
        // any other dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof FingerprintDialog);

        // another user's login does not take over the switch
        fingerprintPhone(true);
        // This signs in as the second seeded user by password and logs out again. The switch
        // stored for the first user must not let this user log in by fingerprint.
        login = logout(meTab(passwordLogin(login, "demo2", "demo1234")));
        login.findViewById(R.id.tv_fingerprint).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您未開啟指紋登錄"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof FingerprintDialog);
    }

    @Test
    public void logoutReturnsToLoginAndClearsUser() {
        MainActivity main = meTab(login());
        LoginActivity login = logout(main);
        // Logging out is expected to clear the stored user, and the login form must be on screen.
        assertNull(UserUtils.getUser());
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }

    private static ChangePWSActivity openChange(MainActivity main) {
        main.findViewById(R.id.layout_modify).performClick();
        settle(100);
        return next(main, ChangePWSActivity.class);
    }

    /** Fills in the form, submits it and returns the toast it answers with. */
    private static String submit(ChangePWSActivity change, String old, String now, String confirm) {
        ShadowToast.reset();
        type(change, R.id.et_old, old);
        type(change, R.id.et_new, now);
        type(change, R.id.et_confirm, confirm);
        change.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changedPasswordReplacesOldOne() {
        MainActivity main = meTab(login());
        ChangePWSActivity change = openChange(main);
        // A valid change shows the success toast and closes the change screen.
        assertEquals("密碼修改成功", submit(change, "demo1234", "secret99", "secret99"));
        assertTrue(change.isFinishing());

        LoginActivity login = logout(main);
        // After the change, the old password draws the wrong-credentials toast and opens no main
        // screen.
        assertNull(passwordLogin(login, "demo", "demo1234"));
        assertEquals("登錄名或密碼不正確", ShadowToast.getTextOfLatestToast());
        assertTrue(passwordLogin(login, "demo", "secret99") != null);
    }

    @Test
    public void fingerprintLoginUsesTheChangedPassword() {
        ShadowFingerprintManager fp = fingerprintPhone(true);
        MainActivity main = meTab(login());
        // The password is changed before fingerprint login is switched on, so the credentials the
        // fingerprint path sends must follow the new password for the login to go through.
        submit(openChange(main), "demo1234", "secret99", "secret99");
        fingerprintLogin(main, main.findViewById(R.id.switch_btn), fp);
        assertEquals("101", UserUtils.getUser().getCustomer().get(0).getId());
    }

    @Test
    public void changePasswordChecks() {
        ChangePWSActivity change = openChange(meTab(login()));
        // Each submit differs from a valid one in a single field, so each toast belongs to exactly
        // one check. The three cases are an unmatched confirmation, a wrong old password, and a
        // three-character new password against the six-character minimum.
        assertEquals("兩次輸入的新密碼不一致", submit(change, "demo1234", "secret99", "secret98"));
        assertEquals("舊密碼不正確", submit(change, "wrong", "secret99", "secret99"));
        assertEquals("新密碼最少需要6個字元", submit(change, "demo1234", "abc", "abc"));
        // None of the refused submits may close the screen.
        assertFalse(change.isFinishing());
    }
}
