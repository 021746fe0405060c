/*
 * Binds three views of MyMessageActivity's layout into its fields and clears them again: the
 * constructor looks up each id under the given root, and unbind reverses this. No listener is
 * attached here, so unbind only has to null the fields.
 */
package com.project.xycloud.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.xycloud.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // With no root given, the search starts from the window's decor view, so any id in the
    // activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.mMessaageListView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mMessaageListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // A second unbind call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mMessaageListView = null;
    target.mRefreshLayout = null;
  }
}
