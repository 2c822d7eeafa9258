/*
 * Shows the given text in a centered dialog with cancel and confirm buttons. Confirm runs the
 * CallBack and then dismisses the dialog, while cancel, back press and outside taps dismiss it
 * without calling back. The text and the callback are fixed in the constructor, since initView
 * runs only there.
 */
package com.dalnoria.integritytraining.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;

public class SignInDialog extends Dialog {

    private View mRoot;
    private TextView mTvContent;

    private Context mContext;
    private String mContent;
    private CallBack mCallBack;

    public SignInDialog(Context context, String content, CallBack callBack) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        mContent = content;
        mCallBack = callBack;
        initView();
    }

    private void initView() {
        // 把插件View添加到Dialog
        mRoot = LayoutInflater.from(mContext).inflate(
                R.layout.layout_sign_in_dialog, null);
        // The content is set as plain text, once, while the dialog is being built.
        mTvContent = mRoot.findViewById(R.id.tv_content);
        mTvContent.setText(mContent);
        mRoot.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRoot.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null callback is allowed, which makes confirm a plain close.
                if (mCallBack != null) {
                    mCallBack.onCallBack();
                }
                dismiss();
            }
        });
        setContentView(mRoot);
        // 设置点击外部可取消
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // A dimAmount of 0.5 darkens the background by half, and the window wraps its content and
        // sits in the center.
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.CENTER);
        win.setAttributes(params);
    }

    /**
     * Called only from the confirm button, just before the dialog is dismissed.
     */
    public interface CallBack {
        void onCallBack();
    }
}
