/*
 * Robolectric tests for MoreEventsActivity, opened from the home events tab, that compare the
 * listed titles with the seed file read straight from disk. seed filters the seed's events by
 * month and category after shifting their dates the way the server does. shown collects the listed
 * titles, month formats the header label, and pick opens the category dialog, checks its five
 * options and taps one. The tests step through months and categories, and enrol from the list
 * twice so that the count rises and the repeat is refused.
 */
package com.dalnoria.integritytraining;

import android.support.v7.widget.RecyclerView;

import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.controller.MoreEventsActivity;
import com.dalnoria.integritytraining.widget.CommonOptionDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dalnoria.integritytraining.EventDetailTest.confirm;
import static com.dalnoria.integritytraining.EventDetailTest.lastEnrolEmail;
import static com.dalnoria.integritytraining.HomeTest.row;
import static com.dalnoria.integritytraining.HomeTest.tabEvents;
import static com.dalnoria.integritytraining.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** More events: the month calendar, the category filter and quick enrol. */
public class MoreEventsTest extends AppTestBase {

    /** The seed's events of a month (dates moved to today as the server moves them), of one category or all. */
    static Set<String> seed(YearMonth month, String cateid) throws Exception {
        JsonObject db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // shift is the number of days from the seed's fixed reference day to today; adding it to
        // each event date mirrors the server's move, so an event on the reference day lands on
        // today.
        long shift = ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 17), LocalDate.now());
        // A TreeSet lets the result be compared with shown as a set, with order and duplicate
        // titles ignored.
        Set<String> out = new TreeSet<>();
        for (JsonElement e : db.getAsJsonArray("events")) {
            JsonObject o = e.getAsJsonObject();
            // A null cateid keeps every category; otherwise the event's cateid string must equal
            // it.
            if (YearMonth.from(LocalDate.parse(o.get("date").getAsString()).plusDays(shift)).equals(month)
                    && (cateid == null || cateid.equals(o.get("cateid").getAsString()))) {
                out.add(o.get("title").getAsString());
            }
        }
        return out;
    }

    static MoreEventsActivity openMore() {
        return openMore(login());
    }

    static MoreEventsActivity openMore(MainActivity main) {
        // The home events tab has to have loaded before its more link is clicked.
        waitUntil(() -> tabEvents(main) != null);
        main.findViewById(R.id.tv_more_activity).performClick();
        return started(main, MoreEventsActivity.class);
    }

    static Set<String> shown(MoreEventsActivity a) {
        return new TreeSet<>(texts(a.findViewById(R.id.rv_list), R.id.tv_title));
    }

    static String month(YearMonth m) {
        // Two-digit month, a slash, then the year, so month 7 becomes 07/ followed by the year,
        // the form tv_date shows.
        return String.format("%02d/%d", m.getMonthValue(), m.getYear());
    }

    static void pick(MoreEventsActivity a, int option) {
        a.findViewById(R.id.tv_right).performClick();
        // The latest dialog is read only once it is a showing CommonOptionDialog, so an earlier
        // dialog is never mistaken for the option list.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonOptionDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("全部", "講座", "培訓課程", "直播", "團隊活動"), texts(options, R.id.tv_content));
        // option is a position in the list checked above, so 0 is all categories and 3 is the one
        // the test below matches with cateid 3.
        row(options, option).findViewById(R.id.root).performClick();
    }

    @Test
    public void anotherMonthListsItsEventsAndTheCategoryNarrowsThem() throws Exception {
        MoreEventsActivity a = openMore();
        YearMonth now = YearMonth.now(), next = now.plusMonths(1);
        waitUntil(() -> shown(a).equals(seed(now, null)));
        assertEquals(month(now), text(a, R.id.tv_date));
        pick(a, 3);
        waitUntil(() -> shown(a).equals(seed(now, "3")));
        assertEquals("直播", text(a, R.id.tv_right));
        // iv_right moves on one month and keeps the chosen category, so the next month is compared
        // with its category-3 events.
        a.findViewById(R.id.iv_right).performClick();
        waitUntil(() -> month(next).equals(text(a, R.id.tv_date)) && shown(a).equals(seed(next, "3")));
        pick(a, 0);
        waitUntil(() -> shown(a).equals(seed(next, null)));
        // Two steps back: the first returns to the current month, the second goes to the month
        // before, both with all categories.
        a.findViewById(R.id.iv_left).performClick();
        waitUntil(() -> month(now).equals(text(a, R.id.tv_date)) && shown(a).equals(seed(now, null)));
        a.findViewById(R.id.iv_left).performClick();
        waitUntil(() -> month(now.minusMonths(1)).equals(text(a, R.id.tv_date)) && shown(a).equals(seed(now.minusMonths(1), null)));
    }

    @Test
    public void quickEnrolCountsTheUserAndASecondIsRefused() throws Exception {
        // the Me tab caches the profile, so the enrolment takes the cached path
        MainActivity main = MeTabTest.meTab();
        click(main.findViewById(R.id.layout_active));
        MoreEventsActivity a = openMore(main);
        RecyclerView list = a.findViewById(R.id.rv_list);
        // open events that the seeded user has not enrolled in
        List<String> open = Arrays.asList("新人入職培訓", "保險科技直播分享", "新年行山日", "醫療保險新規解讀");
        waitUntil(() -> !shown(a).isEmpty());
        // If the current month lists none of the open events, the list moves to the next month and
        // waits until one of them appears.
        if (texts(list, R.id.tv_title).stream().noneMatch(open::contains)) {
            a.findViewById(R.id.iv_right).performClick();
            waitUntil(() -> texts(list, R.id.tv_title).stream().anyMatch(open::contains));
        }
        int i = 0;
        // The first listed row whose title is an open event; the waits above ensure there is one,
        // so the loop ends.
        while (!open.contains(texts(list, R.id.tv_title).get(i))) {
            i++;
        }
        final int at = i;
        // The label holds the enrolled count and the capacity; after is the same label with the
        // first number raised by one, so 5/30 becomes 6/30.
        Matcher count = Pattern.compile("報名人數：(\\d+)/(\\d+)人").matcher(text(row(list, at), R.id.tv_count));
        assertTrue(count.matches());
        String after = "報名人數：" + (Integer.parseInt(count.group(1)) + 1) + "/" + count.group(2) + "人";

        // tv_add opens a confirm dialog, and confirming it enrols the user.
        row(list, at).findViewById(R.id.tv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        confirm("報名成功");
        waitUntil(() -> after.equals(text(row(list, at), R.id.tv_count)));
        // The enrolment has to carry the email from the cached profile.
        assertEquals("demo@example.com", lastEnrolEmail());

        // A second try on the same row must bring a dialog whose title is the already-enrolled
        // message, not another success.
        row(list, at).findViewById(R.id.tv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "您已報名此活動".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_title)));
    }
}
