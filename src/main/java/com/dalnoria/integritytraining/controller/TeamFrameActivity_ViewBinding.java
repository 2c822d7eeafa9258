/*
 * Connects a TeamFrameActivity to the views of a given layout root. The constructor looks up each
 * required view by id, stores it in the activity's matching field, and routes clicks on img_left,
 * img_right and tv_all to the activity's onViewClicked. It also keeps those three clickable views
 * in its own fields so that unbind can detach their listeners. unbind then nulls every field it
 * filled, so each instance can be unbound only once.
 */
package com.dalnoria.integritytraining.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class TeamFrameActivity_ViewBinding<T extends TeamFrameActivity> implements Unbinder {
	protected T target;

	/**
	 * Holds the img_left view so unbind can remove the click listener set on it.
	 */
	private View view2131297150;

	private View view2131297153;

	private View view2131298109;

	@UiThread
	public TeamFrameActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description string only names the field and method for the error that is raised when
		// the layout has no view with this id.
		view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
		target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
		view2131297150 = view;
		// The debouncing listener drops rapid repeat clicks and forwards only the accepted click,
		// with the clicked view, to the activity's shared handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views without click handling are looked up and cast in one step and are not kept by the
		// binding.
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
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
		target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
		view2131298109 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
		target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is nulled at the end of unbind, so a second call lands here and throws instead of
		// clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.imgLeft = null;
		target.tvHeaderTitle = null;
		target.imgRight = null;
		target.etSearch = null;
		target.tvAll = null;
		target.header = null;
		target.footer = null;
		target.refreshLayout = null;
		target.rvList = null;

		// Each anonymous listener captures target, so it is detached here to stop the
		// still-attached view from holding the activity after unbinding.
		view2131297150.setOnClickListener(null);
		view2131297150 = null;
		view2131297153.setOnClickListener(null);
		view2131297153 = null;
		view2131298109.setOnClickListener(null);
		view2131298109 = null;

		this.target = null;
	}
}
