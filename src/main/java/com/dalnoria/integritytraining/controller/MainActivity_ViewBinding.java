/*
 * Binds MainActivity's tab title, icon and content fields to views found by id under a source
 * view, and makes a tap on any of the five tab layouts call MainActivity.onClick with the tapped
 * view. The constructor must run before the activity reads these fields. unbind undoes everything:
 * it clears the fields, detaches the listeners and drops the target, so it can be called only
 * once.
 */
package com.dalnoria.integritytraining.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * These hold the five clickable tab layouts so unbind can later detach their listeners.
     */
    private View view2131297222;
    private View view2131297269;
    private View view2131297267;
    private View view2131297240;
    private View view2131297242;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is missing under source or the view is not of the given class; the
        // quoted text names the field in that error.
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
        target.mTvTabA = Utils.findRequiredViewAsType(source, R.id.tv_tab_a, "field 'mTvTabA'", TextView.class);
        target.mTvTabB = Utils.findRequiredViewAsType(source, R.id.tv_tab_b, "field 'mTvTabB'", TextView.class);
        target.mTvTabC = Utils.findRequiredViewAsType(source, R.id.tv_tab_c, "field 'mTvTabC'", TextView.class);
        target.mTvTabD = Utils.findRequiredViewAsType(source, R.id.tv_tab_d, "field 'mTvTabD'", TextView.class);
        target.mTvTabE = Utils.findRequiredViewAsType(source, R.id.tv_tab_e, "field 'mTvTabE'", TextView.class);
        target.mIvTabA = Utils.findRequiredViewAsType(source, R.id.iv_tab_a, "field 'mIvTabA'", ImageView.class);
        target.mIvTabB = Utils.findRequiredViewAsType(source, R.id.iv_tab_b, "field 'mIvTabB'", ImageView.class);
        target.mIvTabC = Utils.findRequiredViewAsType(source, R.id.iv_tab_c, "field 'mIvTabC'", ImageView.class);
        target.mIvTabD = Utils.findRequiredViewAsType(source, R.id.iv_tab_d, "field 'mIvTabD'", ImageView.class);
        target.mIvTabE = Utils.findRequiredViewAsType(source, R.id.iv_tab_e, "field 'mIvTabE'", ImageView.class);
        View view;
        // The tab layouts are only needed for their click listener, so they are looked up as plain
        // Views.
        view = Utils.findRequiredView(source, R.id.layout_active, "method 'onClick'");
        view2131297222 = view;
        // The debouncing listener drops taps that come in quick succession, so a fast double tap
        // does not switch tabs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so onClick can tell the tabs apart by its id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_visit, "method 'onClick'");
        view2131297269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_training, "method 'onClick'");
        view2131297267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_live, "method 'onClick'");
        view2131297240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_me, "method 'onClick'");
        view2131297242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.layoutContent = null;
        target.mTvTabA = null;
        target.mTvTabB = null;
        target.mTvTabC = null;
        target.mTvTabD = null;
        target.mTvTabE = null;
        target.mIvTabA = null;
        target.mIvTabB = null;
        target.mIvTabC = null;
        target.mIvTabD = null;
        target.mIvTabE = null;

        // Clearing the listener stops the view from calling into the released activity.
        view2131297222.setOnClickListener(null);
        view2131297222 = null;
        view2131297269.setOnClickListener(null);
        view2131297269 = null;
        view2131297267.setOnClickListener(null);
        view2131297267 = null;
        view2131297240.setOnClickListener(null);
        view2131297240 = null;
        view2131297242.setOnClickListener(null);
        view2131297242 = null;

        this.target = null;
    }
}
