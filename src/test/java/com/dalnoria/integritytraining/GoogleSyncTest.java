/*
 * Tests the notes tab's Google calendar sync card for two seeded users. The first starts enabled:
 * it syncs the selected day, then stops sync through ApplyStopGoogleActivity. The second starts
 * disabled and applies through ApplyGoogleActivity. Both flows end on ApplyResultActivity and
 * return to the main screen. The test then waits for the tab to reload its status text. Dates are
 * formatted with NotesTest.DMY so they compare equal to the app's own strings.
 */
package com.dalnoria.integritytraining;

import android.app.Dialog;
import android.view.View;

import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.controller.google.ApplyGoogleActivity;
import com.dalnoria.integritytraining.controller.google.ApplyResultActivity;
import com.dalnoria.integritytraining.controller.google.ApplyStopGoogleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.dalnoria.integritytraining.NotesTest.DMY;
import static com.dalnoria.integritytraining.NotesTest.back;
import static com.dalnoria.integritytraining.NotesTest.notesTab;
import static com.dalnoria.integritytraining.NotesTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The notes tab's Google calendar sync: apply, sync the selected day now, stop. */
public class GoogleSyncTest extends AppTestBase {

    @Test
    public void syncNowThenStopTurnsTheTabsStateOff() {
        MainActivity main = login();
        View root = notesTab(main);
        String today = LocalDate.now().format(DMY);
        assertEquals("已啟用Google日曆同步", text(root, R.id.tv_status_google));
        assertEquals("筆記將同步到 demo.calendar@gmail.com", text(root, R.id.tv_remark_google));

        click(root.findViewById(R.id.layout_google));
        pick("同步選中日期");
        Dialog tips = ShadowDialog.getLatestDialog();
        // The question carries today's date, so the selected day starts as today.
        assertEquals("是否同步 " + today + " 的日程", text(tips.getWindow().getDecorView(), R.id.tv_content));
        click(tips.findViewById(R.id.tv_confirm));
        // The second dialog replaces the tips dialog after the server answers. Waiting for a
        // different, showing dialog that has its own confirm view keeps the old confirm from being
        // clicked twice.
        waitUntil(() -> ShadowDialog.getLatestDialog() != tips && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // After a sync, the remark gains a comma and the last sync date.
        waitUntil(() -> text(root, R.id.tv_remark_google).equals("筆記將同步到 demo.calendar@gmail.com，最近同步：" + today));

        click(root.findViewById(R.id.layout_google));
        pick("停用同步");
        ApplyStopGoogleActivity stop = next(main, ApplyStopGoogleActivity.class);
        assertEquals("已啟用Google日曆同步", text(stop, R.id.tv_header_title));
        assertEquals("demo.calendar@gmail.com", text(stop, R.id.tv_account));
        // The seeded request date is 46 days before today, computed from now so the test does not
        // go stale.
        assertEquals("申請同步日期：" + LocalDate.now().minusDays(46).format(DMY), text(stop, R.id.tv_time));
        click(stop.findViewById(R.id.tv_submit));
        waitUntil(stop::isFinishing);
        ApplyResultActivity result = next(stop, ApplyResultActivity.class);
        assertEquals("已停用Google日曆同步", text(result, R.id.tv_content));
        click(result.findViewById(R.id.tv_submit));
        // The tab's status reloads only once the main screen is back in front, so the wait follows
        // this step.
        back(main);
        waitUntil(() -> text(root, R.id.tv_status_google).equals("未啟用Google日曆同步"));
        // The remark line is hidden while sync is off, not just emptied.
        assertEquals(View.GONE, root.findViewById(R.id.tv_remark_google).getVisibility());
    }

    @Test
    public void applyingPutsTheRequestUnderReview() {
        MainActivity main = login("demo2");
        View root = notesTab(main);
        assertEquals("未啟用Google日曆同步", text(root, R.id.tv_status_google));
        assertEquals(View.GONE, root.findViewById(R.id.tv_remark_google).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.iv_bm).getVisibility());

        click(root.findViewById(R.id.layout_google));
        // For a user without sync, the card opens a confirm dialog instead of the menu.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ApplyGoogleActivity apply = next(main, ApplyGoogleActivity.class);
        type(apply, R.id.et_account, "lee.calendar@gmail.com");
        click(apply.findViewById(R.id.tv_submit));
        // With only the account filled, the missing password is reported and no screen starts.
        assertEquals("請輸入Gmail密碼", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(apply).getNextStartedActivity());
        type(apply, R.id.et_password, "secret12");
        type(apply, R.id.et_phone, "92345678");
        click(apply.findViewById(R.id.tv_submit));
        waitUntil(apply::isFinishing);
        ApplyResultActivity result = next(apply, ApplyResultActivity.class);
        assertEquals("申請已提交，審核通過後您的筆記將同步到 lee.calendar@gmail.com", text(result, R.id.tv_content));
        click(result.findViewById(R.id.img_left));
        back(main);
        waitUntil(() -> text(root, R.id.tv_status_google).equals("Google日曆同步申請審核中"));

        click(root.findViewById(R.id.layout_google));
        // While the request is under review, the card opens the stop screen directly, with today
        // as the request date.
        ApplyStopGoogleActivity stop = next(main, ApplyStopGoogleActivity.class);
        assertEquals("lee.calendar@gmail.com", text(stop, R.id.tv_account));
        assertEquals("申請同步日期：" + LocalDate.now().format(DMY), text(stop, R.id.tv_time));
    }
}
