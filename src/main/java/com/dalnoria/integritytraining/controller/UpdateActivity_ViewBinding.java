/*
 * Connects an UpdateActivity to the views of a given layout root. The constructor finds each
 * required view by id and stores it in the activity's fields. Clicks on img_left, tv_current and
 * layout_update are sent through debouncing listeners to the activity's onViewClicked. Those three
 * views are kept here so unbind can remove their listeners before clearing the activity's fields
 * and its own reference.
 */
package com.dalnoria.integritytraining.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

public class UpdateActivity_ViewBinding<T extends UpdateActivity> implements Unbinder {
	protected T target;

	/**
	 * The img_left view, kept so its listener can be removed on unbind.
	 */
	private View view2131297150;

	/**
	 * The tv_current view, kept for the same reason.
	 */
	private View view2131298130;

	/**
	 * The layout_update view, kept for the same reason.
	 */
	private View view2131297268;

	@UiThread
	public UpdateActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
		target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
		view2131297150 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
		// The version text and new-version image are stored without click handling.
		target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
		target.imgNew = Utils.findRequiredViewAsType(source, R.id.img_new, "field 'imgNew'", ImageView.class);
		// tv_current is both stored as a field and wired to the shared click handler.
		view = Utils.findRequiredView(source, R.id.tv_current, "field 'tvCurrent' and method 'onViewClicked'");
		target.tvCurrent = Utils.castView(view, R.id.tv_current, "field 'tvCurrent'", TextView.class);
		view2131298130 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_update, "field 'layoutUpdate' and method 'onViewClicked'");
		target.layoutUpdate = Utils.castView(view, R.id.layout_update, "field 'layoutUpdate'", LinearLayout.class);
		view2131297268 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// unbind nulls target at its end, so a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.imgLeft = null;
		target.tvHeaderTitle = null;
		target.tvVersionName = null;
		target.imgNew = null;
		target.tvCurrent = null;
		target.layoutUpdate = null;

		// The anonymous listeners hold target, so each is removed before its view reference is
		// dropped.
		view2131297150.setOnClickListener(null);
		view2131297150 = null;
		view2131298130.setOnClickListener(null);
		view2131298130 = null;
		view2131297268.setOnClickListener(null);
		view2131297268 = null;

		this.target = null;
	}
}
