/*
 * Tests registering for an event by QR code. The scan helper grants the camera permission, taps
 * Home's scan button and types the code into the scanner's input. It then passes the scanner's
 * result back to the main screen by hand. One test confirms a valid event code and then finds the
 * event marked as enrolled. The other feeds text that is not a code and an unknown product id, and
 * checks the error toasts.
 */
package com.dalnoria.integritytraining;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalnoria.integritytraining.controller.EventDetailActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dalnoria.integritytraining.HomeTest.openEvent;
import static com.dalnoria.integritytraining.HomeTest.tabEvents;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Registering for an event by scanning its QR code. */
public class EventScanTest extends AppTestBase {

    /** Taps scan on the Home tab, has the scanner read the code and hands its result back as the framework would. */
    static void scan(MainActivity main, String code) {
        // Granted before the tap, so the scan button goes straight to the scanner rather than to a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.layout_scan).performClick();
        CaptureActivity scanner = started(main, CaptureActivity.class);
        // Reads the scanner's views by position: the first child of the content root holds an edit
        // text at index 0 and a button at index 1. Any other order there breaks this helper.
        ViewGroup box = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText(code);
        box.getChildAt(1).performClick();
        // As in the framework, the main screen receives the scanner's result code and intent only
        // through this call.
        shadowOf(main).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scannedEventCodeAsksThenRegistersTheUser() throws Exception {
        MainActivity main = login();
        waitUntil(() -> tabEvents(main) != null);
        scan(main, "{\"admin_id\":\"100\",\"product_id\":\"3\"}");
        // A ProgressDialog is an AlertDialog too, so it is excluded; the wait then ends on the
        // question dialog, not on the loading box.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing() && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("醫療保險新規解讀", shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "簽到成功：醫療保險新規解讀") != null);

        EventDetailActivity detail = openEvent(main, "講座", "醫療保險新規解讀");
        assertEquals("已報名", text(detail, R.id.tv_not_yet));
        // The count includes the user just registered by the scan.
        assertEquals("已報名2人", text(detail, R.id.tv_has_people));
    }

    @Test
    public void unreadableOrUnknownCodesRegisterNothing() {
        MainActivity main = login();
        waitUntil(() -> tabEvents(main) != null);
        scan(main, "not a code");
        // Asserted at once with no wait, so text that is not a code is rejected before any request
        // is sent.
        assertEquals("無效的二維碼", ShadowToast.getTextOfLatestToast());
        scan(main, "{\"admin_id\":\"100\",\"product_id\":\"99\"}");
        // A well-formed code with an unknown product does reach the server, and the generic
        // request-error toast comes after its reply, hence the wait.
        waitUntil(() -> "網絡請求異常，請稍後再試".equals(ShadowToast.getTextOfLatestToast()));
    }
}
