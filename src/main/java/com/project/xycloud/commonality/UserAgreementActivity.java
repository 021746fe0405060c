/*
 * Shows the app user agreement in a WebView under the shared title bar. When opened from settings
 * the agree button is hidden so the page is read-only; otherwise tapping agree returns result code
 * 1002 to the caller and closes the screen. The page settings and teardown match the points-rules
 * web screen.
 */
package com.project.xycloud.commonality;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.project.xycloud.ui.LoginActivity;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.OkHttpUtil;

public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.agree_tv_agree)
    TextView agreeTvAgree;
    @BindView(R.id.agreement_webview)
    WebView agreementWebview;
    private String where = "";
    private TextView tv_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        where = intent.getStringExtra("setting");
        // The button stays visible unless the extra equals exactly "setting".
        if (!StringUtil.isNull(where) && where.equals("setting")) {
            agreeTvAgree.setVisibility(View.GONE);
        }
        initView();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        tv_title = (TextView) findViewById(R.id.title_context);
        tv_title.setText("APP用户使用协议书");
        agreementWebview.getSettings().setUseWideViewPort(true);                     //将图片调整到适合手机的大小
        agreementWebview.getSettings().setLoadWithOverviewMode(true);               //适应屏幕
        agreementWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持Javascript
        agreementWebview.getSettings().setJavaScriptEnabled(true);
        // Any WebViewClient keeps navigation inside this WebView; the one set after loadUrl takes
        // its place.
        agreementWebview.setWebViewClient(new WebViewClient());
        agreementWebview.loadUrl(OkHttpUtil.toServer("http://203.0.113.54:8034/wisdomlearn/agreement.html"));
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


    /**
     * Destroys the WebView with the activity so it stops loading and frees its resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        agreementWebview.destroy();
        agreementWebview.removeAllViews();
    }
    @OnClick({R.id.agree_tv_agree})
    public void onViewClicked() {

            // The Intent is only returned as result data with code 1002 and does not start
            // LoginActivity; the caller must have used startActivityForResult to see it.
            setResult(1002, new Intent(UserAgreementActivity.this, LoginActivity.class));
            finish();


    }
}
