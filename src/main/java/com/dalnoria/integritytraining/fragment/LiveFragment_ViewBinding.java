/*
 * Looks up the views of a LiveFragment layout inside the given root view, stores them in the
 * fragment's fields, and sends clicks on eight of them to the fragment's single onViewClicked
 * handler. The constructor does all the binding at once, so the fragment's fields can be used as
 * soon as it returns. unbind undoes it by nulling the fields, detaching the click listeners and
 * dropping the target. The eight private View fields exist only so unbind can reach the clickable
 * views again after the fragment's own references are cleared; create this on the UI thread and
 * call unbind once.
 */
package com.dalnoria.integritytraining.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The type parameter lets subclasses of LiveFragment reuse this binder; target is held until
 * unbind and is null afterwards, which is how a second unbind is detected.
 */
public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
  protected T target;

  /**
   * Holds a view wired to onViewClicked so unbind can clear its listener; each of the other seven
   * View fields below plays the same role for one view.
   */
  private View view2131297185;

  private View view2131297193;

  private View view2131298177;

  private View view2131297175;

  private View view2131297187;

  private View view2131297195;

  private View view2131297171;

  private View view2131297236;

  @UiThread
  public LiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the fragment's field where one
    // exists, remembered in a private field, then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, and the quoted text names the field in that error.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131297185 = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other click is being
    // handled, so a fast double tap triggers onViewClicked once; every listener passes the tapped
    // view so the handler can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvDate = Utils.findRequiredViewAsType(source, R.id.recycle_date, "field 'mRvDate'", RecyclerView.class);
    target.mLayoutRemark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'mLayoutRemark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131298177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bm, "field 'ivBm' and method 'onViewClicked'");
    target.ivBm = Utils.castView(view, R.id.iv_bm, "field 'ivBm'", ImageView.class);
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvStatusGoogle = Utils.findRequiredViewAsType(source, R.id.tv_status_google, "field 'tvStatusGoogle'", TextView.class);
    target.tvRemarkGoogle = Utils.findRequiredViewAsType(source, R.id.tv_remark_google, "field 'tvRemarkGoogle'", TextView.class);
    // This view has no field on the fragment, so only the private field keeps a reference to it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.layout_google, "method 'onViewClicked'");
    view2131297236 = view;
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
    // Copying into a local and checking for null makes a second unbind fail fast with
    // IllegalStateException instead of touching fields that are already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields means the fragment no longer keeps the view tree reachable
    // through them.
    target.header = null;
    target.footer = null;
    target.refreshLayout = null;
    target.tvDate = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.mRvDate = null;
    target.mLayoutRemark = null;
    target.tvName = null;
    target.ivBm = null;
    target.ivMenu = null;
    target.ivSearch = null;
    target.ivAdd = null;
    target.tvNoData = null;
    target.tvStatusGoogle = null;
    target.tvRemarkGoogle = null;

    // Listeners are removed before the references are dropped; each listener captures target, so
    // leaving it set would keep the fragment reachable from the views.
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131298177.setOnClickListener(null);
    view2131298177 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131297236.setOnClickListener(null);
    view2131297236 = null;

    // Clearing target last marks this binder as spent for the null check at the top.
    this.target = null;
  }
}
