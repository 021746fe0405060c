/*
 * Shows one news column as a paged list that grows as the user scrolls. initData posts a page
 * request with the stored token and user id, turns each returned item into a JavaBean and appends
 * it to datas. The adapter made in initView draws from that same list, so a notify is all it takes
 * to show new rows. Pull-to-refresh clears the list and asks for page 1, and load-more asks for
 * the next page. Tapping a row opens NewsWebActivity with that item's id and title.
 */
package com.project.xycloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;
import com.project.xycloud.adapter.AbsAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.ui.news.NewsWebActivity;
import com.project.xycloud.utils.GlidLoad;
import com.project.xycloud.utils.LazyFragment;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.TimeUtil;
import com.project.xycloud.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsCustomFragment extends LazyFragment {

    @BindView(R.id.fragment_courseware_refreshLayout)
    SmartRefreshLayout mCoursewareRefreshLayout;
    @BindView(R.id.fragment_courseware_loading)
    LoadingLayout mCoursewarLoadinglayout;
    @BindView(R.id.fragment_courseware_list)
    ListView mCoursewarListView;
    @BindView(R.id.courseware_choosetype_linear)
    LinearLayout chooseTypeLinear;

    private AbsAdapter<JavaBean> adapter;
    /**
     * Index of the last page requested, kept as a string because it goes into the request body
     * that way; refresh resets it to 1 and load-more adds one.
     */
    private String page = "1";
    private String pageSize = "10";
    /**
     * Rows from every page loaded so far, in arrival order; the adapter and the click handler both
     * read this list, so it is cleared and added to in place and never replaced.
     */
    private List<JavaBean> datas = new ArrayList<>();
    /**
     * Column id taken from the arguments in initView; it is null for the page made with
     * newInstance(null).
     */
    private String id = "";
    private String mTitle = "";
    private Intent mIntent;
    private String mUserId = "";
    private String mToken = "";

    /**
     * The column id goes into the arguments bundle, where initView reads it back.
     */
    public static NewsCustomFragment newInstance(String id) {
        NewsCustomFragment mNewsCustomFragment = new NewsCustomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        mNewsCustomFragment.setArguments(bundle);
        return mNewsCustomFragment;
    }



    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.courseware_fragment);
        ButterKnife.bind(this, getRootView());
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        chooseTypeLinear.setVisibility(View.GONE);
        // initView has to run before initData because it sets id, which the request body uses, and
        // creates the adapter that the success callback notifies.
        initView();
        initData(page);
    }

    @Override
    protected void onStartLazy() {
        super.onStartLazy();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The adapter and listeners are built with the view in onCreateViewLazy, so a return to
        // this page keeps the list where it was.
        if (mCoursewarListView.getAdapter() == null) {
            initView();
        }
    }

    /**
     * Only appends rows and never removes them, so a fresh load needs datas cleared first; the
     * page parameter shadows the field, which the error callback writes back to.
     */
    private void initData(String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            // When id is null, org.json removes the key instead of storing it, so the request for
            // the all-columns page carries no columnId.
            jsonObject.put("columnId", id);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageIndex", page);
            new OkHttpUtil(getActivity()).postCustomJson("https://news-api.example/wisdomlearn/information/selectAllInformation", jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    // Only a retCode of 00000 leads to parsing; any other code shows retInfo in an
                    // error toast and leaves the list as it was.
                    if (json.optString("retCode").equals("00000")) {
                        // A missing data object or list array throws JSONException out of
                        // onSuccess; the item fields use opt calls, which give an empty string or
                        // 0 instead.
                        JSONArray jsonArray = json.getJSONObject("data").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String id = object.optString("id");
                            String title = object.optString("title");
                            String photo = object.optString("photo");
                            String time = object.optString("createTime");
                            Date date = null;
                            try {
                                // If parsing fails, the trace is printed and date stays null for
                                // the formatting call below.
                                date = TimeUtil.stringToDate(TimeUtil.dealDateFormat(time));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            int num = object.optInt("browseNumber");
                            // Javabean1 holds the id, 2 the title, 3 the photo path, 4 the display
                            // time and 5 the view count, as the adapter and click handler expect.
                            JavaBean javaBean = new JavaBean();
                            javaBean.setJavabean1(id);
                            javaBean.setJavabean2(title);
                            javaBean.setJavabean3(photo);
                            javaBean.setJavabean4(TimeUtil.getTimeFormatText(date));
                            javaBean.setJavabean5(String.valueOf(num));
                            datas.add(javaBean);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showErrorToasty(getContext(), json.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String ex) {
                    // A network error switches the loading layout's state and moves the page
                    // back, so the next load-more asks for the same page again.
                    mCoursewarLoadinglayout.showState();
                    NewsCustomFragment.this.page = String.valueOf(Integer.parseInt(page) - 1);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        id = getArguments().getString("id");
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.news_list_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean itemValue, int position) {
                TextView itemTitle = (TextView) holder.getView(R.id.news_item_title_tv);
                ImageView itemPhoto = (ImageView) holder.getView(R.id.news_item_photo_iv);
                TextView itemtime = (TextView) holder.getView(R.id.news_item_time_tv);
                TextView itemNum = (TextView) holder.getView(R.id.news_item_num_tv);
                itemTitle.setText(itemValue.getJavabean2());
                // The photo value is a path relative to the media host, so it is appended to that
                // base URL before loading.
                GlidLoad.SetImagView(getContext(), "http://media.example/" + itemValue.getJavabean3(), itemPhoto);
                itemtime.setText(itemValue.getJavabean4());
                itemNum.setText(itemValue.getJavabean5() + "人");
            }
        };
        mCoursewarListView.setAdapter(adapter);
        mCoursewarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mIntent = new Intent(getContext(), NewsWebActivity.class);
                // position indexes datas directly because the adapter draws from that same list.
                mIntent.putExtra("id", datas.get(position).getJavabean1());
                mIntent.putExtra("title", datas.get(position).getJavabean2());
                startActivity(mIntent);
            }
        });


        // The list is emptied and redrawn before page 1 is fetched because initData only appends;
        // finishRefresh(2000) closes the header after two seconds, whether or not the response has
        // come back.
        mCoursewareRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据请求
                datas.clear();
                adapter.notifyDataSetChanged();
                page = "1";
                initData(page);
                refreshLayout.finishRefresh(2000);
            }
        });
        mCoursewareRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载跟多
                int nextpage = Integer.parseInt(page) + 1;
                page = String.valueOf(nextpage);
                initData(page);
                // The footer closes after two seconds regardless of the response, and rows that
                // arrive later are appended when they do.
                refreshLayout.finishLoadMore(2000);
            }
        });
    }


}
