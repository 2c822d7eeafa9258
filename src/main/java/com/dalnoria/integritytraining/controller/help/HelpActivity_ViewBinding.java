/*
 * Butter Knife binding created for HelpActivity. The constructor assigns the back arrow and the
 * header title to the activity's fields and attaches debouncing click listeners to the back arrow
 * and the three menu rows, all of which call onViewClicked. The rows have no fields on the
 * activity, so this class keeps the only references to them. unbind clears the two fields,
 * detaches all four listeners and then marks the binding as used, so calling it twice throws.
 */
package com.dalnoria.integritytraining.controller.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  protected T target;

  /**
   * One stored view per clickable id, kept so unbind can remove exactly the listeners set here.
   */
  private View view2131297150;

  private View view2131297249;

  private View view2131297221;

  private View view2131297251;

  @UiThread
  public HelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout.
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
    // The menu rows are bound only for clicks, so each lookup result is stored here and not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.layout_password, "method 'onViewClicked'");
    view2131297249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_account, "method 'onViewClicked'");
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_question, "method 'onViewClicked'");
    view2131297251 = view;
    // Debouncing keeps a quick double tap on a row from opening the contact form twice.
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
    // Fails on a repeated unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only two fields are cleared because the menu rows were never assigned to the activity.
    target.imgLeft = null;
    target.tvHeaderTitle = null;

    // All four listeners are removed so none of the views keeps the activity reachable.
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;

    this.target = null;
  }
}
