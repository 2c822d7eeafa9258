/*
 * Checks the training tab's list as it switches audience (customers, managers), kind (video, file,
 * information), category, search text and page. Shared helpers log in and open the tab, and read
 * the list back as one string of titles, each ending in "|". Others click a control and wait for
 * an expected string, or open a row's detail screen; VideoTest reuses trainingTab and openRow.
 * Tests that change the server's data through db() do so before logging in, so the first requests
 * already see the change.
 */
package com.dalnoria.integritytraining;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.integritytraining.controller.ArticleDetailActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The training tab's lists by audience, kind, category, search and page; reading an article. */
public class TrainingTest extends AppTestBase {

    /** The training tab of a freshly logged-in user, once its first list (classes for customers) has come. */
    static MainActivity trainingTab() {
        MainActivity main = login();
        main.findViewById(R.id.layout_training).performClick();
        waitUntil(() -> !titles(main).isEmpty());
        return main;
    }

    /** The titles the training list shows, each followed by "|". */
    static String titles(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.rv_list);
        StringBuilder b = new StringBuilder();
        // Checking visibility in the loop condition yields an empty string whenever the list is
        // hidden, and only child views currently attached to the RecyclerView are read.
        for (int i = 0; rv.getVisibility() == View.VISIBLE && i < rv.getChildCount(); i++) {
            b.append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText()).append('|');
        }
        return b.toString();
    }

    /** Clicks a view of the tab and waits for the list to show the given titles. */
    static void click(MainActivity main, int id, String titles) {
        main.findViewById(id).performClick();
        // Comparing the whole string checks the order and that no extra rows remain.
        waitUntil(() -> titles.equals(titles(main)));
    }

    /** Taps the row of the training list and returns the screen it starts. */
    static <T extends Activity> T openRow(MainActivity main, int row, Class<T> type) {
        ((RecyclerView) main.findViewById(R.id.rv_list)).getChildAt(row).findViewById(R.id.layout_click).performClick();
        return started(main, type);
    }

    /** Sixteen more customer classes in the server's data (copies of class 2, in its category): 21 in all. */
    private static void addClasses() throws Exception {
        JsonArray videos = db().getAsJsonArray("videos");
        for (int i = 0; i < 16; i++) {
            // Index 1 is the second video; deepCopy keeps each added entry separate from its
            // source and from the other copies.
            JsonObject v = videos.get(1).getAsJsonObject().deepCopy();
            // The copies get ids 100 to 115 and the names 舊課0 to 舊課15.
            v.addProperty("videoid", "" + (100 + i));
            v.addProperty("name", "舊課" + i);
            videos.add(v);
        }
    }

    @Test
    public void listsFollowAudienceKindCategoryAndSearchAndPageOnScroll() throws Exception {
        addClasses();
        MainActivity main = trainingTab();
        String first = "異議處理實戰|開拓客源的五個方法|儲蓄計劃入門|電話邀約技巧|";
        for (int i = 0; i < 16; i++) first += "舊課" + i + "|";
        assertEquals(first, titles(main));
        // The end-of-data marker stays hidden while further pages may follow.
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_more_data).getVisibility());
        NestedScrollView scroll = main.findViewById(R.id.scrollView);
        // Scrolling by the content's full height reaches the bottom, which is what brings in the
        // next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        waitUntil(() -> titles(main).endsWith("舊課15|醫療保險條款解讀|"));
        // Once the last page is in, the marker shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_more_data).getVisibility());

        RecyclerView categories = main.findViewById(R.id.rv_tab);
        assertEquals("產品知識", text(categories.getChildAt(1), R.id.tv_name));
        categories.getChildAt(1).performClick();
        // A category keeps only its own classes: two here.
        waitUntil(() -> "儲蓄計劃入門|醫療保險條款解讀|".equals(titles(main)));
        // The all tab brings back the full first page.
        click(main, R.id.tv_all, first);
        click(main, R.id.tv_tab_manager, "如何帶領新人|目標管理與激勵|團隊早會主持要點|");
        click(main, R.id.layout_tab_file, "新人培訓手冊|");
        click(main, R.id.tv_tab_customer, "保單變更表|儲蓄計劃小冊子|醫療保險小冊子|投保申請表|");
        type(main, R.id.et_search, "小冊子");
        waitUntil(() -> "儲蓄計劃小冊子|醫療保險小冊子|".equals(titles(main)));
        click(main, R.id.layout_tab_information, "");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_data).getVisibility());
        // Clearing the search restores the kind's full list.
        type(main, R.id.et_search, "");
        waitUntil(() -> "十二月市場週報|聖誕及新年假期安排|加息周期下的儲蓄策略|系統升級通知|".equals(titles(main)));
    }

    @Test
    public void kindWithoutCategoriesStillLoadsItsList() throws Exception {
        // the managers' only file category becomes a customers' one: the managers have none
        db().getAsJsonArray("docCates").get(2).getAsJsonObject().addProperty("type", "S");
        MainActivity main = trainingTab();
        click(main, R.id.tv_tab_manager, "如何帶領新人|目標管理與激勵|團隊早會主持要點|");
        click(main, R.id.layout_tab_file, "");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_data).getVisibility());
        // With no categories, the tab strip's adapter is empty, yet the list request still runs
        // and the no-data view reports its empty result.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_tab)).getAdapter().getItemCount());
    }

    @Test
    public void articleShowsItsTextAndCountsTheRead() {
        MainActivity main = trainingTab();
        click(main, R.id.layout_tab_information, "十二月市場週報|聖誕及新年假期安排|加息周期下的儲蓄策略|系統升級通知|");
        ArticleDetailActivity article = openRow(main, 0, ArticleDetailActivity.class);
        // The article's details come from the server after the screen opens, so the test waits for
        // the title.
        waitUntil(() -> text(article, R.id.tv_title).length() > 0);
        assertEquals("十二月市場週報", text(article, R.id.tv_title));
        assertEquals("35瀏覽", text(article, R.id.tv_view));
        assertEquals("本週港股反覆向上，債市回穩。", text(article, R.id.tv_content).trim());
        // Gives the first visit's read count time to reach the server before the article is opened
        // again.
        settle(300);
        ArticleDetailActivity again = openRow(main, 0, ArticleDetailActivity.class);
        // The second visit must show the count raised by the first: 35 becomes 36.
        waitUntil(() -> "36瀏覽".equals(text(again, R.id.tv_view)));
    }
}
