/*
 * Shows a centered popup asking whether to update the app, with cancel and confirm buttons bound
 * through ButterKnife. onCreate binds the views and fills tvNew from the update_has_new format
 * string with the app name. onDetachedFromWindow releases the binding. Cancel only closes the
 * popup. Confirm closes it and then notifies the ConfirmClickListener, if one was given.
 */
package com.dalnoria.integritytraining.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalnoria.integritytraining.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

public class UpdateDialog extends CenterPopupView {


    /**
     * Set by bind in onCreate and released in onDetachedFromWindow, so it is only valid between
     * those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    Context mContext;
    ConfirmClickListener confirmClickListener;
    public UpdateDialog(@NonNull Context context) {
        super(context);
        mContext=context;

    }
    public UpdateDialog(@NonNull Context context,ConfirmClickListener confirmClickListener) {
        super(context);
        mContext=context;
        this.confirmClickListener=confirmClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_update;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The format string gets the app name as its only argument.
        tvNew.setText(String.format(mContext.getString(R.string.update_has_new),mContext.getString(R.string.app_name)));
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The popup is dismissed first, so the listener runs while the popup is already
                // closing.
                dismiss();
                if (confirmClickListener!=null)
                    confirmClickListener.confirm();
                break;
        }
    }
    public interface ConfirmClickListener{
        void confirm();
    }
}
