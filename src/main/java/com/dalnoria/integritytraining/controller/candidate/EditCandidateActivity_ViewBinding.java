/*
 * Connects EditCandidateActivity's view fields to the views in its inflated layout and sends
 * clicks on eleven views to its single onClick method. The constructor looks up each id in the
 * source view, casts the view to the field's declared type and stores it on the target. For
 * clickable views it also keeps its own reference, so the listener can be removed later. unbind()
 * reverses this: it nulls every field it set on the target, detaches each listener and finally
 * drops the target, so it can run only once per binding.
 */
package com.dalnoria.integritytraining.controller.candidate;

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

public class EditCandidateActivity_ViewBinding<T extends EditCandidateActivity> implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that is how a second unbind() call is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are held here as well as in the target's fields. The submit button has no
   * field on the target, and unbind() needs each of these views to remove its listener after the
   * target's fields are cleared.
   */
  private View viewImgLeft;

  private View viewTvDate;

  private View viewTvMale;

  private View viewTvFemale;

  private View viewTvYear;

  private View viewTvEducation;

  private View viewTvIncome;

  private View viewTvChild;

  private View viewTvStatusFollow;

  private View viewTvDateFollow;

  private View viewTvSubmit;

  @UiThread
  public EditCandidateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views take three steps: find the raw view, cast it into the target's field, then
    // remember it here for unbind().
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.img_left, "field 'mIvBack'", ImageView.class);
    viewImgLeft = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, then passes the view to target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvTitle'", TextView.class);
    // mLayoutFollow is stored as a plain View, so no cast is done and any view type with this id
    // is accepted.
    target.mLayoutFollow = Utils.findRequiredView(source, R.id.layout_follow, "field 'mLayoutFollow'");
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'mTvMale' and method 'onClick'");
    target.mTvMale = Utils.castView(view, R.id.tv_male, "field 'mTvMale'", TextView.class);
    viewTvMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'mTvFemale' and method 'onClick'");
    target.mTvFemale = Utils.castView(view, R.id.tv_female, "field 'mTvFemale'", TextView.class);
    viewTvFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'mTvYear' and method 'onClick'");
    target.mTvYear = Utils.castView(view, R.id.tv_year, "field 'mTvYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'mEtYear'", EditText.class);
    // RecyclerViews are bound as fields only; no click listener is set on them here.
    target.mRvExem = Utils.findRequiredViewAsType(source, R.id.rv_exem, "field 'mRvExem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'mTvEducation' and method 'onClick'");
    target.mTvEducation = Utils.castView(view, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    viewTvEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mEtJob'", EditText.class);
    target.mEtWork = Utils.findRequiredViewAsType(source, R.id.et_work, "field 'mEtWork'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'mTvIncome' and method 'onClick'");
    target.mTvIncome = Utils.castView(view, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    viewTvIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvMarry = Utils.findRequiredViewAsType(source, R.id.rv_marry, "field 'mRvMarry'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_child, "field 'mTvChild' and method 'onClick'");
    target.mTvChild = Utils.castView(view, R.id.tv_child, "field 'mTvChild'", TextView.class);
    viewTvChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInvitees = Utils.findRequiredViewAsType(source, R.id.tv_invitees, "field 'mTvInvitees'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_status_follow, "field 'mTvFollowStatus' and method 'onClick'");
    target.mTvFollowStatus = Utils.castView(view, R.id.tv_status_follow, "field 'mTvFollowStatus'", TextView.class);
    viewTvStatusFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date_follow, "field 'mTvFollowDate' and method 'onClick'");
    target.mTvFollowDate = Utils.castView(view, R.id.tv_date_follow, "field 'mTvFollowDate'", TextView.class);
    viewTvDateFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mRvPhotos'", RecyclerView.class);
    // The submit button is bound for its click only. No target field receives it, so viewTvSubmit
    // is the only reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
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
    // A second call finds target already null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first, so the activity drops its view references while this
    // binding still holds the clickable views it needs below.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLayoutFollow = null;
    target.mTvDate = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvMale = null;
    target.mTvFemale = null;
    target.mTvYear = null;
    target.mEtYear = null;
    target.mRvExem = null;
    target.mTvEducation = null;
    target.mEtJob = null;
    target.mEtWork = null;
    target.mTvIncome = null;
    target.mRvMarry = null;
    target.mTvChild = null;
    target.mTvInvitees = null;
    target.mTvFollow = null;
    target.mTvFollowStatus = null;
    target.mEtRemark = null;
    target.mTvFollowDate = null;
    target.mRvPhotos = null;

    // Each listener is set to null before its reference is dropped, so a view that outlives the
    // binding no longer calls into the activity.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvMale.setOnClickListener(null);
    viewTvMale = null;
    viewTvFemale.setOnClickListener(null);
    viewTvFemale = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvEducation.setOnClickListener(null);
    viewTvEducation = null;
    viewTvIncome.setOnClickListener(null);
    viewTvIncome = null;
    viewTvChild.setOnClickListener(null);
    viewTvChild = null;
    viewTvStatusFollow.setOnClickListener(null);
    viewTvStatusFollow = null;
    viewTvDateFollow.setOnClickListener(null);
    viewTvDateFollow = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    // Dropping the target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
