/*
 * Tests the visit records list, its filter drawer, the add and edit screen, monthly statistics,
 * photo rotation and the full-screen viewer. The list comes from CandidateTest's visitTab, and
 * count and row read the recyclerview inside any given root view. openAdd reaches
 * AddRecordActivity from the list, and choose fills the required choices through dialogs using
 * pick. finishInto confirms the success popup and then feeds RESULT_OK back to the list activity
 * by hand. Each test that saves keeps the intent that started the add screen, so the result is
 * matched to its request.
 */
package com.dalnoria.integritytraining;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnoria.integritytraining.controller.AddRecordActivity;
import com.dalnoria.integritytraining.controller.RecordStatisticsActivity;
import com.dalnoria.integritytraining.controller.photo.PhotoRotateActivity;
import com.dalnoria.integritytraining.pictureview.PictureViewActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.dalnoria.integritytraining.CandidateTest.answerPhoto;
import static com.dalnoria.integritytraining.CandidateTest.inDialog;
import static com.dalnoria.integritytraining.CandidateTest.pick;
import static com.dalnoria.integritytraining.CandidateTest.visitTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The visit records list and its filter drawer, adding, editing and copying a record, the monthly statistics, the photo viewer. */
public class VisitRecordTest extends AppTestBase {

    /**
     * The adapter's count includes rows not yet laid out, unlike the RecyclerView's child count.
     */
    static int count(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerview);
        return list.getAdapter().getItemCount();
    }

    /**
     * Returns a child view, so only laid-out rows can be reached; index 0 is the top row shown.
     */
    static View row(View root, int i) {
        return ((RecyclerView) root.findViewById(R.id.recyclerview)).getChildAt(i);
    }

    @Test
    public void drawerChoicesNarrowTheList() throws Exception {
        View visits = visitTab(1);
        // Five records on the first load, before any filter applies.
        waitUntil(() -> count(visits) == 5);
        click(visits.findViewById(R.id.layout_search));
        // the drawer opens on the user's own visits of the last three months
        waitUntil(() -> inDialog("醫療保險") != null);
        // Confirming the drawer with its default choices narrows the five records to three.
        pick("確定");
        waitUntil(() -> count(visits) == 3);
        assertEquals("從業員：陳大文", text(visits, R.id.tv_name));
        click(visits.findViewById(R.id.layout_search));
        // Picking the product narrows the list to one record.
        pick("醫療保險");
        pick("確定");
        waitUntil(() -> count(visits) == 1);
        assertEquals("講解醫療保險方案", text(row(visits, 0), R.id.tv_visit_remark));
        click(visits.findViewById(R.id.layout_search));
        // A second tap on the product together with 50% changes the filter, so a different single
        // record matches.
        pick("醫療保險");
        pick("50%");
        pick("確定");
        waitUntil(() -> text(row(visits, 0), R.id.tv_visit_remark).equals("客戶對儲蓄計劃有興趣"));
        assertEquals(1, count(visits));
    }

    /** The add screen, opened from the client visits once they are listed. */
    private static AddRecordActivity openAdd() {
        View visits = visitTab(1);
        waitUntil(() -> count(visits) == 5);
        click(visits.findViewById(R.id.img_add));
        return started((Activity) visits.getContext(), AddRecordActivity.class);
    }

    /** Picks the record's required choices in the add screen, from the given one on. */
    private static void choose(Activity add, int from) {
        // Ids are kept as strings beside their answers so one array holds both; parseInt turns
        // them back into ids.
        String[][] picks = {{"" + R.id.layout_commend, "儲蓄計劃"}, {"" + R.id.layout_tipic, "需求分析"}, {"" + R.id.layout_next_date, "一週內"},
                {"" + R.id.layout_next_commend, "退休年金"}, {"" + R.id.layout_file, "投保申請表"}, {"" + R.id.layout_probability, "80%"}};
        // copyOfRange skips the first `from` pairs, so a caller that already made some picks
        // resumes after them; with 0, all six are made.
        for (String[] p : Arrays.copyOfRange(picks, from, picks.length)) {
            click(add.findViewById(Integer.parseInt(p[0])));
            pick(p[1]);
            pick("確定");
        }
    }

    /** Confirms the success popup and hands the result back to the list, as the framework would. */
    private static void finishInto(Activity main, Intent started, AddRecordActivity add, String message) throws Exception {
        waitUntil(() -> inDialog(message) != null);
        pick("確定");
        // The add screen must have set RESULT_OK before the list is told.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The result is delivered to main for the intent captured when the add screen started; the
        // list is then expected to reload, as the callers' next waits check.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
    }

    @Test
    public void addWithTwoPhotosEditThenCopy() throws Exception {
        CandidateTest.grant();
        View visits = visitTab(1);
        Activity main = (Activity) visits.getContext();
        waitUntil(() -> count(visits) == 5);
        click(visits.findViewById(R.id.img_add));
        // The add screen starts asynchronously; peek leaves the intent queued for next to take.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Kept so finishInto can pair the result with this request.
        Intent started = shadowOf(main).peekNextStartedActivity();
        AddRecordActivity add = next(main, AddRecordActivity.class);
        choose(add, 0);
        type(add, R.id.et_remark, "帶同家人再談");
        type(add, R.id.et_money, "20000");
        RecyclerView photos = add.findViewById(R.id.recyclerview_image);
        for (int i = 0; i < 2; i++) {
            // The add slot sits right after the photos added so far, so it is child i on pass i.
            click(photos.getChildAt(i).findViewById(R.id.img_img_add));
            pick("相冊");
            answerPhoto(add, 0x00ff00 + i);
            // n is an effectively final copy for the lambda: the photos so far plus the add slot.
            int n = i + 2;
            waitUntil(() -> photos.getAdapter().getItemCount() == n && photos.getChildCount() == n);
        }
        click(add.findViewById(R.id.btn_confirm));
        finishInto(main, started, add, "新增拜訪記錄成功");
        waitUntil(() -> count(visits) == 6);
        assertEquals("帶同家人再談", text(row(visits, 0), R.id.tv_visit_remark));
        assertEquals("80%", text(row(visits, 0), R.id.tv_visit_probability));
        // The amount shows with a thousands comma and the HKD suffix.
        assertEquals("20,000HKD", text(row(visits, 0), R.id.tv_visit_dela_money));
        assertEquals(2, ((RecyclerView) row(visits, 0).findViewById(R.id.recycler_image)).getAdapter().getItemCount());

        // editing changes that record
        click(row(visits, 0).findViewById(R.id.edit_data_text));
        // The edit's intent is captured again, so its result matches this new request.
        started = shadowOf(main).peekNextStartedActivity();
        AddRecordActivity edit = next(main, AddRecordActivity.class);
        // The same screen class is used for editing; the header shows which mode it is in.
        assertEquals("編輯拜訪記錄", text(edit.getWindow().getDecorView(), R.id.tv_header_title));
        type(edit, R.id.et_remark, "家人同意再約");
        click(edit.findViewById(R.id.btn_confirm));
        finishInto(main, started, edit, "編輯拜訪記錄成功");
        waitUntil(() -> text(row(visits, 0), R.id.tv_visit_remark).equals("家人同意再約"));
        // Editing replaces the record, so the count stays at 6.
        assertEquals(6, count(visits));
        assertEquals(2, ((RecyclerView) row(visits, 0).findViewById(R.id.recycler_image)).getAdapter().getItemCount());

        // copying it as a new visit adds a second record with its remark and photos
        click(row(visits, 0).findViewById(R.id.again_text));
        started = shadowOf(main).peekNextStartedActivity();
        AddRecordActivity copy = next(main, AddRecordActivity.class);
        // The copy still gets all six choices made before it is saved.
        choose(copy, 0);
        click(copy.findViewById(R.id.btn_confirm));
        finishInto(main, started, copy, "新增拜訪記錄成功");
        waitUntil(() -> count(visits) == 7);
        // Both the top row and row 1 now carry this remark and two photos.
        assertEquals("家人同意再約", text(row(visits, 1), R.id.tv_visit_remark));
        assertEquals(2, ((RecyclerView) row(visits, 1).findViewById(R.id.recycler_image)).getAdapter().getItemCount());
    }

    @Test
    public void addChecksProductAndTopicBeforeSending() throws Exception {
        AddRecordActivity add = openAdd();
        click(add.findViewById(R.id.btn_confirm));
        // The product is checked first; the topic is checked only once a product is chosen.
        assertEquals("請選擇推介產品", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.layout_commend));
        pick("儲蓄計劃");
        pick("確定");
        click(add.findViewById(R.id.btn_confirm));
        assertEquals("請選擇拜訪主題", ShadowToast.getTextOfLatestToast());
        // Waits so that a save started by mistake would have time to close the form or show its
        // popup before the checks below.
        settle(300);
        assertFalse(add.isFinishing());
        assertNull(inDialog("新增拜訪記錄成功"));

        // a save that gets no reply body says so and keeps the form
        choose(add, 1);
        // The route fails only after the picks, so only the save request is affected.
        failRoute("addvisitrecord.php");
        click(add.findViewById(R.id.btn_confirm));
        waitUntil(() -> "網絡請求異常，請稍後再試".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy mode decodes any path, even a missing file
    public void rotatingAPhotoThatIsNotThereCloses() {
        PhotoRotateActivity rotate = start(PhotoRotateActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotoRotateActivity.class)
                .putExtra("image_url", "/no/such/photo.jpg"));
        // A path with no file behind it finishes the screen at once, with a toast.
        assertTrue(rotate.isFinishing());
        assertEquals("圖片出錯", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productChoiceRedrawsFromTheSelection() throws Exception {
        AddRecordActivity add = openAdd();
        click(add.findViewById(R.id.layout_commend));
        pick("儲蓄計劃");
        pick("確定");
        // reopened, the product chosen before is lit; untapped and redrawn, it is not
        click(add.findViewById(R.id.layout_commend));
        // Lets the dialog's list bind its rows before their selected state is read.
        settle(50);
        assertTrue(inDialog("儲蓄計劃").isSelected());
        pick("儲蓄計劃");
        pick("醫療保險");
        ((RecyclerView) inDialog("儲蓄計劃").getParent()).getAdapter().notifyDataSetChanged();
        assertFalse(inDialog("儲蓄計劃").isSelected());
        assertTrue(inDialog("醫療保險").isSelected());
        pick("確定");
        // The chosen products show joined, each followed by a semicolon.
        assertEquals("醫療保險;", text(add, R.id.tv_commend));
    }

    @Test
    public void monthlyStatisticsAndPhotoViewer() throws Exception {
        View visits = visitTab(1);
        Activity main = (Activity) visits.getContext();
        click(visits.findViewById(R.id.layout_recrod));
        RecordStatisticsActivity stats = next(main, RecordStatisticsActivity.class);
        View root = stats.getWindow().getDecorView();
        // The current month's total, once the statistics have loaded.
        waitUntil(() -> text(root, R.id.tv_all).equals("120,000HKD"));
        assertEquals(1, count(root));
        assertEquals("60,000HKD", text(row(root, 0), R.id.tv_money));
        // The click sits inside the condition, so each poll steps one more month back until the
        // total shown is the expected one.
        waitUntil(() -> { click(stats.findViewById(R.id.img_search_left)); return text(root, R.id.tv_all).equals("36,000HKD"); });
        waitUntil(() -> { click(stats.findViewById(R.id.img_search_left)); return text(root, R.id.tv_all).equals("250,000HKD"); });
        assertEquals("簽單前最後確認", text(row(root, 0), R.id.tv_visit_remark));

        // the record's second photo, full screen, then a swipe back to the first
        RecyclerView images = row(root, 0).findViewById(R.id.recycler_image);
        assertEquals(2, images.getAdapter().getItemCount());
        // Tapping the second photo opens the viewer at that photo.
        click(images.getChildAt(1).findViewById(R.id.img_img));
        PictureViewActivity viewer = next(stats, PictureViewActivity.class);
        View screen = viewer.getWindow().getDecorView();
        // The header shows the position and the photo count, counting from 1.
        assertEquals("2/2", text(screen, R.id.tv_header_title));
        ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.pictureView_viewpager)).setCurrentItem(0);
        assertEquals("1/2", text(screen, R.id.tv_header_title));
    }
}
