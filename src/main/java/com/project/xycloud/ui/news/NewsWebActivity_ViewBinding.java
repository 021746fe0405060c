/*
 * Binds NewsWebActivity's heading, WebView and loading layout from a root view, which defaults to
 * the activity's decor view, and releases them in unbind. Each lookup is required, so a layout
 * missing one of the three ids fails when binding. unbind clears target before the fields, so a
 * second call throws instead of clearing twice.
 */
package com.project.xycloud.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;

public class NewsWebActivity_ViewBinding implements Unbinder {
  private NewsWebActivity target;

  @UiThread
  public NewsWebActivity_ViewBinding(NewsWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsWebActivity_ViewBinding(NewsWebActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.teachVideoWebView = Utils.findRequiredViewAsType(source, R.id.teachvideo_webview, "field 'teachVideoWebView'", WebView.class);
    // findRequiredViewAsType also casts, and it fails if the view under this id is not a
    // LoadingLayout.
    target.teachVideoLoading = Utils.findRequiredViewAsType(source, R.id.teachvideo_content_loading, "field 'teachVideoLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.teachVideoWebView = null;
    target.teachVideoLoading = null;
  }
}
