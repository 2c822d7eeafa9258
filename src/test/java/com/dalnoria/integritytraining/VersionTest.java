/*
 * Covers the version check on the main screen after login, on the update screen, and from the
 * settings screen. release writes a newer version into the server's data through db() before
 * login, so the check finds it. updateFromMeTab reaches the update screen through the Me tab's
 * layout_setting row. The tests assert whether an UpdateVersionDialog appears, what it shows, and
 * which browser intent its OK button starts. failRoute is used to make the version request return
 * no body.
 */
package com.dalnoria.integritytraining;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.controller.SettingActivity;
import com.dalnoria.integritytraining.controller.UpdateActivity;
import com.dalnoria.integritytraining.dialog.UpdateVersionDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking for a new version (main screen, update screen) and the settings screen. */
public class VersionTest extends AppTestBase {

    /** Publishes a release in the server's data (no endpoint sets it), as the seed's one is the installed 1. */
    private static void release(String code, String name, String content, String url) throws Exception {
        // The code "2" is what makes this release newer than the installed 1.
        JsonObject v = db().getAsJsonObject("version");
        v.addProperty("version_code", code);
        v.addProperty("version_no", name);
        v.addProperty("version_content", content);
        v.addProperty("url", url);
    }

    private static UpdateActivity updateFromMeTab(MainActivity main) {
        main.findViewById(R.id.layout_me).performClick();
        // The settle after each tap gives the tab and its rows time to appear before the next
        // click.
        settle(300);
        main.findViewById(R.id.layout_setting).performClick();
        settle(100);
        return next(main, UpdateActivity.class);
    }

    @Test
    public void sameVersionShowsAlreadyCurrent() {
        UpdateActivity update = updateFromMeTab(login());
        assertEquals("V1.0", text(update.findViewById(R.id.tv_version_name)));
        // tv_current shows only after the check's reply, so its visibility marks the end of the
        // request.
        waitUntil(() -> update.findViewById(R.id.tv_current).getVisibility() == View.VISIBLE);
        assertEquals("已是最新版本", text(update.findViewById(R.id.tv_current)));
        // With the same version, no update dialog may appear.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
    }

    @Test
    public void versionReplyWithoutBodyLeavesTheMainScreen() throws Exception {
        failRoute("versionandroid.php");
        MainActivity main = login();
        settle(300);
        // A reply with no body must neither close the main screen nor show the dialog.
        assertFalse(main.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        release("2", "1.1", "新增指紋登錄", "www.training-app.example/app-1.1.apk");
        MainActivity main = login();
        // The dialog comes from the check that login triggers.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.1", text(dialog.findViewById(R.id.version_no)));
        assertEquals("新增指紋登錄", text(dialog.findViewById(R.id.message_text)));
        dialog.findViewById(R.id.btn_cancel).performClick();
        // Cancel only dismisses the dialog; the main screen remains.
        assertFalse(dialog.isShowing());

        UpdateActivity update = updateFromMeTab(main);
        // The update screen runs its own check and shows a new dialog, hence the identity
        // comparison with the first one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        assertEquals(View.GONE, update.findViewById(R.id.tv_current).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent browser = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.training-app.example/app-1.1.apk", browser.getDataString());
    }

    @Test
    public void settingsShowVersionAndOpenUpdate() {
        SettingActivity setting = start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        // The settings screen's version text is read right after start, without waiting for the
        // server.
        assertEquals("當前版本：1.0", text(setting.findViewById(R.id.tv_version)));
        setting.findViewById(R.id.layout_update).performClick();
        settle(100);
        UpdateActivity update = next(setting, UpdateActivity.class);
        waitUntil(() -> update.findViewById(R.id.tv_current).getVisibility() == View.VISIBLE);
        // isShown is true only if the view and every ancestor are visible.
        assertTrue(update.findViewById(R.id.tv_version_name).isShown());
    }
}
