/*
 * Shows a paged list of score records for one record type, fetched from a remote query service and
 * appended to an in-memory list that backs a ListView adapter. The type comes from the arguments
 * set by newInstance. It decides both the request's type field and whether amounts show a plus or
 * a minus sign. Pull-to-refresh empties the list and restarts at page one, while load-more
 * advances the page field. Both listeners and the response callback share that page field, and the
 * callback moves it back one step when a request fails.
 */
package com.project.xycloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;
import com.project.xycloud.adapter.AbsAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.utils.LazyFragment;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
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

public class IntegralDetailFragment extends LazyFragment {

    @BindView(R.id.fragment_kyjf_list)
    ListView mKYJFListView;
    @BindView(R.id.fragment_kyjf_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.fragment_kyjf_refreshLayout)
    SmartRefreshLayout mMyStudyRefreshLayout;

    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas = new ArrayList<>();

    private String mUserId = "", mToken = "";

    private String page = "1", pageSize = "10";

    private String mType = "";

    private String desc = "", startTime = "", endTime = "";

    private Intent mIntent;

    /**
     * Stores type in the arguments under "type", where onCreateViewLazy reads it; a fragment
     * created another way has no arguments to read.
     */
    public static IntegralDetailFragment newInstance(String type) {
        IntegralDetailFragment integralDetailFragment = new IntegralDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        integralDetailFragment.setArguments(bundle);
        return integralDetailFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_kyjf);
        // Binding must follow setContentView, since the views are looked up in the root view it
        // sets, and must precede initView, which uses them.
        ButterKnife.bind(this, getRootView());

        // The user id and token are read before the first request because initData passes them
        // with every call.
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        // mType has to be set before initView builds the adapter, whose showData compares it on
        // each row.
        mType = getArguments().getString("type");

        initView();

        initData(page);
    }

    private void initView() {
        // The adapter reads from datas directly, so the rows change by adding to or clearing that
        // list and then calling notifyDataSetChanged.
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.my_integral_item) {
            @Override
            public void showData(AbsAdapter.ViewHolder viewHolder, JavaBean data, int position) {
                TextView name = (TextView) viewHolder.getView(R.id.integral_item_name);
                TextView time = (TextView) viewHolder.getView(R.id.integral_item_time);
                TextView info = (TextView) viewHolder.getView(R.id.integral_item_info);

                name.setText(data.getJavabean1());
                time.setText(data.getJavabean2());

                // Type "1" prefixes the score with a plus and type "2" with a minus; for example,
                // a score of 5 under type "2" reads "-5积分". Any other type leaves the info text
                // untouched.
                if (mType.equals("1")) {
                    info.setText("+" + data.getJavabean21() + "积分");
                }
                if (mType.equals("2")) {
                    info.setText("-" + data.getJavabean21() + "积分");
                }
            }
        };

        mKYJFListView.setAdapter(adapter);

        mKYJFListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        //刷新控件监听
        mMyStudyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows are cleared and shown as gone before page one is requested, since
                // successful responses only append.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = "1";
                initData(page);

                // The refresh indicator is closed after a 2000 ms delay counted from here, not
                // from the response callback, so it does not wait for the data.
                refreshLayout.finishRefresh(2000);
            }
        });

        mMyStudyRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed request moves it back.
                int p = Integer.parseInt(page);
                p++;
                page = String.valueOf(p);
                initData(page);

                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * The page argument is sent as index and pageSize as count, together with desc, startTime,
     * endTime and mType; page arrives as a decimal string that the callbacks parse again to roll
     * back.
     */
    private void initData(String page) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("desc", desc);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("count", pageSize);
            jsonObject.put("index", page);
            jsonObject.put("type", mType);

            new OkHttpUtil(getActivity()).postCustomJson("https://learning.example/wisdomlearn/score/v1/queryList", jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                //访问成功后调用
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject = new JSONObject(data);
                    String retCode = jsonObject.optString("retCode");
                    // Only retCode "00000" is handled as success; its data.scoreList entries are
                    // turned into beans and appended in order.
                    if (retCode.equals("00000")) {
                        JSONObject obj = jsonObject.getJSONObject("data");

                        JSONArray array = obj.getJSONArray("scoreList");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            String desc = object.optString("desc");
                            String time = object.optString("createTime");
                            // optInt and optString supply defaults when a key is absent, so an
                            // incomplete entry still becomes a row instead of throwing.
                            int score = object.optInt("score");
                            int type = object.optInt("type");

                            JavaBean bean = new JavaBean();
                            bean.setJavabean1(desc);
                            bean.setJavabean2(time);
                            bean.setJavabean21(score);
                            bean.setJavabean22(type);
                            datas.add(bean);
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showErrorToasty(getContext(), jsonObject.optString("retInfo"));
                        // Here page is the method parameter, so the field becomes the requested
                        // page minus one; for example, a failed request for page "3" sets the
                        // field back to "2", and the next load-more asks for "3" again.
                        IntegralDetailFragment.this.page = String.valueOf(Integer.parseInt(page) - 1);
                    }
                }
                //访问失败后调用
                @Override
                public void onError(String data) {
                    // On a transport failure the loading layout switches state and the page is
                    // rolled back the same way as for a rejected retCode, but without a toast.
                    loadingLayout.showState();
                    IntegralDetailFragment.this.page = String.valueOf(Integer.parseInt(page) - 1);
                }

                @Override
                public void onStart() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
