/*
 * Builds a tabbed courseware browser whose tabs come from the server's list of columns. onCreate
 * reads the stored credentials and requests the columns. On success, a leading tab and a fragment
 * with a null column id come first, followed by one tab and one CoursewareFragment per column in
 * response order. The ViewPager and the TabLayout are then kept in step in both directions through
 * this activity's page and tab listeners, with fragments and tabs sharing the same index.
 */
package com.project.xycloud.ui.courseware;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;
import com.project.xycloud.adapter.ViewPageAdapter;
import com.project.xycloud.commonality.BaseActivity;
import com.project.xycloud.fragment.CoursewareFragment;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseWareListActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

  @BindView(R.id.title_context)
  TextView tv_title;
  @BindView(R.id.courseware_tablayout)
  TabLayout mCourseWareTablayout;
  @BindView(R.id.courseware_viewPage)
  ViewPager mCourseWareViewPage;
  @BindView(R.id.fragment_news_loading)
  LoadingLayout loadingLayout;
  private ViewPageAdapter adapter;
  /**
   * Fragments in tab order; index 0 is the one built with a null column id, so page i in the pager
   * matches tab i.
   */
  private List<Fragment> fragments = new ArrayList<>();
  private Intent mIntent;
  private String mUserId = "";
  private String mToken = "";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_course_list);
    ButterKnife.bind(this);
    mUserId = SharedPreUtils.getInstance().getString("userId", "");
    mToken = SharedPreUtils.getInstance().getString("accessToken", "");
    // The request starts before the title is set; its result arrives later through the callback.
    initData();
    initView();
    tv_title.setText("全部课件");

  }


  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (adapter != null){
      adapter.notifyDataSetChanged();
    }
    if (!fragments.isEmpty()) {
      fragments.clear();
    }
  }

  private void initData() {
    initTableData();
  }

  private void initTableData() {
    OkHttpUtil okHttpUtil = new OkHttpUtil(CourseWareListActivity.this);
    okHttpUtil.postCustomJson("https://api.example/wisdomlearn/courseware/selectAllCoursewareColumn", "", mToken, mUserId, new OkHttpUtil.HttpCallback() {
      @Override
      public void onStart() {
        // The loading view covers the tabs until the response chooses between the content and the
        // state view.
        loadingLayout.showLoading();
      }

      @Override
      public void onSuccess(String result) throws JSONException {
        JSONObject mJsonObject = new JSONObject(result);
        String retCode = mJsonObject.optString("retCode");
        // A non-success retCode shows a toast and the state view, as a failed request does.
        if (retCode.equals("00000")) {
          // The first fragment gets a null column id and pairs with the first tab, which is added
          // just below.
          CoursewareFragment mAllCourseFragment = CoursewareFragment.newInstance(null);
          fragments.add(mAllCourseFragment);
          JSONArray array = mJsonObject.getJSONArray("data");
          TabLayout.Tab mAllTab = mCourseWareTablayout.newTab().setText("全部");
          mCourseWareTablayout.addTab(mAllTab);
          for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            // A missing column id or name becomes an empty string through optString rather than
            // failing.
            String columnId = jsonObject.optString("coursewareColumnId");
            String columnName = jsonObject.optString("name");
            CoursewareFragment mCoursewareFragment = CoursewareFragment.newInstance(columnId);
            fragments.add(mCoursewareFragment);
            TabLayout.Tab mTabLayout = mCourseWareTablayout.newTab().setText(columnName);
            mCourseWareTablayout.addTab(mTabLayout);
          }
          // The adapter is created only after every fragment is in the list, once for each
          // successful response.
          adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
          adapter.notifyDataSetChanged();
          mCourseWareViewPage.setAdapter(adapter);
          // The limit equals the page count, so with 4 columns it is 5 and no page is torn down
          // while swiping.
          mCourseWareViewPage.setOffscreenPageLimit(fragments.size());
          mCourseWareViewPage.addOnPageChangeListener(CourseWareListActivity.this);
          // Both listeners are attached after the pager has its adapter, so a tab selection always
          // has a page to move to.
          mCourseWareTablayout.setOnTabSelectedListener(CourseWareListActivity.this);
          loadingLayout.showContent();
        } else {
          ToastUtils.showErrorToasty(CourseWareListActivity.this, mJsonObject.optString("retInfo"));
          loadingLayout.showState();
        }
      }

      @Override
      public void onError(String e) {
        // A failed request shows the state view without a message.
        loadingLayout.showState();
      }

    });
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {

  }

  @Override
  public void onPageSelected(int position) {
    // Selecting the tab at the pager's position keeps the tab strip in step when the user swipes,
    // since tabs and pages were added in the same order.
    TabLayout.Tab mTabAt = mCourseWareTablayout.getTabAt(position);
    mTabAt.select();
  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // A tab tap moves the pager to the page with the same index.
    int position = tab.getPosition();
    mCourseWareViewPage.setCurrentItem(position);
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  private void initView() {
  }
}
