/*
 * Wires BindingActivity's view fields and click handlers to a layout and undoes that on unbind.
 * The constructor looks up each id in source, casts it, and writes it into the activity's
 * package-visible fields. It also hooks the two clickable views to target.onViewClicked through
 * ButterKnife's DebouncingOnClickListener. unbind clears the fields and listeners and may run only
 * once.
 */
package com.project.xycloud.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  /**
   * Kept so unbind can detach the listeners from the same views.
   */
  private View yanZhengMaListenedView;
  private View nextBtnListenedView;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(final BindingActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife fails here, naming the quoted field, when the id is absent from source or has
    // another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.forgetpassword_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mYanZhengMaEt = Utils.findRequiredViewAsType(source, R.id.forgetpassword_yanzhengma_et, "field 'mYanZhengMaEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetpassword_yanzhengma_tv, "field 'mYanZhengMaTv' and method 'onViewClicked'");
    target.mYanZhengMaTv = Utils.castView(view, R.id.forgetpassword_yanzhengma_tv, "field 'mYanZhengMaTv'", TextView.class);
    yanZhengMaListenedView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpassword_next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.forgetpassword_next_btn, "field 'mNextBtn'", Button.class);
    nextBtnListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mPhoneEt = null;
    target.mYanZhengMaEt = null;
    target.mYanZhengMaTv = null;
    target.mNextBtn = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity.
    yanZhengMaListenedView.setOnClickListener(null);
    yanZhengMaListenedView = null;
    nextBtnListenedView.setOnClickListener(null);
    nextBtnListenedView = null;
  }
}
