/*
 * Tests the candidate screens under the Visit tab against the local test server. It covers list
 * filtering and paging, adding and editing a candidate with a photo, the progress board and each
 * candidate's steps, form checks, and how each screen reacts to an HTTP 404 or a dropped
 * connection. Shared helpers open the tab, tap dialog rows by their text and answer the photo
 * picker. failRoute and dropRoute change the server's routes until the next test's reset. The
 * asserted counts rest on the server's seed data: three candidates in the default list and four on
 * the progress board.
 */
package com.dalnoria.integritytraining;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.fragment.VisitFragment;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Switch;

import com.dalnoria.integritytraining.controller.candidate.EditCandidateActivity;
import com.dalnoria.integritytraining.controller.candidate.EditProgressActivity;
import com.dalnoria.integritytraining.controller.candidate.ProgressListActivity;
import com.dalnoria.integritytraining.controller.candidate.UpdateProgressActivity;
import com.dalnoria.integritytraining.controller.photo.PhotoRotateActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The candidates list, adding and editing a candidate, and the candidates' progress. */
public class CandidateTest extends AppTestBase {

    /** Logs in, opens the Visit tab and returns the view of its child fragment at the index (0 candidates, 1 visits). */
    static View visitTab(int index) {
        MainActivity main = login();
        click(main.findViewById(R.id.layout_visit));
        settle(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VisitFragment) {
                // The second child page is selected first, so the view returned belongs to that
                // page rather than to the one shown on entry.
                if (index == 1) {
                    click(f.getView().findViewById(R.id.tv_client));
                    settle(100);
                }
                return f.getChildFragmentManager().getFragments().get(index).getView();
            }
        }
        throw new AssertionError("no visit tab");
    }

    static int rows(View root, int id) {
        // Counts the adapter's items, not the RecyclerView's children, so rows scrolled out of
        // view are included.
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /** The view with the given text in the dialog shown last that holds it, or null. */
    static View inDialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getWindow().getDecorView();
            // Dialogs dismissed earlier stay in the shown list, so only those still showing are
            // searched.
            if (!shown.get(i).isShowing()) continue;
            // 720 x 1280 px is the 360 x 640 dp screen of AppTestBase's qualifiers at the xhdpi
            // factor of 2. Laying out the decor view makes list-backed dialogs create their rows
            // before findText walks the tree.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            View row = findText(root, text);
            if (row != null) return row;
        }
        return null;
    }

    /** Taps the row with the given text in the dialog shown last that holds it. */
    static void pick(String text) {
        // This gives the dialog opened by the previous click time to appear.
        settle(50);
        View row = inDialog(text);
        assertNotNull("no dialog shows " + text, row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        click(row);
    }

    /** Adds recruiting candidates through the server's API, as another session of the app would. */
    private static void addCandidates(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Today's date puts the added candidates inside both the default one-year range and
            // the one-month filter.
            String today = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
            // Each call is sent synchronously with execute() on the test thread, so every row
            // exists before the list first loads. Names and phone numbers carry the index, which
            // keeps all 18 rows distinct.
            RetrofitManager.getInstance().createReq(RequestApi.class).addCandidate(
                    "http://x/api/client/V1/applicant/addApplicant.php", RequestParamsUtils.addCandidate(), "101", today,
                    "候選" + i, "6000000" + i, "男", "30", "1", "", "", "", "未婚", "0", "", "", "101", "1", "", "101", "1", "",
                    today).execute();
        }
    }

    /** Native graphics draw, so a tint that reaches a shared white background shows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listFiltersByStatusDateAndKeywordAndPages() throws Exception {
        // These 18 plus the three seeded candidates of the default list make the 21 asserted
        // below.
        addCandidates(18);
        View main = visitTab(0);
        waitUntil(() -> text(main, R.id.tv_sum).startsWith("您有"));
        // defaults: recruiting candidates of the last year, of the user and the team; 20 a page
        assertEquals("您有21位應徵者", text(main, R.id.tv_sum));
        assertEquals(20, rows(main, R.id.rv_list));
        // each status tints its own box: a white background made afterwards still draws white
        Bitmap dot = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Drawable white = main.getContext().getDrawable(R.color.common_white);
        white.setBounds(0, 0, 1, 1);
        white.draw(new Canvas(dot));
        assertEquals(Color.WHITE, dot.getPixel(0, 0));
        RecyclerView list = main.findViewById(R.id.rv_list);
        // Scrolling to the end makes the list ask for its second page, which takes the count from
        // 20 to 21.
        list.scrollBy(0, 100000);
        waitUntil(() -> rows(main, R.id.rv_list) == 21);

        click(main.findViewById(R.id.tv_status));
        pick("停用狀態");
        // The summary uses different wording while a status filter is applied, so the wait matches
        // that wording.
        waitUntil(() -> text(main, R.id.tv_sum).startsWith("以下1條"));
        assertEquals(1, rows(main, R.id.rv_list));

        click(main.findViewById(R.id.tv_status));
        pick("全部狀態");
        click(main.findViewById(R.id.tv_time));
        pick("近一個月");
        // With all statuses and the last month the count is 20: the 18 candidates added today plus
        // two seeded ones.
        waitUntil(() -> text(main, R.id.tv_sum).equals("您有20位應徵者"));

        ((TextView) main.findViewById(R.id.et_search)).setText("黃美");
        // A partial name is enough; the search matches one seeded candidate, whose full name is
        // then found in the list.
        waitUntil(() -> text(main, R.id.tv_sum).equals("您有1位應徵者"));
        assertEquals("黃美玲", text(findText(main.findViewById(R.id.rv_list), "黃美玲")));
    }

    /** The photo picker's answer: a small PNG written to the app's files, as a file:// Uri. */
    static void answerPhoto(Activity a, int color) throws Exception {
        File f = new File(a.getExternalFilesDir(null), "pick" + color + ".png");
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        // Only the top-left pixel gets the colour, and the rest stays black. The colour also names
        // the file, so different calls write different files.
        img.setRGB(0, 0, color);
        ImageIO.write(img, "png", f);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The rotate intent is peeked, not taken, because next() consumes it below and
        // receiveResult needs this same intent to find the rotate screen's request code.
        Intent rotateIntent = shadowOf(a).peekNextStartedActivity();
        PhotoRotateActivity rotate = next(a, PhotoRotateActivity.class);
        click(rotate.findViewById(R.id.content_text));
        click(rotate.findViewById(R.id.ok_text));
        // The rotate screen is expected to finish once confirmed, and its result code and intent
        // are delivered back to the caller as the system would.
        assertTrue(rotate.isFinishing());
        shadowOf(a).receiveResult(rotateIntent, shadowOf(rotate).getResultCode(), shadowOf(rotate).getResultIntent());
    }

    static void grant() {
        // CAMERA is granted to the application so that a permission check for the camera passes
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @Test
    public void addWithPhotoThenEdit() throws Exception {
        grant();
        View list = visitTab(0);
        waitUntil(() -> text(list, R.id.tv_sum).startsWith("您有"));
        click(list.findViewById(R.id.img_add));
        EditCandidateActivity add = next((Activity) list.getContext(), EditCandidateActivity.class);
        // The inviter field is filled from a server reply. Waiting for it means the form's data
        // has loaded before the fields are typed into.
        waitUntil(() -> text(add.getWindow().getDecorView(), R.id.tv_invitees).equals("陳大文"));
        type(add, R.id.et_name, "馬小玲");
        type(add, R.id.et_phone, "65556666");
        click(add.findViewById(R.id.tv_female));
        click(add.findViewById(R.id.tv_year));
        pick("9");
        click(add.findViewById(R.id.tv_status_follow));
        pick("公司講解會");
        RecyclerView photos = add.findViewById(R.id.rv_photos);
        // The first photo cell holds the add button. Once the photo is in, the adapter is expected
        // to hold two items.
        click(photos.getChildAt(0).findViewById(R.id.img_img_add));
        pick("相冊");
        answerPhoto(add, 0xff0000);
        waitUntil(() -> photos.getAdapter().getItemCount() == 2);
        click(add.findViewById(R.id.tv_submit));
        waitUntil(() -> "應徵者已新增".equals(ShadowToast.getTextOfLatestToast()));

        // the list, searched by name, shows the new candidate with her step and the uploaded photo
        ((TextView) list.findViewById(R.id.et_search)).setText("馬小玲");
        waitUntil(() -> text(list, R.id.tv_sum).equals("您有1位應徵者"));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        View row = rows.getChildAt(0);
        assertEquals("女", text(row, R.id.tv_sex));
        assertEquals("9", text(row, R.id.tv_age));
        assertEquals("公司講解會", text(row, R.id.tv_status));
        RecyclerView rowPhotos = row.findViewById(R.id.rv_photos);
        // The row shows exactly one photo, the one uploaded with the form.
        assertEquals(1, rowPhotos.getAdapter().getItemCount());

        // editing her phone number changes what the list shows
        click(row.findViewById(R.id.tv_edit));
        EditCandidateActivity edit = next((Activity) list.getContext(), EditCandidateActivity.class);
        assertEquals("編輯應徵者簡歷", text(edit.getWindow().getDecorView(), R.id.tv_header_title));
        type(edit, R.id.et_phone, "67778888");
        click(edit.findViewById(R.id.tv_submit));
        waitUntil(() -> "應徵者資料已更新".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) list.findViewById(R.id.et_search)).setText("6777");
        // A search on part of the new number finds the candidate, so the edit reached the server.
        waitUntil(() -> text(list, R.id.tv_sum).equals("您有1位應徵者"));
        assertEquals("馬小玲", text(rows.getChildAt(0), R.id.tv_name));
        // The photo survives an edit that did not touch it.
        assertEquals(1, ((RecyclerView) rows.getChildAt(0).findViewById(R.id.rv_photos)).getAdapter().getItemCount());

        // editing another inviter's candidate keeps her inviter (the last search's reply is in first: replies can overtake)
        drainReplies();
        ((TextView) list.findViewById(R.id.et_search)).setText("黃美玲");
        // The wait checks the first row's name, not the summary. The summary already reads one
        // candidate from the previous search, so it would match before this reply arrived.
        waitUntil(() -> text(rows.getChildAt(0), R.id.tv_name).equals("黃美玲"));
        assertEquals("李嘉欣", text(rows.getChildAt(0), R.id.tv_invitees));
        click(rows.getChildAt(0).findViewById(R.id.tv_edit));
        EditCandidateActivity other = next((Activity) list.getContext(), EditCandidateActivity.class);
        // The test waits for the form's data to load, so the submit sends the whole candidate.
        waitUntil(() -> ((RecyclerView) other.findViewById(R.id.rv_exem)).getAdapter().getItemCount() > 0);
        assertEquals("李嘉欣", text(other.getWindow().getDecorView(), R.id.tv_invitees));
        type(other, R.id.et_job, "會計");
        click(other.findViewById(R.id.tv_submit));
        waitUntil(other::isFinishing);
        ((TextView) list.findViewById(R.id.et_search)).setText("黃美");
        // A different search term reloads the list. The first row must then show the changed job
        // with the inviter unchanged.
        waitUntil(() -> text(rows.getChildAt(0), R.id.tv_job).equals("會計"));
        assertEquals("李嘉欣", text(rows.getChildAt(0), R.id.tv_invitees));
    }

    @Test
    public void progressEditStepAndStopRecruiting() {
        View list = visitTab(0);
        waitUntil(() -> text(list, R.id.tv_sum).equals("您有3位應徵者"));
        Activity main = (Activity) list.getContext();

        // the board: every candidate of the last year with their steps
        click(list.findViewById(R.id.iv_schedule));
        ProgressListActivity board = next(main, ProgressListActivity.class);
        // The board counts every candidate of the last year, one more than the recruiting list
        // shows.
        waitUntil(() -> text(board.getWindow().getDecorView(), R.id.tv_sum).equals("4"));
        click(board.findViewById(R.id.tv_status));
        pick("公司講解會");
        waitUntil(() -> text(board.getWindow().getDecorView(), R.id.tv_sum).equals("1"));
        RecyclerView boardRows = board.findViewById(R.id.rv_list);
        assertEquals("張家明 / 陳大文", text(boardRows.getChildAt(0), R.id.tv_name));
        assertEquals(1, ((ViewGroup) boardRows.getChildAt(0).findViewById(R.id.ll_bar)).getChildCount());

        // one candidate's steps: edit the first step's remark
        ((TextView) list.findViewById(R.id.et_search)).setText("張家明");
        waitUntil(() -> text(list, R.id.tv_sum).equals("您有1位應徵者"));
        click(((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.tv_update));
        UpdateProgressActivity steps = next(main, UpdateProgressActivity.class);
        RecyclerView stepRows = steps.findViewById(R.id.rv_list);
        waitUntil(() -> stepRows.getChildCount() == 5);
        // ymd(-42) is the date 42 days before now, in the dd/MM/yyyy form the step row shows.
        assertEquals("跟進人：陳大文\n跟進備註：有興趣了解\n跟進日期：" + ymd(-42), text(stepRows.getChildAt(0), R.id.tv_name));
        click(stepRows.getChildAt(0).findViewById(R.id.tv_edit));
        EditProgressActivity edit = next(steps, EditProgressActivity.class);
        type(edit, R.id.et_remark, "已約第二次面談");
        click(edit.findViewById(R.id.tv_submit));
        waitUntil(() -> "進度已更新".equals(ShadowToast.getTextOfLatestToast()));
        // The edit screen finishes only after a delay, and 1.1 s of looper time after the toast
        // lets that pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(edit.isFinishing());

        // recruiting off: the screen shows it stopped and the recruiting list no longer has the candidate
        click(((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.tv_update));
        UpdateProgressActivity again = next(main, UpdateProgressActivity.class);
        RecyclerView againRows = again.findViewById(R.id.rv_list);
        waitUntil(() -> againRows.getChildCount() == 5);
        assertTrue(text(againRows.getChildAt(0), R.id.tv_name).contains("跟進備註：已約第二次面談"));
        click(again.findViewById(R.id.switch_status));
        // Turning recruiting off is expected to show tv_stop and leave the switch unchecked.
        waitUntil(() -> again.findViewById(R.id.tv_stop).getVisibility() == View.VISIBLE);
        assertFalse(((Switch) again.findViewById(R.id.switch_status)).isChecked());
        click(againRows.getChildAt(1).findViewById(R.id.tv_edit));
        // While recruiting is off, tapping a step's edit button must start no activity.
        assertNull("steps are not edited while recruiting is off", shadowOf(again).getNextStartedActivity());
        ((TextView) list.findViewById(R.id.et_search)).setText("");
        // An empty search brings back the recruiting list, now two candidates without the one just
        // stopped.
        waitUntil(() -> text(list, R.id.tv_sum).equals("您有2位應徵者"));
    }

    @Test
    public void addChecksNamePhoneAndAgeBeforeSending() {
        View list = visitTab(0);
        waitUntil(() -> text(list, R.id.tv_sum).equals("您有3位應徵者"));
        click(list.findViewById(R.id.img_add));
        EditCandidateActivity add = next((Activity) list.getContext(), EditCandidateActivity.class);
        waitUntil(() -> text(add.getWindow().getDecorView(), R.id.tv_invitees).equals("陳大文"));
        click(add.findViewById(R.id.tv_submit));
        // The checks run in order: name, then phone, then age. Each fill clears one check and
        // exposes the next toast.
        assertEquals("請填寫姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "馬小玲");
        click(add.findViewById(R.id.tv_submit));
        assertEquals("請填寫電話號碼", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "65556666");
        click(add.findViewById(R.id.tv_submit));
        assertEquals("請選擇年齡", ShadowToast.getTextOfLatestToast());
        // This gives any request that might have gone out time to arrive before the list is
        // searched.
        settle(300);
        assertFalse(add.isFinishing());
        ((TextView) list.findViewById(R.id.et_search)).setText("馬小玲");
        // Zero results confirm that no candidate with that name reached the server.
        waitUntil(() -> text(list, R.id.tv_sum).equals("您有0位應徵者"));
    }

    /** From now until the next test, the server drops the connection on the route: the app's call fails as on a lost network. */
    private static void dropRoute(String route) throws Exception {
        // put leaves an entry under the route, unlike failRoute's remove. A later failRoute on the
        // same route therefore still finds an entry and passes its non-null check.
        routes().put(route, () -> {
            throw new IllegalStateException("connection dropped");
        });
    }

    /** Waits for the toast that an error reply (no body) or a lost connection shows. */
    private static void waitErrorToast() {
        // The error toast text is the app's common_null string resource.
        String msg = RuntimeEnvironment.getApplication().getString(R.string.common_null);
        waitUntil(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
        // The toast is reset so that the next wait cannot match this same toast.
        ShadowToast.reset();
    }

    @Test
    public void listsShowErrorRepliesAndStatusesWithoutColour() throws Exception {
        // This blanks status_color for every status in the seed data, so the lists must cope with
        // statuses that have no colour.
        for (JsonElement step : db().getAsJsonObject("candBase").getAsJsonArray("status")) {
            step.getAsJsonObject().addProperty("status_color", "");
        }
        // With this route failing, the tab is expected to show the error toast when it opens.
        failRoute("v2/interviewBase.php");
        View list = visitTab(0);
        waitErrorToast();
        // a search still loads the list; a status with no colour shows its name
        ((TextView) list.findViewById(R.id.et_search)).setText("張家明");
        waitUntil(() -> text(list, R.id.tv_sum).equals("您有1位應徵者"));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertEquals("公司講解會", text(rows.getChildAt(0), R.id.tv_status));
        failRoute("client/V1/applicant/getApplicantList_v1.php");
        ((TextView) list.findViewById(R.id.et_search)).setText("黃美玲");
        waitErrorToast();
        // The failed search leaves the previous summary in place.
        assertEquals("您有1位應徵者", text(list, R.id.tv_sum));

        click(list.findViewById(R.id.iv_schedule));
        ProgressListActivity board = next((Activity) list.getContext(), ProgressListActivity.class);
        // The board's first load runs while this test's failed routes are still in place, and it
        // is expected to show the error toast.
        waitErrorToast();
        failRoute("client/V1/schedule/getScheduleList_v1.php");
        type(board, R.id.et_search, "張家明");
        waitErrorToast();
        // A failed search keeps the board open.
        assertFalse(board.isFinishing());
    }

    @Test
    public void editScreensShowErrorRepliesAndLostConnections() throws Exception {
        View list = visitTab(0);
        waitUntil(() -> text(list, R.id.tv_sum).equals("您有3位應徵者"));
        Activity main = (Activity) list.getContext();
        ((TextView) list.findViewById(R.id.et_search)).setText("張家明");
        waitUntil(() -> text(list, R.id.tv_sum).equals("您有1位應徵者"));
        View row = ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0);

        // recruiting switched off on a lost connection, then on an error reply: the switch goes back on
        click(row.findViewById(R.id.tv_update));
        UpdateProgressActivity steps = next(main, UpdateProgressActivity.class);
        RecyclerView stepRows = steps.findViewById(R.id.rv_list);
        waitUntil(() -> stepRows.getChildCount() == 5);
        Switch recruit = steps.findViewById(R.id.switch_status);
        // The dropped route makes the call fail as on a lost network. After the error toast the
        // switch must be back on.
        dropRoute("client/V1/schedule/actionRecruit.php");
        click(recruit);
        waitErrorToast();
        assertTrue(recruit.isChecked());
        // The same route then answers 404. failRoute finds the entry that dropRoute put there, so
        // its check passes.
        failRoute("client/V1/schedule/actionRecruit.php");
        click(recruit);
        waitErrorToast();
        assertTrue(recruit.isChecked());

        // With both routes failing, the test expects one toast when the step screen opens and
        // another when it submits.
        failRoute("v2/interviewBase.php");
        failRoute("client/V1/schedule/editSchedule.php");
        click(stepRows.getChildAt(0).findViewById(R.id.tv_edit));
        EditProgressActivity step = next(steps, EditProgressActivity.class);
        waitErrorToast();
        click(step.findViewById(R.id.tv_submit));
        waitErrorToast();
        assertFalse(step.isFinishing());

        // interviewBase.php still fails from above, so the edit screen is expected to show the
        // toast on opening and again on submit.
        failRoute("client/V1/applicant/editApplicant.php");
        click(row.findViewById(R.id.tv_edit));
        EditCandidateActivity edit = next(main, EditCandidateActivity.class);
        waitErrorToast();
        click(edit.findViewById(R.id.tv_submit));
        waitErrorToast();
        assertFalse(edit.isFinishing());

        failRoute("client/V1/schedule/getScheduleDetail_v1.php");
        click(row.findViewById(R.id.tv_update));
        next(main, UpdateProgressActivity.class);
        waitErrorToast();
    }

    static String ymd(int days) {
        // days * 86400000L is computed as a long: -42 days is -3,628,800,000 ms, beyond int's
        // range of about ±2.1 billion.
        return new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(System.currentTimeMillis() + days * 86400000L));
    }
}
