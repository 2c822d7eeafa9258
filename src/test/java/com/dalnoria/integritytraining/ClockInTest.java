/*
 * Drives clock-in through the Me tab of MainActivity. `code` builds a QR payload whose signature
 * is the MD5 of the lower-cased type, today's digits and a fixed string. `scan` hands that payload
 * back as the result of the scanner activity and reads the title of the dialog the app shows.
 * `todayInRecords` then opens the records screen and counts rows dated today. TODAY is read once
 * when the class loads, so the payload, the signature and the record rows all use the same day
 * within a run.
 */
package com.dalnoria.integritytraining;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalnoria.integritytraining.controller.ClockInRecordActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.utils.CommonUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Clocking in by scanning a signed QR code, and the clock-in records. */
public class ClockInTest extends AppTestBase {
    private static final LocalDate TODAY = LocalDate.now();

    /** A clock-in code for today, signed as MeFragment checks it (type lower-cased, day, month, year, the salt). */
    private static String code(String type, boolean valid) {
        String sign = CommonUtils.MD5(type.toLowerCase() + TODAY.format(DateTimeFormatter.ofPattern("ddMMyyyy")) + "<SIGN_SALT>");
        // The payload's date uses LocalDate's ISO form, while the signature uses ddMMyyyy. An
        // invalid sign drops the first character and appends "0". That keeps the 32-character
        // length but shifts every digit, so the app sees a well-formed but altered signature.
        return "{\"sign_in_date\":\"" + TODAY + "\",\"type\":\"" + type + "\",\"sign\":\"" + (valid ? sign : sign.substring(1) + "0") + "\"}";
    }

    /** Scans the code from the Me tab and returns the message dialog the app then shows. */
    private static String scan(MainActivity main, String content) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        main.findViewById(R.id.tv_scan).performClick();
        settle(100);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned text travels in the "codedContent" extra of a RESULT_OK intent, as if the
        // scanner had returned it.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
        Dialog d = ShadowDialog.getLatestDialog();
        // A confirm dialog comes first only on some paths. When it has tv_confirm, the test taps
        // it and waits for the titled message dialog. Otherwise the latest dialog already holds
        // the message.
        if (d.findViewById(R.id.tv_confirm) != null) {
            d.findViewById(R.id.tv_confirm).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        }
        return text(ShadowDialog.getLatestDialog(), R.id.tv_title);
    }

    /** How often today appears in the clock-in records screen. */
    private static int todayInRecords(MainActivity main) {
        ClockInRecordActivity records = MeTabTest.open(main, R.id.layout_clock_in, ClockInRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.recyclerview);
        // Waits until the adapter holds more than one item before counting, so the count is not
        // taken before the list has loaded.
        waitUntil(() -> rv.getAdapter().getItemCount() > 1);
        int n = 0;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Rows show the date as dd/MM/yyyy, unlike the ISO date inside the payload.
            if (MeTabTest.rowText(rv, i, R.id.tv_title).equals(TODAY.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void signedCodeClocksInAndRecordsListIt() {
        MainActivity main = MeTabTest.meTab();
        assertEquals("打卡成功", scan(main, code("ClockIn", true)));
        assertEquals(1, todayInRecords(main));
        // Scanning the same valid code again the same day is answered with the already-clocked-in
        // message.
        assertEquals("今日已打卡", scan(main, code("ClockIn", true)));
    }

    @Test
    public void badSignatureIsRefused() {
        MainActivity main = MeTabTest.meTab();
        assertEquals("請掃描相對應的二維碼", scan(main, code("ClockIn", false)));
        // a code that isn't JSON but holds the word "sign" is no clock-in code either
        main.findViewById(R.id.tv_scan).performClick();
        // This path bypasses `scan` because a non-JSON result raises only a toast and no dialog.
        settle(100);
        ShadowActivity.IntentForResult other = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(other.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "sign in at the front desk"));
        assertEquals("無效的二維碼", ShadowToast.getTextOfLatestToast());
        // Neither refused scan left a record for today.
        assertEquals(0, todayInRecords(main));
    }
}
