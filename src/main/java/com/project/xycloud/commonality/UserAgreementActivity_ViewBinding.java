/*
 * ButterKnife binding for UserAgreementActivity that attaches the agree button and WebView fields,
 * forwards button clicks to onViewClicked, and undoes all of it in unbind.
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

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  private View view2131296291;

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    // Searches from the decor view, so the ids may sit anywhere in the window, including the base
    // title frame.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.agree_tv_agree, "field 'agreeTvAgree' and method 'onViewClicked'");
    target.agreeTvAgree = Utils.castView(view, R.id.agree_tv_agree, "field 'agreeTvAgree'", TextView.class);
    // Kept only so unbind can remove the click listener from the same view.
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Throws if the layout has no agreement_webview or it is not a WebView.
    target.agreementWebview = Utils.findRequiredViewAsType(source, R.id.agreement_webview, "field 'agreementWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    // Nulling target first makes any later unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeTvAgree = null;
    target.agreementWebview = null;

    view2131296291.setOnClickListener(null);
    view2131296291 = null;
  }
}
