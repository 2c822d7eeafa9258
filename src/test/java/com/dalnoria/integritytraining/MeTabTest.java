/*
 * Robolectric tests that drive the Me tab of MainActivity and the screens it opens, checking what
 * each screen shows against the seeded server data. meTab logs in and waits for the profile's
 * manager line. open clicks a tab entry, takes the started activity and gives its first request
 * time to return. row and rowText scroll a RecyclerView to a position and read a view of that
 * holder. Each test opens a screen, waits for the adapter count the seed yields, then reads rows,
 * clicks them and follows the intents, results or dialogs that follow.
 */
package com.dalnoria.integritytraining;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.integritytraining.bean.EventDetailBean;
import com.dalnoria.integritytraining.controller.ApplyRecordActivity;
import com.dalnoria.integritytraining.controller.EnrolActivity;
import com.dalnoria.integritytraining.controller.EventDetailActivity;
import com.dalnoria.integritytraining.controller.InfoActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.dalnoria.integritytraining.controller.MemberManageActivity;
import com.dalnoria.integritytraining.controller.MessageActivity;
import com.dalnoria.integritytraining.controller.StudyRecordActivity;
import com.dalnoria.integritytraining.controller.VideoDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's profile, members, messages, enrolment records and study records. */
public class MeTabTest extends AppTestBase {

    /** Logs in and opens the Me tab once it shows the profile. */
    static MainActivity meTab() {
        MainActivity main = login();
        main.findViewById(R.id.layout_me).performClick();
        // Waiting for the manager's name in tv_parent, not just for the click, means callers only
        // start once the profile has filled the tab.
        waitUntil(() -> text(main.findViewById(R.id.tv_parent)).contains("王志強"));
        return main;
    }

    /** Clicks a Me tab entry and returns the activity it opens once the first request has come back. */
    static <T extends Activity> T open(MainActivity main, int id, Class<T> type) {
        main.findViewById(id).performClick();
        T a = started(main, type);
        // A fixed 700 ms settle lets the new screen's first request come back; callers that need a
        // given row count still wait on it afterwards.
        settle(700);
        return a;
    }

    /** The row at position i, scrolled into view. */
    static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        // Idling the main looper lets the scroll lay out the holder; without it
        // findViewHolderForAdapterPosition can return null for an off-screen position, and
        // itemView then throws.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Reads the text of view id inside the row at position i, going through row so that the row is
     * scrolled into view first.
     */
    static String rowText(RecyclerView rv, int i, int id) {
        return text(row(rv, i).findViewById(id));
    }

    /** The user leaves the main screen while a tab's first request is out: its reply, good or not, comes to a closed screen. */
    @Test
    public void repliesAfterTheMainScreenHasClosed() throws Exception {
        // Each pass starts fresh with visitlist.php set to fail, so a failing reply is among those
        // delivered, and then leaves from one of the two tabs.
        for (int tab : new int[]{R.id.layout_me, R.id.layout_visit}) {
            freshStart();
            failRoute("visitlist.php");
            MainActivity main = login();
            click(main.findViewById(tab));
            // The screen is paused, stopped and destroyed while the tab's request is still out;
            // drainReplies then delivers the replies, so the test fails only if handling one
            // throws on the closed screen.
            controller(main).pause().stop().destroy();
            drainReplies();
        }
    }

    @Test
    public void profileAndMyInformation() {
        // the Notes tab loads the profile first; the Me tab shows it all from there
        MainActivity main = login();
        click(main.findViewById(R.id.layout_live));
        waitUntil(() -> UserUtils.infoBean != null);
        click(main.findViewById(R.id.layout_me));
        // All three profile labels are read from tv_parent's parent view, the block that holds
        // them.
        View profile = (View) main.findViewById(R.id.tv_parent).getParent();
        assertEquals("上線經理：王志強", text(profile, R.id.tv_parent));
        assertEquals("陳大文", text(profile, R.id.tv_name));
        assertEquals("手機號：91234567", text(profile, R.id.tv_phone));
        // InfoActivity opened from the tab shows the logged-in user's own record: name, role and
        // email.
        InfoActivity info = open(main, R.id.layout_info, InfoActivity.class);
        assertEquals("陳大文", text(info.findViewById(R.id.tv_name)));
        assertEquals("區域經理", text(info.findViewById(R.id.tv_type)));
        assertEquals("demo@example.com", text(info.findViewById(R.id.tv_email)));
    }

