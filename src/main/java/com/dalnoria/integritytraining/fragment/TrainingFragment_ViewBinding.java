/*
 * Connects TrainingFragment to its layout by filling seventeen view fields from the source root
 * and routing clicks on seven views to the fragment's onViewClicked(View). Five of the clickable
 * views, the two text tabs and the three tab layouts, are both stored as fields on the fragment
 * and given listeners. The other two are kept only here. unbind reverses all of this and may run
 * only once.
 */
package com.dalnoria.integritytraining.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class TrainingFragment_ViewBinding<T extends TrainingFragment> implements Unbinder {
  /**
   * Null only after unbind, which relies on that to reject a second call.
   */
  protected T target;

  /**
   * These seven fields keep the clickable views reachable so that unbind can remove their
   * listeners.
   */
  private View view2131298227;

  private View view2131298232;

  private View view2131297261;

  private View view2131297263;

  private View view2131297262;

  private View view2131298109;

  private View view2131297204;

  @UiThread
  public TrainingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // One lookup feeds both the mTvTabCustomer field and the listener, and the description names
    // both uses so a missing id reports each. castView throws if the view is not a TextView rather
    // than letting the field hold the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_tab_customer, "field 'mTvTabCustomer' and method 'onViewClicked'");
    target.mTvTabCustomer = Utils.castView(view, R.id.tv_tab_customer, "field 'mTvTabCustomer'", TextView.class);
    view2131298227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_manager, "field 'mTvTabManager' and method 'onViewClicked'");
    target.mTvTabManager = Utils.castView(view, R.id.tv_tab_manager, "field 'mTvTabManager'", TextView.class);
    view2131298232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_class, "field 'mLayoutTabClass' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so any view class under this id is accepted.
    target.mLayoutTabClass = view;
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_information, "field 'mLayoutTabInformation' and method 'onViewClicked'");
    target.mLayoutTabInformation = view;
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_file, "field 'mLayoutTabFile' and method 'onViewClicked'");
    target.mLayoutTabFile = view;
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // These labels get fields but no listener; among the tab views, clicks are bound only on the
    // tv_tab_* and layout_tab_* views above.
    target.mTvTabClass = Utils.findRequiredViewAsType(source, R.id.tv_tab_class, "field 'mTvTabClass'", TextView.class);
    target.mTvTabInformation = Utils.findRequiredViewAsType(source, R.id.tv_tab_information, "field 'mTvTabInformation'", TextView.class);
    target.mTvTabFile = Utils.findRequiredViewAsType(source, R.id.tv_tab_file, "field 'mTvTabFile'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'mRvTab'", RecyclerView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mTvNoMoreData = Utils.findRequiredViewAsType(source, R.id.tv_no_more_data, "field 'mTvNoMoreData'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // tv_all and iv_top have no field on the fragment, so the handler sees them only as its View
    // argument.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    view2131298109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onViewClicked'");
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All seventeen fields are nulled, including the five that also carry listeners, so the
    // fragment keeps none of the old views.
    target.header = null;
    target.footer = null;
    target.mRefreshLayout = null;
    target.mTvTabCustomer = null;
    target.mTvTabManager = null;
    target.mLayoutTabClass = null;
    target.mLayoutTabInformation = null;
    target.mLayoutTabFile = null;
    target.mTvTabClass = null;
    target.mTvTabInformation = null;
    target.mTvTabFile = null;
    target.mEtSearch = null;
    target.mRvTab = null;
    target.mRvList = null;
    target.mTvNoData = null;
    target.mTvNoMoreData = null;
    target.mScrollView = null;

    // Listeners are removed before the references are dropped, since each anonymous listener
    // captures target.
    view2131298227.setOnClickListener(null);
    view2131298227 = null;
    view2131298232.setOnClickListener(null);
    view2131298232 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131298109.setOnClickListener(null);
    view2131298109 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;

    // Cleared last so the guard above catches a repeated call.
    this.target = null;
  }
}
