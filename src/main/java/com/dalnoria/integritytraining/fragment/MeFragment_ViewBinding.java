/*
 * Binds the views of MeFragment's layout into fields of the fragment and routes clicks on sixteen
 * views to its single onViewClicked(View) handler, which has to tell those views apart by id. The
 * constructor looks up every view under the given source root. It stores seven as typed fields on
 * the target and keeps the sixteen clickable ones in private fields here. unbind may run only
 * once, and afterwards the target's fields are null and none of those views holds a listener that
 * reaches the fragment.
 */
package com.dalnoria.integritytraining.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor and nulled by unbind, which treats a
   * null value as a sign of a second call.
   */
  protected T target;

  /**
   * Each view field below holds one clickable view only so that unbind can detach its listener,
   * because the fragment itself has no field for these views.
   */
  private View view2131297243;

  private View view2131298199;

  private View view2131297226;

  private View view2131297252;

  private View view2131297260;

  private View view2131297227;

  private View view2131297245;

  private View view2131297237;

  private View view2131297241;

  private View view2131298198;

  private View view2131298209;

  private View view2131297259;

  private View view2131297244;

  private View view2131297239;

  private View view2131297234;

  private View view2131297233;

  /**
   * Must run on the UI thread with source as the inflated root. Each lookup throws
   * IllegalStateException naming the field or method from its description string if the id is
   * missing. The typed lookups also throw if the view is of another class, so a layout change
   * fails binding at once instead of leaving a null field.
   */
  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view before it is copied into its own field.
    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvParent = Utils.findRequiredViewAsType(source, R.id.tv_parent, "field 'tvParent'", TextView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchCompat'", SwitchCompat.class);
    // From here on, every clickable view gets its own DebouncingOnClickListener, but all of them
    // call the same handler, so adding a view here also means adding a case for its id in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_member, "method 'onViewClicked'");
    view2131297243 = view;
    // The anonymous listener captures target, which is why unbind must clear it.
    // DebouncingOnClickListener also drops a click that arrives before an earlier click's
    // re-enable has run, so a quick double tap invokes the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "method 'onViewClicked'");
    view2131298199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_client, "method 'onViewClicked'");
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_record, "method 'onViewClicked'");
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_study_record, "method 'onViewClicked'");
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clock_in, "method 'onViewClicked'");
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_modify, "method 'onViewClicked'");
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help, "method 'onViewClicked'");
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_logout, "method 'onViewClicked'");
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr, "method 'onViewClicked'");
    view2131298198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    view2131298209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_message, "method 'onViewClicked'");
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info, "method 'onViewClicked'");
    view2131297239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_frame_tree, "method 'onViewClicked'");
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_frame_team, "method 'onViewClicked'");
    view2131297233 = view;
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

    // Nulls the fragment's view fields so the fragment no longer keeps the old view tree reachable
    // once its view is gone.
    target.header = null;
    target.footer = null;
    target.refreshLayout = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvParent = null;
    target.switchCompat = null;

    // Each view first loses its listener, which holds target, and then its field here is cleared.
    // Clearing the field first would leave no reference to remove the listener from.
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131298199.setOnClickListener(null);
    view2131298199 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131298198.setOnClickListener(null);
    view2131298198 = null;
    view2131298209.setOnClickListener(null);
    view2131298209 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131297239.setOnClickListener(null);
    view2131297239 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;

    // Cleared last, after every use of the fields above, so a repeated call hits the guard at the
    // top.
    this.target = null;
  }
}