    @Test
    public void membersSearchAndOpenProfile() {
        MemberManageActivity members = open(meTab(), R.id.layout_member, MemberManageActivity.class);
        RecyclerView rv = members.findViewById(R.id.recycler_view);
        // The seed gives six members; typing the query narrows the list to one, and waiting for a
        // count of 1 shows the filter has run.
        waitUntil(() -> rv.getAdapter().getItemCount() == 6);
        type(members, R.id.input_edit, "黃詠");
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("黃詠詩", rowText(rv, 0, R.id.tv_name));
        // Clicking the row starts InfoActivity for that member, so the name and phone come from
        // the member's record and not from the logged-in user's.
        row(rv, 0).performClick();
        InfoActivity info = started(members, InfoActivity.class);
        assertEquals("黃詠詩", text(info.findViewById(R.id.tv_name)));
        assertEquals("94567890", text(info.findViewById(R.id.tv_phone)));
    }

    @Test
    public void memberPagesFollowWithoutRepeats() throws Exception {
        JsonArray users = db().getAsJsonArray("users");
        for (int i = 0; i < 64; i++) {
            // Each of the 64 added users is a deepCopy of the fourth seeded user, so changing its
            // id and name leaves the original and the others untouched; ids run from 200 up and
            // names differ by index.
            JsonObject u = users.get(3).getAsJsonObject().deepCopy();
            u.addProperty("id", String.valueOf(200 + i));
            u.addProperty("customer", "會員" + i);
            u.addProperty("parent_id", "101");
            users.add(u);
        }
        MemberManageActivity members = open(meTab(), R.id.layout_member, MemberManageActivity.class);
        RecyclerView rv = members.findViewById(R.id.recycler_view);
        // The first page stops at 60, so the remaining 10 of the 6 + 64 members only arrive once
        // the list is scrolled to its end.
        waitUntil(() -> rv.getAdapter().getItemCount() == 60);
        // Two scrolls to the end: the first should load the last 10; the second shows that a
        // further request, if one is made, appends nothing.
        for (int k = 0; k < 2; k++) {
            rv.scrollBy(0, 1000000);
            settle(700);
        }
        assertEquals(70, rv.getAdapter().getItemCount());
        // Collecting all 70 names in a set and expecting 70 entries catches a page that is
        // appended twice or overlaps the one before.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 70; i++) {
            names.add(rowText(rv, i, R.id.tv_name));
        }
        assertEquals(70, names.size());
    }

    @Test
    public void messagesListNewestFirst() {
        MessageActivity messages = open(meTab(), R.id.layout_message, MessageActivity.class);
        RecyclerView rv = messages.findViewById(R.id.recyclerview);
        // Three seeded messages; the newest title must be at position 0 and the oldest at 2, which
        // checks the sort order.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("新課程上架", rowText(rv, 0, R.id.tv_title));
        assertEquals("歡迎使用", rowText(rv, 2, R.id.tv_title));
    }

    @Test
    public void enrolmentRecordsCancelInviteAndOpenEvent() {
        ApplyRecordActivity records = open(meTab(), R.id.layout_record, ApplyRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.recyclerview);
        // Six seeded enrolment records; row 1 carries one guest and row 3 is already cancelled.
        waitUntil(() -> rv.getAdapter().getItemCount() == 6);
        assertEquals("理財規劃講座", rowText(rv, 1, R.id.tv_title));
        assertEquals("我的嘉賓：1位", rowText(rv, 1, R.id.tv_count));
        assertEquals("已取消", rowText(rv, 3, R.id.tv_me_over));

        // The invite button opens EnrolActivity for row 1's event; filling in the name and phone
        // and submitting finishes it.
        row(rv, 1).findViewById(R.id.btn_invite).performClick();
        EnrolActivity enrol = next(records, EnrolActivity.class);
        type(enrol, R.id.et_name, "周太");
        type(enrol, R.id.et_phone, "61112222");
        enrol.findViewById(R.id.tv_submit).performClick();
        waitUntil(enrol::isFinishing);
        // The finished screen's result is passed back to records by hand, using the intent records
        // started it with and the result code it set; records then has to show two guests on row
        // 1.
        shadowOf(records).receiveResult(shadowOf(records).getNextStartedActivityForResult().intent, shadowOf(enrol).getResultCode(), null);
        waitUntil(() -> "我的嘉賓：2位".equals(rowText(rv, 1, R.id.tv_count)));

        ((View) row(rv, 1).findViewById(R.id.tv_cancel).getParent()).performClick();
        // Confirming the alert cancels the enrolment; the toast, both labels of the row and the
        // hidden cancel container are then checked in turn.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "取消報名成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> "已取消".equals(rowText(rv, 1, R.id.tv_cancel)));
        assertEquals("已取消", rowText(rv, 1, R.id.tv_me_over));
        assertEquals(View.GONE, ((View) row(rv, 1).findViewById(R.id.tv_cancel).getParent()).getVisibility());

        row(rv, 1).performClick();
        waitUntil(() -> shadowOf(records).peekNextStartedActivity() != null);
        Intent detail = shadowOf(records).peekNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra is keyed by the activity's name and holds an EventDetailBean, whose first
        // event must carry the row's title.
        assertEquals("理財規劃講座", ((EventDetailBean) detail.getSerializableExtra("EventDetailActivity")).getEvent().get(0).getTitle());
    }

    @Test
    public void lateReasonIsShownOnItsRecord() {
        ApplyRecordActivity records = open(meTab(), R.id.layout_record, ApplyRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.recyclerview);
        waitUntil(() -> rv.getAdapter().getItemCount() == 6);
        // The remark block stays hidden until a reason has been given.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.layout_remark).getVisibility());
        row(rv, 1).findViewById(R.id.layout_remark_click).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Confirming with an empty input only shows the dialog_hint toast, and the same popup is
        // then used again to enter the text.
        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals(records.getString(R.string.dialog_hint), ShadowToast.getTextOfLatestToast());
        ((TextView) popup.findViewById(R.id.et_input)).setText("塞車，約遲到十五分鐘");
        popup.findViewById(R.id.tv_confirm).performClick();
        // Saving the text puts it in row 1's remark and replaces the clickable link with the
        // visible remark block.
        waitUntil(() -> "塞車，約遲到十五分鐘".equals(rowText(rv, 1, R.id.tv_remark)));
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.layout_remark).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.layout_remark_click).getVisibility());
        // a row's views that hid both for a finished event, reused (as a scroll or a reload does) for a record with
        // neither a remark nor an end, show the late-reason link and the invite button again
        RecyclerView.ViewHolder reused = rv.getChildViewHolder(row(rv, 4));
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.btn_invite).getVisibility());
        // Binding position 3 straight into row 4's holder rebinds a recycled holder without any
        // scroll.
        rv.getAdapter().bindViewHolder(reused, 3);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.layout_remark_click).getVisibility());
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.btn_invite).getVisibility());
    }

    @Test
    public void studyRecordsReopenVideo() {
        StudyRecordActivity study = open(meTab(), R.id.layout_study_record, StudyRecordActivity.class);
        RecyclerView rv = study.findViewById(R.id.recyclerview);
        // Three seeded study records; clicking row 1 has to start VideoDetailActivity with the
        // video id as a string extra, which is 3 for that row in the seed.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("儲蓄計劃入門", rowText(rv, 1, R.id.tv_title));
        row(rv, 1).performClick();
        waitUntil(() -> shadowOf(study).peekNextStartedActivity() != null);
        Intent video = shadowOf(study).peekNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("3", video.getStringExtra("VideoDetailActivity_item"));
    }
}
