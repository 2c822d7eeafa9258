/*
 * Drives the team frame and the organisation tree, both opened from the Me tab. Each shows people
 * in a RecyclerView whose rows nest a child list under the id rv_offline. The team test checks
 * that the expand-all control opens every group's member list except an empty one. It also checks
 * that a search term narrows the top list. The tree test taps a row's function icon to load the
 * next level on demand, going two levels deep.
 */
package com.dalnoria.integritytraining;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.controller.TeamFrameActivity;
import com.dalnoria.integritytraining.controller.TreeFrameActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The team frame (groups with their members, search, expand all) and the organisation tree. */
public class TeamTest extends AppTestBase {

    @Test
    public void teamFrameExpandsAndSearches() {
        MainActivity main = MeTabTest.meTab();
        TeamFrameActivity team = MeTabTest.open(main, R.id.layout_frame_team, TeamFrameActivity.class);
        RecyclerView rv = team.findViewById(R.id.rv_list);
        // The adapter fills from the server asynchronously, so the test waits until all three
        // groups have arrived.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("李嘉欣", MeTabTest.rowText(rv, 0, R.id.tv_name));
        assertEquals(View.GONE, MeTabTest.row(rv, 0).findViewById(R.id.rv_offline).getVisibility());
        team.findViewById(R.id.tv_all).performClick();
        // The nested list is fetched after the click, so the visibility checked is the state after
        // expanding.
        RecyclerView offline = MeTabTest.row(rv, 0).findViewById(R.id.rv_offline);
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertEquals("黃詠詩", MeTabTest.rowText(offline, 0, R.id.tv_name));
        // 何美玲 has no members of her own: her list stays closed
        assertEquals(View.GONE, MeTabTest.row(rv, 2).findViewById(R.id.rv_offline).getVisibility());

        type(team, R.id.et_search, "周志");
        // The filtered list also arrives asynchronously; one group remains.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("張偉明", MeTabTest.rowText(rv, 0, R.id.tv_name));
    }

    @Test
    public void treeLoadsChildrenLevelByLevel() {
        TreeFrameActivity tree = MeTabTest.open(MeTabTest.meTab(), R.id.layout_frame_tree, TreeFrameActivity.class);
        RecyclerView rv = tree.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("陳大文", MeTabTest.rowText(rv, 0, R.id.tv_name));
        MeTabTest.row(rv, 0).findViewById(R.id.iv_function).performClick();
        // The nested adapter is set only once that level's children have arrived, so its presence
        // marks the end of the load.
        waitUntil(() -> ((RecyclerView) MeTabTest.row(rv, 0).findViewById(R.id.rv_offline)).getAdapter() != null);
        RecyclerView level1 = MeTabTest.row(rv, 0).findViewById(R.id.rv_offline);
        assertEquals(3, level1.getAdapter().getItemCount());
        assertEquals("張偉明", MeTabTest.rowText(level1, 1, R.id.tv_name));
        MeTabTest.row(level1, 1).findViewById(R.id.iv_function).performClick();
        // Each poll walks down from the top list again instead of holding on to a row view found
        // earlier.
        waitUntil(() -> MeTabTest.row(MeTabTest.row(rv, 0).findViewById(R.id.rv_offline), 1).findViewById(R.id.rv_offline).getVisibility() == View.VISIBLE);
        RecyclerView level2 = MeTabTest.row(MeTabTest.row(rv, 0).findViewById(R.id.rv_offline), 1).findViewById(R.id.rv_offline);
        assertEquals("周志豪", MeTabTest.rowText(level2, 0, R.id.tv_name));
        // INVISIBLE rather than GONE: the icon is hidden on a leaf but still takes up its space in
        // the layout.
        assertEquals(View.INVISIBLE, MeTabTest.row(level2, 0).findViewById(R.id.iv_function).getVisibility());
    }
}
