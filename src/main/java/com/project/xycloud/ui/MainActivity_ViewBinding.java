/*
 * Connects MainActivity's eight tab icon and label fields to views under a source view, and routes
 * clicks on the four tab layouts to target.onViewClicked. The tab layouts are not stored in the
 * activity. Their references live only here so that unbind can detach the listeners, then null the
 * eight fields and refuse a second call.
 */
package com.project.xycloud.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The check at the top of unbind relies on this.
   */
  private MainActivity target;

  private View mainTabHomeLinearView;
  private View mainTabSearchLinearView;
  private View mainTabConsultLinearView;
  private View mainTabMeLinearView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so setContentView must run first.
    // MainActivity.onCreate calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view is not the
    // requested type. A layout lacking any of these eight views therefore fails at bind time.
    target.mainTabTvHome = Utils.findRequiredViewAsType(source, R.id.main_tab_home_tv, "field 'mainTabTvHome'", TextView.class);
    target.mainTabTvNews = Utils.findRequiredViewAsType(source, R.id.main_tab_news_tv, "field 'mainTabTvNews'", TextView.class);
    target.mainTabTvMystudy = Utils.findRequiredViewAsType(source, R.id.main_tab_mystudy_tv, "field 'mainTabTvMystudy'", TextView.class);
    target.mainTabTvMe = Utils.findRequiredViewAsType(source, R.id.main_tab_me_tv, "field 'mainTabTvMe'", TextView.class);
    target.mainTabIvHome = Utils.findRequiredViewAsType(source, R.id.main_tab_home_iv, "field 'mainTabIvHome'", ImageView.class);
    target.mainTabIvNews = Utils.findRequiredViewAsType(source, R.id.main_tab_news_iv, "field 'mainTabIvNews'", ImageView.class);
    target.mainTabIvMystudy = Utils.findRequiredViewAsType(source, R.id.main_tab_mystudy_iv, "field 'mainTabIvMystudy'", ImageView.class);
    target.mainTabIvMe = Utils.findRequiredViewAsType(source, R.id.main_tab_me_iv, "field 'mainTabIvMe'", ImageView.class);
    // Tab layouts bind a method only, with no activity field, so the description names just
    // onViewClicked. All four share that handler, which picks the tab by view id.
    view = Utils.findRequiredView(source, R.id.main_tab_home_linear, "method 'onViewClicked'");
    mainTabHomeLinearView = view;
    // Debounced, so repeat clicks in quick succession are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_search_linear, "method 'onViewClicked'");
    mainTabSearchLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_consult_linear, "method 'onViewClicked'");
    mainTabConsultLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_me_linear, "method 'onViewClicked'");
    mainTabMeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTabTvHome = null;
    target.mainTabTvNews = null;
    target.mainTabTvMystudy = null;
    target.mainTabTvMe = null;
    target.mainTabIvHome = null;
    target.mainTabIvNews = null;
    target.mainTabIvMystudy = null;
    target.mainTabIvMe = null;

    // Removing the listeners stops the layouts from calling into the activity after unbinding. The
    // fields are then nulled so this object no longer holds the views.
    mainTabHomeLinearView.setOnClickListener(null);
    mainTabHomeLinearView = null;
    mainTabSearchLinearView.setOnClickListener(null);
    mainTabSearchLinearView = null;
    mainTabConsultLinearView.setOnClickListener(null);
    mainTabConsultLinearView = null;
    mainTabMeLinearView.setOnClickListener(null);
    mainTabMeLinearView = null;
  }
}
