/*
 * Connects a TreeFrameActivity to the views of a given layout root. Each required view is looked
 * up by id and stored in the activity's field. Clicks on img_left, img_right and img_mid all go to
 * the activity's single onViewClicked, which switches on the view id. Those three views are also
 * kept here so that unbind can detach their listeners before nulling everything. unbind can run
 * only once per instance.
 */
package com.dalnoria.integritytraining.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

public class TreeFrameActivity_ViewBinding<T extends TreeFrameActivity> implements Unbinder {
	protected T target;

	/**
	 * The img_left view, kept so unbind can remove its listener.
	 */
	private View view2131297150;

	private View view2131297153;

	/**
	 * The img_mid view, the refresh button, kept for the same reason.
	 */
	private View view2131297151;

	@UiThread
	public TreeFrameActivity_ViewBinding(final T target, View source) {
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
		view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
		target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
		view2131297153 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// img_mid is bound and wired like the other header icons and shares the same handler.
		view = Utils.findRequiredView(source, R.id.img_mid, "field 'imgMid' and method 'onViewClicked'");
		target.imgMid = Utils.castView(view, R.id.img_mid, "field 'imgMid'", ImageView.class);
		view2131297151 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The list is only looked up and stored; the activity itself sets its layout manager and
		// adapter.
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Because target is nulled at the end, a repeated unbind throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.imgLeft = null;
		target.tvHeaderTitle = null;
		target.imgRight = null;
		target.imgMid = null;
		target.rvList = null;

		// The listeners capture target, so they are removed to release the activity from views
		// that may outlive it.
		view2131297150.setOnClickListener(null);
		view2131297150 = null;
		view2131297153.setOnClickListener(null);
		view2131297153 = null;
		view2131297151.setOnClickListener(null);
		view2131297151 = null;

		this.target = null;
	}
}
