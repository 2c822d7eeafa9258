/*
 * Displays one web page in a WebView behind a header whose back button closes the activity; the
 * URL and the title both come from intent extras.
 */
package com.dalnoria.integritytraining.controller;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.utils.MyWebViewClient;
import com.dalnoria.integritytraining.webview.SafeWebChromeClient;

/**
 * 網頁：打開"to_webview"的網址，標題取自"to_webviewTITLE "（鍵名帶尾隨空格，與SearchActivity一致）
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_header_title)).setText(getIntent().getStringExtra("to_webviewTITLE "));
        WebView webView = findViewById(R.id.webview);
        // Scripts on the loaded page run only because this is turned on.
        webView.getSettings().setJavaScriptEnabled(true);
        // Both clients are installed before loadUrl, so the very first page load already goes
        // through them.
        webView.setWebViewClient(new MyWebViewClient(this));
        webView.setWebChromeClient(new SafeWebChromeClient());
        // Loading starts last, after the settings and clients are in place; the URL is used
        // exactly as it appears in the extra.
        webView.loadUrl(getIntent().getStringExtra("to_webview"));
    }
}
