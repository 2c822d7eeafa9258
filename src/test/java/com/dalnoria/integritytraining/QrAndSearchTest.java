/*
 * Exercises the Me tab's two QR code entries and the search screen's hand-off to a web page. The
 * QR test opens each QR view in turn and waits until its image view holds a drawable set through
 * Picasso. The search test first submits an empty query, expecting a toast and no new screen. It
 * then submits a real query, expecting a WebViewActivity whose page comes from the local test
 * server.
 */
package com.dalnoria.integritytraining;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalnoria.integritytraining.controller.ImageActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.controller.SearchActivity;
import com.dalnoria.integritytraining.controller.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My QR code and card QR code, and the web search. */
public class QrAndSearchTest extends AppTestBase {

    @Test
    public void qrCodesShowTheirImages() {
        MainActivity main = MeTabTest.meTab();
        // Both ids must lead to the same image file, so one loop checks them alike.
        for (int id : new int[]{R.id.tv_qr, R.id.tv_qr_code}) {
            ImageActivity image = MeTabTest.open(main, id, ImageActivity.class);
            assertTrue(image.getIntent().getStringExtra("intent_data_content").endsWith("/files/qrcode.png"));
            ImageView img = image.findViewById(R.id.img_img);
            // The wait ends only when the drawable's simple class name is PicassoDrawable, so a
            // drawable of any other class keeps it waiting.
            waitUntil(() -> img.getDrawable() != null && img.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        }
    }

    @Test
    public void searchOpensResultPage() {
        login();
        SearchActivity search = start(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        EditText et = search.findViewById(R.id.et_search);
        // the field has the focus while one types (Robolectric's activity reports it only when told)
        shadowOf(search).setCurrentFocus(et);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("請輸入搜索內容", ShadowToast.getTextOfLatestToast());
        // An empty query must not start any activity; peek checks this without taking an intent
        // off the queue.
        assertNull(shadowOf(search).peekNextStartedActivity());

        et.setText("儲蓄");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WebViewActivity web = next(search, WebViewActivity.class);
        assertEquals("搜索結果", text(web.findViewById(R.id.tv_header_title)));
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // Passing url as the message shows the actual address if the check fails; the prefix ties
        // the page to this run's server port, and the suffix to the fixed encoded query.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.getPort() + "/") && url.endsWith("search.html?q=%E5%84%B2%E8%93%84"));
    }
}
