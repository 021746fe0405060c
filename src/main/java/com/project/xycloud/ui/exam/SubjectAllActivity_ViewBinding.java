/*
 * Wires a SubjectAllActivity to its layout: the constructor finds each required view in the source
 * hierarchy, assigns it to the activity's fields and attaches debounced click listeners to four
 * views, including the back row. Every listener forwards to one onViewClicked(View), which must
 * tell the views apart by the view it receives. unbind() nulls the same fields and detaches the
 * listeners, and may run only once per binding.
 */
package com.project.xycloud.ui.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;
import com.project.xycloud.view.InnerListview;

public class SubjectAllActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); the null check there relies on this to reject a
     * second call.
     */
    private SubjectAllActivity target;

    private View view2131296824;
    private View view2131296814;
    private View view2131296812;
    private View view2131296822;

    @UiThread
    public SubjectAllActivity_ViewBinding(SubjectAllActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubjectAllActivity_ViewBinding(final SubjectAllActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class throws IllegalStateException naming the quoted
        // field, so layout edits surface here rather than as null fields later.
        target.mTitleRelative = Utils.findRequiredViewAsType(source, R.id.subject_title_relative, "field 'mTitleRelative'", RelativeLayout.class);
        // The back row is both a field and a click target, so it is found once and reused for the
        // cast and for the stored reference that unbind() detaches.
        view2131296824 = Utils.findRequiredView(source, R.id.subject_title_back_linear, "field 'mBackLinear' and method 'onViewClicked'");
        target.mBackLinear = Utils.castView(view2131296824, R.id.subject_title_back_linear, "field 'mBackLinear'", LinearLayout.class);
        view2131296824.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike SubjectActivity's binding, the title view comes from subject_title_tv rather than
        // title_context.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.subject_title_tv, "field 'tv_title'", TextView.class);
        target.mAnswerLinear = Utils.findRequiredViewAsType(source, R.id.subject_answer_linear, "field 'mAnswerLinear'", LinearLayout.class);
        target.mChoiceList = Utils.findRequiredViewAsType(source, R.id.subject_choice_list, "field 'mChoiceList'", InnerListview.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.subject_type_tv, "field 'mTypeTv'", TextView.class);
        target.mQusetionTv = Utils.findRequiredViewAsType(source, R.id.subject_question_tv, "field 'mQusetionTv'", TextView.class);
        target.mOnNumTv = Utils.findRequiredViewAsType(source, R.id.subject_onnum_tv, "field 'mOnNumTv'", TextView.class);
        target.mAllNumTv = Utils.findRequiredViewAsType(source, R.id.subject_allnum_tv, "field 'mAllNumTv'", TextView.class);
        view2131296822 = Utils.findRequiredView(source, R.id.subject_sure_tv, "field 'mSureTv' and method 'onViewClicked'");
        target.mSureTv = Utils.castView(view2131296822, R.id.subject_sure_tv, "field 'mSureTv'", TextView.class);
        // Debouncing drops a tap that arrives while an earlier click is still being dispatched, so
        // a quick double tap yields one call.
        view2131296822.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRightAnswerTv = Utils.findRequiredViewAsType(source, R.id.subject_answer_right_tv, "field 'mRightAnswerTv'", TextView.class);
        target.mFalseAnswerTv = Utils.findRequiredViewAsType(source, R.id.subject_answer_false_tv, "field 'mFalseAnswerTv'", TextView.class);
        target.mTimerTv = Utils.findRequiredViewAsType(source, R.id.subject_timer_tv, "field 'mTimerTv'", TextView.class);
        view2131296814 = Utils.findRequiredView(source, R.id.subject_jiexi_iv, "field 'mJieXiIv' and method 'onViewClicked'");
        target.mJieXiIv = Utils.castView(view2131296814, R.id.subject_jiexi_iv, "field 'mJieXiIv'", ImageView.class);
        view2131296814.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No field is bound for this view; view2131296812 is the only reference used to remove its
        // listener.
        view2131296812 = Utils.findRequiredView(source, R.id.subject_choose_subject_iv, "method 'onViewClicked'");
        view2131296812.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectAllActivity target = this.target;
        // Checked before anything is cleared, so a second unbind() fails without touching the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleRelative = null;
        target.mBackLinear = null;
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

        // Detaching the listeners releases their captured target, so views that outlive the
        // activity no longer keep it reachable.
        view2131296824.setOnClickListener(null);
        view2131296824 = null;
        view2131296822.setOnClickListener(null);
        view2131296822 = null;
        view2131296814.setOnClickListener(null);
        view2131296814 = null;
        view2131296812.setOnClickListener(null);
        view2131296812 = null;
    }
}
