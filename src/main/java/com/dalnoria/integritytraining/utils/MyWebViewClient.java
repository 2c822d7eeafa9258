/*
 * WebView client that shows a progress dialog when a link is followed and closes it each time a
 * page finishes loading.
 */
package com.dalnoria.integritytraining.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;

public class MyWebViewClient extends WebViewClient {

    private Activity activity;

    public MyWebViewClient(Activity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //调用对话框
        ProgressDialogUtils.showDialog(activity);
        // Loading the URL in this same view and returning true keeps navigation inside the
        // WebView; the dialog stays open until onPageFinished.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);


    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The dismiss call runs after every page finish, including the first load, for which no
        // dialog was opened here.
        super.onPageFinished(view, url);

        //关闭对话框
        ProgressDialogUtils.dismissDialog();

    }
}
