/*
 * Follows a customer document from the training tab's file list to DocActivity for row 1.
 * `download` confirms the prompt; a successful download then opens DocDetailActivity with the
 * saved file's path. The saved file must match the stub server's sample PDF byte for byte. The
 * reader's share dialog offers the file through a FileProvider content URI at index 1 and a link
 * built from the server's port at index 0. The download count rises from 23 to 24 only after a
 * real download. With storage permission denied, the app requests the permission instead, and
 * neither the file nor the count changes.
 */
package com.dalnoria.integritytraining;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.dalnoria.integritytraining.controller.DocActivity;
import com.dalnoria.integritytraining.controller.DocDetailActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.utils.FileUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A document's info, downloading its PDF, reading and sharing it. */
public class DocumentTest extends AppTestBase {

    /** The customers' documents of the training tab; the brochure 儲蓄計劃小冊子 is row 1. */
    private static MainActivity files() {
        MainActivity main = TrainingTest.trainingTab();
        // The expected titles are joined with "|", each followed by a separator, in list order.
        TrainingTest.click(main, R.id.layout_tab_file, "保單變更表|儲蓄計劃小冊子|醫療保險小冊子|投保申請表|");
        return main;
    }

    private static DocActivity open(MainActivity main) {
        DocActivity doc = TrainingTest.openRow(main, 1, DocActivity.class);
        // An empty tv_count means the document's info has not arrived yet.
        waitUntil(() -> text(doc, R.id.tv_count).length() > 0);
        return doc;
    }

    /** Taps the document and confirms the download. */
    private static void download(DocActivity doc) {
        doc.findViewById(R.id.layout_click).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否下載 儲蓄計劃小冊子 ?", shadowOf(ask).getMessage().toString());
        // The positive button starts the download; the negative button is never used here.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void documentScreenWithoutItsDocumentCloses() {
        // Without extras naming a document, the screen finishes at once.
        assertTrue(start(DocActivity.class, new Intent(RuntimeEnvironment.getApplication(), DocActivity.class)).isFinishing());
    }

    @Test
    public void openingDocumentDownloadsItsPdfAndOpensTheReader() throws Exception {
        MainActivity main = files();
        DocActivity doc = open(main);
        assertEquals("儲蓄計劃小冊子", text(doc, R.id.tv_label));
        assertEquals("23下載", text(doc, R.id.tv_count));
        download(doc);
        // A started activity only appears once the download completes, so it serves as the wait
        // condition.
        waitUntil(() -> shadowOf(doc).peekNextStartedActivity() != null);
        assertEquals("下載文件成功", ShadowToast.getTextOfLatestToast());
        DocDetailActivity reader = next(doc, DocDetailActivity.class);
        String path = reader.getIntent().getStringExtra("path");
        // The path is relative to the test's working directory, where the stub server's files
        // live.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/sample.pdf")), Files.readAllBytes(Paths.get(path)));
        assertEquals("doc1.pdf", text(reader, R.id.pdf));

        reader.findViewById(R.id.img_right).performClick();
        settle(100);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list)).getChildAt(1).performClick();
        // The started intent is a chooser whose EXTRA_INTENT holds the actual share intent.
        Intent share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.dalnoria.integritytraining.fileprovider/cache/com.dalnoria.integritytraining/doc1.pdf", file.toString());
        settle(100);
        reader.findViewById(R.id.img_right).performClick();
        settle(100);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list)).getChildAt(0).performClick();
        // Child 0 shares a link, sent as text rather than as a stream.
        share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The port varies per run, so the expected link is built from `server.getPort()`.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/files/doc1.pdf", share.getStringExtra(Intent.EXTRA_TEXT));

        // Reopening the document shows the count incremented once, 23 to 24.
        assertEquals("24下載", text(open(main), R.id.tv_count));
    }

    @Test
    public void withoutStoragePermissionNothingIsDownloaded() {
        MainActivity main = files();
        // Permissions are denied only after navigating, so opening the file list is unaffected.
        shadowOf(RuntimeEnvironment.application).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        DocActivity doc = open(main);
        download(doc);
        settle(500);
        // the app asks for the permission instead of downloading
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(doc).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(FileUtil.isFileExist(doc, "doc1.pdf"));
        // The count stays at 23 because no download reached the server.
        assertEquals("23下載", text(open(main), R.id.tv_count));
    }
}
