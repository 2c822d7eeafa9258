/*
 * Checks two screens reached from the notes tab. BMActivity's switch must show the server's state
 * each time the screen opens. LiveActivity has three links, and each must open a WebViewActivity
 * with the matching title and the URL from the stored login reply.
 */
package com.dalnoria.integritytraining;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;

import com.dalnoria.integritytraining.bean.LoginBean;
import com.dalnoria.integritytraining.controller.BMActivity;
import com.dalnoria.integritytraining.controller.LiveActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.controller.WebViewActivity;
import com.dalnoria.integritytraining.utils.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.dalnoria.integritytraining.NotesTest.notesTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The BM status switch and the menu screen, both opened from the notes tab. */
public class BmAndMenuTest extends AppTestBase {

    @Test
    public void bmSwitchIsHeldByTheServer() {
        MainActivity main = login();
        View root = notesTab(main);
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_bm).getVisibility());
        click(root.findViewById(R.id.iv_bm));
        BMActivity bm = next(main, BMActivity.class);
        SwitchCompat on = bm.findViewById(R.id.switch_btn);
        // The test waits for the server's state to arrive rather than trusting the switch's
        // starting value.
        waitUntil(on::isChecked);
        click(on);
        waitUntil(() -> "已關閉BM狀態".equals(ShadowToast.getTextOfLatestToast()));
        click(bm.findViewById(R.id.img_left));

        click(root.findViewById(R.id.iv_bm));
        BMActivity again = next(main, BMActivity.class);
        SwitchCompat off = again.findViewById(R.id.switch_btn);
        // A fixed wait is used instead of waitUntil. Waiting for "unchecked" would pass at once,
        // before the reply had a chance to turn the switch back on.
        settle(1000);
        assertFalse(off.isChecked());
        click(off);
        waitUntil(() -> "已開啟BM狀態".equals(ShadowToast.getTextOfLatestToast()));
        click(root.findViewById(R.id.iv_bm));
        SwitchCompat third = next(main, BMActivity.class).findViewById(R.id.switch_btn);
        waitUntil(third::isChecked);
    }

    @Test
    public void menuOpensEachLinkOfTheLoginReply() {
        MainActivity main = login();
        View root = notesTab(main);
        click(root.findViewById(R.id.iv_menu));
        LiveActivity menu = next(main, LiveActivity.class);
        LoginBean user = UserUtils.getUser();
        // Each title is paired with its URL from the login reply, in the order of the ids below.
        String[][] links = {{"分享會", user.getFxhURL()}, {"專題會", user.getZthURL()}, {"推介活動", user.getTjhdURL()}};
        int[] ids = {R.id.tv_fxh, R.id.tv_zth, R.id.tv_tjhd};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(links[i][0], text(menu, ids[i]));
            click(menu.findViewById(ids[i]));
            WebViewActivity web = next(menu, WebViewActivity.class);
            assertEquals(links[i][0], text(web, R.id.tv_header_title));
            assertEquals(links[i][1], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        // The three URLs must differ. If two were the same, a row opening the wrong link could
        // still pass the checks in the loop.
        assertEquals(3, java.util.Arrays.stream(links).map(l -> l[1]).distinct().count());
    }
}
