/*
 * Tests the help centre's three forms, which ContactUsActivity shows: contact us with topic
 * choices, forgot password and forgot account. Forms open from the login screen's help link or
 * from the Me tab. The submit helper returns the title of the ToastDialog that answers. The
 * enquiries the server stored are then read through db() to check the type code, phone, name,
 * topics and remark that were sent.
 */
package com.dalnoria.integritytraining;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnoria.integritytraining.controller.LoginActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.controller.help.ContactUsActivity;
import com.dalnoria.integritytraining.controller.help.HelpActivity;
import com.dalnoria.integritytraining.widget.ToastDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The help centre (forgot password, forgot account, contact us with topics). */
public class HelpTest extends AppTestBase {

    /** The enquiries the server holds (its data is not served by any endpoint). */
    private static JsonArray enquiries() throws Exception {
        return db().getAsJsonArray("enquiries");
    }

    /** The help centre from the login screen's help link. */
    private static HelpActivity help() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_help).performClick();
        return next(login, HelpActivity.class);
    }

    private static ContactUsActivity open(HelpActivity help, int row) {
        help.findViewById(row).performClick();
        // Gives the row's click time to start the form before next() fetches it.
        settle(100);
        return next(help, ContactUsActivity.class);
    }

    /** Submits the form and returns the text of the message dialog it answers with. */
    private static String submit(ContactUsActivity form) {
        // Kept so the wait can tell the reply dialog from any dialog already open.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.tv_submit).performClick();
        // Requiring a ToastDialog skips any other dialog, such as a loading box, that opens first.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ToastDialog);
        return text(ShadowDialog.getLatestDialog(), R.id.tv_title);
    }

    @Test
    public void contactUsSendsFieldsAndChosenTopics() throws Exception {
        ContactUsActivity form = open(help(), R.id.layout_question);
        assertEquals("聯絡我們", text(form, R.id.tv_header_title));
        RecyclerView topics = form.findViewById(R.id.rv_question);
        // Both counts must reach 5: getChildAt below sees only laid-out rows, not just adapter
        // items.
        waitUntil(() -> topics.getAdapter().getItemCount() == 5 && topics.getChildCount() == 5);
        assertEquals("3. 課程內容", text(topics.getChildAt(2), R.id.tv_content));
        topics.getChildAt(0).findViewById(R.id.root).performClick();
        topics.getChildAt(2).findViewById(R.id.root).performClick();
        // On this form et_phone takes the name and et_account the phone, as the stored tel and
        // name fields confirm below.
        type(form, R.id.et_phone, "陳大文");
        type(form, R.id.et_account, "91234567");
        type(form, R.id.et_remark, "報名後收不到確認");
        assertEquals("我們已收到您的「聯絡我們」查詢，客服將於1個工作天內與您聯絡。", submit(form));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(form.isFinishing());

        JsonObject sent = enquiries().get(0).getAsJsonObject();
        // CU is the contact-us type code, followed by tel and name as fields() joins them.
        assertEquals("CU 91234567 陳大文", fields(sent));
        // Topics 0 and 2 are stored by title without their numbers, comma-joined in list order.
        assertEquals("帳號及登錄,課程內容", sent.get("title").getAsString());
        assertEquals("報名後收不到確認", sent.get("remark").getAsString());
    }

    @Test
    public void forgotPasswordAndForgotAccountSendTheirKind() throws Exception {
        HelpActivity help = help();
        ContactUsActivity form = open(help, R.id.layout_password);
        assertEquals("忘記密碼", text(form, R.id.tv_header_title));
        assertEquals(View.GONE, form.findViewById(R.id.layout_question).getVisibility());
        type(form, R.id.et_phone, "91234567");
        type(form, R.id.et_account, "demo");
        assertTrue(submit(form).contains("「忘記密碼」"));

        form = open(help, R.id.layout_account);
        // The first label reads as a name here too, so et_phone again holds the name.
        assertEquals("姓名", text(form, R.id.tv_tab_a));
        type(form, R.id.et_phone, "李嘉欣");
        type(form, R.id.et_account, "92345678");
        assertTrue(submit(form).contains("「忘記賬戶」"));

        JsonArray sent = enquiries();
        // FP comes before FA, so enquiries are stored in the order they were sent.
        assertEquals("FP 91234567 demo", fields(sent.get(0).getAsJsonObject()));
        assertEquals("FA 92345678 李嘉欣", fields(sent.get(1).getAsJsonObject()));
    }

    private static String fields(JsonObject sent) {
        // Joins type, tel and name with single spaces, e.g. "FP 91234567 demo".
        return sent.get("type").getAsString() + " " + sent.get("tel").getAsString() + " " + sent.get("name").getAsString();
    }

    @Test
    public void serverRefusalsKeepTheForm() throws Exception {
        ContactUsActivity form = open(help(), R.id.layout_question);
        type(form, R.id.et_phone, "陳大文");
        // With only the name filled, the server refuses. After the phone is added, the missing
        // topic or remark is refused next. Neither refusal closes the form or stores anything.
        assertEquals("請填寫姓名及電話", submit(form));
        type(form, R.id.et_account, "91234567");
        assertEquals("請選擇主題或填寫內容", submit(form));
        assertFalse(form.isFinishing());
        assertEquals(0, enquiries().size());
    }

    @Test
    public void meTabHelpFillsTheUsersNameAndPhone() {
        MainActivity main = login();
        main.findViewById(R.id.layout_me).performClick();
        // The name is waited for because the help form copies the user's name and phone, loaded by
        // the Me tab.
        waitUntil(() -> "陳大文".equals(text(main, R.id.tv_name)));
        main.findViewById(R.id.layout_help).performClick();
        settle(100);
        ContactUsActivity form = open(next(main, HelpActivity.class), R.id.layout_question);
        assertEquals("陳大文", text(form, R.id.et_phone));
        assertEquals("91234567", text(form, R.id.et_account));
    }
}
