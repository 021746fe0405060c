/*
 * Looks up the five TextViews of the message detail layout and stores them in
 * MessageDetailActivity's fields. No click handlers are bound, so unbind() only nulls those fields
 * and clears target, and it throws if it is called a second time.
 */
package com.project.xycloud.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.xycloud.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
    private MessageDetailActivity target;

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
        // Uses the window decor view as the search root, so setContentView must already have run;
        // MessageDetailActivity binds right after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails with IllegalStateException quoting the field name when the id is
        // missing or is not a TextView.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.news_detail_title, "field 'mTitleTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.news_detail_time, "field 'mTimeTv'", TextView.class);
        target.mBrowseNumTv = Utils.findRequiredViewAsType(source, R.id.news_detail_browseNumber, "field 'mBrowseNumTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.news_detail_content, "field 'mContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.mTitleTv = null;
        target.mTimeTv = null;
        target.mBrowseNumTv = null;
        target.mContentTv = null;
    }
}
