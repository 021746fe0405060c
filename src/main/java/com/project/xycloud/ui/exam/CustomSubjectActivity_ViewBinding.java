/*
 * Binds the question screen's views into CustomSubjectActivity's fields from a root view, and
 * routes clicks on the confirm view and the explanation image to the activity's onViewClicked
 * through debouncing listeners. Lookups happen in the constructor and assume the layout is already
 * set. unbind clears the twelve fields and both listeners, and it may run only once.
 */
package com.project.xycloud.ui.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;
import com.project.xycloud.view.InnerListview;

public class CustomSubjectActivity_ViewBinding implements Unbinder {
  private CustomSubjectActivity target;

  /**
   * References to the two clickable views, the confirm view first and then the explanation image;
   * unbind uses them to detach the listeners.
   */
  private View view2131296822;

  private View view2131296814;

  @UiThread
  public CustomSubjectActivity_ViewBinding(CustomSubjectActivity target) {
    // Uses the decor view as the search root, so it only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomSubjectActivity_ViewBinding(final CustomSubjectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.mAnswerLinear = Utils.findRequiredViewAsType(source, R.id.subject_answer_linear, "field 'mAnswerLinear'", LinearLayout.class);
    target.mChoiceList = Utils.findRequiredViewAsType(source, R.id.subject_choice_list, "field 'mChoiceList'", InnerListview.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.subject_type_tv, "field 'mTypeTv'", TextView.class);
    target.mQusetionTv = Utils.findRequiredViewAsType(source, R.id.subject_question_tv, "field 'mQusetionTv'", TextView.class);
    target.mOnNumTv = Utils.findRequiredViewAsType(source, R.id.subject_onnum_tv, "field 'mOnNumTv'", TextView.class);
    target.mAllNumTv = Utils.findRequiredViewAsType(source, R.id.subject_allnum_tv, "field 'mAllNumTv'", TextView.class);
    // The confirm view is fetched, cast for the field and kept, so one instance serves both the
    // field and the listener removal.
    view = Utils.findRequiredView(source, R.id.subject_sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, R.id.subject_sure_tv, "field 'mSureTv'", TextView.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, so onViewClicked has to branch on the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.mRightAnswerTv = Utils.findRequiredViewAsType(source, R.id.subject_answer_right_tv, "field 'mRightAnswerTv'", TextView.class);
    target.mFalseAnswerTv = Utils.findRequiredViewAsType(source, R.id.subject_answer_false_tv, "field 'mFalseAnswerTv'", TextView.class);
    // The timer text view is bound as a plain field; nothing here sets its content.
    target.mTimerTv = Utils.findRequiredViewAsType(source, R.id.subject_timer_tv, "field 'mTimerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subject_jiexi_iv, "field 'mJieXiIv' and method 'onViewClicked'");
    target.mJieXiIv = Utils.castView(view, R.id.subject_jiexi_iv, "field 'mJieXiIv'", ImageView.class);
    view2131296814 = view;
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
    CustomSubjectActivity target = this.target;
    // Throws on a repeated unbind, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mAnswerLinear = null;
    target.mChoiceList = null;
    target.mTypeTv = null;
    target.mQusetionTv = null;
    target.mOnNumTv = null;
    target.mAllNumTv = null;
    target.mSureTv = null;
    target.mRightAnswerTv = null;
    target.mFalseAnswerTv = null;
    target.mTimerTv = null;
    target.mJieXiIv = null;

    // Removing the listeners breaks the path from these views, through the anonymous classes, to
    // the activity.
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
  }
}
