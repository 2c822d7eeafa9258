/*
 * Tests the Home tab's category tabs and their event lists, pull to refresh, the video grid and
 * event search. It also holds the list helpers the other event tests import. They build and bind
 * rows straight from an adapter so off-screen positions can be read, and they find the visible
 * category fragment's list. Another helper opens an event from a tab, one drives the refresh
 * gesture, and one sends signed requests to the test server as another client would. Several tests
 * change the server's data through db() before login, so the app loads the altered data.
 */
package com.dalnoria.integritytraining;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoria.integritytraining.controller.ActActivity;
import com.dalnoria.integritytraining.controller.EventDetailActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.controller.VideoDetailActivity;
import com.dalnoria.integritytraining.fragment.CommonHomeFragment;
import com.dalnoria.integritytraining.fragment.HomeFragment;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.google.gson.JsonArray;

import org.junit.Test;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Home tab's category lists with pull to refresh, its video grid, and the event search. */
public class HomeTest extends AppTestBase {

    // ---- helpers, also used by the other event tests

    /** Row views as the list's adapter makes and fills them (rows off screen included). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // The adapter is used raw, which is why unchecked warnings are suppressed.
        RecyclerView.Adapter a = list.getAdapter();
        // A fresh holder is created and bound on each call, apart from the RecyclerView's layout,
        // so any position works and each call runs the adapter's bind code again.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    /** The texts of one view of every row shown in a list. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows without the view are skipped, so the result can be shorter than the item count.
            View v = row(list, i).findViewById(id);
            if (v != null) {
                out.add(text(v));
            }
        }
        return out;
    }

    /** The view of the Home tab's category child that is shown. */
    static View shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A category may be hosted by either fragment type; only the visible one is the
            // current tab. With none visible the method returns null, which the empty-categories
            // test relies on.
            if ((f instanceof HomeFragment || f instanceof CommonHomeFragment) && f.isVisible()) {
                return f.getView();
            }
        }
        return null;
    }

    static RecyclerView tabEvents(MainActivity main) {
        return shownTab(main).findViewById(R.id.recycler_activity);
    }

    /** Taps a category tab, then an event of its list, and returns the detail screen it opens. */
    static EventDetailActivity openEvent(MainActivity main, String tab, String title) {
        RecyclerView tabs = main.findViewById(R.id.tab_recyclerView);
        waitUntil(() -> texts(tabs, R.id.name_text).contains(tab));
        // The tab label was waited for, so indexOf cannot return -1 here.
        row(tabs, texts(tabs, R.id.name_text).indexOf(tab)).performClick();
        waitUntil(() -> texts(tabEvents(main), R.id.tv_title).contains(title));
        // The click goes to the row's layout_click view, which holds the listener, not to the row
        // itself.
        row(tabEvents(main), texts(tabEvents(main), R.id.tv_title).indexOf(title)).findViewById(R.id.layout_click).performClick();
        return started(main, EventDetailActivity.class);
    }

    /** A pull-down gesture on a refresh layout, then the wait until the refresh it starts has finished. */
    static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y 10, moves to 200 and then 700, stays at 700 and lifts: a 690 px
        // pull at x 100, with events 20 ms apart from t.
        int[] ys = {10, 200, 700, 700};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
        TextView header = layout.findViewById(R.id.header);
        // The header switches on release, then goes back once the refresh has finished, which is
        // what the wait detects.
        assertEquals("正在刷新...", header.getText().toString());
        waitUntil(() -> "下拉可以刷新".equals(header.getText().toString()));
    }

    /** A request straight to the server, as another phone would send it: the app's signed params and the fields. */
    static void post(String path, Map<String, String> params, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        // Fields come as key, value pairs: an odd count overruns the array. They are put into
        // params, replacing any same key, so the caller's map is changed.
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Only values are URL-encoded as UTF-8, and pairs are joined with '&' in the map's
            // iteration order, e.g. "id=102&eventid=4&method=0".
            form.append(form.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/api/" + path).openConnection();
        // Setting doOutput and writing a body makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The request counts as successful only when the reply contains "Status":1.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"Status\":1"));
    }

    /** The border colour that a view's shape background draws. */
    static int stroke(View v) throws Exception {
        Drawable.ConstantState state = v.getBackground().getConstantState();
        // Reads a private field of the shape's constant state by reflection, since no public
        // getter for the stroke colour exists.
        Field colors = state.getClass().getDeclaredField("mStrokeColors");
        colors.setAccessible(true);
        return ((ColorStateList) colors.get(state)).getDefaultColor();
    }

    @Test
    public void noEventCategoriesLeaveTheHomeTabEmpty() throws Exception {
        // Set before login, so the app loads no categories at all.
        db().add("eventCates", new JsonArray());
        MainActivity main = login();
        // Nothing is expected to appear, so a fixed settle replaces a wait.
        settle(300);
        assertNull(shownTab(main));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.tab_recyclerView)).getChildCount());
    }

    @Test
    public void categoryTabsListTheirEventsAndPullToRefreshReloads() throws Exception {
        MainActivity main = login();
        RecyclerView tabs = main.findViewById(R.id.tab_recyclerView);
        waitUntil(() -> texts(tabEvents(main), R.id.tv_title).size() == 3);
        assertEquals(Arrays.asList("講座", "培訓課程", "直播", "團隊活動"), texts(tabs, R.id.name_text));
        assertEquals(Arrays.asList("理財規劃講座", "醫療保險新規解讀", "退休保障講座"), texts(tabEvents(main), R.id.tv_title));
        assertEquals("由資深顧問講解家庭理財規劃要點。", text(row(tabEvents(main), 0), R.id.tv_message));
        waitUntil(() -> ((ImageView) main.findViewById(R.id.iv_photo_a)).getDrawable() != null);

        row(tabs, 1).performClick();
        waitUntil(() -> texts(tabEvents(main), R.id.tv_title).equals(Arrays.asList("新人入職培訓", "產品知識進階", "銷售技巧工作坊")));
        // The label holds two tab characters between the colon and the count.
        assertEquals("報名人數:\t\t0/20人", text(row(tabEvents(main), 0), R.id.tv_people));
        // Another client enrols through the API; the list shows the new count only after the pull
        // below reloads it.
        post("enrolevent.php", RequestParamsUtils.getEnrolEventParams(), "id", "102", "eventid", "4", "method", "0");
        pull(shownTab(main).findViewById(R.id.refreshLayout));
        assertEquals("報名人數:\t\t1/20人", text(row(tabEvents(main), 0), R.id.tv_people));
    }

    @Test
    public void videoGridOpensTheVideo() throws Exception {
        // 異議處理實戰 has no cover
        db().getAsJsonArray("videos").get(7).getAsJsonObject().addProperty("img", "");
        MainActivity main = login();
        RecyclerView grid = main.findViewById(R.id.recycler_video);
        waitUntil(() -> texts(grid, R.id.tv_title).equals(Arrays.asList("異議處理實戰", "如何帶領新人", "開拓客源的五個方法", "儲蓄計劃入門")));
        assertEquals("40瀏覽", text(row(grid, 1), R.id.tv_view));
        // An empty image value makes the row show a ColorDrawable placeholder.
        assertTrue(((ImageView) row(grid, 0).findViewById(R.id.iv_temp)).getDrawable() instanceof ColorDrawable);
        // each row's category border keeps its own colour once the next row is bound
        View first = row(grid, 0).findViewById(R.id.tv_type), second = row(grid, 1).findViewById(R.id.tv_type);
        assertEquals(0xFF1E88E5, stroke(first));
        assertEquals(0xFFFB8C00, stroke(second));
        row(grid, 1).findViewById(R.id.layout_click).performClick();
        VideoDetailActivity video = started(main, VideoDetailActivity.class);
        assertEquals("如何帶領新人", text(video, R.id.tv_header_title));
        // Opening the video raises its view count from the grid's 40 to 41.
        assertEquals("41瀏覽", text(video, R.id.tv_view));
    }

    @Test
    public void searchListsOnlyMatchingEventsAndOpensOne() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.tv_search).performClick();
        ActActivity search = started(main, ActActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerview);
        // Before any search, the screen lists all 10 events.
        waitUntil(() -> texts(list, R.id.tv_title).size() == 10);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("講座");
        // The search runs on the keyboard's search action, not on each text change.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> texts(list, R.id.tv_title).equals(Arrays.asList("理財規劃講座", "退休保障講座")));
        row(list, 1).performClick();
        EventDetailActivity detail = started(search, EventDetailActivity.class);
        assertEquals("退休保障講座", text(detail, R.id.tv_title));
        // This event has already ended, so the status reads as finished instead of offering
        // enrolment.
        assertEquals("活動已結束", text(detail, R.id.tv_not_yet));
    }
}
