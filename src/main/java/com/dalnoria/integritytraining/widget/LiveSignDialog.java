/*
 * Shows the signed-in user's name and phone in a centered dialog, with ensure and cancel buttons,
 * so the user can check them before going on. The name comes from the first customer entry of the
 * stored LoginBean and the phone from the stored UserLogin's user name. Both are read through
 * UserUtils while the dialog is being built.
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
import com.dalnoria.integritytraining.utils.UserUtils;

public class LiveSignDialog extends Dialog {

    private View mRoot;

    private Context mContext;
    private CallBack mCallBack;

    public LiveSignDialog(Context context, CallBack callBack) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        mCallBack = callBack;
        initView();
    }

    private void initView() {
        // Both reads need stored data: getUser must give a LoginBean with at least one customer,
        // and getUserLogin a non-null UserLogin, or building the dialog throws.
        String name = UserUtils.getUser().getCustomer().get(0).getCustomer();
        String phone = UserUtils.getUserLogin().getUserName();
        // 把插件View添加到Dialog
        mRoot = LayoutInflater.from(mContext).inflate(
                R.layout.layout_live_sign_dialog, null);
        ((TextView) mRoot.findViewById(R.id.tv_name)).setText("姓名：" + name);
        ((TextView) mRoot.findViewById(R.id.tv_phone)).setText("手機號：" + phone);
        // Cancel closes without notifying anyone, while ensure notifies first and then closes.
        mRoot.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRoot.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    mCallBack.onEnsure();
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
        // No dimAmount is set here, unlike the sibling dialogs, so the dim stays at whatever the
        // window attributes hold after CommonDialogStyle is applied.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.CENTER);
        win.setAttributes(params);
    }

    public interface CallBack {
        void onEnsure();
    }
}
