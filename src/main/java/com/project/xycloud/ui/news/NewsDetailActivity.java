/*
 * Shows one news item of a column. The title comes from the launching intent and is shown at once;
 * then the column's first page of ten items is fetched, and the entry whose title matches fills in
 * the content, read count and update time. The column id and title arrive as the "id" and "title"
 * extras, and the user id and token come from shared preferences. All parsing happens in the
 * response handler, which writes straight to the bound text views.
 */
package com.project.xycloud.ui.news;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.xycloud.R;
import com.project.xycloud.commonality.BaseActivity;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.TimeUtil;
import com.project.xycloud.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends BaseActivity {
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

    private String mUserId = "";
    private String mToken = "";
    /**
     * Column whose items are listed; the item itself is identified only by mTitle.
     */
    private String mColumnId = "";//专栏id
    /**
     * Used both for the heading and as the key for picking the item out of the response list.
     */
    private String mTitle = "";
    private String mContent = "";
    private String mTime = "";
    /**
     * Fixed at page 1 with 10 per page, and nothing here changes them, so only the column's first
     * ten items are searched.
     */
    private String page = "1";
    private String pageSize = "10";
    private int mBrowseNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        tv_title.setText("资讯详情");
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        mColumnId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        mTitleTv.setText(mTitle);
        // The request is sent after the title is already set, so the heading appears before the
        // body.
        initData();
    }

    private void initData() {
        try {
            JSONObject params = new JSONObject();
            params.put("columnId", mColumnId);
            params.put("pageSize", pageSize);
            params.put("pageIndex", page);
            new OkHttpUtil(this).postCustomJson("https://edu-cloud.example/wisdomlearn/information/selectAllInformation", params.toString(),
                    mToken, mUserId, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String result) throws JSONException {
                            JSONObject jsonObject = new JSONObject(result);
                            // Any other retCode shows retInfo in an error toast and leaves the
                            // body empty.
                            if (jsonObject.optString("retCode").equals("00000")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray list = data.getJSONArray("list");
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject listObj = list.getJSONObject(i);
                                    // 栏目下的资讯都在这一页里，只显示标题与所选资讯相同的那条
                                    if (!listObj.optString("title").equals(mTitle)) {
                                        continue;
                                    }
                                    // If no entry matches, these views keep their layout text; if
                                    // several match, each overwrites the one before, so the last
                                    // match is what stays shown.
                                    mContent = listObj.optString("content");
                                    mContentTv.setText(mContent);
                                    mContentTv.setMovementMethod(new ScrollingMovementMethod());//设置内容可以滚动
                                    mBrowseNumber = listObj.optInt("browseNumber");
                                    // For example, a browseNumber of 25 shows as "25人阅读", and a
                                    // missing field shows 0.
                                    mBrowseNumTv.setText(mBrowseNumber + "人阅读");
                                    mTime = listObj.optString("updateTime");
                                    // The raw updateTime string is kept in mTime, and only its
                                    // converted form is displayed.
                                    mTimeTv.setText(TimeUtil.oldDateStrToDay(mTime));
                                }
                            } else {
                                ToastUtils.showErrorToasty(NewsDetailActivity.this, jsonObject.optString("retInfo"));
                            }
                        }

                        @Override
                        public void onError(String result) {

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
