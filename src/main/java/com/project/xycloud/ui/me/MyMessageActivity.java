/*
 * Lists system messages page by page, marks some rows with a flag, and opens MessageDetailActivity
 * with the tapped message's text, title, time and id. Loading starts in onResume: each resume
 * clears datas, resets page to "1", requests the first page and rebuilds the adapter and listeners
 * in initView. initData posts pageSize and pageIndex, and turns each row into a JavaBean whose
 * display time comes from updateTime. It appends the beans to datas and notifies the adapter.
 * Pull-to-refresh restarts at page 1 and load-more increments the page string; neither steps the
 * page back when a request fails.
 */
package com.project.xycloud.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.xycloud.R;
import com.project.xycloud.adapter.AbsAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.commonality.BaseActivity;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.TimeUtil;
import com.project.xycloud.utils.ToastUtils;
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

public class MyMessageActivity extends BaseActivity {
    @BindView(R.id.title_context)
    TextView tv_title;

    @BindView(R.id.message_list)
    ListView mMessaageListView;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Holds the rows in server order across pages; ListView positions index it directly in the
     * click handler.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private Intent mIntent;

    @BindView(R.id.message_refreshLayout)
    RefreshLayout mRefreshLayout;

    private String mUserId = "";
    private String mToken = "";

    /**
     * Current page as a decimal string; it is reset to "1" on every resume and parsed with
     * Integer.parseInt when advanced.
     */
    private String page = "1";
    private String pageSize = "10";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);

        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");

        tv_title.setText("我的消息");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from a detail screen therefore rebuilds the list from page 1 instead of
        // appending to the old rows.
        if(!datas.isEmpty()) datas.clear();
        page = "1";

        // The reply's onSuccess notifies the adapter that initView assigns, so initView must have
        // run before any reply is handled.
        initData(page);
        initView();
    }

    /**
     * 获取数据
     */
    private void initData(final String page) {
        // The body carries only pageSize and pageIndex.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageIndex", page);

            new OkHttpUtil(this).postCustomJson("https://server.example/wisdomlearn/base/selectAllSysMssage",
                    jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject object = new JSONObject(data);
                            // On any other code only a toast is shown and the page stays advanced.
                            // Example: if page "2" fails, the next load-more asks for "3".
                            if (object.optString("retCode").equals("00000")) {
                                JSONArray jsonArray = object.getJSONObject("data").getJSONArray("list");

                                String id, title, text, updateTime;
                                int isRead;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    id = object1.optString("id");
                                    title = object1.optString("title");
                                    text = object1.optString("text");
                                    object1.optString("pushTime");
                                    object1.optString("createTime");
                                    // Only updateTime feeds the time shown in the list and passed
                                    // to the detail screen.
                                    updateTime = object1.optString("updateTime");

                                    // optInt gives 0 when the key is missing; later only the value
                                    // 1 shows the flag.
                                    isRead = object1.optInt("isRead");

                                    Date pushDate = null;
                                    try {
                                        // The string is first normalised by dealDateFormat and
                                        // then parsed. On a ParseException pushDate stays null and
                                        // is still passed to getTimeFormatText.
                                        pushDate = TimeUtil.stringToDate(TimeUtil.dealDateFormat(updateTime));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // Slot mapping: 1 id, 2 title, 3 text, 4 formatted time, 21
                                    // isRead.
                                    JavaBean bean = new JavaBean();
                                    bean.setJavabean1(id);
                                    bean.setJavabean2(title);
                                    bean.setJavabean3(text);
                                    bean.setJavabean4(TimeUtil.getTimeFormatText(pushDate));
                                    bean.setJavabean21(isRead);
                                    datas.add(bean);
                                }

                                adapter.notifyDataSetChanged();

                            } else {
                                ToastUtils.showErrorToasty(MyMessageActivity.this, object.optString("retInfo"));
                            }
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* =========================== 设置点击事件等功能 =============================== */
    private void initView() {
        // Each resume builds a new adapter over the same datas list and sets it, replacing the
        // previous adapter and its listeners.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.messsage_list_item) {

            @Override
            public void showData(ViewHolder holder, JavaBean data, int position) {

                TextView titleTv = (TextView) holder.getView(R.id.message_item_title_tv);
                TextView timeTv = (TextView) holder.getView(R.id.message_item_time_tv);
                TextView infoTv = (TextView) holder.getView(R.id.message_item_info_tv);
                TextView flagTv = (TextView) holder.getView(R.id.message_flag_tv);

                titleTv.setText(data.getJavabean2());
                timeTv.setText(data.getJavabean4());
                infoTv.setText(data.getJavabean3());
                // Setting both states is needed because rows are reused; without the GONE branch,
                // a reused row could keep another message's flag.
                if(data.getJavabean21() == 1) flagTv.setVisibility(View.VISIBLE);
                else flagTv.setVisibility(View.GONE);

            }
        };
        mMessaageListView.setAdapter(adapter);

        mMessaageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mIntent = new Intent(MyMessageActivity.this, MessageDetailActivity.class);
                mIntent.putExtra("text", datas.get(position).getJavabean3());
                mIntent.putExtra("title", datas.get(position).getJavabean2());
                // The "pushTime" extra carries the formatted updateTime text, not the raw pushTime
                // field.
                mIntent.putExtra("pushTime", datas.get(position).getJavabean4());
                mIntent.putExtra("msgId", datas.get(position).getJavabean1());
                startActivity(mIntent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and redrawn before page 1 is requested, so the reply does
                // not land after stale rows.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = "1";
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: "1" becomes "2", and the new page's rows are appended after the
                // existing ones.
                page = Integer.parseInt(page) + 1 + "";
                initData(page);
                // The load-more indicator closes after 2000 ms, whether or not the reply has
                // arrived.
                refreshlayout.finishLoadMore(2000);
            }
        });
    }
}
