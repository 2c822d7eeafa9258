// Stand-in for AndroidPdfViewer's PDFView: renders no PDF; load() shows the given file's name. Options and listeners are accepted and ignored.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;

/**
 * PDF 显示 View
 */
public class PDFView extends TextView {
    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        this.file = file;
        return new Configurator();
    }

    public class Configurator {
        public Configurator pages(int... pageNumbers) { return this; }
        public Configurator enableSwipe(boolean enable) { return this; }
        public Configurator swipeHorizontal(boolean horizontal) { return this; }
        public Configurator enableDoubletap(boolean enable) { return this; }
        public Configurator defaultPage(int page) { return this; }
        public Configurator onDraw(Object listener) { return this; }
        public Configurator onDrawAll(Object listener) { return this; }
        public Configurator onLoad(Object listener) { return this; }
        public Configurator onPageChange(Object listener) { return this; }
        public Configurator onPageScroll(Object listener) { return this; }
        public Configurator onError(Object listener) { return this; }
        public Configurator onPageError(Object listener) { return this; }
        public Configurator onRender(Object listener) { return this; }
        public Configurator onTap(Object listener) { return this; }
        public Configurator enableAnnotationRendering(boolean enable) { return this; }
        public Configurator password(String password) { return this; }
        public Configurator scrollHandle(Object scrollHandle) { return this; }
        public Configurator enableAntialiasing(boolean enable) { return this; }
        public Configurator spacing(int spacing) { return this; }

        /**
         * load() only puts the file's name in the view as text, and the configurator ignores every
         * option and listener; the library's PDFView renders the document's pages and calls the
         * given listeners.
         */
        public void load() {
            setText(file.getName());
        }
    }
}
