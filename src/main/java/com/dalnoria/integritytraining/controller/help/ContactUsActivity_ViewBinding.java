/*
 * Butter Knife binding created for ContactUsActivity when it calls ButterKnife.bind(this). The
 * constructor looks up every required view, assigns the typed ones to the activity's fields and
 * routes clicks on the back arrow and the submit button to onViewClicked. The two section layouts
 * are bound as plain View, since the activity only changes their visibility. unbind clears every
 * field and listener and then marks the binding as used, so a second call throws. Any missing id
 * makes the constructor throw, so the layout must contain all eleven bound ids.
 */
package com.dalnoria.integritytraining.controller.help;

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

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the two clickable views so unbind can remove their listeners.
   */
  private View view2131297150;

  private View view2131298218;

  @UiThread
  public ContactUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back arrow is both a field and a click target, so it is looked up once and then cast.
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
    // Untyped lookup: any View subclass in the layout fits, because only visibility is used.
    target.mLayoutQuestion = Utils.findRequiredView(source, R.id.layout_question, "field 'mLayoutQuestion'");
    target.mRvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'mRvQuestion'", RecyclerView.class);
    target.mTvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'mTvTab'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mLayoutRemark = Utils.findRequiredView(source, R.id.layout_remark, "field 'mLayoutRemark'");
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvTabA = Utils.findRequiredViewAsType(source, R.id.tv_tab_a, "field 'mTvTabA'", TextView.class);
    target.mTvTabB = Utils.findRequiredViewAsType(source, R.id.tv_tab_b, "field 'mTvTabB'", TextView.class);
    // The submit view is bound only for its click listener and is not a field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131298218 = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap on submit does not
    // send two requests.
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
    // Guard against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbind.
    target.imgLeft = null;
    target.tvHeaderTitle = null;
    target.mLayoutQuestion = null;
    target.mRvQuestion = null;
    target.mTvTab = null;
    target.mEtPhone = null;
    target.mEtAccount = null;
    target.mLayoutRemark = null;
    target.mEtRemark = null;
    target.mTvTabA = null;
    target.mTvTabB = null;

    // Listeners capture the activity, so they are detached before the stored views are released.
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131298218.setOnClickListener(null);
    view2131298218 = null;

    this.target = null;
  }
}
