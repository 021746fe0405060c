/*
 * ButterKnife binding for JiFenGuiZeWebActivity: it looks up the agree button and the WebView,
 * routes the button's clicks to onViewClicked, and in unbind clears both fields and removes the
 * listener. The button's view is kept in a field so unbind can detach the listener it added.
 */
package com.project.xycloud.commonality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;

public class JiFenGuiZeWebActivity_ViewBinding implements Unbinder {
  private JiFenGuiZeWebActivity target;

  private View view2131296291;

  @UiThread
  public JiFenGuiZeWebActivity_ViewBinding(JiFenGuiZeWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiFenGuiZeWebActivity_ViewBinding(final JiFenGuiZeWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain agree_tv_agree.
    view = Utils.findRequiredView(source, R.id.agree_tv_agree, "field 'agreeTvAgree' and method 'onViewClicked'");
    target.agreeTvAgree = Utils.castView(view, R.id.agree_tv_agree, "field 'agreeTvAgree'", TextView.class);
    view2131296291 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.agreementWebview = Utils.findRequiredViewAsType(source, R.id.agreement_webview, "field 'agreementWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenGuiZeWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeTvAgree = null;
    target.agreementWebview = null;

    // Removing the listener drops its reference to the target activity.
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
  }
}
