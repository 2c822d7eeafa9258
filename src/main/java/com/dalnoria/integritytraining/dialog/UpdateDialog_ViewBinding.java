/*
 * Connects an UpdateDialog to its layout: the constructor finds the tv_new, tv_cancel and
 * tv_confirm views under source, stores them in the target's fields, and sends clicks on cancel
 * and confirm to the target's onViewClicked through a debouncing listener. unbind undoes all of
 * this and may run only once per binding.
 */
package com.dalnoria.integritytraining.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

public class UpdateDialog_ViewBinding<T extends UpdateDialog> implements Unbinder {
    protected T target;

    /**
     * Views that were given click listeners are kept here so unbind can detach those listeners
     * after the target's fields are cleared.
     */
    private View tvCancelView;
    private View tvConfirmView;

    @UiThread
    public UpdateDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // Both listeners call the same onViewClicked and pass in the clicked view, so one handler
        // serves both buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching view
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvNew = null;
        target.tvCancel = null;
        target.tvConfirm = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;

        this.target = null;
    }
}
