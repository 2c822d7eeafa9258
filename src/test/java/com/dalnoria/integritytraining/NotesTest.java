/*
 * Robolectric tests for the notes tab (the LiveFragment inside MainActivity) and for the
 * NoteContentActivity and NoteListActivity it opens. laidOut measures and lays out a RecyclerView
 * 720 px wide so that its children exist. marked collects the day labels drawn with bg_note_trip,
 * notes and rows turn note rows into comparable strings, and days predicts the marked labels from
 * the offsets in ALL. showDay steps months with the arrows and taps a day, while pick and tap
 * choose a list item by its text. After an editor finishes, the tests call back so that
 * MainActivity resumes before the tab is read.
 */
package com.dalnoria.integritytraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.controller.NoteContentActivity;
import com.dalnoria.integritytraining.controller.NoteListActivity;
import com.dalnoria.integritytraining.fragment.LiveFragment;
import com.google.gson.JsonElement;
import com.prolificinteractive.materialcalendarview.CalendarDay;


import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The notes calendar with its team-member picker, adding, editing and deleting a note, the note search. */
public class NotesTest extends AppTestBase {
    /**
     * DMY matches the editor's date label and the note list's date headers; MY matches the month
     * header the tab shows in tv_date.
     */
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy"), MY = DateTimeFormatter.ofPattern("MM/yyyy");
    /** The seeded team notes, in days from today (the seed's dates move with the clock). */
    static final int[] ALL = {0, -14, -27, -8, 19, 22};

