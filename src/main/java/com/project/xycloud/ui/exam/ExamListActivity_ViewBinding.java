/*
 * Wires ExamListActivity's title text, two clickable DrawableTextView tabs and a ViewPager to
 * views found under a given root, and undoes that wiring in unbind. Both tabs forward their clicks
 * to the same onViewClicked, which has to tell them apart by the clicked view's id. The two tab
 * views are also kept in this object's own fields, so their listeners can still be removed after
 * the activity's fields have been nulled.
 */
package com.project.xycloud.ui.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;
import com.project.xycloud.view.DrawableTextView;

public class ExamListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind, so a second unbind call throws instead of
     * clearing twice.
     */
    private ExamListActivity target;

    private View kyjfTvView;
    private View ydhjfTvView;

    @UiThread
    public ExamListActivity_ViewBinding(ExamListActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamListActivity_ViewBinding(final ExamListActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
        View view;
        // Throws if the id is absent from the layout; the message names both the field and the
        // click method, which makes a missing view easy to trace.
        view = Utils.findRequiredView(source, R.id.myintegral_kyjf_tv, "field 'kyjfTv' and method 'onViewClicked'");
        target.kyjfTv = Utils.castView(view, R.id.myintegral_kyjf_tv, "field 'kyjfTv'", DrawableTextView.class);
        kyjfTvView = view;
        // The debouncing listener drops rapid repeat taps, so one tap gives one onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.myintegral_ydhjf_tv, "field 'ydhjfTv' and method 'onViewClicked'");
        target.ydhjfTv = Utils.castView(view, R.id.myintegral_ydhjf_tv, "field 'ydhjfTv'", DrawableTextView.class);
        ydhjfTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.myIntegralVp = Utils.findRequiredViewAsType(source, R.id.myintegral_vp, "field 'myIntegralVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.kyjfTv = null;
        target.ydhjfTv = null;
        target.myIntegralVp = null;

        kyjfTvView.setOnClickListener(null);
        kyjfTvView = null;
        ydhjfTvView.setOnClickListener(null);
        ydhjfTvView = null;
    }
}
