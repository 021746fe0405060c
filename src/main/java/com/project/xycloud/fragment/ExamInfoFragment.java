/*
 * Shows one page at a time of an exam list in a pull-to-refresh ListView: upcoming exams when the
 * "isEnd" argument is "1", ended exams when it is "2". The lazy view setup reads the stored user
 * id and token and the two arguments, builds the adapter and listeners, then asks for page 0. Each
 * request posts a JSON body to one of two list endpoints and appends every returned exam to the
 * shared datas list, which the adapter renders. Refresh and load-more both go through initData,
 * using the page field to choose the index sent.
 */
package com.project.xycloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;
import com.project.xycloud.adapter.AbsAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.ui.exam.ExamInfoActivity;
import com.project.xycloud.utils.LazyFragment;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.TimeUtil;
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

/**
 * 考试列表
 */

public class ExamInfoFragment extends LazyFragment {
    /**
     * Bound by the generated ExamInfoFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateViewLazy, so these views are null before that call.
     */
    @BindView(R.id.fragment_kyjf_list)
    ListView mKYJFListView;
    @BindView(R.id.fragment_kyjf_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.fragment_kyjf_refreshLayout)
    SmartRefreshLayout mMyStudyRefreshLayout;
    /**
     * Reused for each "进入考试" click; every click replaces it with a new Intent.
     */
    private Intent mIntent;
    /**
     * The adapter holds this same list, so every clear or add here must be followed by
     * notifyDataSetChanged for the ListView to match.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private AbsAdapter<JavaBean> adapter;
    private String mUserId = "";
    private String mToken = "";
    /**
     * Zero-based page index sent as "index"; refresh resets it to 0 and each load-more adds 1, so
     * a second load-more asks for index 2 with count 10.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * "1" selects the upcoming list and "2" the ended list; any other value makes initData send no
     * request and leaves the list empty.
     */
    private String mIsEnd = "";
    /**
     * Sent unchanged as "examType" in both requests and passed to ExamInfoActivity as "mExamType".
     */
    private int mIsRealExam = 0;

    public ExamInfoFragment() {
    }

