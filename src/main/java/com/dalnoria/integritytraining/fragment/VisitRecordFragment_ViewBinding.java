/*
 * Fills nine view fields of VisitRecordFragment from its layout and wires three of them, img_add,
 * layout_recrod and layout_search, to click handlers. img_add calls the fragment's onViewClicked()
 * with no argument, while the two layouts call onViewClicked(View). The fragment therefore has two
 * handlers, and a change to one does not reach the other. unbind undoes the binding once.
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

public class VisitRecordFragment_ViewBinding<T extends VisitRecordFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, whose guard depends on it.
   */
  protected T target;

  /**
   * These fields keep the three clickable views so that unbind can reach them and detach their
   * listeners.
   */
  private View view2131297140;

  private View view2131297253;

  private View view2131297258;

  @UiThread
  public VisitRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws IllegalStateException naming the field if its id is absent or the
    // view has another class.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The view both fills imgAdd and receives the listener; castView fails if it is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // This listener ignores the clicked view and calls the handler that takes no argument.
        target.onViewClicked();
      }
    });
    // Found under the id layout_recrod but stored as layoutRecord; castView requires a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_recrod, "field 'layoutRecord' and method 'onViewClicked'");
    target.layoutRecord = Utils.castView(view, R.id.layout_recrod, "field 'layoutRecord'", LinearLayout.class);
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Both layouts share the handler that takes a View, which must tell them apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'onViewClicked'");
    target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    view2131297258 = view;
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

    // Nulls all nine fields, including the three clickable ones.
    target.tvHeaderTitle = null;
    target.header = null;
    target.recyclerview = null;
    target.footer = null;
    target.refreshLayout = null;
    target.tvName = null;
    target.imgAdd = null;
    target.layoutRecord = null;
    target.layoutSearch = null;

    // Listeners are removed before the references are cleared, because each listener holds target.
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;

    this.target = null;
  }
}
