/*
 * Shows the signed-in user's exam records as a paged list, filtered by a time period picked from a
 * spinner. onCreate reads the user id and token from shared preferences, requests the period names
 * and builds the list adapter. When the names arrive, initSpinner fills the spinner, and each
 * selection clears the list and loads page 1 through initData. Pull-to-refresh reloads page 1 and
 * load-more asks for the next page; both append parsed rows to datas, which the adapter renders.
 * The page counter is kept as a decimal string and parsed back to an int whenever it advances.
 */
package com.project.xycloud.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.adapter.AbsAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StatusBarUtils;
import com.project.xycloud.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试记录
 */
public class TestRecordActivity extends AppCompatActivity {
    @BindView(R.id.test_record_title_back)
    LinearLayout mBackLinear;
    @BindView(R.id.test_record_spinner)
    Spinner mSpinner;
    @BindView(R.id.test_record_list)
    ListView mTestRecordListView;
    @BindView(R.id.test_record_refreshLayout)
    RefreshLayout mRefreshLayout;

    private Intent mIntent;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Backing list shared with the adapter; it is only cleared or appended in place, never
     * replaced, so the adapter always sees the current rows.
     */
    private List<JavaBean> datas = new ArrayList<>();
    /**
     * Period names in the order the server sent them; it is also the ArrayAdapter's backing list,
     * so a spinner position indexes straight into it.
     */
    private List<String> mSpinnerItems = new ArrayList<>();
    private String mUserId = "";
    private String mToken = "";
    /**
     * Current page number as a string, sent as the index parameter; refresh and spinner selection
     * reset it to "1", and load-more increments it.
     */
    private String page = "1";
    private String pageSize = "10";
    /**
     * Period name sent as timeColumn; it stays empty until a spinner selection sets it.
     */
    private String mSelectorSpinnerItem = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_record);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // Both values fall back to an empty string and are passed with every request on this
        // screen.
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        // The period request starts before initView, but its handler calls initSpinner, whose
        // selection listener relies on the adapter that initView creates.
        initSpinnerData();
        initView();
    }

    private void initSpinnerData() {
        // Posts an empty body; each element of the response's data array supplies one period name
        // from its column field.
        new OkHttpUtil(this).postCustomJson("https://edu-cloud.example/wisdomlearn/base/selectTimeType", "",
                mToken, mUserId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String result) throws JSONException {
                        JSONObject jsonObject = new JSONObject(result);
                        // Names are read only when retCode equals this string; any other code
                        // shows retInfo in an error toast and leaves the spinner empty.
                        if (jsonObject.optString("retCode").equals("00000")) {
                            JSONArray datas = jsonObject.getJSONArray("data");
                            for (int i = 0; i < datas.length(); i++) {
                                JSONObject dataObj = datas.getJSONObject(i);
                                String itemName = dataObj.optString("column");
                                mSpinnerItems.add(itemName);
                            }
                            // Called after every name has been added, so the ArrayAdapter is built
                            // over the full list.
                            initSpinner();
                        } else {
                            ToastUtils.showErrorToasty(TestRecordActivity.this, jsonObject.optString("retInfo"));
                        }
                    }

                    @Override
                    public void onError(String result) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * Fetches one page of exam records for the chosen period and appends them to datas; callers
     * clear datas first when starting over. For example, count "10" with index "3" asks for the
     * third block of ten records.
     */
    private void initData(final String page) {
        JSONObject params = new JSONObject();
        try {
            params.put("examType", 1);
            params.put("timeColumn", mSelectorSpinnerItem);//下拉选择
            params.put("count", pageSize);//每页条数
            params.put("index", page);//页码
            new OkHttpUtil(this).postCustomJson("https://edu-cloud.example/wisdomlearn/exam/v1/getUserExamList", params.toString(),
                    mToken, mUserId, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String result) throws JSONException {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optString("retCode").equals("00000")) {
                                //取数据集合的参数
                                JSONObject data = jsonObject.getJSONObject("data");
                                // total is the server's record count; it is copied onto every bean
                                // of the page rather than kept on the activity.
                                int total = data.optInt("total");
                                // getJSONObject and getJSONArray throw JSONException when their
                                // key is absent, and the throw happens before the loop, so nothing
                                // from that page is added.
                                JSONArray datas = data.getJSONArray("exanLIstBeans");
                                for (int i = 0; i < datas.length(); i++) {
                                    JSONObject dataObj = datas.getJSONObject(i);
                                    // Per-record fields use opt getters, so a missing field
                                    // becomes 0 or an empty string instead of failing.
                                    int examId = dataObj.optInt("examId");
                                    String examTitle = dataObj.optString("examTitle");
                                    int score = dataObj.optInt("score");
                                    String startTime = dataObj.optString("startTime");
                                    String endTime = dataObj.optString("endTime");
                                    String examProvide = dataObj.optString("examProvide");
                                    String deptName = dataObj.optString("deptName");
                                    String examTime = dataObj.optString("examTime");
                                    JavaBean testRecordBean = new JavaBean();
                                    testRecordBean.setJavabean21(examId);
                                    testRecordBean.setJavabean2(examTitle);
                                    testRecordBean.setJavabean3(startTime);
                                    testRecordBean.setJavabean4(endTime);
                                    testRecordBean.setJavabean5(examProvide);
                                    testRecordBean.setJavabean6(deptName);
                                    testRecordBean.setJavabean7(examTime);
                                    testRecordBean.setJavabean22(score);
                                    testRecordBean.setJavabean23(total);
                                    TestRecordActivity.this.datas.add(testRecordBean);
                                }
                                // The list is refreshed once, after the whole page has been
                                // appended.
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showErrorToasty(TestRecordActivity.this, jsonObject.optString("retInfo"));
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
            // Reached only if building the params fails, and in that case no request is sent.
            e.printStackTrace();
        }
    }

    //初始化
    private void initView() {
        // Each row shows the exam title from getJavabean2 and the start—end range from
        // getJavabean3 and getJavabean4.
        adapter = new AbsAdapter<JavaBean>(TestRecordActivity.this, datas, R.layout.tsetrecord_list_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean item, int position) {
                TextView mTestNameTv = (TextView) holder.getView(R.id.test_record_item_name_tv);
                TextView mPeriodTimeTv = (TextView) holder.getView(R.id.test_record_item_time_tv);
                mTestNameTv.setText(item.getJavabean2());
                mPeriodTimeTv.setText("考试时间：" + item.getJavabean3() + "—" + item.getJavabean4());
            }
        };
        mTestRecordListView.setAdapter(adapter);
        mTestRecordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        // Refresh empties the list at once, resets the counter to "1" and reloads.
        // finishRefresh(2000) closes the header after two seconds, whenever the response arrives.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = "1";
                initData(page);
                refreshLayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the string counter: "2" parses to 2, becomes 3 and is stored back as
                // "3" before that page is requested.
                int pageIndex = Integer.parseInt(page);
                pageIndex += 1;
                page = "" + pageIndex;
                initData(page);
                // finishLoadMore(2000) likewise ends the footer animation after a fixed delay
                // rather than on response.
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * Binds the period names to the spinner and makes each selection restart the list from page 1
     * under the new timeColumn.
     */
    private void initSpinner() {
        // The drop-down width and offsets are given in pixels.
        mSpinner.setDropDownWidth(400);
        mSpinner.setDropDownHorizontalOffset(100);
        mSpinner.setDropDownVerticalOffset(100);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(TestRecordActivity.this,
                R.layout.item_select, mSpinnerItems);
        arrayAdapter.setDropDownViewResource(R.layout.item_drop);
        mSpinner.setAdapter(arrayAdapter);
        // A Spinner reports its initial selection once it has items, so this listener also
        // triggers the first page load.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ToastUtils.show(TestRecordActivity.this, "选择了[" + mSpinnerItems.get(position) + "]");
                // The field is set before initData so that the request carries the new period.
                mSelectorSpinnerItem = mSpinnerItems.get(position);
                // 切换时间段后从第一页重新加载
                datas.clear();
                adapter.notifyDataSetChanged();
                page = "1";
                initData("1");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The back bar is the only bound click target, and clicking it closes the activity.
     */
    @OnClick({R.id.test_record_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.test_record_title_back:
                finish();
                break;
        }
    }
}
