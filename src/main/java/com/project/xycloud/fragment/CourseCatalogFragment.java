/*
 * Shows a paged list of coursewares for one courseware column, and a tap on a row switches the
 * host activity's video player to that courseware. The lazy view-creation hook binds the views,
 * reads the stored user id and access token, sends the first page request, and only then builds
 * the adapter in initView. The request callback appends rows to the shared list courseCatalogDatas
 * and notifies the adapter. Pull-to-refresh clears the list and reloads page one, load-more moves
 * the page string up by one, and a tapped row's courseware id goes to the listener given through
 * setListener.
 */
package com.project.xycloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.project.xycloud.R;
import com.project.xycloud.adapter.AbsAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.ui.courseware.CoursewareDetailActivity;
import com.project.xycloud.utils.LazyFragment;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.ToastUtils;
import com.project.xycloud.view.CustomJzPlayer;
import com.project.xycloud.view.InnerListview;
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
 * 课程目录
 */
public class CourseCatalogFragment extends LazyFragment {

    @BindView(R.id.fragment_course_catalog_refreshLayout)
    SmartRefreshLayout mMyStudyRefreshLayout;
    private Intent mIntent;

    @BindView(R.id.catalog_list)
    InnerListview mCatalogListView;

    private ImageView iconIv;

    /**
     * Current page as a decimal string; load-more and the error callback parse and rewrite it, so
     * it must always hold an integer.
     */
    private String page = "1";
    private String pageSize = "10";
    private AbsAdapter<JavaBean> courseCatalogAdapter;
    /**
     * Backing list shared by the adapter and the request callback: responses append to it, refresh
     * clears it, and item clicks index into it by list position.
     */
    private List<JavaBean> courseCatalogDatas = new ArrayList<>();
    private String mUserId = "";
    private String mToken = "";
    private String id = "";
    private String mWorkType = null;
    private String mTimeType = null;
    /**
     * Must be set through setListener before any row is tapped, because the click handler calls it
     * without a null check.
     */
    private onCoursewareCatalogClick mCatalogClick;
    private List<ImageView> iconIvList = new ArrayList<>();
    private String mCoursewareId = "";

    public void setListener(onCoursewareCatalogClick listener){
        this.mCatalogClick = listener;
    }

    /**
     * 创建fragment
     */
    public static CourseCatalogFragment newInstance(String id, String workType) {
        // Both values go into the arguments Bundle so that initData can read them back through
        // getArguments() on every request.
        Log.e("al", "new目录fragment" + id);
        CourseCatalogFragment mFragment = new CourseCatalogFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("id", id);
        mBundle.putString("workType", workType);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_course_catalog);
        // Binding must follow setContentView, because ButterKnife looks the views up in the root
        // view that was just inflated.
        ButterKnife.bind(this, getRootView());

        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");

