/*
 * Displays a downloaded PDF from the local path given in the intent and offers to share it. The
 * header's right image opens an option dialog whose entries come from mDataList. The chosen
 * position goes to share, where 0 sends the remote URL as plain text and any other position sends
 * the local file as a stream. Both extras are supplied by DocActivity after a successful download.
 */
package com.dalnoria.integritytraining.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.utils.UriUtils;
import com.dalnoria.integritytraining.widget.CommonOptionDialog;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.ArrayList;

/**
 * 文档详情
 */

public class DocDetailActivity extends BaseActivity {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.pdf)
    PDFView pdf;
    @BindView(R.id.img_right)
    ImageView imgRight;

    private String mUrl;
    private String mPath;
    /**
     * Option labels; their order fixes the positions that share tests, with the link first and the
     * file second.
     */
    private ArrayList<String> mDataList;
    /**
     * Created on the first share tap and reused afterwards.
     */
    private CommonOptionDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_detail);
        initData();
        initView();
    }

    private void initData(){
        mUrl=getIntent().getStringExtra("url");
        mPath=getIntent().getStringExtra("path");
        mDataList=new ArrayList<>();
        mDataList.add("連接");
        mDataList.add("文件");
    }

    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText("詳情");
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.ic_share);
        // Loads the file at mPath; the pages list chooses which page indices are shown and in what
        // order.
        pdf.fromFile(new File(mPath))
                .pages(0, 2, 1, 3, 3, 3)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onDraw(null)
                .onDrawAll(null)
                .onLoad(null)
                .onPageChange(null)
                .onPageScroll(null)
                .onError(null)
                .onPageError(null)
                .onRender(null)
                .onTap(null)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .load();
    }

    @OnClick({R.id.img_left, R.id.img_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right:
                if (mDialog==null){
                    mDialog=new CommonOptionDialog(mActivity, mDataList, -1, position -> share(position));
                }
                mDialog.show();
                break;
        }
    }

    private void share(int position){
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        Intent intent = null;
        // Position 0 is the link entry; every other position falls to the file branch.
        if (position == 0) {
            // 创建分享的Dialog
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, mUrl);
            intent = Intent.createChooser(sharingIntent, "PDF連接分享");
        } else {
            // 创建分享的Dialog
            sharingIntent.putExtra(Intent.EXTRA_STREAM, UriUtils.getUri(mActivity, mPath));
            sharingIntent.setType("*/*");
            intent = Intent.createChooser(sharingIntent, "PDF文件分享");
        }
        // The chooser wraps the send intent, so the user picks the target app each time.
        startActivity(intent);
    }
}
