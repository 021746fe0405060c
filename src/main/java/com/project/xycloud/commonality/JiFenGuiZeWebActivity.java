/*
 * Shows the points rules as a web page inside the shared title frame. It reuses the user-agreement
 * layout, hides that layout's agree button, configures the WebView to fit the page to the screen
 * width with JavaScript on, and loads a fixed page from the server. The WebView is destroyed
 * together with the activity.
 */
package com.project.xycloud.commonality;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.utils.OkHttpUtil;

public class JiFenGuiZeWebActivity extends BaseActivity {
    @BindView(R.id.agree_tv_agree)
    TextView agreeTvAgree;
    @BindView(R.id.agreement_webview)
    WebView agreementWebview;
    private TextView tv_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        ButterKnife.bind(this);
        // Hidden because this screen only displays the rules and has nothing to accept.
        agreeTvAgree.setVisibility(View.GONE);
        initView();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        tv_title = (TextView) findViewById(R.id.title_context);
        tv_title.setText("积分规则");
        agreementWebview.getSettings().setUseWideViewPort(true);                     //将图片调整到适合手机的大小
        agreementWebview.getSettings().setLoadWithOverviewMode(true);               //适应屏幕
        agreementWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持Javascript
        agreementWebview.getSettings().setJavaScriptEnabled(true);
        // This client is replaced by the one set below; either way links open inside this WebView
        // instead of an external browser.
        agreementWebview.setWebViewClient(new WebViewClient());
        agreementWebview.loadUrl(OkHttpUtil.toServer("http://203.0.113.54:8034/wisdomlearn/integralRule.html"));
        //应用内跳转
        agreementWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        agreementWebview.destroy();
        agreementWebview.removeAllViews();
    }


    /**
     * Bound by ButterKnife, but the button is GONE, so it cannot receive clicks on this screen.
     */
    @OnClick(R.id.agree_tv_agree)
    public void onViewClicked() {
    }
}