        initData(page);
        initView();
    }

    private void initData(String pageIndex) {
        id = getArguments().getString("id");
        mWorkType = getArguments().getString("workType");
        mTimeType = getArguments().getString("timeType");

        // 课件查询
        JSONObject catalogJson = new JSONObject();
        try {
            // Request body: column id, work type, page size and the one-based page index, all sent
            // as strings.
            catalogJson.put("coursewareColumnId", id);
            catalogJson.put("workTypeId", mWorkType);
            catalogJson.put("pageSize", "15");
            catalogJson.put("pageIndex", pageIndex);
            // Posts the JSON body together with the token and user id to the courseware list
            // endpoint, and the outcome arrives through the callback below.
            new OkHttpUtil(getActivity()).postCustomJson("https://learning.example/wisdomlearn/courseware/selectAllCourseware", catalogJson.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String returnInfo) throws JSONException {
                    JSONObject catalogObject = new JSONObject(returnInfo);
                    String retCode = catalogObject.optString("retCode");
                    // A retCode of 00000 marks success; any other code shows the server's retInfo
                    // as an error toast and leaves the list unchanged.
                    if (retCode.equals("00000")) {
                        JSONArray catalogArray = catalogObject.getJSONObject("data").getJSONArray("list");//获取到数据的数组
                        // Each element is appended, so page 2 lands after page 1's rows; only
                        // refresh empties the list.
                        for (int i = 0; i < catalogArray.length(); i++) {
                            JSONObject catalogItem = catalogArray.getJSONObject(i);
                            String coursewareId = catalogItem.optString("coursewareId");
                            String catalogName = catalogItem.optString("name");
                            String catalogPhoto = catalogItem.optString("photo");
                            String catalogFirstTag = catalogItem.optString("firstTag");
                            String catalogSecondTag = catalogItem.optString("secondTag");
                            String catalogPhotoCover = catalogItem.optString("photo");
                            String catalogVideoUrl = catalogItem.optString("videoUrl");
                            String catalogIntroduction = catalogItem.optString("introduction");
                            String catalogCreateTime = catalogItem.optString("createTime");
                            String catalogVideoTime = catalogItem.optString("videoTime");

                            // JavaBean slots: 1 courseware id, 2 name, 3 photo, 4 and 5 tags, 6
                            // cover (the same photo field), 7 video path, 8 introduction, 9 create
                            // time, 10 video time; the item click reads slots 1, 2, 6 and 7.
                            JavaBean catalogJavaBean = new JavaBean();
                            catalogJavaBean.setJavabean1(coursewareId);
                            catalogJavaBean.setJavabean2(catalogName);
                            catalogJavaBean.setJavabean3(catalogPhoto);
                            catalogJavaBean.setJavabean4(catalogFirstTag);
                            catalogJavaBean.setJavabean5(catalogSecondTag);
                            catalogJavaBean.setJavabean6(catalogPhotoCover);
                            catalogJavaBean.setJavabean7(catalogVideoUrl);
                            catalogJavaBean.setJavabean8(catalogIntroduction);
                            catalogJavaBean.setJavabean9(catalogCreateTime);
                            catalogJavaBean.setJavabean10(catalogVideoTime);
                            courseCatalogDatas.add(catalogJavaBean);
                        }
                        // A single notify after the loop redraws the list once for the whole page.
                        courseCatalogAdapter.notifyDataSetChanged();
                    } else {
                        String retInfo11 = catalogObject.optString("retInfo");
                        ToastUtils.showErrorToasty(getContext(), retInfo11);
                    }
                }

                // On a failure the page counter goes back, so the next load-more asks for the
                // same page again.
                @Override
                public void onError(String error) {
                    // Example: load-more moved page to 3 and the call failed, so page becomes 2
                    // and the next load-more asks for 3 again.
                    page = String.valueOf(Integer.parseInt(pageIndex) - 1);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStartLazy() {
        super.onStartLazy();

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

    }

    private void initView() {

        // The adapter wraps the same list instance that the callback fills, so
        // notifyDataSetChanged picks up the appended rows.
        courseCatalogAdapter = new AbsAdapter<JavaBean>(getActivity(), courseCatalogDatas, R.layout.course_list_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int i) {
                TextView courseListItemNumTv = holder.getView(R.id.course_list_item_num_tv);
                TextView courseListItemNameTv = holder.getView(R.id.course_list_item_name_tv);

                // Rows are numbered from their position: position 0 shows 1 and position 14 shows
                // 15.
                courseListItemNumTv.setText(i + 1 + "");
                courseListItemNameTv.setText(data.getJavabean2());

            }

        };
        mCatalogListView.setAdapter(courseCatalogAdapter);
        //设置显示方式
        mCatalogListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        //默认选中第1项
        mCatalogListView.setItemChecked(0, true);

        mCatalogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getActivity() returns null once the fragment is detached, and the tap is then
                // ignored.
                Activity cwDetailactivity = getActivity();
                if (cwDetailactivity != null) {
                    // The host must be CoursewareDetailActivity; with any other host this cast
                    // throws.
                    CoursewareDetailActivity coursewareDetailActivity = (CoursewareDetailActivity) cwDetailactivity;
                    CustomJzPlayer videoPlayer = coursewareDetailActivity.findViewById(R.id.cw_detail_jz);
                    // Points the player at the row's video path under the media host and uses the
                    // row's name as the title.
                    videoPlayer.changeUrl(new JZDataSource(
                            "http://media.example/" + courseCatalogDatas.get(i).getJavabean7(), courseCatalogDatas.get(i).getJavabean2()), 0);
                    // Loads the row's cover into the player's poster image, after prefixing it
                    // with the media host and passing it through OkHttpUtil.toServer.
                    Glide.with(getContext())
                            .load(OkHttpUtil.toServer("http://media.example/" + courseCatalogDatas.get(i).getJavabean6()))
                            .into(videoPlayer.posterImageView);
                    // The listener receives the courseware id only after the player has already
                    // switched.
                    mCatalogClick.OnCatalogClick(courseCatalogDatas.get(i).getJavabean1());
                    Log.e("clickCoursewareId ", courseCatalogDatas.get(i).getJavabean1());
                }
            }
        });

        mMyStudyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before page 1 is reloaded keeps the fresh rows from being appended
                // after the old ones.
                courseCatalogDatas.clear();
                courseCatalogAdapter.notifyDataSetChanged();

                //item清空重新加载
                page = "1";
                initData(page);

                // Ends the refresh animation after 2000 ms, whenever the response arrives.
                refreshLayout.finishRefresh(2000);
            }
        });

        mMyStudyRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page "2" becomes 3 and "3" is requested; the error callback steps it
                // back if the request fails.
                int pageIndex = Integer.parseInt(page) + 1;
                page = String.valueOf(pageIndex);
                initData(page);

                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    // 定义一个接口
    public interface onCoursewareCatalogClick {
        void OnCatalogClick(String courseWareId);
    }

}