    /** Opens the notes tab and waits for the month's notes; returns the tab's view. */
    static View notesTab(MainActivity main) {
        click(main.findViewById(R.id.layout_live));
        // A short settle lets the fragment be in place before it is looked up among the fragments.
        settle(50);
        View root = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LiveFragment)
                .findFirst().get().getView();
        // The wait is on tv_status_google gaining a background, the point at which these tests
        // treat the month as loaded.
        waitUntil(() -> root.findViewById(R.id.tv_status_google).getBackground() != null);
        return root;
    }

    /** MainActivity shown again after the screen it started has finished. */
    static void back(Activity main) {
        // Runs MainActivity's onResume through the instrumentation; the tests call it after an
        // editor finishes and then wait for the tab to show the change.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
    }

    static RecyclerView laidOut(View view, int id) {
        RecyclerView rv = view.findViewById(id);
        // The width is exact at 720 and the height unspecified, so the list grows to fit its
        // items; without a measure and layout the list would have no children to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv;
    }

    /** Taps the item of a list whose tv_content (or tv_date) text is the given one. */
    static void tap(RecyclerView rv, int textId, String label) {
        // Only attached children are searched, so the list must be laid out first; the click goes
        // to the matching item's root view.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (label.equals(text(rv.getChildAt(i), textId))) {
                click(rv.getChildAt(i).findViewById(R.id.root));
                return;
            }
        }
        // No matching item fails the test at once instead of clicking nothing.
        fail("no item " + label);
    }

    /** Picks an option of the bottom list dialog, once shown (a progress dialog may come first). */
    static void pick(String option) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null);
        // The dialog's decor view is laid out so that its list has children to tap.
        tap(laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_list), R.id.tv_content, option);
    }

    static void confirm() {
        // Presses the positive button of the latest alert, the confirmation each save or delete
        // asks for.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The notes shown under the calendar (or in the note list, with its date headers as "# date"). */
    static List<String> rows(ViewGroup list) {
        List<String> l = new ArrayList<>();
        // A hidden list gives an empty result, so a day without notes compares as empty.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            // Rows without tv_time are date headers; a note row is time and name, a space, the
            // work text when it is shown, a space, then the content, so an empty content leaves a
            // trailing space, as in the 09:00-12:00 row with work 培訓 checked in the pick-date
            // test.
            l.add(c.findViewById(R.id.tv_time) == null ? "# " + text(c, R.id.tv_date) : text(c, R.id.tv_time) + text(c, R.id.tv_name)
                    + " " + (c.findViewById(R.id.tv_work).getVisibility() == View.VISIBLE ? text(c, R.id.tv_work) : "") + " " + text(c, R.id.tv_content));
        }
        return l;
    }

    static List<String> notes(View root) {
        // The notes under the calendar are the children of layout_remark.
        return rows(root.findViewById(R.id.layout_remark));
    }

    /** The calendar's days that carry the noted mark. */
    static Set<String> marked(View root) {
        RecyclerView rv = laidOut(root, R.id.recycle_date);
        Set<String> s = new TreeSet<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_date);
            // Only a background created from bg_note_trip counts as a mark; a cell without a
            // background or with any other one is skipped.
            if (t.getBackground() != null && shadowOf(t.getBackground()).getCreatedFromResId() == R.drawable.bg_note_trip) {
                s.add(t.getText().toString());
            }
        }
        return s;
    }

    /** The labels of the days (offsets from today) that fall in the month, the selected day left out. */
    static Set<String> days(YearMonth month, int... offsets) {
        LocalDate today = LocalDate.now();
        // target is the day the calendar selects in that month: today's day number capped at the
        // month's length, so on the 31st a 30-day month selects the 30th.
        int target = Math.min(today.getDayOfMonth(), month.lengthOfMonth());
        // Offsets that fall outside the month or on the selected day are dropped; today is
        // labelled 今 and other days by their number.
        return IntStream.of(offsets).mapToObj(today::plusDays).filter(d -> YearMonth.from(d).equals(month) && d.getDayOfMonth() != target)
                .map(d -> d.equals(today) ? "今" : String.valueOf(d.getDayOfMonth())).collect(Collectors.toCollection(TreeSet::new));
    }

    /** Steps the calendar to the day's month and taps the day. */
    static void showDay(View root, LocalDate day) {
        while (!text(root, R.id.tv_date).equals(day.format(MY))) {
            // Clicks left while the target month is before the one shown and right otherwise,
            // stopping once the header shows the day's month; a day in the shown month needs no
            // click.
            click(root.findViewById(YearMonth.from(day).isBefore(YearMonth.parse(text(root, R.id.tv_date), MY)) ? R.id.iv_left : R.id.iv_right));
        }
        // Today's cell is labelled 今 instead of a number, so it is looked up by that label.
        tap(laidOut(root, R.id.recycle_date), R.id.tv_date, day.equals(LocalDate.now()) ? "今" : String.valueOf(day.getDayOfMonth()));
    }

    @Test
    public void calendarMarksNotedDaysByMonthAndShowsTheChosenMember() {
        MainActivity main = login();
        View root = notesTab(main);
        YearMonth now = YearMonth.now();
        assertEquals(now.format(MY), text(root, R.id.tv_date));
        // The tab opens on the current month with every seeded note day of this month marked.
        assertEquals(days(now, ALL), marked(root));
        // Today's three notes, from two team members, in time order.
        assertEquals(Arrays.asList("09:00-12:00(陳大文) 拜訪客戶 拜訪黃先生，講解儲蓄計劃", "10:00-11:30(李嘉欣) 電話跟進 跟進李太保單續期",
                "14:00-18:00(陳大文) 電話跟進、團隊會議 電話跟進三位客戶；團隊週會"), notes(root));
        // A blank cell before the 1st selects nothing (most months start with one).
        RecyclerView cells = laidOut(root, R.id.recycle_date);
        // When the first cell is blank it is clicked, and today's three notes must still be shown
        // afterwards.
        if (text(cells.getChildAt(0), R.id.tv_date).isEmpty()) {
            click(cells.getChildAt(0));
        }
        settle(300);
        assertEquals(3, notes(root).size());

        click(root.findViewById(R.id.iv_right));
        assertEquals(now.plusMonths(1).format(MY), text(root, R.id.tv_date));
        // Each month shows marks only for the offsets in ALL that land in it, checked both forward
        // and back.
        waitUntil(() -> marked(root).equals(days(now.plusMonths(1), ALL)));
        showDay(root, LocalDate.now());
        settle(300); // this month's replies come before the previous month is asked for
        click(root.findViewById(R.id.iv_left));
        assertEquals(now.minusMonths(1).format(MY), text(root, R.id.tv_date));
        waitUntil(() -> marked(root).equals(days(now.minusMonths(1), ALL)));
        showDay(root, LocalDate.now());
        waitUntil(() -> notes(root).size() == 3);

        // Choosing one member leaves only that member's note for today and marks only that
        // member's days, offsets 0 and -8.
        click(root.findViewById(R.id.tv_name));
        pick("李嘉欣");
        waitUntil(() -> notes(root).size() == 1);
        assertEquals("李嘉欣", text(root, R.id.tv_name));
        assertEquals(Arrays.asList("10:00-11:30(李嘉欣) 電話跟進 跟進李太保單續期"), notes(root));
        assertEquals(days(now, 0, -8), marked(root));
        click(root.findViewById(R.id.tv_name));
        // Choosing the all option brings back the team's three notes and every mark.
        pick("全部");
        waitUntil(() -> notes(root).size() == 3);
        assertEquals(days(now, ALL), marked(root));
    }

    @Test
    public void addingEditingAndDeletingANoteChangeCalendarAndList() {
        MainActivity main = login();
        View root = notesTab(main);
        // other is a neighbouring day, the day after when day is the 1st, so showing other moves
        // the selection off day without changing month, and day's own mark can then be read.
        LocalDate day = LocalDate.now().minusDays(14), other = day.getDayOfMonth() == 1 ? day.plusDays(1) : day.minusDays(1);
        String label = String.valueOf(day.getDayOfMonth());
        showDay(root, day);
        // Offset -14 in ALL is this single note of the logged-in user.
        waitUntil(() -> notes(root).equals(Arrays.asList("09:00-12:00(陳大文) 培訓 新人培訓：產品知識")));

        click(root.findViewById(R.id.layout_remark).findViewById(R.id.root));
        NoteContentActivity edit = next(main, NoteContentActivity.class);
        waitUntil(() -> text(edit, R.id.et_remark).equals("新人培訓：產品知識"));
        assertTrue(text(edit, R.id.tv_date).startsWith(day.format(DMY)));
        // The second slot sets the time, and tapping the first work item adds it beside the note's
        // existing one, which gives the two-item work text checked below.
        click(laidOut(edit.getWindow().getDecorView(), R.id.rv_time).getChildAt(1));
        click(laidOut(edit.getWindow().getDecorView(), R.id.rv_content).getChildAt(0));
        type(edit, R.id.et_remark, "新人培訓：銷售技巧");
        // tv_right saves once the confirm dialog is accepted; the screen then finishes with the
        // update toast.
        click(edit.findViewById(R.id.tv_right));
        confirm();
        waitUntil(edit::isFinishing);
        assertEquals("筆記已更新", ShadowToast.getTextOfLatestToast());
        back(main);
        waitUntil(() -> notes(root).equals(Arrays.asList("14:00-18:00(陳大文) 拜訪客戶、培訓 新人培訓：銷售技巧")));

        click(root.findViewById(R.id.layout_remark).findViewById(R.id.root));
        NoteContentActivity delete = next(main, NoteContentActivity.class);
        waitUntil(() -> text(delete, R.id.et_remark).length() > 0);
        // tv_delete deletes after confirmation, after which the day shows tv_no_data and no rows.
        click(delete.findViewById(R.id.tv_delete));
        confirm();
        waitUntil(delete::isFinishing);
        assertEquals("筆記已刪除", ShadowToast.getTextOfLatestToast());
        back(main);
        waitUntil(() -> root.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, notes(root).size());
        showDay(root, other);
        // With other selected, day's cell has to have lost its mark after the delete.
        waitUntil(() -> !marked(root).contains(label) && root.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);

        // iv_add opens the editor for the selected day, so day is shown again and given time to
        // settle first.
        showDay(root, day);
        settle(300);
        click(root.findViewById(R.id.iv_add));
        NoteContentActivity add = next(main, NoteContentActivity.class);
        assertTrue(text(add, R.id.tv_date).startsWith(day.format(DMY)));
        // The four work items have to load before one is tapped.
        waitUntil(() -> laidOut(add.getWindow().getDecorView(), R.id.rv_content).getChildCount() == 4);
        // The third slot and the second work item give the 19:00-21:00 row checked below.
        click(laidOut(add.getWindow().getDecorView(), R.id.rv_time).getChildAt(2));
        click(laidOut(add.getWindow().getDecorView(), R.id.rv_content).getChildAt(1));
        type(add, R.id.et_remark, "提醒客戶續保");
        click(add.findViewById(R.id.tv_right));
        confirm();
        waitUntil(add::isFinishing);
        assertEquals("筆記已新增", ShadowToast.getTextOfLatestToast());
        back(main);
        waitUntil(() -> notes(root).equals(Arrays.asList("19:00-21:00(陳大文) 電話跟進 提醒客戶續保")));
        // Showing other again proves the new note has brought back day's mark.
        showDay(root, other);
        waitUntil(() -> marked(root).contains(label));
    }

    @Test
    public void noteAtATimeOfNoSlotOpensWithNoSlotChosen() throws Exception {
        // kept at 12:00, which is only the end of the morning slot 09:00-12:00
        for (JsonElement n : db().getAsJsonArray("notes")) {
            if ("新人培訓：產品知識".equals(n.getAsJsonObject().get("content").getAsString())) {
                // Only the note with this content is changed, in the server data and before login.
                n.getAsJsonObject().addProperty("time", "12:00");
            }
        }
        MainActivity main = login();
        View root = notesTab(main);
        showDay(root, LocalDate.now().minusDays(14));
        waitUntil(() -> notes(root).size() == 1);
        click(root.findViewById(R.id.layout_remark).findViewById(R.id.root));
        NoteContentActivity edit = next(main, NoteContentActivity.class);
        waitUntil(() -> text(edit, R.id.et_remark).equals("新人培訓：產品知識"));
        RecyclerView slots = laidOut(edit.getWindow().getDecorView(), R.id.rv_time);
        // The note's time matches no slot, so no slot may show iv_select.
        for (int i = 0; i < slots.getChildCount(); i++) {
            assertEquals(View.GONE, slots.getChildAt(i).findViewById(R.id.iv_select).getVisibility());
        }
    }

    @Test
    public void othersNotesStayClosedAndANoteNeedsTimeAndContentOnThePickedDate() {
        MainActivity main = login();
        View root = notesTab(main);
        // Child 1 of layout_remark is another member's note today; clicking it only shows a toast
        // and starts no activity.
        click(((ViewGroup) root.findViewById(R.id.layout_remark)).getChildAt(1).findViewById(R.id.root));
        assertEquals("不可修改他人記錄", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(root.findViewById(R.id.iv_add));
        NoteContentActivity add = next(main, NoteContentActivity.class);
        waitUntil(() -> laidOut(add.getWindow().getDecorView(), R.id.rv_content).getChildCount() == 4);
        // Saving with nothing chosen is refused for the time first; with a slot chosen it is
        // refused for the work content, and the screen stays open.
        click(add.findViewById(R.id.tv_right));
        confirm();
        assertEquals("請選擇時間", ShadowToast.getTextOfLatestToast());
        click(laidOut(add.getWindow().getDecorView(), R.id.rv_time).getChildAt(0));
        click(add.findViewById(R.id.tv_right));
        confirm();
        assertEquals("請選擇工作內容", ShadowToast.getTextOfLatestToast());
        settle(300);
        assertTrue(!add.isFinishing());

        // The date picked in the screen's calendar is the one saved.
        LocalDate day = LocalDate.now().plusDays(2);
        click(add.findViewById(R.id.tv_date));
        AlertDialog calendar = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The calendar's day cell is found by its CalendarDay tag, built from the threetenbp date
        // type the calendar uses.
        click(withTag(calendar.findViewById(R.id.calendarView), CalendarDay.from(org.threeten.bp.LocalDate.of(day.getYear(), day.getMonthValue(), day.getDayOfMonth()))));
        // Confirming the calendar sets the editor's date label to the picked day.
        click(calendar.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(text(add, R.id.tv_date).startsWith(day.format(DMY)));
        // Only the earlier slot and one work item are set, with no remark, so the saved row ends
        // with empty content.
        click(laidOut(add.getWindow().getDecorView(), R.id.rv_content).getChildAt(3));
        click(add.findViewById(R.id.tv_right));
        confirm();
        waitUntil(add::isFinishing);
        back(main);
        // The note must be on the picked date, two days ahead, and not on the tab's selected day.
        showDay(root, day);
        waitUntil(() -> notes(root).equals(Arrays.asList("09:00-12:00(陳大文) 培訓 ")));
    }

    /**
     * Depth-first search that checks a view before its children and returns the first whose tag
     * equals tag, or null when none does.
     */
    static View withTag(View view, Object tag) {
        if (tag.equals(view.getTag())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withTag(((ViewGroup) view).getChildAt(i), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void noteListSearchesTheTeamsNotesAndOpensOwnOnes() {
        MainActivity main = login();
        View root = notesTab(main);
        click(root.findViewById(R.id.iv_search));
        NoteListActivity list = next(main, NoteListActivity.class);
        ViewGroup layout = list.findViewById(R.id.layout_note);
        waitUntil(() -> layout.getChildCount() > 0);
        List<String> all = rows(layout);
        // 14 rows: 6 date headers and 8 notes across the team.
        assertEquals(14, all.size());
        assertEquals(6, all.stream().filter(r -> r.startsWith("# ")).count());
        // The first header is the latest note date, offset 22, so the list runs newest first.
        assertTrue(all.get(0).startsWith("# " + LocalDate.now().plusDays(22).format(DMY)));

        type(list, R.id.et_search, "跟進");
        ((TextView) list.findViewById(R.id.et_search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Five rows: the three matching notes and their two date headers.
        waitUntil(() -> layout.getChildCount() == 5);
        List<String> found = rows(layout);
        assertEquals(Arrays.asList("14:00-18:00(陳大文) 拜訪客戶、電話跟進 約見張小姐，跟進醫療保險",
                "10:00-11:30(李嘉欣) 電話跟進 跟進李太保單續期", "14:00-18:00(陳大文) 電話跟進、團隊會議 電話跟進三位客戶；團隊週會"),
                found.stream().filter(r -> !r.startsWith("# ")).collect(Collectors.toList()));
        // Child 3 is another member's note, which only gets a toast; child 1 is the user's own and
        // opens the editor with its content.
        click(layout.getChildAt(3));
        assertEquals("不可修改他人記錄", ShadowToast.getTextOfLatestToast());
        click(layout.getChildAt(1));
        NoteContentActivity open = next(list, NoteContentActivity.class);
        waitUntil(() -> text(open, R.id.et_remark).equals("約見張小姐，跟進醫療保險"));
    }
}
