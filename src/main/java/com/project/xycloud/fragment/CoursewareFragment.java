/*
 * Shows one column's courseware as a paged, filterable list and opens a detail screen for a tapped
 * item. The column id comes from the arguments that newInstance sets. The user id and access token
 * come from shared preferences, and both go with every request. initData posts the column, the two
 * filters and the page to the server, then appends each returned item to datas, which backs the
 * list adapter. Pull-to-refresh and any closing of the filter popup empty the list and restart at
 * page 1, while load-more asks for the next page. The work-type choices are downloaded once when
 * the view is created; the time-order choices are fixed.
 */
package com.project.xycloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;
import com.project.xycloud.adapter.AbsAdapter;
import com.project.xycloud.adapter.SpinnerAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.bean.MyLiveList;
import com.project.xycloud.ui.courseware.CoursewareDetailActivity;
import com.project.xycloud.utils.DensityUtil;
import com.project.xycloud.utils.GlidLoad;
import com.project.xycloud.utils.LazyFragment;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.ToastUtils;
import com.project.xycloud.view.DrawableTextView;
import com.project.xycloud.view.SpinnerPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursewareFragment extends LazyFragment {

    /**
     * Courseware items of every page loaded so far, in order. The list adapter shows them and item
     * clicks read them by position. The list is emptied only when loading restarts at page 1.
     */
    private List<JavaBean> datas = new ArrayList<>();
    @BindView(R.id.fragment_courseware_refreshLayout) SmartRefreshLayout mCoursewareRefreshLayout;
    @BindView(R.id.fragment_courseware_loading) LoadingLayout mCoursewarLoadinglayout;
    /**
     * id is the courseware column, sent as coursewareColumnId. mUserId and mToken are read once in
     * onCreateViewLazy and passed with each request.
     */
    private String id = "",mTitle = "",mUserId = "",mToken = "";
    private AbsAdapter<JavaBean> adapter;
    private Intent mIntent;
    @BindView(R.id.fragment_courseware_list) ListView mCoursewarListView;
    @BindView(R.id.courseware_choosetype_linear)LinearLayout chooseTypeLinear;
    private SpinnerPopWindow mSpinnerPopWindow;
    private SpinnerAdapter mWorkTypeAdapter;
    private SpinnerAdapter mTimeTypeAdapter;
    private List<MyLiveList> mWorkTypeDatas = new ArrayList<>();
    private List<MyLiveList> mTimeTypeDatas = new ArrayList<>();
    /**
     * Ids of the chosen work type and time order, null until the user picks one. Android's
     * JSONObject.put drops a key whose value is null, so until then the request carries no
     * workTypeId or orderType.
     */
    private String mWorkType = null,mTimeType = null ;
    @BindView(R.id.courseware_worktype_tv) DrawableTextView workTypeTv;
    @BindView(R.id.courseware_time_tv) DrawableTextView timeTyprTv;
    /**
     * Page number kept as a string and parsed for arithmetic. It starts at 1; refresh resets it,
     * load-more raises it and onError lowers it.
     */
    private String page= "1";
    /**
     * Fixed size of 10 items per request.
     */
    private String pageSize = "10";
    // Counts the list requests; an answer to one that a later refresh or filter replaced is dropped.
    private int mRequestCount;

    /**
     * Stores the column id in the arguments, where onCreateViewLazy reads it back under the same
     * key "id".
     */
    public static CoursewareFragment newInstance(String id){
        CoursewareFragment fragment = new CoursewareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.courseware_fragment);
        // Binding must come before anything below touches the annotated views.
        ButterKnife.bind(this, getRootView());

        mUserId= SharedPreUtils.getInstance().getString("userId","");
        mToken = SharedPreUtils.getInstance().getString("accessToken","");
        id = getArguments().getString("id");
        // Creates the shared popup with its reload-on-dismiss listener and the spinner adapters
        // that initView's click handlers later use, and starts the work-type download.
        initChooseType();
        // Loads the first page, since page still holds "1" at this point.
        initData(page);
    }

    @Override
    protected void onStartLazy() {
        super.onStartLazy();

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Builds the list adapter and the listeners only while the list has none, so a return to
        // this page keeps the list where it was.
        if (mCoursewarListView.getAdapter() == null) {
            initView();
        }
    }

    //按页加载课件列表
    private void initData(String page){
        // The body carries the column, both filters, the page size and the page index. It uses the
        // page argument rather than the field, so the error path can roll back from the page
        // actually asked for.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("coursewareColumnId",id);
            jsonObject.put("workTypeId",mWorkType);
            jsonObject.put("orderType",mTimeType);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("pageIndex",page);
            // Taken before the request is sent, so each callback can compare its own number with
            // the latest.
            final int request = ++mRequestCount;

            new OkHttpUtil(getActivity()).postCustomJson("https://learning-cloud.example/wisdomlearn/courseware/selectAllCourseware", jsonObject.toString(),mToken,mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String str) throws JSONException {
                    if (request != mRequestCount) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(str);
                    // retCode "00000" marks success. Any other code shows the server's retInfo
                    // text as an error toast and leaves the list unchanged.
                    if(jsonObject.optString("retCode").equals("00000")){
                        JSONObject objectData = jsonObject.getJSONObject("data");
                        // The items sit under data.list. getJSONObject and getJSONArray throw if
                        // either is missing, which ends onSuccess with a JSONException.
                        JSONArray coursewareArray = objectData.getJSONArray("list");

                        for(int i = 0; i < coursewareArray.length(); i++){
                            JSONObject object = coursewareArray.getJSONObject(i);

                            String coursewareId = object.optString("coursewareId");
                            String name = object.optString("name");
                            String photo = object.optString("photo");
                            String firstTag = object.optString("firstTag");
                            String secondTag = object.optString("secondTag");
                            // photo is read into two slots: javabean3 feeds the list thumbnail and
                            // javabean6 the detail screen's photo extra.
                            String photo2 = object.optString("photo");
                            String videoUrl = object.optString("videoUrl");
                            String introduction = object.optString("introduction");
                            String createTime = object.optString("createTime");
                            String videoTime = object.optString("videoTime");

                            // JavaBean slots: 1 id, 2 name, 3 and 6 photo, 4 and 5 tags, 7 video
                            // URL, 8 introduction, 9 creation time, 10 video length. showData and
                            // the item click read them by these numbers.
                            JavaBean bean = new JavaBean();
                            bean.setJavabean1(coursewareId);
                            bean.setJavabean2(name);
                            bean.setJavabean3(photo);
                            bean.setJavabean4(firstTag);
                            bean.setJavabean5(secondTag);
                            bean.setJavabean6(photo2);
                            bean.setJavabean7(videoUrl);
                            bean.setJavabean8(introduction);
                            bean.setJavabean9(createTime);
                            bean.setJavabean10(videoTime);
                            // Appends rather than replaces, so each page adds to those before it;
                            // a restart empties datas first.
                            datas.add(bean);
                        }
                        adapter.notifyDataSetChanged();
                        // A reload after a failed one shows the list again.
                        mCoursewarLoadinglayout.showContent();
                    }else{
                        ToastUtils.showErrorToasty(getContext(),jsonObject.optString("retInfo"));
                    }

                }

                @Override
                public void onError(String error) {
                    if (request != mRequestCount) {
                        return;
                    }
                    // On failure the loading layout switches state and the page counter goes
                    // back, so the next load-more asks for the same page again.
                    mCoursewarLoadinglayout.showState();
                    // Rolls back from the requested page, not the field. If load-more asked for
                    // "3", page becomes "2". A failed first page gives "0", so the next load-more
                    // asks for page 1 again.
                    CoursewareFragment.this.page = String.valueOf(Integer.parseInt(page) - 1);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list and redraws it. On an already empty list it does nothing, not even a
     * redraw.
     */
    private void clearData(){
        if (!datas.isEmpty()){
            datas.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up both filters: fixed time-order choices, one popup shared by the two filters, and
     * work-type choices from the server.
     */
    private void initChooseType(){

        //时间排序选项
        MyLiveList m1 = new MyLiveList();
        // Two fixed choices whose ids, "now" and "all", are sent as orderType.
        m1.setId("now");
        m1.setName("最新");
        mTimeTypeDatas.add(m1);
        MyLiveList m2 = new MyLiveList();
        m2.setId("all");
        m2.setName("全部");
        mTimeTypeDatas.add(m2);

        mWorkTypeAdapter = new SpinnerAdapter(getContext());
        mTimeTypeAdapter = new SpinnerAdapter(getContext());
        mSpinnerPopWindow = new SpinnerPopWindow(getContext());
        // Any dismissal of the popup, not only one after a pick, empties the list and reloads page
        // 1 with the current filters.
        mSpinnerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //刷新数据
                clearData();
                page = "1";
                initData("1");
            }
        });

        //下载工作类型数据
        new OkHttpUtil(getContext()).postCustomJson("https://learning-cloud.example/wisdomlearn/base/selectAllWorkType", "", mToken, mUserId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String str) throws JSONException {
                JSONObject jsonObject = new JSONObject(str);
                if(jsonObject.optString("retCode").equals("00000")){

                    // Here data is the array itself, unlike the courseware answer, where the items
                    // sit under data.list. Each entry becomes a choice holding its workTypeId and
                    // name, appended after any already present.
                    JSONArray workTypeArray = jsonObject.getJSONArray("data");

                    for(int i = 0; i < workTypeArray.length(); i++){
                        JSONObject object = workTypeArray.getJSONObject(i);
                        String workTypeId = object.optString("workTypeId");
                        String name = object.optString("name");

                        MyLiveList myLiveList = new MyLiveList();
                        myLiveList.setId(workTypeId);
                        myLiveList.setName(name);
                        mWorkTypeDatas.add(myLiveList);
                    }
                    mCoursewarLoadinglayout.showContent();
                }else{
                    ToastUtils.showErrorToasty(getContext(),jsonObject.optString("retInfo"));
                }
            }

            @Override
            public void onError(String error) {
                // A failed download switches the loading layout to its state view; mWorkTypeDatas
                // keeps whatever it held.
                mCoursewarLoadinglayout.showState();
            }
        });
    }

    /**
     * Sizes the shared popup to the width of the filter row and shows it below that row, with
     * whichever adapter was set last.
     */
    private void showSpinWindow() {
        mSpinnerPopWindow.setWidth(chooseTypeLinear.getWidth());
        mSpinnerPopWindow.showAsDropDown(chooseTypeLinear);
    }

    private void initView(){
        workTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is shared with the time filter, so its content is switched to the
                // work-type adapter before showing. The item listener is set again on each click.
                mWorkTypeAdapter.notifyAdapter(mWorkTypeDatas, false);
                mSpinnerPopWindow.setAdatper(mWorkTypeAdapter);
                mWorkTypeAdapter.setOnItemClickListener(new SpinnerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(int pos, List<MyLiveList> datas) {
                        //被点击的项
                        MyLiveList bean = datas.get(pos);

                        //所有设置非选中
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).setSelect(false);
                        }

                        //被选中修改为选中状态
                        bean.setSelect(true);
                        workTypeTv.setText(bean.getName());
                        workTypeTv.setBackground(getContext().getDrawable(R.drawable.bluestroke_whitebg_4radius));
                        workTypeTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Restyles the tab as chosen: blue border, blue text and a blue arrow,
                        // drawn with sizes 15 and 10 converted by DensityUtil.dip2px.
                        workTypeTv.drawDrawable(getContext().getDrawable(R.drawable.xiasanjiao_icon_blue), DensityUtil.dip2px(getContext(),Float.parseFloat("15")),
                                DensityUtil.dip2px(getContext(),Float.parseFloat("10")), 3);
                        // The id is stored before dismiss, because the dismiss listener reloads at
                        // once and must send the new filter.
                        mWorkType = bean.getId();

                        mSpinnerPopWindow.dismiss();
                        mWorkTypeAdapter.notifyDataSetChanged();

                    }
                });

                showSpinWindow();
            }
        });

        timeTyprTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the work-type tab, with the fixed time-order choices and mTimeType.
                mTimeTypeAdapter.notifyAdapter(mTimeTypeDatas, false);
                mSpinnerPopWindow.setAdatper(mTimeTypeAdapter);
                mTimeTypeAdapter.setOnItemClickListener(new SpinnerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(int pos, List<MyLiveList> datas) {
                        //被点击的项
                        MyLiveList bean = datas.get(pos);

                        //所有设置非选中
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).setSelect(false);
                        }

                        //被选中修改为选中状态
                        bean.setSelect(true);
                        timeTyprTv.setText(bean.getName());
                        timeTyprTv.setBackground(getContext().getDrawable(R.drawable.bluestroke_whitebg_4radius));
                        timeTyprTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                        timeTyprTv.drawDrawable(getContext().getDrawable(R.drawable.xiasanjiao_icon_blue), DensityUtil.dip2px(getContext(),Float.parseFloat("15")),
                                DensityUtil.dip2px(getContext(),Float.parseFloat("10")), 3);
                        mTimeType = bean.getId();

                        mSpinnerPopWindow.dismiss();
                        mTimeTypeAdapter.notifyDataSetChanged();

                    }
                });

                showSpinWindow();
            }
        });

        //创建适配器

        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.courseware_list_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean javaBean, int i) {
                TextView titleTv = holder.getView(R.id.courseware_item_title_tv);
                ImageView photoIv = holder.getView(R.id.courseware_item_photo_iv);
                TextView tag1Tv = holder.getView(R.id.courseware_item_tag1_tv);
                TextView tag2Tv = holder.getView(R.id.courseware_item_tag2_tv);

                // Binds one row: the title from slot 2, the thumbnail from slot 3 and both tags
                // from slots 4 and 5.
                titleTv.setText(javaBean.getJavabean2());
                // The photo value is a path joined to a fixed host, so an empty photo gives just
                // the host URL.
                GlidLoad.SetImagView(getContext(),"http://video-storage.example/"+javaBean.getJavabean3(), photoIv);
                tag1Tv.setText(javaBean.getJavabean4());
                tag2Tv.setText(javaBean.getJavabean5());
            }
        };

        mCoursewarListView.setAdapter(adapter);
        mCoursewarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes datas directly, so rows and datas must stay in the same
                // order. The extras hand the detail screen slots 1, 2 and 6 to 10.
                mIntent = new Intent(getContext(), CoursewareDetailActivity.class);
                mIntent.putExtra("coursewareId",datas.get(i).getJavabean1());
                mIntent.putExtra("name",datas.get(i).getJavabean2());
                mIntent.putExtra("photo",datas.get(i).getJavabean6());
                mIntent.putExtra("videoUrl",datas.get(i).getJavabean7());
                mIntent.putExtra("introduction",datas.get(i).getJavabean8());
                mIntent.putExtra("videoCreatTime",datas.get(i).getJavabean9());
                mIntent.putExtra("videoTime",datas.get(i).getJavabean10());
                startActivity(mIntent);
            }
        });

        //刷新
        mCoursewareRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Unlike clearData, this redraws even an empty list; the page resets to 1 before
                // the request.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = "1";
                initData(page);
                // The indicator closes after 2000 ms whatever the answer, not when the data
                // arrives.
                refreshLayout.finishRefresh(2000);
            }
        });
        //加载
        mCoursewareRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page is incremented before the request; onError moves it back if the
                // request fails.
                int addpage = Integer.parseInt(page);
                addpage +=1;
                page = String.valueOf(addpage);
                initData(page);
                // Also closes after a fixed 2000 ms; the new page shows whenever its answer lands.
                refreshLayout.finishLoadMore(2000);
            }
        });
    }
}
