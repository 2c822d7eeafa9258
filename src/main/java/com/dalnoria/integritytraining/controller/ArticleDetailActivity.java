/*
 * Shows one article and then records that it was read. onCreate takes the article summary passed
 * under "article_info" and requests the full article behind a progress dialog. On success it fills
 * the title, date, view count and HTML content. Only after that does it send the read-recording
 * request, so an article that failed to load is never marked as read, and the outcome of the read
 * request is ignored.
 */
package com.dalnoria.integritytraining.controller;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.ArticleBean;
import com.dalnoria.integritytraining.bean.CommonBean;
import com.dalnoria.integritytraining.bean.TrainingRecommendBean;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文章詳情："article_info"的文章，打開時記錄閱讀
 */
public class ArticleDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        // Precondition: the starting Intent must carry a TrainingRecommendBean.ArticleBean under
        // "article_info", since article is dereferenced below.
        TrainingRecommendBean.ArticleBean article = (TrainingRecommendBean.ArticleBean) getIntent().getSerializableExtra("article_info");
        // The id of the current user's first customer entry is reused for both the fetch and the
        // read-recording request.
        String id = UserUtils.getUser().getCustomer().get(0).getId();
        // One api instance serves both the article fetch and the later read-recording call.
        RequestApi api = RetrofitManager.getInstance().createReq(RequestApi.class);
        Call<ArticleBean> call = api.getArticleInfo(RequestParamsUtils.getArticleInfoParams(), id, article.getArticleid());
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<ArticleBean>() {
            @Override
            public void onResponse(Call<ArticleBean> call, Response<ArticleBean> response) {
                ProgressDialogUtils.dismissDialog();
                ArticleBean bean = response.body();
                // A null body or any status other than "1" stops here, before any view is filled
                // or the read is recorded.
                if (bean == null || !"1".equals(bean.getStatus())) {
                    ToastUtils.getInstance(mActivity).showToast(bean == null ? getString(R.string.common_null) : bean.getMsg());
                    return;
                }
                ((TextView) findViewById(R.id.tv_title)).setText(bean.getName());
                ((TextView) findViewById(R.id.tv_time)).setText(bean.getDate());
                ((TextView) findViewById(R.id.tv_view)).setText(String.format(getString(R.string.train_art_count), bean.getViewd()));
                ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(bean.getContent()));
                // Reached only after a successful fetch; both callbacks are empty, so the screen
                // shows nothing whether the read is recorded or not.
                api.readArticle(RequestParamsUtils.readArticleParams(), id, article.getArticleid()).enqueue(new Callback<CommonBean>() {
                    @Override
                    public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                    }

                    @Override
                    public void onFailure(Call<CommonBean> call, Throwable t) {
                    }
                });
            }

            @Override
            public void onFailure(Call<ArticleBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }
}
