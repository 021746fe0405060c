/*
 * Connects ExamResultActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, casts it to the field's type and stores it in the activity. For three
 * clickable views it also installs debouncing listeners that forward to onViewClicked. unbind
 * reverses all of this, and it may run only once per binding.
 */
package com.project.xycloud.ui.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;
import com.project.xycloud.view.DashboardProgressView;

public class ExamResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it once and then nulls it.
   */
  private ExamResultActivity target;

  /**
   * The three views that carry click listeners, held here so unbind can detach those listeners
   * without going through the activity's fields.
   */
  private View backClickView;
  private View kthgClickView;
  private View cthgClickView;

  @UiThread
  public ExamResultActivity_ViewBinding(ExamResultActivity target) {
    // Searching from the decor view lets any id in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamResultActivity_ViewBinding(final ExamResultActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the layout lacks the id or
    // the view has another type, so the activity never runs with one of these fields unset.
    target.mTitleTelative = Utils.findRequiredViewAsType(source, R.id.exam_result_info_title_telative, "field 'mTitleTelative'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.exam_result_title_back, "field 'mBackLinear' and method 'onViewClicked'");
    target.mBackLinear = Utils.castView(view, R.id.exam_result_title_back, "field 'mBackLinear'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back, kthg and cthg all reach the same handler, which branches on p0's id.
        target.onViewClicked(p0);
      }
    });
    target.mCostTimeTv = Utils.findRequiredViewAsType(source, R.id.exam_result_info_costtime_tv, "field 'mCostTimeTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.exam_result_info_time_tv, "field 'mTimeTv'", TextView.class);
    target.mScroeTv = Utils.findRequiredViewAsType(source, R.id.exam_result_info_scroe_tv, "field 'mScroeTv'", TextView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.exam_result_info_restlt_tv, "field 'mResultTv'", TextView.class);
    target.mRightLvTv = Utils.findRequiredViewAsType(source, R.id.exam_result_info_right_tv, "field 'mRightLvTv'", TextView.class);
    target.mQuestionNumTv = Utils.findRequiredViewAsType(source, R.id.exam_result_info_allnum_tv, "field 'mQuestionNumTv'", TextView.class);
    target.mIntegralTv = Utils.findRequiredViewAsType(source, R.id.exam_result_info_integral_tv, "field 'mIntegralTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_result_kthg_tv, "field 'mKthgTv' and method 'onViewClicked'");
    target.mKthgTv = Utils.castView(view, R.id.exam_result_kthg_tv, "field 'mKthgTv'", TextView.class);
    kthgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_result_cthg_tv, "field 'mCthgTv' and method 'onViewClicked'");
    target.mCthgTv = Utils.castView(view, R.id.exam_result_cthg_tv, "field 'mCthgTv'", TextView.class);
    cthgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressTextTv = Utils.findRequiredViewAsType(source, R.id.exam_result_progresstext_tv, "field 'mProgressTextTv'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.exam_result_info_dpv, "field 'mProgressView'", DashboardProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamResultActivity target = this.target;
    // Guards against a second unbind; the target is cleared before the fields, so any repeat call
    // trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTelative = null;
    target.mBackLinear = null;
    target.mCostTimeTv = null;
    target.mTimeTv = null;
    target.mScroeTv = null;
    target.mResultTv = null;
    target.mRightLvTv = null;
    target.mQuestionNumTv = null;
    target.mIntegralTv = null;
    target.mKthgTv = null;
    target.mCthgTv = null;
    target.mProgressTextTv = null;
    target.mProgressView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so these views no
    // longer keep it reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    kthgClickView.setOnClickListener(null);
    kthgClickView = null;
    cthgClickView.setOnClickListener(null);
    cthgClickView = null;
  }
}
