/*
 * Shows a news item's detail page in a WebView instead of native views. onCreate reads the item id
 * and title from the intent. initView then configures the heading and the WebView, and initData
 * loads the detail page with the id appended as a query parameter. initView must run before
 * initData so that the settings and clients are in place before the first load. The WebView is
 * destroyed together with the activity.
 */
package com.project.xycloud.ui.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;
import com.project.xycloud.commonality.BaseActivity;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.OkHttpUtil;

/**
 * 资讯-详情
 */
public class NewsWebActivity extends BaseActivity {
    @BindView(R.id.teachvideo_content_loading)
    LoadingLayout teachVideoLoading;
    @BindView(R.id.title_context)
    TextView tv_title;
    @BindView(R.id.teachvideo_webview)
    WebView teachVideoWebView;

    private String mUserId = "";
    private String mToken = "";
    private String mId = "";
    private String mTitle = "";

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_video_web);
        ButterKnife.bind(this);
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        mId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        initView();
        initData();
    }

    private void initData() {
        // The id goes straight into the query string, and OkHttpUtil.toServer receives the full
        // address before the WebView loads it.
        teachVideoWebView.loadUrl(OkHttpUtil.toServer("http://203.0.113.10:8034/wisdomlearn/informationDetail/findInformationInfoDetail?id=" + mId));
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initView() {
        // A marquee scrolls only when the text view is single-line and selected, hence the calls
        // that follow.
        tv_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv_title.setSingleLine(true);
        tv_title.setSelected(true);
        tv_title.setFocusable(true);
        tv_title.setFocusableInTouchMode(true);
        tv_title.setText("资讯详情");
        // Keeps the screen on while this activity is in the foreground.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        teachVideoWebView.getSettings().setUseWideViewPort(true); // 设置此属性，可任意比例缩放。
        // Together with the wide viewport, overview mode zooms out so that the page width fits the
        // screen.
        teachVideoWebView.getSettings().setLoadWithOverviewMode(true);
        teachVideoWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        teachVideoWebView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to the page's scripts under the name Android.
        teachVideoWebView.addJavascriptInterface(this, "Android");
        teachVideoWebView.setWebChromeClient(new WebChromeClient());
        teachVideoWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        teachVideoWebView.getSettings().setDomStorageEnabled(true);
        // Returning the default result lets the WebView follow links itself instead of handing
        // them to another app.
        teachVideoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView along with the activity so that it stops loading and releases its
        // resources.
        teachVideoWebView.destroy();
        teachVideoWebView.removeAllViews();
    }
}
