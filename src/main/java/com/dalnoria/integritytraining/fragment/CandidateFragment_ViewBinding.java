/*
 * Binds CandidateFragment's view fields to views found in a source hierarchy and routes clicks on
 * four views to the fragment's single onClick, then undoes both in unbind. The constructor looks
 * up each required view by id and casts it where a typed field needs it. It also keeps its own
 * references to the four clickable views so that unbind can detach their listeners. unbind may run
 * once per binding: it clears target last, so a second call throws.
 */
package com.dalnoria.integritytraining.fragment;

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

public class CandidateFragment_ViewBinding<T extends CandidateFragment> implements Unbinder {
  protected T target;

  /**
   * statusView, timeView, scheduleView and addView exist only so unbind can remove their click
   * listeners, separately from nulling the fragment's fields.
   */
  private View statusView;

  private View timeView;

  private View scheduleView;

  private View addView;

  @UiThread
  public CandidateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, because each such view needs both a cast into its
    // field and a listener attached.
    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'mTvStatus' and method 'onClick'");
    target.mTvStatus = Utils.castView(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    statusView = view;
    // All four listeners forward the clicked view to the same target.onClick, so per-view handling
    // has to key on the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_schedule, "field 'mIvSchedule' and method 'onClick'");
    target.mIvSchedule = Utils.castView(view, R.id.iv_schedule, "field 'mIvSchedule'", ImageView.class);
    scheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // img_add has no field on the fragment, only a listener, so addView is the binding's only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; failing here stops a second pass from calling
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.footer = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;
    target.mTvSum = null;
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mIvSchedule = null;
    target.mTvNoData = null;
    target.mRvList = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    statusView.setOnClickListener(null);
    statusView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    scheduleView.setOnClickListener(null);
    scheduleView = null;
    addView.setOnClickListener(null);
    addView = null;

    // Clearing target last is what makes a repeated unbind hit the guard above.
    this.target = null;
  }
}
