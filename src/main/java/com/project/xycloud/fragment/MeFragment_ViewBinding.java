/*
 * Connects MeFragment to its layout: it finds each view, stores it in the fragment's field, and
 * sends clicks on ten rows to the fragment's single onViewClicked handler. The constructor runs on
 * the UI thread with a root that already holds every listed id. For clickable rows it also keeps
 * its own reference to the view. That reference lets unbind remove the listener later. unbind may
 * run only once, and afterwards every bound field on the fragment is null.
 */
package com.project.xycloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;
import com.project.xycloud.view.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where a null value marks the binding as released and makes a repeat
   * call throw.
   */
  private MeFragment target;

  /**
   * These private View fields keep each clickable view so unbind can detach its listener even
   * though the fragment's matching fields are nulled first.
   */
  private View mTestRecordView;
  private View mIntegralView;
  private View mCollectionView;
  private View mMessageView;
  private View mErWeiMaView;
  private View mJiFenGuiZeView;
  private View mSupportView;
  private View mQuestionView;
  private View mSettingView;
  private View mSiginView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    // Stored before any lookup so that unbind later clears the same fragment instance.
    this.target = target;

    // Reused for each clickable view in turn: it is found once, cast into the fragment field,
    // saved in a private field and given a listener.
    View view;
    // If the id is absent or is not a LinearLayout, the lookup throws IllegalStateException naming
    // the field, so a layout change fails here instead of with a null later.
    target.mTopLinear = Utils.findRequiredViewAsType(source, R.id.fragment_top_linear, "field 'mTopLinear'", LinearLayout.class);
    // The view is fetched as a plain View first because the same instance is both cast into the
    // field and given the click listener. The description string only appears in the error
    // message.
    view = Utils.findRequiredView(source, R.id.me_test_record_linear, "field 'mTestRecordLinear' and method 'onViewClicked'");
    target.mTestRecordLinear = Utils.castView(view, R.id.me_test_record_linear, "field 'mTestRecordLinear'", LinearLayout.class);
    mTestRecordView = view;
    // Every listener calls the same onViewClicked with the clicked view, so the fragment must tell
    // the rows apart by view id. The debouncing listener ignores a click that arrives while
    // another is still being handled, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_integral_linear, "field 'mIntegralLinear' and method 'onViewClicked'");
    target.mIntegralLinear = Utils.castView(view, R.id.me_integral_linear, "field 'mIntegralLinear'", LinearLayout.class);
    mIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_shoucang_linear, "field 'mCollectionLinear' and method 'onViewClicked'");
    target.mCollectionLinear = Utils.castView(view, R.id.me_shoucang_linear, "field 'mCollectionLinear'", LinearLayout.class);
    mCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_message_linear, "field 'mMessageLinear' and method 'onViewClicked'");
    target.mMessageLinear = Utils.castView(view, R.id.me_message_linear, "field 'mMessageLinear'", LinearLayout.class);
    mMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From this row on the views are RelativeLayout, and castView checks against that type, so a
    // mismatch with the layout throws.
    view = Utils.findRequiredView(source, R.id.me_erweima_relative, "field 'mMyErWerMaRelative' and method 'onViewClicked'");
    target.mMyErWerMaRelative = Utils.castView(view, R.id.me_erweima_relative, "field 'mMyErWerMaRelative'", RelativeLayout.class);
    mErWeiMaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_jifenguize_relative, "field 'mMyJiFenGuiZeRelative' and method 'onViewClicked'");
    target.mMyJiFenGuiZeRelative = Utils.castView(view, R.id.me_jifenguize_relative, "field 'mMyJiFenGuiZeRelative'", RelativeLayout.class);
    mJiFenGuiZeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_suggestion_relative, "field 'mMysupportRelative' and method 'onViewClicked'");
    target.mMysupportRelative = Utils.castView(view, R.id.me_suggestion_relative, "field 'mMysupportRelative'", RelativeLayout.class);
    mSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_myquestion_relative, "field 'mQuestionRelative' and method 'onViewClicked'");
    target.mQuestionRelative = Utils.castView(view, R.id.me_myquestion_relative, "field 'mQuestionRelative'", RelativeLayout.class);
    mQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_relative, "field 'mSettingRelative' and method 'onViewClicked'");
    target.mSettingRelative = Utils.castView(view, R.id.me_setting_relative, "field 'mSettingRelative'", RelativeLayout.class);
    mSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four text views and the photo at the end get fields only, with no listeners.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.me_title_tv, "field 'mTitleTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_name_tv, "field 'mNameTv'", TextView.class);
    target.mIntegralTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_integral_tv, "field 'mIntegralTv'", TextView.class);
    target.mSigInNumsTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_sigin_nums_tv, "field 'mSigInNumsTv'", TextView.class);
    // This is the one clickable view bound after the text fields, and it goes through the same
    // lookup, cast, save and listener steps as the rows above.
    view = Utils.findRequiredView(source, R.id.fragment_me_sigin_linear, "field 'mSiginLinear' and method 'onViewClicked'");
    target.mSiginLinear = Utils.castView(view, R.id.fragment_me_sigin_linear, "field 'mSiginLinear'", LinearLayout.class);
    mSiginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare this id with the project's CircleImageView class, or the typed
    // lookup throws.
    target.mUserPhotoCv = Utils.findRequiredViewAsType(source, R.id.fragment_me_cv_photo, "field 'mUserPhotoCv'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // fragment.
    MeFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to a view tree that is being torn down.
    target.mTopLinear = null;
    target.mTestRecordLinear = null;
    target.mIntegralLinear = null;
    target.mCollectionLinear = null;
    target.mMessageLinear = null;
    target.mMyErWerMaRelative = null;
    target.mMyJiFenGuiZeRelative = null;
    target.mMysupportRelative = null;
    target.mQuestionRelative = null;
    target.mSettingRelative = null;
    target.mTitleTv = null;
    target.mNameTv = null;
    target.mIntegralTv = null;
    target.mSigInNumsTv = null;
    target.mSiginLinear = null;
    target.mUserPhotoCv = null;

    // Listeners are removed through the saved views because each anonymous listener captures the
    // fragment, and the fragment fields pointing at these views are already null.
    mTestRecordView.setOnClickListener(null);
    mTestRecordView = null;
    mIntegralView.setOnClickListener(null);
    mIntegralView = null;
    mCollectionView.setOnClickListener(null);
    mCollectionView = null;
    mMessageView.setOnClickListener(null);
    mMessageView = null;
    mErWeiMaView.setOnClickListener(null);
    mErWeiMaView = null;
    mJiFenGuiZeView.setOnClickListener(null);
    mJiFenGuiZeView = null;
    mSupportView.setOnClickListener(null);
    mSupportView = null;
    mQuestionView.setOnClickListener(null);
    mQuestionView = null;
    mSettingView.setOnClickListener(null);
    mSettingView = null;
    mSiginView.setOnClickListener(null);
    mSiginView = null;
  }
}
