/*
 * Connects SearchActivity's annotated fields to views found by id and sends clicks on the search
 * icon and the back area to its onViewClicked. Each lookup throws if the view is missing or has
 * another type, so the layout must contain all five ids. unbind clears the fields and the click
 * listeners, and it can run only once.
 */
package com.project.xycloud.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Search icon view, kept so unbind can detach its click listener.
   */
  private View view2131296734;

  private View view2131296858;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binding against the window's decor view searches the whole activity layout, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
    view2131296734 = view;
    // DebouncingOnClickListener filters rapid repeated clicks and then forwards the clicked view,
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mBackLinear' and method 'onViewClicked'");
    target.mBackLinear = Utils.castView(view, R.id.title_back, "field 'mBackLinear'", LinearLayout.class);
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMessaageListView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mMessaageListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mSearchIv = null;
    target.mBackLinear = null;
    target.mMessaageListView = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the anonymous classes.
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
  }
}
