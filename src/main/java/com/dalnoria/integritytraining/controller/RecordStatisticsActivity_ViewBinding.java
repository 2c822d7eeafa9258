/*
 * Connects RecordStatisticsActivity's annotated fields to the views in its layout and routes taps
 * on the four clickable views to onViewClicked. The constructor looks up every view by id and
 * fails at once if one is missing or has the wrong type. unbind later nulls all those fields and
 * clears the click listeners, and it may be called only once. Because unbind sets refreshLayout to
 * null, the activity's network callbacks check that field before using it.
 */
package com.dalnoria.integritytraining.controller;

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

public class RecordStatisticsActivity_ViewBinding<T extends RecordStatisticsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * The clickable views are kept apart from target's fields so that unbind can still remove their
   * listeners after nulling those fields.
   */
  private View view2131297150;

  private View view2131297154;

  private View view2131297155;

  private View view2131297258;

  @UiThread
  public RecordStatisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, naming both the field and
    // the handler that depend on the view.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131297150 = view;
    // DebouncingOnClickListener filters clicks that come in quick succession, then passes the
    // tapped view to onViewClicked, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks need only a typed lookup.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_search_left, "field 'imgSearchLeft' and method 'onViewClicked'");
    target.imgSearchLeft = Utils.castView(view, R.id.img_search_left, "field 'imgSearchLeft'", ImageView.class);
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDateSearch = Utils.findRequiredViewAsType(source, R.id.tv_date_search, "field 'tvDateSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'onViewClicked'");
    target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search_right, "field 'imgSearchRight' and method 'onViewClicked'");
    target.imgSearchRight = Utils.castView(view, R.id.img_search_right, "field 'imgSearchRight'", ImageView.class);
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tvDateTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeft = null;
    target.tvHeaderTitle = null;
    target.imgSearchLeft = null;
    target.tvDateSearch = null;
    target.layoutSearch = null;
    target.imgSearchRight = null;
    target.tvDateTitle = null;
    target.header = null;
    target.recyclerview = null;
    target.footer = null;
    target.refreshLayout = null;
    target.tvAll = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;

    this.target = null;
  }
}
