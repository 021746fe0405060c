/*
 * Binds MyIntegralActivity's title, two tab labels and pager, and routes clicks on both labels to
 * onViewClicked. Each label is found with findRequiredView, cast to DrawableTextView and given a
 * DebouncingOnClickListener. Each label is also kept in a field so that unbind can remove its
 * listener.
 */
package com.project.xycloud.ui.me;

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

public class MyIntegralActivity_ViewBinding implements Unbinder {
    private MyIntegralActivity target;

    /**
     * Holds the myintegral_kyjf_tv label, and the next field the myintegral_ydhjf_tv label, so
     * unbind can detach their listeners.
     */
    private View view2131296625;
    private View view2131296627;

    @UiThread
    public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'",
                TextView.class);
        // The description string names both the field and the method, so a missing view is
        // reported against both.
        view = Utils.findRequiredView(source, R.id.myintegral_kyjf_tv, "field 'kyjfTv' and method 'onViewClicked'");
        target.kyjfTv = Utils.castView(view, R.id.myintegral_kyjf_tv, "field 'kyjfTv'", DrawableTextView.class);
        view2131296625 = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself on
        // the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.myintegral_ydhjf_tv, "field 'ydhjfTv' and method 'onViewClicked'");
        target.ydhjfTv = Utils.castView(view, R.id.myintegral_ydhjf_tv, "field 'ydhjfTv'", DrawableTextView.class);
        view2131296627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.myIntegralVp = Utils.findRequiredViewAsType(source, R.id.myintegral_vp,
                "field 'myIntegralVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIntegralActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.kyjfTv = null;
        target.ydhjfTv = null;
        target.myIntegralVp = null;

        // Removing the listeners stops these views from holding click handlers that still
        // reference the activity.
        view2131296625.setOnClickListener(null);
        view2131296625 = null;
        view2131296627.setOnClickListener(null);
        view2131296627 = null;
    }
}
