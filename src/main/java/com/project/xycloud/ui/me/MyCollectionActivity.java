/*
 * Shows the user's collected items as a paged list with pull-to-refresh, and opens a detail screen
 * for the row the user taps. onCreate reads the stored user id and access token, then initData
 * posts a JSON page request. Its callback turns each returned row into a JavaBean, appends it to
 * the shared datas list and notifies the adapter built in initView. Pull-to-refresh empties datas
 * and restarts at page 1, while load-more advances the page; both go through initData. The page
 * field is a decimal string that the callbacks step back by one when a request fails or the server
 * returns an error code.
 */
package com.project.xycloud.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.xycloud.R;
import com.project.xycloud.adapter.AbsAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.commonality.BaseActivity;
import com.project.xycloud.ui.courseware.CoursewareDetailActivity;
import com.project.xycloud.utils.GlidLoad;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.title_context)
    TextView tv_title;

    @BindView(R.id.message_list)
    ListView mMessaageListView;
    /**
     * Wraps the same datas list the callbacks append to, so every change to datas must be followed
     * by notifyDataSetChanged.
     */
    private AbsAdapter<JavaBean> adapter;
    /**
     * Rows are appended in server order across pages, so an index here equals the ListView
     * position used by the click handler.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private Intent mIntent;

    @BindView(R.id.message_refreshLayout)
    RefreshLayout mRefreshLayout;

    private String mUserId = "";
    private String mToken = "";

    /**
     * Current page as a decimal string; it is parsed with Integer.parseInt each time it is
     * stepped, so it must always hold a number.
     */
    private String page = "1";
    private String pageSize = "10";
    /**
     * Sent unchanged as "type" in every request.
     */
    private String type = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);

        // Both default to empty strings when nothing is stored and are passed to every request as
        // they are.
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");

        tv_title.setText("我的收藏");

        // The reply's onSuccess calls notifyDataSetChanged on the adapter that initView creates,
        // so initView has to have run before any reply is handled.
        initData(page);
        initView();
    }

    /**
     * 获取数据
     */
    private void initData(String page) {
        // The page argument, not the field, goes into the body as pageIndex; the callbacks use the
        // same argument when stepping the field back.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageIndex", page);

            new OkHttpUtil(this).postCustomJson("https://server.example/wisdomlearn/userCollection/selectAllUserCollection",
                    jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String data) throws JSONException {

                            JSONObject object = new JSONObject(data);
                            // "00000" is the only success code; any other code shows retInfo in a
                            // toast and steps the page back.
                            if (object.optString("retCode").equals("00000")) {
                                // getJSONObject and getJSONArray throw JSONException when a key is
                                // missing, and onSuccess lets that exception propagate.
                                JSONArray jsonArray = object.getJSONObject("data").getJSONArray("list");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    // optString returns an empty string for a missing key, so an
                                    // incomplete row still becomes a bean.
                                    String collectionId = object1.optString("collectionId");
                                    String name = object1.optString("name");
                                    String photo = object1.optString("photo");
                                    String firstTag = object1.optString("firstTag");
                                    String secondTag = object1.optString("secondTag");
                                    String photoUrl = object1.optString("photo");
                                    String videoUrl = object1.optString("videoUrl");
                                    String introduction = object1.optString("introduction");
                                    String createTime = object1.optString("createTime");
                                    String videoTime = object1.optString("videoTime");

                                    // Slot mapping: 1 collectionId (sent as coursewareId on
                                    // click), 2 name, 3 photo, 4 and 5 the tags, 6 photo again, 7
                                    // videoUrl, 8 introduction, 9 createTime, 10 videoTime; this
                                    // screen reads only slots 1 to 5.
                                    JavaBean bean = new JavaBean();
                                    bean.setJavabean1(collectionId);
                                    bean.setJavabean2(name);
                                    bean.setJavabean3(photo);
                                    bean.setJavabean4(firstTag);
                                    bean.setJavabean5(secondTag);
                                    bean.setJavabean6(photoUrl);
                                    bean.setJavabean7(videoUrl);
                                    bean.setJavabean8(introduction);
                                    bean.setJavabean9(createTime);
                                    bean.setJavabean10(videoTime);
                                    datas.add(bean);
                                }
                                // A single notify is sent after the whole page has been appended.
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showErrorToasty(MyCollectionActivity.this, object.optString("retInfo"));
                                // Example: a request for page "3" that returns an error code sets
                                // the field to "2", so the next load-more asks for "3" again.
                                MyCollectionActivity.this.page = String.valueOf(Integer.parseInt(page) - 1);
                            }
                        }

                        // A page that did not come is asked for again by the next load-more.
                        @Override
                        public void onError(String error) {
                            MyCollectionActivity.this.page = String.valueOf(Integer.parseInt(page) - 1);
                        }
                    });
        } catch (JSONException e) {
            // If the body cannot be built, no request is sent and the page is not stepped back.
            e.printStackTrace();
        }
    }

    /* =========================== 设置点击事件等功能 =============================== */
    private void initView() {

        // Each row shows slot 2 as the title, slot 3 as the image, and slots 4 and 5 as the two
        // tags.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.courseware_list_item) {

            @Override
            public void showData(ViewHolder holder, JavaBean data, int position) {

                TextView titleTv = (TextView) holder.getView(R.id.courseware_item_title_tv);
                ImageView photoIv = (ImageView) holder.getView(R.id.courseware_item_photo_iv);
                TextView tag1 = (TextView) holder.getView(R.id.courseware_item_tag1_tv);
                TextView tag2 = (TextView) holder.getView(R.id.courseware_item_tag2_tv);

                titleTv.setText(data.getJavabean2());
                // The image address is a fixed prefix followed by the photo value; an empty photo
                // leaves only the prefix.
                GlidLoad.SetImagView(MyCollectionActivity.this, "http://media.example/" + data.getJavabean3(), photoIv);
                tag1.setText(data.getJavabean4());
                tag2.setText(data.getJavabean5());

            }
        };
        mMessaageListView.setAdapter(adapter);

        mMessaageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mIntent = new Intent(MyCollectionActivity.this, CoursewareDetailActivity.class);
                // position indexes datas directly; no header view is added here, so positions and
                // list indexes line up.
                mIntent.putExtra("coursewareId", datas.get(position).getJavabean1());
                startActivity(mIntent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and redrawn before page 1 is requested, so the reply is not
                // appended after stale rows.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = "1";
                initData(page);
                // Closes the refresh indicator after a 2000 ms delay, whether or not the reply has
                // arrived.
                refreshlayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: page "3" becomes "4". The count goes up even when the server has no
                // more rows; it goes back when the request fails.
                page = Integer.parseInt(page) + 1 + "";
                initData(page);
                // As with refresh, the load-more indicator closes after 2000 ms regardless of the
                // request's outcome.
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

}