    /**
     * The fragment must be created here, because onCreateViewLazy reads both arguments from the
     * Bundle set on it, and with no "isEnd" string mIsEnd would be null and initData would throw
     * on equals.
     */
    public static ExamInfoFragment newInstance(String isEnd, int isRealExam) {
        ExamInfoFragment fragment = new ExamInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isEnd", isEnd);
        bundle.putInt("isRealExam", isRealExam);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_kyjf);
        ButterKnife.bind(this, getRootView());
        // Both values fall back to an empty string when nothing has been stored, and they are sent
        // as-is with every request.
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        mIsEnd = getArguments().getString("isEnd");
        mIsRealExam = getArguments().getInt("isRealExam");
        // initView must run before the first load, since the success callbacks call
        // notifyDataSetChanged on the adapter it creates.
        initView();
        initData(page);

    }

    /**
     * Chooses the endpoint from mIsEnd; the two checks are exclusive, so at most one request is
     * sent per call.
     */
    private void initData(int page) {
        if (mIsEnd.equals("1")) {
            initNotEndData(page);
        }
        if (mIsEnd.equals("2")) {
            initEndData(page);
        }
    }

    private void initView() {
        //初始化ListView
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.exam_list_info_item) {
            // Called by the adapter for each visible row; the button look and behaviour depend
            // only on mIsEnd, so every row in one fragment gets the same button style.
            @Override
            public void showData(ViewHolder holder, final JavaBean bean, final int position) {
                //控件实例化
                TextView itemNameTv = (TextView) holder.getView(R.id.exam_info_item_name);
                TextView itemTimeTv = (TextView) holder.getView(R.id.exam_info_item_time_tv);
                TextView itemStateTv = (TextView) holder.getView(R.id.exam_info_item_ste_tv);
                Button itemStartBtn = (Button) holder.getView(R.id.exam_info_item_start_btn);
                if (mIsEnd.equals("1")) {
                    itemStartBtn.setBackgroundResource(R.drawable.next_btn_bg);
                    itemStartBtn.setText("进入考试");
                    itemStartBtn.setClickable(true);
                    itemStartBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the row from datas by position instead of using bean, so the
                            // values come from whatever sits at that index when the button is
                            // tapped.
                            mIntent = new Intent(getContext(), ExamInfoActivity.class);
                            mIntent.putExtra("examId", datas.get(position).getJavabean21());
                            mIntent.putExtra("examProvide", datas.get(position).getJavabean5());
                            mIntent.putExtra("deptName", datas.get(position).getJavabean6());
                            mIntent.putExtra("score", datas.get(position).getJavabean22());
                            mIntent.putExtra("examTime", datas.get(position).getJavabean7());
                            mIntent.putExtra("mExamType", mIsRealExam);
                            startActivity(mIntent);
                        }
                    });
                }
                // Ended exams get a grey, non-clickable button with no click listener.
                if (mIsEnd.equals("2")) {
                    itemStartBtn.setBackgroundResource(R.drawable.next_btn_bg_grey);
                    itemStartBtn.setText("已结束");
                    itemStartBtn.setClickable(false);
                }
                itemNameTv.setText(bean.getJavabean2());
                // The range runs from the start time (field 3) to the end time (field 4). For the
                // upcoming list the start was already converted by dealDateFormat; for the ended
                // list it holds the raw server string.
                itemTimeTv.setText("考试时间：" + TimeUtil.dealDateFormatToDayNormalDate(bean.getJavabean3()) + " " + TimeUtil.getWeek(bean.getJavabean3()) + " " + TimeUtil.onlyHm(bean.getJavabean3()) + "—" + TimeUtil.onlyHm(bean.getJavabean4()));

            }
        };

        mKYJFListView.setAdapter(adapter);
        // Row taps do nothing; opening an exam only happens through the start button.
        mKYJFListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        //下拉刷新初始化
        mMyStudyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request means the list stays empty until page 0 comes back;
                // if the request fails nothing is re-added.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
                // SmartRefreshLayout ends the refresh animation after 2000 ms whether or not the
                // response has arrived.
                refreshLayout.finishRefresh(2000);
            }
        });

        mMyStudyRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so a failed load-more still moves on and
                // the next load-more skips that index.
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });
    }


    /**
     * Posts examType, count and index for upcoming exams; on retCode "00000" each entry of
     * data.exanLIstBeans becomes a JavaBean appended to datas.
     */
    private void initNotEndData(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examType", mIsRealExam);
            jsonObject.put("count", pageSize);
            jsonObject.put("index", page);
            // The callback is attached to this request only; page inside it is this method's
            // parameter, not the field.
            new OkHttpUtil(getActivity()).postCustomJson("https://service.example/wisdomlearn/exam/v1/getFutureExamList", jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) throws JSONException {
                    // An answer for a page that a refresh has since replaced is dropped.
                    if (page != ExamInfoFragment.this.page) {
                        return;
                    }
                    JSONObject jsonObject1 = new JSONObject(result);
                    // Any other retCode shows retInfo as an error toast and leaves both datas and
                    // the loading layout untouched.
                    if (jsonObject1.optString("retCode").equals("00000")) {
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                        int total = jsonObject2.optInt("total");
                        JSONArray jsonArray = jsonObject2.getJSONArray("exanLIstBeans");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            int examId = jsonObject3.optInt("examId");
                            String examTitle = jsonObject3.optString("examTitle");
                            int score = jsonObject3.optInt("score");
                            String startTime = jsonObject3.optString("startTime");
                            String endTime = jsonObject3.optString("endTime");
                            String examProvide = jsonObject3.optString("examProvide");
                            String dept = jsonObject3.optString("deptName");
                            String examTime = jsonObject3.optString("examTime");
                            JavaBean javaBean = new JavaBean();
                            // Bean slots used by the row and the start button: 21 exam id, 2
                            // title, 3 start, 4 end, 5 provider, 6 department, 7 exam time, 22
                            // score, and 23 the list total repeated on every item.
                            javaBean.setJavabean21(examId);
                            javaBean.setJavabean2(examTitle);
                            // An empty start time is not converted and slot 3 is left unset for
                            // that exam.
                            if (!TextUtils.isEmpty(startTime)) {
                                javaBean.setJavabean3(TimeUtil.dealDateFormat(startTime));
                            }
                            javaBean.setJavabean4(endTime);
                            javaBean.setJavabean5(examProvide);
                            javaBean.setJavabean6(dept);
                            javaBean.setJavabean7(examTime);
                            javaBean.setJavabean22(score);
                            javaBean.setJavabean23(total);
                            datas.add(javaBean);
                        }
                        adapter.notifyDataSetChanged();
                        loadingLayout.showContent();
                    } else {
                        ToastUtils.showErrorToasty(getContext(), jsonObject1.optString("retInfo"));
                    }

                }

                @Override
                public void onError(String error) {
                    // A network error switches the loading layout to its state view; rows already
                    // in datas stay in the adapter.
                    loadingLayout.showState();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request and parsing as initNotEndData but against the ended-exam endpoint.
     */
    private void initEndData(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examType", mIsRealExam);
            jsonObject.put("count", pageSize);
            jsonObject.put("index", page);
            new OkHttpUtil(getActivity()).postCustomJson("https://service.example/wisdomlearn/exam/v1/getEndExamList", jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) throws JSONException {
                    // An answer for a page that a refresh has since replaced is dropped.
                    if (page != ExamInfoFragment.this.page) {
                        return;
                    }
                    JSONObject jsonObject1 = new JSONObject(result);
                    if (jsonObject1.optString("retCode").equals("00000")) {
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                        int total = jsonObject2.optInt("total");
                        JSONArray jsonArray = jsonObject2.getJSONArray("exanLIstBeans");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            int examId = jsonObject3.optInt("examId");
                            String examTitle = jsonObject3.optString("examTitle");
                            int score = jsonObject3.optInt("score");
                            String startTime = jsonObject3.optString("startTime");
                            String endTime = jsonObject3.optString("endTime");
                            String examProvide = jsonObject3.optString("examProvide");
                            String dept = jsonObject3.optString("deptName");
                            String examTime = jsonObject3.optString("examTime");
                            JavaBean javaBean = new JavaBean();
                            javaBean.setJavabean21(examId);
                            javaBean.setJavabean2(examTitle);
                            // Unlike the upcoming list, the start time is stored without
                            // dealDateFormat, so showData formats the raw server string.
                            javaBean.setJavabean3(startTime);
                            javaBean.setJavabean4(endTime);
                            javaBean.setJavabean5(examProvide);
                            javaBean.setJavabean6(dept);
                            javaBean.setJavabean7(examTime);
                            javaBean.setJavabean22(score);
                            javaBean.setJavabean23(total);
                            datas.add(javaBean);
                        }
                        adapter.notifyDataSetChanged();
                        loadingLayout.showContent();
                    } else {
                        ToastUtils.showErrorToasty(getContext(), jsonObject1.optString("retInfo"));
                    }

                }

                @Override
                public void onError(String error) {
                    loadingLayout.showState();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only passes the change on to the base class; hiding the fragment does not reload or clear
     * the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
