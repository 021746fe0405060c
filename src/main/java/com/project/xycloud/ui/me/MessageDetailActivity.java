/*
 * Shows one system message passed in through the intent extras "msgId", "text", "title" and
 * "pushTime", filling the bound views directly from them. It then posts the message id to the
 * server once, on creation. The response is ignored, so the displayed content never depends on the
 * request.
 */
package com.project.xycloud.ui.me;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.xycloud.R;
import com.project.xycloud.commonality.BaseActivity;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.title_context)
    TextView tv_title;
    @BindView(R.id.news_detail_title)
    TextView mTitleTv;
    @BindView(R.id.news_detail_time)
    TextView mTimeTv;
    @BindView(R.id.news_detail_browseNumber)
    TextView mBrowseNumTv;
    @BindView(R.id.news_detail_content)
    TextView mContentTv;

    /**
     * Both are read from SharedPreUtils in onCreate and passed with the request as user id and
     * token.
     */
    private String mUserId = "";
    private String mToken = "";
    private String mColumnId = "";
    private String mTitle = "";
    private String mContent = "";
    private String mTime = "";
    private String text = "";
    private String pushTime ="";
    private String msgId ="";
    private String page = "1";
    private String pageSize = "10";
    private int mBrowseNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        tv_title.setText("消息详情");

        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");

        // A missing extra yields null, which setText shows as empty text.
        msgId = getIntent().getStringExtra("msgId");
        text = getIntent().getStringExtra("text");
        mTitle = getIntent().getStringExtra("title");
        pushTime = getIntent().getStringExtra("pushTime");
        mTitleTv.setText(mTitle);
        mTimeTv.setText(pushTime);
        mContentTv.setText(text);
        // Lets the content view scroll its own text when the message is longer than the view.
        mContentTv.setMovementMethod(new ScrollingMovementMethod());
        // 加阅读事件
        http_redaMsg();
    }

    /**
     * Sends a body such as {"id":"42"} for msgId "42"; all three callbacks are empty, so success,
     * failure and start stay silent and nothing is retried.
     */
    private void http_redaMsg() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", msgId);
            new OkHttpUtil(MessageDetailActivity.this).postCustomJson("https://learn.example/wisdomlearn/base/selectSysMssage", object.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String response) throws JSONException {

                }

                @Override
                public void onError(String error) {
                }

                @Override
                public void onStart() {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
