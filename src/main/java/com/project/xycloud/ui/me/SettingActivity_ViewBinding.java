/*
 * Wires SettingActivity's settings screen: ten views are looked up into plain fields, and twelve
 * clickable rows are bound both to fields and to one shared handler, onViewClicked, which tells
 * the rows apart by view id. Each clickable row's view is also kept in a private field, so unbind
 * can detach its listener after the activity's fields are nulled. The constructor must run after
 * the layout is set, and unbind may run only once.
 */
package com.project.xycloud.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;
import com.project.xycloud.view.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One holder per clickable row, twelve in all; each is set in the constructor and read in
   * unbind, where a null here would throw.
   */
  private View photoRelativeClickView;
  private View nameLinearClickView;
  private View ageLinearClickView;
  private View birthdayLinearClickView;
  private View sexLinearClickView;
  private View phoneLinearClickView;
  private View companyLinearClickView;
  private View jobLinearClickView;
  private View upDataLinearClickView;
  private View changePasswordLinearClickView;
  private View signOutLinearClickView;
  private View xieyiLinearClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so every id in the activity's window is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // target is stored first so that unbind can later find and clear it; any lookup below may
    // throw, in which case no binding is returned.
    this.target = target;

    // The title and avatar views are bound without listeners, so unbind only has to null their
    // fields.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.photoCv = Utils.findRequiredViewAsType(source, R.id.setting_cv_photo, "field 'photoCv'", CircleImageView.class);
    // view is reused as a scratch variable for every clickable row, so each value is copied into
    // its own holder field right after the lookup.
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent; castView then
    // checks the type, so a layout change to another view class fails here rather than later.
    view = Utils.findRequiredView(source, R.id.setting_photo_linear, "field 'photoRelative' and method 'onViewClicked'");
    target.photoRelative = Utils.castView(view, R.id.setting_photo_linear, "field 'photoRelative'", LinearLayout.class);
    photoRelativeClickView = view;
    // Every row follows the same pattern: the listener passes the tapped view to onViewClicked,
    // which receives the row itself and not its text child.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_name_linear, "field 'nameLinear' and method 'onViewClicked'");
    target.nameLinear = Utils.castView(view, R.id.setting_name_linear, "field 'nameLinear'", LinearLayout.class);
    nameLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row text views such as nameTv are bound separately from their rows and get no tap handling
    // of their own here.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.setting_name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_age_linear, "field 'ageLinear' and method 'onViewClicked'");
    target.ageLinear = Utils.castView(view, R.id.setting_age_linear, "field 'ageLinear'", LinearLayout.class);
    ageLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.setting_age_tv, "field 'ageTv'", TextView.class);
    // The birthday, sex and phone rows repeat the same steps of lookup, holder and listener, each
    // followed by its text view.
    view = Utils.findRequiredView(source, R.id.setting_birthday_linear, "field 'birthdayLinear' and method 'onViewClicked'");
    target.birthdayLinear = Utils.castView(view, R.id.setting_birthday_linear, "field 'birthdayLinear'", LinearLayout.class);
    birthdayLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.setting_birthday_tv, "field 'birthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_sex_linear, "field 'sexLinear' and method 'onViewClicked'");
    target.sexLinear = Utils.castView(view, R.id.setting_sex_linear, "field 'sexLinear'", LinearLayout.class);
    sexLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.setting_sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_phone_linear, "field 'phoneLinear' and method 'onViewClicked'");
    target.phoneLinear = Utils.castView(view, R.id.setting_phone_linear, "field 'phoneLinear'", LinearLayout.class);
    phoneLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.setting_phone_tv, "field 'phoneTv'", TextView.class);
    // The companyLinear field is bound to the setting_nativeplace_linear id, so onViewClicked sees
    // that id when this row is tapped; the row's text sits in nativeplaceTv.
    view = Utils.findRequiredView(source, R.id.setting_nativeplace_linear, "field 'companyLinear' and method 'onViewClicked'");
    target.companyLinear = Utils.castView(view, R.id.setting_nativeplace_linear, "field 'companyLinear'", LinearLayout.class);
    companyLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nativeplaceTv = Utils.findRequiredViewAsType(source, R.id.setting_nativeplace_tv, "field 'nativeplaceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_job_linear, "field 'jobLinear' and method 'onViewClicked'");
    target.jobLinear = Utils.castView(view, R.id.setting_job_linear, "field 'jobLinear'", LinearLayout.class);
    jobLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.setting_job_tv, "field 'jobTv'", TextView.class);
    // The updata row is paired with upDataTv, the last text view bound.
    view = Utils.findRequiredView(source, R.id.setting_updata_linear, "field 'upDataLinear' and method 'onViewClicked'");
    target.upDataLinear = Utils.castView(view, R.id.setting_updata_linear, "field 'upDataLinear'", LinearLayout.class);
    upDataLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.upDataTv = Utils.findRequiredViewAsType(source, R.id.setting_updata_tv, "field 'upDataTv'", TextView.class);
    // Unlike the rows above, the password, sign-out and xieyi rows have no text view bound beside
    // them.
    view = Utils.findRequiredView(source, R.id.setting_change_password_linear, "field 'changePasswordLinear' and method 'onViewClicked'");
    target.changePasswordLinear = Utils.castView(view, R.id.setting_change_password_linear, "field 'changePasswordLinear'", LinearLayout.class);
    changePasswordLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_signout_linear, "field 'signOutLinear' and method 'onViewClicked'");
    target.signOutLinear = Utils.castView(view, R.id.setting_signout_linear, "field 'signOutLinear'", LinearLayout.class);
    signOutLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last row bound; any new row needs the same three steps here plus matching lines
    // in unbind, or its listener outlives the binding.
    view = Utils.findRequiredView(source, R.id.setting_xieyi_linear, "field 'xieyiLinear' and method 'onViewClicked'");
    target.xieyiLinear = Utils.castView(view, R.id.setting_xieyi_linear, "field 'xieyiLinear'", LinearLayout.class);
    xieyiLinearClickView = view;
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
    SettingActivity target = this.target;
    // Clearing this.target before the fields makes a repeated unbind fail at once instead of
    // nulling everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the order they were bound, covering all twenty-two bound views, so
    // the activity no longer holds any of them.
    target.tv_title = null;
    target.photoCv = null;
    target.photoRelative = null;
    target.nameLinear = null;
    target.nameTv = null;
    target.ageLinear = null;
    target.ageTv = null;
    target.birthdayLinear = null;
    target.birthdayTv = null;
    target.sexLinear = null;
    target.sexTv = null;
    target.phoneLinear = null;
    target.phoneTv = null;
    target.companyLinear = null;
    target.nativeplaceTv = null;
    target.jobLinear = null;
    target.jobTv = null;
    target.upDataLinear = null;
    target.upDataTv = null;
    target.changePasswordLinear = null;
    target.signOutLinear = null;
    target.xieyiLinear = null;

    // Each listener is removed before its holder is nulled, so a view that is still alive
    // afterwards no longer calls into the activity.
    photoRelativeClickView.setOnClickListener(null);
    photoRelativeClickView = null;
    nameLinearClickView.setOnClickListener(null);
    nameLinearClickView = null;
    ageLinearClickView.setOnClickListener(null);
    ageLinearClickView = null;
    birthdayLinearClickView.setOnClickListener(null);
    birthdayLinearClickView = null;
    sexLinearClickView.setOnClickListener(null);
    sexLinearClickView = null;
    phoneLinearClickView.setOnClickListener(null);
    phoneLinearClickView = null;
    companyLinearClickView.setOnClickListener(null);
    companyLinearClickView = null;
    jobLinearClickView.setOnClickListener(null);
    jobLinearClickView = null;
    upDataLinearClickView.setOnClickListener(null);
    upDataLinearClickView = null;
    changePasswordLinearClickView.setOnClickListener(null);
    changePasswordLinearClickView = null;
    signOutLinearClickView.setOnClickListener(null);
    signOutLinearClickView = null;
    xieyiLinearClickView.setOnClickListener(null);
    // After the last pair, this binding holds no views and no target.
    xieyiLinearClickView = null;
  }
}
