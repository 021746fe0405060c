/*
 * Looks up the five text views that NewsDetailActivity uses, assigns each from the given root
 * view, and clears them again in unbind. The single-argument constructor roots the lookup at the
 * activity's decor view. Every lookup is required, so a layout missing any of these ids fails at
 * bind time, and calling unbind twice throws.
 */
package com.project.xycloud.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.xycloud.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // title_context holds the screen heading that onCreate sets to 资讯详情.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.news_detail_title, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.news_detail_time, "field 'mTimeTv'", TextView.class);
    target.mBrowseNumTv = Utils.findRequiredViewAsType(source, R.id.news_detail_browseNumber, "field 'mBrowseNumTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.news_detail_content, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the check above.
    this.target = null;

    target.tv_title = null;
    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mBrowseNumTv = null;
    target.mContentTv = null;
  }
}
