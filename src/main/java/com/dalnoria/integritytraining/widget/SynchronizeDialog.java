/*
 * Shows a fixed layout in a centered dialog whose only button is confirm, which runs
 * CallBack.onCallBack and then dismisses the dialog. Back press and outside taps also close it,
 * but without calling back, so the caller cannot assume the callback runs.
 */
package com.dalnoria.integritytraining.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalnoria.integritytraining.R;

public class SynchronizeDialog extends Dialog {

    private View mRoot;

    private Context mContext;
    private CallBack mCallBack;

    public SynchronizeDialog(Context context, CallBack callBack) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        mCallBack = callBack;
        initView();
    }

    private void initView() {
        // 把插件View添加到Dialog
        mRoot = LayoutInflater.from(mContext).inflate(
                R.layout.layout_synchronize_dialog, null);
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
        // A dimAmount of 0.5 darkens the screen behind by half, and the window keeps the size of
        // its layout, centered.
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.CENTER);
        win.setAttributes(params);
    }

    /**
     * Called only when confirm is tapped.
     */
    public interface CallBack {
        void onCallBack();
    }
}
