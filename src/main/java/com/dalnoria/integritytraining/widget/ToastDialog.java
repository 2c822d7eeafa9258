/*
 * Displays a centered modal dialog whose text is the given string rendered as HTML. The Back key
 * and outside touches cannot close it, so the cancel view is the only exit; it calls the optional
 * callback and then dismisses the dialog.
 */
package com.dalnoria.integritytraining.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;

public class ToastDialog extends Dialog {

    private Context mContext;

    private CallBack mCallBack;

    private String mContent;
    private TextView mTvTitle;

    public interface CallBack {
        void onCallBack();
    }

    public ToastDialog(Context context, String content, CallBack callBack) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        this.mContent = content;
        this.mCallBack = callBack;
        initView();
    }

    private View mRoot;

    private void initView() {
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_toast_dialog, null);
        mTvTitle = mRoot.findViewById(R.id.tv_title);
        // Null or empty content hides the title view. The text is still set, with null replaced by
        // an empty string so fromHtml gets a non-null argument.
        mTvTitle.setVisibility(TextUtils.isEmpty(mContent)?View.GONE:View.VISIBLE);
        mTvTitle.setText(Html.fromHtml(mContent == null ? "" : mContent));
        mRoot.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs while the dialog is still showing, before dismiss.
                if (null != mCallBack) {
                    mCallBack.onCallBack();
                }
                dismiss();
            }
        });
        setContentView(mRoot);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
    }
}
