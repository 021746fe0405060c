/*
 * Shows the user's learning records as a paged list that can be refreshed, extended and tapped.
 * Once the lazy view is created, it reads the user id and token from shared preferences, builds
 * the adapter and refresh listeners, and requests page 1. Each request posts the user id, page
 * size and page index as JSON. The returned records are appended to datas, which the adapter
 * renders. The page field is shared by the refresh, load-more and error paths. Tapping a row opens
 * the courseware detail screen with that record's id.
 */
package com.project.xycloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;
import com.project.xycloud.adapter.AbsAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.ui.courseware.CoursewareDetailActivity;
import com.project.xycloud.utils.GlidLoad;
import com.project.xycloud.utils.LazyFragment;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StatusBarUtils;
import com.project.xycloud.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyStudyFragment extends LazyFragment {
    /**
     * Created anew on each row tap and kept only long enough to pass to startActivity.
     */
    private Intent mIntent;
    @BindView(R.id.fragment_mystudy_list)
    ListView mMystudyListView;
    @BindView(R.id.fragment_mystudy_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.title_back)
    LinearLayout titleBack;
    @BindView(R.id.title_context)
    TextView tv_title;
    @BindView(R.id.fragment_mystudy_linear)
    LinearLayout titleLinear;
    @BindView(R.id.fragment_mystudy_refreshLayout)
    SmartRefreshLayout mMyStudyRefreshLayout;
    /**
     * This list backs the adapter directly, so every add or clear must be followed by
     * notifyDataSetChanged.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private AbsAdapter<JavaBean> adapter;
    /**
     * Both fields stay empty strings until read from preferences, and an empty value is still sent
     * as it is.
     */
    private String mUserId = "";
    private String mToken = "";
    /**
     * The page values are kept as text because they go into the request JSON as strings; page is
     * parsed to int only when it is stepped, e.g. "1" becomes "2" on load more.
     */
    private String page = "1";
    private String pageSize = "10";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_mystudy);
        // Binding must come after setContentView, because the bound fields are looked up in the
        // root view it creates; every field access below depends on it.
        ButterKnife.bind(this, getRootView());
        // Top padding equal to the status bar height keeps the title bar below the status bar.
        titleLinear.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        // The id and token are read only here, so later changes to them in preferences are not
        // seen until this view is created again.
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        tv_title.setText("我的学习");
        titleBack.setVisibility(View.GONE);
        initView();
        // The page field is still "1" at this point, so the first request asks for the first page.
        initData(page);
    }

    private void initView() {
        // Each row maps getJavabean2 to the title, getJavabean21 and getJavabean22 to the bar's
        // maximum and value, getJavabean3 to the image path and getJavabean4 to the status text,
        // matching the setters used while parsing.
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.mystudy_list_item) {
            @Override
            public void showData(AbsAdapter.ViewHolder vh, JavaBean t, int position) {
                TextView mMyStudyTitle = (TextView) vh.getView(R.id.mystudy_item_title_tv);
                ImageView mMyStudyPhoto = (ImageView) vh.getView(R.id.mystudy_item_photo_iv);
                ProgressBar progressBar = (ProgressBar) vh.getView(R.id.mystudy_item_progress);
                TextView mMyStudyInfo = (TextView) vh.getView(R.id.mystudy_item_info_tv);
                mMyStudyTitle.setText(t.getJavabean2());
                // Max is set before progress because ProgressBar clamps progress to the current
                // max; e.g. max 600 and progress 150 fills a quarter of the bar.
                progressBar.setMax(t.getJavabean21());
                progressBar.setProgress(t.getJavabean22());
                // The stored photo value is treated as a relative path and appended to a fixed
                // host prefix.
                GlidLoad.SetImagView(MyStudyFragment.this.getContext(), "http://media-store.example/" + t.getJavabean3(), mMyStudyPhoto);
                // Only the exact text "100%" counts as finished, and any other value such as "45%"
                // follows a fixed prefix. A missing percentage was parsed with optString as an
                // empty string, so equals is never called on null.
                if (t.getJavabean4().equals("100%")) {
                    mMyStudyInfo.setText("已学完");
                } else {
                    mMyStudyInfo.setText("已学习" + t.getJavabean4());
                }
            }
        };
        mMystudyListView.setAdapter(adapter);
        mMystudyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mIntent = new Intent(getContext(), CoursewareDetailActivity.class);
                // The position indexes datas directly, which works because the adapter is built on
                // the same list.
                mIntent.putExtra("coursewareId", datas.get(position).getJavabean1());
                startActivity(mIntent);
            }
        });

        mMyStudyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows are cleared and shown as empty before page 1 is requested, so the
                // reply replaces them instead of duplicating them.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = "1";
                initData(page);
                // The refresh spinner closes after a fixed 2000 ms delay, not when the reply
                // arrives.
                refreshLayout.finishRefresh(2000);
            }
        });
        mMyStudyRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; a network failure moves it back.
                int currentPage = Integer.parseInt(page);
                int nextpage = currentPage + 1;
                // For example, page "3" becomes "4" before the request, and the error handler sets
                // it back to "3".
                page = String.valueOf(nextpage);
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * The parameter shadows the page field, and both the request body and the error handler use
     * the value passed in.
     */
    private void initData(String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", mUserId);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageIndex", page);
            OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
            // The token and user id go to OkHttpUtil separately, alongside the JSON body.
            okHttpUtil.postCustomJson("https://api.example/wisdomlearn/userLearnRecords/selectAllRecords", jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) throws JSONException {
                    JSONObject obj = new JSONObject(result);
                    String retCode = obj.optString("retCode");
                    // Only retCode "00000" counts as success. Any other code shows retInfo in an
                    // error toast and leaves datas and page unchanged.
                    if (retCode.equals("00000")) {
                        // getJSONObject and getJSONArray throw JSONException when data or list is
                        // missing, and onSuccess declares that exception instead of catching it.
                        JSONObject data = obj.getJSONObject("data");
                        JSONArray list = data.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            String coursewareId = item.optString("coursewareId");
                            String coursewareName = item.optString("coursewareName");
                            String photo = item.optString("photo");
                            // optInt gives 0 for a missing or non-numeric value, so such a record
                            // shows an empty bar.
                            int coursewareTime = item.optInt("coursewareTime");
                            int coursewareTimeOver = item.optInt("coursewareTimeOver");
                            String percentage = item.optString("percentage");
                            JavaBean javaBean = new JavaBean();
                            javaBean.setJavabean1(coursewareId);
                            javaBean.setJavabean2(coursewareName);
                            javaBean.setJavabean3(photo);
                            javaBean.setJavabean4(percentage);
                            javaBean.setJavabean21(coursewareTime);
                            javaBean.setJavabean22(coursewareTimeOver);
                            // Records are appended, so successive pages pile up in the order their
                            // replies arrive.
                            datas.add(javaBean);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showErrorToasty(getContext(), obj.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String error) {
                    // The loading layout's showState runs for any failed request.
                    loadingLayout.showState();
                    // Sets the field to one less than the page just requested. For a request of
                    // "1" this gives "0", so the next load more asks for page 1 again.
                    MyStudyFragment.this.page = String.valueOf(Integer.parseInt(page) - 1);
                }
            });
        } catch (JSONException e) {
            // A failure while building the request body is only logged, and in that case no
            // request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // It only calls the superclass, so showing the fragment again does not reload the list.
        super.onHiddenChanged(hidden);
    }
}
