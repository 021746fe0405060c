/*
 * Hosts the news section: a title bar, a tab row and a ViewPager holding one NewsCustomFragment
 * per news column. After binding its views, it pads the title bar by the status bar height and
 * reads the stored credentials. It then requests the column list. On success it builds an
 * all-columns page followed by one page per column and shows the content. Tab and pager listeners
 * keep the selected tab and the visible page on the same index, and a failure shows the loading
 * layout's state view.
 */
package com.project.xycloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;
import com.project.xycloud.adapter.ViewPageAdapter;
import com.project.xycloud.utils.LazyFragment;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StatusBarUtils;
import com.project.xycloud.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends LazyFragment implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.courseware_tablayout)
    TabLayout mCourseWareTablayout;
    @BindView(R.id.courseware_viewPage)
    ViewPager mCourseWareViewPage;
    @BindView(R.id.fragment_news_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.title_context)
    TextView tv_title;
    @BindView(R.id.title_back)
    LinearLayout titleBack;
    @BindView(R.id.fragment_title_linear)
    LinearLayout titleLinear;
    /**
     * Created only when the column request succeeds, so it stays null until then and after a
     * failure.
     */
    private ViewPageAdapter adapter;
    /**
     * Pages in tab order: index 0 is the all-columns page, and index i + 1 is column i of the
     * response.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Intent mIntent;
    private String mUserId = "";
    private String mToken = "";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_news);
        ButterKnife.bind(this, getRootView());
        // The top padding equals the status bar height, which keeps the title bar's content below
        // the status bar.
        titleLinear.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        // The column request runs asynchronously, so initView attaches the listeners before the
        // pager has any adapter.
        initTableData();
        initView();
        tv_title.setText("资讯");
        titleBack.setVisibility(View.GONE);
    }

    @Override
    protected void onStartLazy() {
        super.onStartLazy();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        initView();
    }

    private void initTableData() {
        // An empty string is sent as the body, so the server returns every column.
        new OkHttpUtil(getContext()).postCustomJson("https://news-api.example/wisdomlearn/information/selectAllInformationColumn", "", mToken, mUserId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                if (json.optString("retCode").equals("00000")) {
                    // Tab and fragment are added in pairs so that tab index i always matches page
                    // i; pages of an earlier view are dropped first.
                    fragments.clear();
                    // A null id makes this page's request leave out columnId; it is labelled as
                    // the all-columns tab.
                    fragments.add(NewsCustomFragment.newInstance(null));
                    mCourseWareTablayout.addTab(mCourseWareTablayout.newTab().setText("全部"));
                    JSONArray jsonArray = json.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length();i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        String id = object.optString("id");
                        String name = object.optString("name");
                        fragments.add(NewsCustomFragment.newInstance(id));
                        mCourseWareTablayout.addTab(mCourseWareTablayout.newTab().setText(name));
                    }
                    // The pager is set up only on success; on a failure code a toast and the
                    // state view are shown. The column pages are this fragment's children.
                    adapter = new ViewPageAdapter(getChildFragmentManager(),fragments);
                    mCourseWareViewPage.setAdapter(adapter);
                    // With the limit equal to the page count, every page stays alive once created;
                    // for example, 1 + 4 columns keeps all 5 pages in memory.
                    mCourseWareViewPage.setOffscreenPageLimit(fragments.size());
                    loadingLayout.showContent();

                } else {
                    ToastUtils.showErrorToasty(getContext(),json.optString("retInfo"));
                    loadingLayout.showState();
                }
            }

            @Override
            public void onError(String ex) {
                loadingLayout.showState();
            }
        });
    }



    /**
     * 初始化横向的tablayout
     */
    private void initView() {
        // addOnPageChangeListener adds to a list, so the listener of an earlier resume is removed
        // first; setOnTabSelectedListener replaces the previous one.
        mCourseWareViewPage.removeOnPageChangeListener(this);
        mCourseWareViewPage.addOnPageChangeListener(this);
        mCourseWareTablayout.setOnTabSelectedListener(this);

    }



    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page i selects tab i, which relies on tabs and pages having been added in the same
        // order.
        TabLayout.Tab tab = mCourseWareTablayout.getTabAt(i);
        tab.select();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // The tab's position is used directly as the page index.
        mCourseWareViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
