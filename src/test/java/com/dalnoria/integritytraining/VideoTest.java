/*
 * Opens lessons from the training list and checks the detail screen: the studied mark and learner
 * count, the share or copy action, the text size, and the study records. The first test takes the
 * video in row 3 through a mark, an unmark and a second mark. It then finds that lesson at the top
 * of the study records. The second test runs the text lesson in row 2 under native graphics: it
 * copies the text, enlarges the font and unmarks the lesson. Reopening it then shows the unmark
 * and the size both kept.
 */
package com.dalnoria.integritytraining;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.controller.StudyRecordActivity;
import com.dalnoria.integritytraining.controller.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.dalnoria.integritytraining.TrainingTest.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lesson from the training tab, marked studied or not, its text size, share and copy. */
public class VideoTest extends AppTestBase {

    @Test
    public void markingVideoStudiedShowsItAndStudyRecordsListIt() {
        MainActivity main = TrainingTest.trainingTab();
        VideoDetailActivity video = openRow(main, 3, VideoDetailActivity.class);
        assertEquals("電話邀約技巧", text(video, R.id.tv_header_title));
        assertEquals("未學習", text(video, R.id.tv_learn));
        assertEquals("0人已學習", text(video, R.id.tv_has));
        video.findViewById(R.id.btn_success).performClick();
        waitUntil(() -> "已完成學習".equals(text(video, R.id.btn_success)));
        // The screen shows the date day first, so the expected text formats the device's current
        // date as dd/MM/yyyy.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertEquals(today + "學習", text(video, R.id.tv_learn));
        assertEquals("1人已學習", text(video, R.id.tv_has));
        assertEquals(View.VISIBLE, video.findViewById(R.id.tv_success).getVisibility());
        // unmarking shows the count the screen opened with; marking again counts the user once
        video.findViewById(R.id.btn_success).performClick();
        waitUntil(() -> "完成學習".equals(text(video, R.id.btn_success)));
        assertEquals("0人已學習", text(video, R.id.tv_has));
        video.findViewById(R.id.btn_success).performClick();
        waitUntil(() -> "已完成學習".equals(text(video, R.id.btn_success)));
        assertEquals("1人已學習", text(video, R.id.tv_has));

        assertEquals("分享鏈接", text(video, R.id.tv_function));
        video.findViewById(R.id.tv_function).performClick();
        // The share action starts a chooser, and the intent it wraps is read from EXTRA_INTENT.
        Intent share = shadowOf(video).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, a newline, then the lesson's file URL on the test server.
        assertEquals("電話邀約技巧\nhttp://127.0.0.1:" + server.getPort() + "/files/lesson2.mp4", share.getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.layout_me).performClick();
        settle(300);
        // The study records are reached from the Me tab, once it has had time to show.
        main.findViewById(R.id.layout_study_record).performClick();
        StudyRecordActivity records = next(main, StudyRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        // Four records once loaded, with the lesson just marked at the top.
        waitUntil(() -> list.getChildCount() == 4);
        assertEquals("電話邀約技巧", text(list.getChildAt(0), R.id.tv_title));
        assertEquals(today, text(list.getChildAt(0), R.id.tv_time));
    }

    /** Native graphics measure the text, so a row too narrow for it shows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textLessonCopiesScalesAndUnmarks() {
        MainActivity main = TrainingTest.trainingTab();
        VideoDetailActivity lesson = openRow(main, 2, VideoDetailActivity.class);
        assertEquals("儲蓄計劃入門", text(lesson, R.id.tv_title));
        assertEquals(View.GONE, lesson.findViewById(R.id.video_player).getVisibility());
        // This lesson is already marked studied in the seeded data.
        assertEquals("已完成學習", text(lesson, R.id.btn_success));

        assertEquals("複製全文", text(lesson, R.id.tv_function));
        lesson.findViewById(R.id.tv_function).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.application.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the lesson body; trim drops surrounding whitespace before comparing.
        assertEquals("儲蓄計劃的保證與非保證回報。", clip.getPrimaryClip().getItemAt(0).getText().toString().trim());
        assertEquals("已複製", ShadowToast.getTextOfLatestToast());

        lesson.findViewById(R.id.img_right).performClick();
        // img_right opens the size dialog, and view_f picks the largest size.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_f).performClick();
        // the largest size doubles the 16dp text: 64px at xhdpi
        assertEquals(64f, ((TextView) lesson.findViewById(R.id.tv_content)).getTextSize(), 0.1);
        // Lets layout run at the new size before the lines are measured.
        settle(100);
        // the learner and view counts each keep one whole line at that size
        for (int id : new int[]{R.id.tv_has, R.id.tv_view}) {
            TextView info = lesson.findViewById(id);
            assertEquals(1, info.getLineCount());
            // The view must be at least as wide as its text measured with its own paint, so
            // nothing is cut off.
            assertTrue(info.getWidth() >= info.getPaint().measureText(text(info)));
        }

        lesson.findViewById(R.id.btn_success).performClick();
        waitUntil(() -> "完成學習".equals(text(lesson, R.id.btn_success)));
        assertEquals("未學習", text(lesson, R.id.tv_learn));
        assertEquals("0人已學習", text(lesson, R.id.tv_has));

        VideoDetailActivity again = openRow(main, 2, VideoDetailActivity.class);
        // Opening the lesson again shows both the unmark and the larger size kept.
        assertEquals("完成學習", text(again, R.id.btn_success));
        assertEquals(64f, ((TextView) again.findViewById(R.id.tv_content)).getTextSize(), 0.1);
    }
}
