/*
 * Reads a search term from a text field. When the keyboard reports the search action or an
 * unspecified action, it hides the keyboard, then shows a hint toast for empty input or opens
 * WebViewActivity on the user's first search URL with the term appended. The back arrow closes the
 * screen.
 */
package com.dalnoria.integritytraining.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;

/**
 * 搜索
 */

public class SearchActivity extends BaseActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.et_search)
    EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initData();
        initView();
    }

    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.search_title));
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //判断是否是“搜索”键
                if (i == EditorInfo.IME_ACTION_SEARCH||i == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // The keyboard is hidden before the empty check, so it closes even when only
                    // the hint toast follows.
                    InputMethodManager imm = (InputMethodManager)etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    //执行搜索
                    String search = etSearch.getText().toString();
                    if (TextUtils.isEmpty(search)) {
                        ToastUtils.getInstance(mActivity).showToast(getString(R.string.search_hint));
                    } else {
                        search(search);
                    }

                    // Returning true consumes both accepted action codes. Any other action returns
                    // false and is left to the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The query is URL-encoded and appended to the first search URL from the user's data. Nothing
     * opens when that URL is null.
     */
    private void search(String search) {
        String baseurl = UserUtils.getUser().getSearchURL().get(0);
        if(baseurl != null){
            // Uri.encode percent-encodes the term, so "a b" becomes "a%20b" before it is appended
            // to the base URL.
            String url = baseurl + Uri.encode(search);

            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra ("to_webview", url);
            intent.putExtra("to_webviewTITLE ", getString(R.string.search_result));
            startActivity(intent);
        }
    }

    private void initData() {
    }
}
