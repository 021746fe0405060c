/*
 * Connects FalseSubjectActivity's annotated fields to views found by id under a root view, and
 * routes taps on the previous and next views to onViewClicked. unbind reverses this by clearing
 * the fields and removing the two listeners.
 */
package com.project.xycloud.ui.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;
import com.project.xycloud.view.InnerListview;

public class FalseSubjectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * cleared.
   */
  private FalseSubjectActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the fields
   * are nulled.
   */
  private View view2131296816;

  private View view2131296817;

  @UiThread
  public FalseSubjectActivity_ViewBinding(FalseSubjectActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set;
    // onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FalseSubjectActivity_ViewBinding(final FalseSubjectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under the root or the view has the wrong type, so a
    // layout without one of these ids fails at bind time rather than at first use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.mAnswerLinear = Utils.findRequiredViewAsType(source, R.id.subject_answer_linear, "field 'mAnswerLinear'", LinearLayout.class);
    target.mChoiceList = Utils.findRequiredViewAsType(source, R.id.subject_choice_list, "field 'mChoiceList'", InnerListview.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.subject_type_tv, "field 'mTypeTv'", TextView.class);
    target.mQusetionTv = Utils.findRequiredViewAsType(source, R.id.subject_question_tv, "field 'mQusetionTv'", TextView.class);
    target.mOnNumTv = Utils.findRequiredViewAsType(source, R.id.subject_onnum_tv, "field 'mOnNumTv'", TextView.class);
    target.mAllNumTv = Utils.findRequiredViewAsType(source, R.id.subject_allnum_tv, "field 'mAllNumTv'", TextView.class);
    // The view is found and cast in separate steps here, because the same view also receives the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.subject_last_tv, "field 'mLastTv' and method 'onViewClicked'");
    target.mLastTv = Utils.castView(view, R.id.subject_last_tv, "field 'mLastTv'", TextView.class);
    view2131296816 = view;
    // DebouncingOnClickListener filters out quick repeated clicks, so a fast double tap on the
    // previous or next view moves the index only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_next_tv, "field 'mNextTv' and method 'onViewClicked'");
    target.mNextTv = Utils.castView(view, R.id.subject_next_tv, "field 'mNextTv'", TextView.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRightAnswerTv = Utils.findRequiredViewAsType(source, R.id.subject_answer_right_tv, "field 'mRightAnswerTv'", TextView.class);
    target.mFalseAnswerTv = Utils.findRequiredViewAsType(source, R.id.subject_answer_false_tv, "field 'mFalseAnswerTv'", TextView.class);
    target.mTimerTv = Utils.findRequiredViewAsType(source, R.id.subject_timer_tv, "field 'mTimerTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FalseSubjectActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mAnswerLinear = null;
    target.mChoiceList = null;
    target.mTypeTv = null;
    target.mQusetionTv = null;
    target.mOnNumTv = null;
    target.mAllNumTv = null;
    target.mLastTv = null;
    target.mNextTv = null;
    target.mRightAnswerTv = null;
    target.mFalseAnswerTv = null;
    target.mTimerTv = null;

    // Removing the listeners ensures the views no longer reference the activity through the
    // anonymous click handlers.
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
  }
}
