/*
 * Searches courseware by name and shows the results as a paged list with pull-to-refresh. Tapping
 * the search icon stores the typed name, empties datas and asks initData for page 1. Pulling down
 * repeats page 1 and pulling up asks for the next page, both with the last stored name. Each
 * successful response is appended to datas, the same list the adapter draws from, so
 * notifyDataSetChanged is enough to redraw. Tapping a row opens the detail screen with that row's
 * courseware id.
 */
package com.project.xycloud.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.adapter.AbsAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.ui.courseware.CoursewareDetailActivity;
import com.project.xycloud.utils.EmojiExcludeFilter;
import com.project.xycloud.utils.GlidLoad;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StatusBarUtils;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {

    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.search_iv)
    ImageView mSearchIv;
    @BindView(R.id.title_back)
    LinearLayout mBackLinear;
    @BindView(R.id.message_list)
    ListView mMessaageListView;
    @BindView(R.id.message_refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Backing list shared by the adapter, initData and the item click handler; initData only
     * appends, so every caller that starts over clears it first.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private Intent mIntent;
    private AbsAdapter<JavaBean> adapter;
    private String mUserId = "";
    private String mToken = "";
    /**
     * Current page number is kept as text because it goes straight into the request body;
     * load-more parses it, adds one and writes it back, so "1" becomes "2".
     */
    private String page = "1";
    private String pageSize = "10";
    /**
     * Name from the last search tap; refresh and load-more reuse it, so before any search they
     * query with an empty name.
     */
    private String mSearchName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // Both credentials fall back to an empty string when nothing is stored, and both go with
        // every search request.
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        // No request is made here; the list stays empty until the user searches.
        initView();

    }

    /**
     * Fetches one page of results for mSearchName and adds it to the list; a new search and a
     * refresh clear the list first.
     */
    private void initData(String page) {
        // Request body carries the search name, the fixed page size of 10 and the requested page
        // index.
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("name", mSearchName);
            mJsonObject.put("pageSize", pageSize);
            mJsonObject.put("pageIndex", page);
            OkHttpUtil okHttpUtil = new OkHttpUtil(SearchActivity.this);
            okHttpUtil.postCustomJson("https://api.example/wisdomlearn/courseware/selectAllCourseware", mJsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) throws JSONException {
                    // A missing data object or list array throws JSONException out of onSuccess
                    // instead of being treated as an empty page.
                    JSONObject mJsonObject = new JSONObject(result);
                    String retCode = mJsonObject.optString("retCode");
                    if (retCode.equals("00000")) {
                        JSONObject mJsonObject1 = mJsonObject.getJSONObject("data");
                        JSONArray array = mJsonObject1.getJSONArray("list");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject mJsonObject2 = array.getJSONObject(i);
                            String coursewareId = mJsonObject2.optString("coursewareId");
                            String coursewareName = mJsonObject2.optString("name");
                            String photo = mJsonObject2.optString("photo");
                            String tag1 = mJsonObject2.optString("firstTag");
                            String tag2 = mJsonObject2.optString("secondTag");
                            String photoUrl = mJsonObject2.optString("photo");
                            String videoUrl = mJsonObject2.optString("videoUrl");
                            String introduction = mJsonObject2.optString("introduction");
                            String createTime = mJsonObject2.optString("createTime");
                            String videoTime = mJsonObject2.optString("videoTime");
                            // Each entry fills the bean's numbered slots: 1 id, 2 name, 3 photo
                            // path, 4 and 5 the two tags, 6 the photo again, 7 video URL, 8
                            // introduction, 9 creation time and 10 video time. The row view reads
                            // slots 2 to 5 and the item click reads slot 1.
                            JavaBean mCourseWareListBean = new JavaBean();
                            mCourseWareListBean.setJavabean1(coursewareId);
                            mCourseWareListBean.setJavabean2(coursewareName);
                            mCourseWareListBean.setJavabean3(photo);
                            mCourseWareListBean.setJavabean4(tag1);
                            mCourseWareListBean.setJavabean5(tag2);
                            mCourseWareListBean.setJavabean6(photoUrl);
                            mCourseWareListBean.setJavabean7(videoUrl);
                            mCourseWareListBean.setJavabean8(introduction);
                            mCourseWareListBean.setJavabean9(createTime);
                            mCourseWareListBean.setJavabean10(videoTime);
                            datas.add(mCourseWareListBean);
                        }
                        // Called once after the whole page is appended, so the list redraws a
                        // single time per response.
                        adapter.notifyDataSetChanged();
                    } else {
                        // Any other retCode only shows the server's retInfo text and leaves datas
                        // as it was.
                        ToastUtils.showErrorToasty(SearchActivity.this, mJsonObject.optString("retInfo"));
                    }
                }

                // A failed request leaves the list and the page counter as they are.
                @Override
                public void onError(String e) {

                }
            });
        } catch (JSONException e) {
            // If a put fails, the stack trace is printed and no request is sent, because the put
            // calls run before the post.
            e.printStackTrace();
        }

    }

    private void initView() {
        // setFilters replaces the whole filter array, so EmojiExcludeFilter is the only filter on
        // the search box.
        mSearchEt.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        // Each row is inflated from courseware_list_item and filled from the bean at the same
        // position in datas.
        adapter = new AbsAdapter<JavaBean>(SearchActivity.this, datas, R.layout.courseware_list_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean o, int position) {
                TextView mTitleTv = (TextView) holder.getView(R.id.courseware_item_title_tv);
                ImageView mPhotoIv = (ImageView) holder.getView(R.id.courseware_item_photo_iv);
                TextView mTag1Tv = (TextView) holder.getView(R.id.courseware_item_tag1_tv);
                TextView mTag2Tv = (TextView) holder.getView(R.id.courseware_item_tag2_tv);
                mTitleTv.setText(o.getJavabean2());
                // The stored photo value is a path that is appended to a fixed media host to form
                // the image address.
                String coursewareImgUrl = "http://media.example/" + o.getJavabean3();
                GlidLoad.SetImagView(SearchActivity.this, coursewareImgUrl,mPhotoIv);
                mTag1Tv.setText(o.getJavabean4());
                mTag2Tv.setText(o.getJavabean5());
            }
        };
        mMessaageListView.setAdapter(adapter);
        mMessaageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mIntent = new Intent(SearchActivity.this, CoursewareDetailActivity.class);
                // position is used directly as an index into datas to pick the courseware id
                // passed to the detail screen.
                mIntent.putExtra("coursewareId", datas.get(position).getJavabean1());
                startActivity(mIntent);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request makes page 1 replace the list rather than extend it.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = "1";
                initData(page);
                // The refresh indicator closes after a fixed 2000 ms delay, whenever the response
                // arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With page "3" the next request asks for page 4, and its rows are appended after
                // the existing ones.
                int mPage = Integer.parseInt(page) + 1;
                page = String.valueOf(mPage);
                initData(page);
                // Same fixed 2000 ms delay as refresh for closing the load-more footer.
                refreshlayout.finishLoadMore(2000);
            }
        });

    }

    @OnClick({R.id.search_iv, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_iv:
                // The name is stored before the check, so an empty submission still replaces the
                // name that refresh and load-more use later.
                mSearchName = mSearchEt.getText().toString();
                if (!StringUtil.isNull(mSearchName)) {
                    // A new search starts again from page 1.
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    page = "1";
                    initData(page);
                }
                break;
            case R.id.title_back:
                // The back area simply closes this screen.
                finish();
                break;
        }
    }
}
