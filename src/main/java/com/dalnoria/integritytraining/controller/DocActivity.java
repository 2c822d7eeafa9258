/*
 * Shows one document picked elsewhere and downloads its PDF on request. onCreate reads the DocBean
 * passed as a serializable extra and closes the screen if it is missing. Otherwise it shows the
 * document name and requests the detail, whose first item is kept in mDocBean's companion
 * mDocDetail and fills in the label, download count and date. Tapping the content area asks for
 * confirmation, then downloads the detail's PDF path into the app's file directory. On success it
 * opens DocDetailActivity with the remote URL and the local file location.
 */
package com.dalnoria.integritytraining.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.DocDetailBean;
import com.dalnoria.integritytraining.bean.DocListBean;
import com.dalnoria.integritytraining.dialog.CommonAlertDialogUtils;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.DownloadUtil;
import com.dalnoria.integritytraining.utils.FileUtil;
import com.dalnoria.integritytraining.utils.PermissionUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文档
 */

public class DocActivity extends BaseActivity {


    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Extra key under which callers must put the DocBean this screen needs.
     */
    public static final String INTENT_DATA_KEY = "doc_info";

    private DocListBean.DocBean mDocBean;
    /**
     * Filled only after a successful detail request; the download tap is ignored while it is null.
     */
    private DocDetailBean.DocDetail mDocDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc);
        initData();
        // initData may have called finish for a missing extra; returning here keeps initView and
        // getData from reading the null mDocBean.
        if (isFinishing()) {
            return;
        }
        initView();
        getData();
    }

    private void initData(){
        mDocBean = (DocListBean.DocBean) getIntent().getSerializableExtra(INTENT_DATA_KEY);
        if (mDocBean == null){
            finish();
        }
    }

    private void initView(){
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText("下載文檔");
        tvTitle.setText(mDocBean.getName());
    }

    private void getData(){
        // The request uses the first customer of the stored user and the document id from the
        // intent bean.
        Call<DocDetailBean> docDetailBeanCall=RetrofitManager.getInstance().createReq(RequestApi.class).getDocDetail(
                RequestParamsUtils.getDocDetailParms(), UserUtils.getUser().getCustomer().get(0).getId(), mDocBean.getDocumentsid());
        ProgressDialogUtils.showDialog(mActivity,docDetailBeanCall);
        docDetailBeanCall.enqueue(new Callback<DocDetailBean>() {
            @Override
            public void onResponse(Call<DocDetailBean> call, Response<DocDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                DocDetailBean detailBean = response.body();
                // A null body or a status other than "1" shows the empty-result toast; a
                // successful answer with an empty list leaves the screen unchanged.
                if (detailBean == null || !detailBean.getStatus().equals("1")) {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                } else {
                    if (detailBean != null && detailBean.getList() != null && detailBean.getList().size()!=0){
                        mDocDetail=detailBean.getList().get(0);
                        updateUI(mDocDetail);
                    }
                }
            }

            @Override
            public void onFailure(Call<DocDetailBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }

    private void updateUI(DocDetailBean.DocDetail docDetail){
        tvLabel.setText(docDetail.getName());
        // The count is shown as the number followed by the download label, so 12 becomes "12下載".
        tvCount.setText(docDetail.getDownload_times()+"下載");
        tvTime.setText(docDetail.getDate());
    }

    @OnClick({R.id.img_left, R.id.layout_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.layout_click:
                // Until the detail arrives there is no PDF path, so the tap does nothing.
                if (mDocDetail==null){
                    return;
                }
                CommonAlertDialogUtils.showTwoButtonDialog(mActivity, "是否下載 "+mDocDetail.getName() + " ?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The path is read from the stored detail at the moment the user confirms.
                        downloadFile(mDocDetail.getPdfPath());
                    }
                },null);
                break;
        }
    }

    private void downloadFile(final String downloadPath){
        // Without the download permission the method returns without starting a download; nothing
        // here retries, so the user must tap again once permission is granted.
        if (!PermissionUtils.checkDownloadPermission(mActivity)){
            return;
        }
        ProgressDialogUtils.showDialog(mActivity,"文件下載中...");
        DownloadUtil.getInstance().download(downloadPath, FileUtil.getFileDirectory(mActivity), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String location) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(mActivity,"下載文件成功",Toast.LENGTH_SHORT).show();
                // The remote path is passed along with the local file so that the viewer can share
                // either one.
                viewPdfFile(downloadPath,location);
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(mActivity,"下載文件失敗",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The extras "url" and "path" must match the keys that DocDetailActivity reads in its
     * initData.
     */
    private void viewPdfFile(String url,String location){
        Intent intent=new Intent();
        intent.setClass(mActivity,DocDetailActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("path",location);
        mActivity.startActivity(intent);
    }
}
