/*
 * Lists the logged-in user's messages, each row showing title, content and date. onCreate builds
 * the list over mList inside an EmptyWrapper, then makes a single request keyed by the user's
 * first customer id. On status "1" the returned items are appended and the wrapper refreshed;
 * otherwise a toast shows the reason, and the wrapper's layout_nodata view stays visible.
 */
package com.dalnoria.integritytraining.controller;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.MessageBean;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息：我的消息列表
 */
public class MessageActivity extends BaseActivity {
    /**
     * The adapter reads this same list object, so items are added in place and the wrapper is
     * notified afterwards.
     */
    private ArrayList<MessageBean.ListBean> mList = new ArrayList<>();
    private EmptyWrapper emptyWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        emptyWrapper = new EmptyWrapper(new CommonAdapter<MessageBean.ListBean>(mActivity, R.layout.item_simple, mList) {
            @Override
            protected void convert(ViewHolder holder, MessageBean.ListBean bean, int position) {
                // Unlike the clock-in screen, the content line of the shared item layout is filled
                // here, not hidden.
                holder.setText(R.id.tv_title, bean.getTitle()).setText(R.id.tv_content, bean.getContent()).setText(R.id.tv_time, bean.getDate());
            }
        });
        emptyWrapper.setEmptyView(R.layout.layout_nodata);
        recyclerView.setAdapter(emptyWrapper);
        // 參數順序：customer_id 在 id 之前，兩者都是當前用戶
        String id = UserUtils.getUser().getCustomer().get(0).getId();
        // The same id is passed twice, as customer_id and as id. The saved user must have at least
        // one customer entry.
        RetrofitManager.getInstance().createReq(RequestApi.class).getMessage(RequestParamsUtils.getMessageParams(), id, id)
                .enqueue(new Callback<MessageBean>() {
                    @Override
                    public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                        MessageBean bean = response.body();
                        if (bean != null && "1".equals(bean.getStatus())) {
                            // Appends without clearing, because this request runs only once per
                            // onCreate.
                            mList.addAll(bean.getList());
                            emptyWrapper.notifyDataSetChanged();
                        } else {
                            // A null body shows the common fallback text; any other status shows
                            // the server's message.
                            ToastUtils.getInstance(mActivity).showToast(bean == null ? getString(R.string.common_null) : bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageBean> call, Throwable t) {
                        // On transport failure the list stays empty, so the no-data view remains.
                        ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                    }
                });
    }
}
