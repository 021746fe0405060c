/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each required view under
 * source and stores it in the fragment's field. For ten of those views it also attaches a click
 * listener that forwards to the fragment's onViewClicked. The ten clickable views are kept in this
 * object's own view fields, because unbind needs them to detach the listeners after it has nulled
 * the fragment's fields. The constructor runs on the UI thread once the layout exists, and unbind
 * may be called only once, since a second call throws.
 */
package com.project.xycloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * This and the nine view fields below each hold one view that received a click listener, so
   * unbind can reach it; which id each one holds is fixed only by the assignments in the
   * constructor.
   */
  private View view2131296508;

  private View view2131296507;

  private View view2131296528;

  private View view2131296527;

  private View view2131296523;

  private View view2131296524;

  private View view2131296511;

  private View view2131296512;

  private View view2131296513;

  private View view2131296518;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message, so the layout and the fields must agree.
    target.mTitleLinear = Utils.findRequiredViewAsType(source, R.id.home_title_linear, "field 'mTitleLinear'", LinearLayout.class);
    // A view that also takes a click is first found as a plain View and then cast in a second
    // step, because the same reference is needed for both the fragment field and the listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.home_kejian_linear, "field 'mKeJianLinear' and method 'onViewClicked'");
    target.mKeJianLinear = Utils.castView(view, R.id.home_kejian_linear, "field 'mKeJianLinear'", LinearLayout.class);
    view2131296508 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor calls the same onViewClicked with the clicked view,
        // so the fragment must tell the ten views apart by their ids.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_kaoshirumen_linear, "field 'mKaoShiRuMenLinear' and method 'onViewClicked'");
    target.mKaoShiRuMenLinear = Utils.castView(view, R.id.home_kaoshirumen_linear, "field 'mKaoShiRuMenLinear'", LinearLayout.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_zhenticeshi_linear, "field 'mZhenTiCeShiLinear' and method 'onViewClicked'");
    target.mZhenTiCeShiLinear = Utils.castView(view, R.id.home_zhenticeshi_linear, "field 'mZhenTiCeShiLinear'", LinearLayout.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_vr_linear, "field 'mVRLinear' and method 'onViewClicked'");
    target.mVRLinear = Utils.castView(view, R.id.home_vr_linear, "field 'mVRLinear'", LinearLayout.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_saoma_linear, "field 'mSaoMaLinear' and method 'onViewClicked'");
    target.mSaoMaLinear = Utils.castView(view, R.id.home_saoma_linear, "field 'mSaoMaLinear'", LinearLayout.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_relative, "field 'mHomeSearchRelative' and method 'onViewClicked'");
    target.mHomeSearchRelative = Utils.castView(view, R.id.home_search_relative, "field 'mHomeSearchRelative'", RelativeLayout.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is cast to RelativeLayout, so the fragment field's declared type has to accept
    // that class or the cast step fails.
    view = Utils.findRequiredView(source, R.id.home_message_relative, "field 'mHomeMessageLinear' and method 'onViewClicked'");
    target.mHomeMessageLinear = Utils.castView(view, R.id.home_message_relative, "field 'mHomeMessageLinear'", RelativeLayout.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The count text only receives data and gets no listener, so it is not kept for unbind.
    target.mHomeMessageNumTv = Utils.findRequiredViewAsType(source, R.id.home_message_num_tv, "field 'mHomeMessageNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_more_news_tv, "field 'mMoreNewsTv' and method 'onViewClicked'");
    target.mMoreNewsTv = Utils.castView(view, R.id.home_more_news_tv, "field 'mMoreNewsTv'", TextView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_news1_linear, "field 'mMoreNews1Linear' and method 'onViewClicked'");
    target.mMoreNews1Linear = Utils.castView(view, R.id.home_news1_linear, "field 'mMoreNews1Linear'", LinearLayout.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title, time, count and photo views of the first news row take no clicks; taps on the row
    // reach onViewClicked through mMoreNews1Linear.
    target.mNews1TitleTv = Utils.findRequiredViewAsType(source, R.id.home_news1_title_tv, "field 'mNews1TitleTv'", TextView.class);
    target.mNews1TimeTv = Utils.findRequiredViewAsType(source, R.id.home_news1_time_tv, "field 'mNews1TimeTv'", TextView.class);
    target.mNews1NumTv = Utils.findRequiredViewAsType(source, R.id.home_news1_num_tv, "field 'mNews1NumTv'", TextView.class);
    target.mNews1PhotoIv = Utils.findRequiredViewAsType(source, R.id.home_news1_photo_iv, "field 'mNews1PhotoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_news2_linear, "field 'mMoreNews2Linear' and method 'onViewClicked'");
    target.mMoreNews2Linear = Utils.castView(view, R.id.home_news2_linear, "field 'mMoreNews2Linear'", LinearLayout.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mNews2TitleTv = Utils.findRequiredViewAsType(source, R.id.home_news2_title_tv, "field 'mNews2TitleTv'", TextView.class);
    target.mNews2TimeTv = Utils.findRequiredViewAsType(source, R.id.home_news2_time_tv, "field 'mNews2TimeTv'", TextView.class);
    target.mNews2NumTv = Utils.findRequiredViewAsType(source, R.id.home_news2_num_tv, "field 'mNews2NumTv'", TextView.class);
    target.mNews2PhotoIv = Utils.findRequiredViewAsType(source, R.id.home_news2_photo_iv, "field 'mNews2PhotoIv'", ImageView.class);
    // This binding only stores the banner; it sets no listener or content on it.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mBanner'", Banner.class);
  }

  /**
   * Releases everything the constructor set up. The fragment's bound fields are nulled so it no
   * longer references the layout, then each clicked view loses its listener, which holds the
   * fragment through the captured target.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call fails at the check above instead of
    // nulling the fields a second time.
    this.target = null;

    target.mTitleLinear = null;
    target.mKeJianLinear = null;
    target.mKaoShiRuMenLinear = null;
    target.mZhenTiCeShiLinear = null;
    target.mVRLinear = null;
    target.mSaoMaLinear = null;
    target.mHomeSearchRelative = null;
    target.mHomeMessageLinear = null;
    target.mHomeMessageNumTv = null;
    target.mMoreNewsTv = null;
    target.mMoreNews1Linear = null;
    target.mNews1TitleTv = null;
    target.mNews1TimeTv = null;
    target.mNews1NumTv = null;
    target.mNews1PhotoIv = null;
    target.mMoreNews2Linear = null;
    target.mNews2TitleTv = null;
    target.mNews2TimeTv = null;
    target.mNews2NumTv = null;
    target.mNews2PhotoIv = null;
    target.mBanner = null;

    // The fragment's fields were cleared through the local copy of target; here each stored view
    // drops its listener and is then released.
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
  }
}
