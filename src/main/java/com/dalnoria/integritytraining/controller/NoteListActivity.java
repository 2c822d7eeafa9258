/*
 * Searches work notes by keyword and shows them through NoteListAdapter.updateUI. getData sends
 * the search with the current user's first customer id, the department id if there is one, and the
 * trimmed text of the search box. It then either renders the returned data into the note layout or
 * shows a toast. It runs on each onResume, including the first one after onCreate, and again
 * whenever the keyboard's search action fires.
 */
package com.dalnoria.integritytraining.controller;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.adapter.NoteListAdapter;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.NoteListBean;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 工作記錄搜索：按關鍵字列出記錄（按日期分組），點擊自己的記錄可編輯
 */
public class NoteListActivity extends BaseActivity {
    /**
     * Read by getData on every request, so onCreate must assign it before the first onResume.
     */
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_list);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // IME_ACTION_UNSPECIFIED is accepted as well as SEARCH, so a keyboard that reports no
            // specific action still triggers a search. Returning true consumes the action;
            // otherwise the default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                getData();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 編輯記錄返回後重新加載
        getData();
    }

    private void getData() {
        // When no user info object is loaded, an empty id is sent instead of failing.
        String bmId = UserUtils.infoBean == null ? "" : UserUtils.infoBean.getBm_id();
        // Requires the logged-in user to have at least one customer entry, since element 0 is read
        // directly. A search box holding only spaces sends an empty keyword.
        RetrofitManager.getInstance().createReq(RequestApi.class).getNoteList(RequestParamsUtils.getNoteListParams(),
                UserUtils.getUser().getCustomer().get(0).getId(), bmId, "", "", "all", etSearch.getText().toString().trim(), "")
                .enqueue(new Callback<NoteListBean>() {
                    // Runs on the main thread because RetrofitManager posts callbacks through the
                    // main looper, so views can be touched here.
                    @Override
                    public void onResponse(Call<NoteListBean> call, Response<NoteListBean> response) {
                        NoteListBean bean = response.body();
                        // Retrofit gives a null body for a non-2xx reply. That case, and any
                        // status other than "1", ends in a toast with the list left unchanged.
                        if (bean != null && "1".equals(bean.getStatus())) {
                            NoteListAdapter.updateUI(NoteListActivity.this, findViewById(R.id.layout_note), bean.getData());
                        } else {
                            // A null body shows the generic common_null text; otherwise the
                            // server's own message is shown.
                            ToastUtils.getInstance(mActivity).showToast(bean == null ? getString(R.string.common_null) : bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<NoteListBean> call, Throwable t) {
                        // Reached on network errors and on bodies that fail to convert. updateUI
                        // is not called, so whatever the layout showed before stays on screen.
                        ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                    }
                });
    }
}
