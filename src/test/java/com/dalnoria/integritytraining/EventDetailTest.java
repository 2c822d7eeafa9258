/*
 * Drives the event detail screen in Robolectric against the test server. The tests cover enrolling
 * and cancelling for the logged-in user, adding a guest through the enrol screen, a full event
 * refusing both, and signing in to a live meeting. Each test logs in and opens an event through
 * HomeTest.openEvent. It then taps views and waits on the dialogs and toasts that follow server
 * replies, and checks the screen or the server's stored data read through db(). The two static
 * helpers, confirm and lastEnrolEmail, serve these flows for message boxes and stored enrolments.
 */
package com.dalnoria.integritytraining;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnoria.integritytraining.controller.ApplyRecordActivity;
import com.dalnoria.integritytraining.controller.EnrolActivity;
import com.dalnoria.integritytraining.controller.EventDetailActivity;
import com.dalnoria.integritytraining.controller.MainActivity;

import com.google.gson.JsonArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dalnoria.integritytraining.HomeTest.openEvent;
import static com.dalnoria.integritytraining.HomeTest.pull;
import static com.dalnoria.integritytraining.HomeTest.row;
import static com.dalnoria.integritytraining.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** An event's detail screen: enrol and cancel, a guest through EnrolActivity, the live meeting. */
public class EventDetailTest extends AppTestBase {

    /** Waits for the app's message box with this text and presses its confirm button. */
    static void confirm(String message) {
        // Message boxes appear only after an asynchronous server reply, so the wait comes first.
        // Matching the message text keeps an older box, such as the previous confirmation, from
        // being the one pressed.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(text(ShadowAlertDialog.getLatestAlertDialog(), android.R.id.message)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The e-mail stored with the newest enrolment on the server. */
    static String lastEnrolEmail() throws Exception {
        JsonArray enrols = db().getAsJsonArray("enrols");
        // Takes the last element, so this relies on new enrolments being appended at the end; an
        // empty array would fail on index -1.
        return enrols.get(enrols.size() - 1).getAsJsonObject().get("email").getAsString();
    }

    @Test
    public void enrolShowsEnrolledAndInTheRecordsAndCancelUndoesIt() throws Exception {
        MainActivity main = login();
        EventDetailActivity detail = openEvent(main, "培訓課程", "新人入職培訓");
        // Baseline before enrolling, so the later change of text proves the enrolment took effect.
        assertEquals("未報名", text(detail, R.id.tv_not_yet));
        detail.findViewById(R.id.btn_apply).performClick();
        // The apply button opens a plain dialog, and its confirm view starts the enrol request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        confirm("報名成功");
        waitUntil(() -> text(detail, R.id.tv_not_yet).equals("已報名"));
        assertEquals("取消報名", text(detail, R.id.btn_apply));
        // The count goes from 0 to 1, so the event starts with no enrolments at all.
        assertEquals("已報名1人", text(detail, R.id.tv_has_people));

        main.findViewById(R.id.layout_me).performClick();
        // The Me tab builds its content after the click, so the record row may not exist yet and
        // is waited for.
        waitUntil(() -> main.findViewById(R.id.layout_record) != null);
        main.findViewById(R.id.layout_record).performClick();
        ApplyRecordActivity records = started(main, ApplyRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        // Records arrive from the server, so the first row's title is waited on; row() binds
        // through the adapter, so the row need not be laid out.
        waitUntil(() -> "新人入職培訓".equals(text(row(list, 0), R.id.tv_title)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_cancel).getVisibility());

        detail.findViewById(R.id.btn_apply).performClick();
        // Cancelling first asks and then reports, so the two confirms must run in this order or
        // the first wait never matches.
        confirm("確定取消報名？");
        confirm("取消報名成功");
        waitUntil(() -> text(detail, R.id.tv_not_yet).equals("未報名"));
        assertEquals("已報名0人", text(detail, R.id.tv_has_people));

        // enrolling again, with the profile now cached, sends its e-mail too
        detail.findViewById(R.id.btn_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        confirm("報名成功");
        // Checks that the profile's e-mail, held since the first enrolment, now goes with the
        // request.
        assertEquals("demo@example.com", lastEnrolEmail());
    }

    @Test
    public void guestAddedThroughTheEnrolScreenReachesTheServer() throws Exception {
        EventDetailActivity detail = openEvent(login(), "講座", "理財規劃講座");
        detail.findViewById(R.id.btn_cus).performClick();
        EnrolActivity enrol = started(detail, EnrolActivity.class);
        enrol.findViewById(R.id.tv_submit).performClick();
        assertEquals("請輸入客人姓名和電話", ShadowToast.getTextOfLatestToast());
        type(enrol, R.id.et_name, "黃先生");
        type(enrol, R.id.et_phone, "64567890");
        type(enrol, R.id.et_email, "wong2@example.com");
        enrol.findViewById(R.id.tv_submit).performClick();
        waitUntil(enrol::isFinishing);
        // Robolectric does not hand results back by itself, so the enrol screen's result code and
        // intent are passed to the detail screen here.
        shadowOf(detail).receiveResult(enrol.getIntent(), shadowOf(enrol).getResultCode(), shadowOf(enrol).getResultIntent());
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        // A guest row shows the guest's name, two spaces, then the enrolling user's name in
        // brackets.
        waitUntil(() -> texts(list, R.id.tv_name).contains("黃先生  (陳大文)"));
        // The count includes the guest just added.
        assertEquals("已報名4人", text(detail, R.id.tv_has_people));
    }

    @Test
    public void fullEventRefusesEnrolAndGuestBeforeAsking() {
        EventDetailActivity detail = openEvent(login(), "培訓課程", "產品知識進階");
        // Captured before the taps, so the assertSame below proves the guest button opened no
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.btn_apply).performClick();
        assertEquals("名額已滿", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.btn_cus).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        // No started activity means the enrol screen was not opened either.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void liveSignInThenJoinsTheMeeting() throws Exception {
        EventDetailActivity detail = openEvent(login(), "直播", "年終市場展望直播");
        assertEquals("您已經報名參加此直播會議", text(detail, R.id.tv_not_yet));
        detail.findViewById(R.id.iv_live).performClick();
        Dialog sign = ShadowDialog.getLatestDialog();
        assertEquals("姓名：陳大文", text(sign, R.id.tv_name));
        sign.findViewById(R.id.tv_ensure).performClick();
        waitUntil(() -> "直播會議簽到成功".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_title)));
        Dialog signed = ShadowDialog.getLatestDialog();
        signed.findViewById(R.id.tv_cancel).performClick();
        // The same dialog and no toast show that the cancel tap opened nothing further.
        assertSame(signed, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // the server now holds the sign-in: after a refresh the live image joins at once, with no sign dialog
        pull(detail.findViewById(R.id.refreshLayout));
        detail.findViewById(R.id.iv_live).performClick();
        // Still the same dialog, so no sign dialog was created on this second tap.
        assertSame(signed, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
