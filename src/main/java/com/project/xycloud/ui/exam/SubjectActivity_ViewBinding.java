/*
 * Wires a SubjectActivity to its layout: the constructor finds each required view in the source
 * hierarchy, assigns it to the activity's fields and attaches debounced click listeners to three
 * views. All three listeners forward to one onViewClicked(View), so that method must tell the
 * views apart by the view it receives. unbind() reverses this by nulling the same fields and
 * detaching the listeners, and may run only once per binding. The view2131296… fields hold the
 * clickable views so their listeners can still be cleared after the activity's own references are
 * nulled.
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

public class SubjectActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and nulled by unbind(); a null value marks the binding as
     * already cleared.
     */
    private SubjectActivity target;

    private View view2131296814;
    private View view2131296812;
    private View view2131296822;

    /**
     * Binds against the window's decor view, so setContentView must already have run or every
     * required lookup below throws.
     */
    @UiThread
    public SubjectActivity_ViewBinding(SubjectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubjectActivity_ViewBinding(final SubjectActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException quoting the field name when the id is
        // missing or the view has another type, so a layout mismatch fails at bind time.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
        target.mAnswerLinear = Utils.findRequiredViewAsType(source, R.id.subject_answer_linear, "field 'mAnswerLinear'", LinearLayout.class);
        target.mChoiceList = Utils.findRequiredViewAsType(source, R.id.subject_choice_list, "field 'mChoiceList'", InnerListview.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.subject_type_tv, "field 'mTypeTv'", TextView.class);
        target.mQusetionTv = Utils.findRequiredViewAsType(source, R.id.subject_question_tv, "field 'mQusetionTv'", TextView.class);
        target.mOnNumTv = Utils.findRequiredViewAsType(source, R.id.subject_onnum_tv, "field 'mOnNumTv'", TextView.class);
        target.mAllNumTv = Utils.findRequiredViewAsType(source, R.id.subject_allnum_tv, "field 'mAllNumTv'", TextView.class);
        // Found as a plain View so the same instance can be cast into mSureTv and also kept for
        // detaching its listener in unbind().
        view2131296822 = Utils.findRequiredView(source, R.id.subject_sure_tv, "field 'mSureTv' and method 'onViewClicked'");
        target.mSureTv = Utils.castView(view2131296822, R.id.subject_sure_tv, "field 'mSureTv'", TextView.class);
        // The debouncing listener ignores a second tap delivered before the first click has been
        // handled, so a quick double tap gives one onViewClicked call.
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
        // Only a click handler is bound here; the activity stores no field for this view.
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
        SubjectActivity target = this.target;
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

        // Each listener captures target, so clearing them stops a view that outlives the activity
        // from keeping it reachable.
        view2131296822.setOnClickListener(null);
        view2131296822 = null;
        view2131296814.setOnClickListener(null);
        view2131296814 = null;
        view2131296812.setOnClickListener(null);
        view2131296812 = null;
    }
}
