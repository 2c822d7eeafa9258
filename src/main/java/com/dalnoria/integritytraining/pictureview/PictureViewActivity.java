/*
 * Pages through a list of image paths or URLs passed as "imageList", starting at the "position"
 * extra, with a title showing the 1-based index over the count. mPosition tracks the page shown:
 * the page-change listener updates it, and the title, the returned path and the share action all
 * read it. The right-hand icon has two optional modes: delete hands the current path back to the
 * caller with RESULT_OK, and share downloads the current image and opens a send chooser. The
 * @BindView fields are filled by PictureViewActivity_ViewBinding.
 */
package com.dalnoria.integritytraining.pictureview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.utils.DownloadUtil;
import com.dalnoria.integritytraining.utils.FileUtil;
import com.dalnoria.integritytraining.utils.UriUtils;

import java.util.List;

public class PictureViewActivity extends BaseActivity {
    public static final int DELETE_FLAG = 46;
    @BindView(R.id.img_left)
    ImageView mTitleLeft;
    @BindView(R.id.tv_header_title)
    TextView mTitleName;
    @BindView(R.id.pictureView_viewpager)
    PictureViewerViewPager pictureViewViewpager;
    @BindView(R.id.img_right)
    ImageView imgRight;
    /**
     * Same view as pictureViewViewpager, since both use the same id; this field is looked up again
     * in initWidgets.
     */
    private PictureViewerViewPager mViewPager;
    private PictureViewerPagerAdapter mViewPagerAdapter;
    private boolean mIsShare = false;
    private List<String> mImageList;
    private boolean mDeletable;// 是否可以删除
    /**
     * Index of the page shown; starts at the "position" extra and is then kept in step by
     * onPageSelected.
     */
    private int mPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_view);
        processExtra();
        // without an image list the activity is already finishing
        if (mImageList == null) {
            return;
        }
        initWidgets();
    }

    /**
     * back() only calls finish, so this method returns normally and onCreate still has to check
     * mImageList before building widgets.
     */
    protected void processExtra() {
        mIsShare = getIntent().getBooleanExtra("share", false);
        mDeletable = getIntent().getBooleanExtra("deletable", false);
        mPosition = getIntent().getIntExtra("position", 0);
        mImageList = (List<String>) getIntent().getSerializableExtra("imageList");
        if (mImageList == null || mImageList.size() == 0) {
            back();
        }
    }

    protected void initWidgets() {
        mTitleLeft.setOnClickListener(mOnClickListener);
        mTitleLeft.setVisibility(View.VISIBLE);
        // For example, position 0 in a list of 3 shows "1/3".
        mTitleName.setText((mPosition + 1) + "/" + (mImageList.size()));
        if (mDeletable) {
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setImageResource(R.drawable.ic_picture_delete);
            imgRight.setOnClickListener(mOnClickListener);
        }
        mViewPager = findViewById(R.id.pictureView_viewpager);
        // The adapter keeps the same list reference, so pages and the title count agree.
        mViewPagerAdapter = new PictureViewerPagerAdapter(getSupportFragmentManager(), mImageList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                mTitleName.setText((mPosition + 1) + "/" + (mImageList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selected after the adapter is set, since the pager has no pages to select before that.
        mViewPager.setCurrentItem(mPosition);
        // This runs after the delete setup, so when both flags are set the share icon and listener
        // replace the delete ones.
        if (mIsShare) {
            imgRight.setImageResource(R.mipmap.ic_share_common);
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setOnClickListener(mShareListener);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // View does not override equals, so this compares identity with the bound views.
            if (v.equals(mTitleLeft)) {
                back();
            } else if (v.equals(imgRight)) {
                Intent intent = new Intent();
                // The caller receives the path of the image to remove; this activity does not
                // change the list itself.
                intent.putExtra("imagePath", mImageList.get(mPosition));
                setResult(Activity.RESULT_OK, intent);
                back();
            }
        }
    };

    private View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            downloadFile(mImageList.get(mPosition));
        }
    };

    private void downloadFile(String imgUrl) {
        ProgressDialogUtils.showDialog(this);
        // The progress dialog is dismissed in both the success and failure callbacks; progress
        // updates are ignored.
        DownloadUtil.getInstance().download(imgUrl, FileUtil.getFileDirectory(this), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                ProgressDialogUtils.dismissDialog();
                share(filePath);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(mActivity, "分享失敗", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void share(String filePath) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The stream is the Uri that UriUtils builds for the downloaded file, sent with a wildcard
        // MIME type.
        shareIntent.putExtra(Intent.EXTRA_STREAM, UriUtils.getUri(mActivity, filePath));
        shareIntent.setType("*/*");
        startActivity(Intent.createChooser(shareIntent, "圖片分享"));
    }

    private void back() {
        finish();
    }

}
