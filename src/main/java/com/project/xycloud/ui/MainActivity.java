/*
 * Hosts the four-tab main screen. onCreate reads the stored user id, sets up the status bar and
 * permissions, and takes the starting tab from the "fragmentIndex" extra. initView marks that tab
 * as selected, and initTab creates the four fragments but adds only the starting one. Tab taps go
 * through onViewClicked, which recolours icons and labels and passes the new index to changeTable.
 * changeTable hides the old fragment, adds the new one on first use and shows it, with
 * currentTabIndex tracking the visible tab. A handler message with what 101 swaps this screen for
 * LoginActivity.
 */
package com.project.xycloud.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.fragment.HomeFragment;
import com.project.xycloud.fragment.MeFragment;
import com.project.xycloud.fragment.MyStudyFragment;
import com.project.xycloud.fragment.NewsFragment;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StatusBarUtils;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.ToastUtils;
import com.project.xycloud.utils.permissions.PermissionsManager;
import com.project.xycloud.utils.permissions.PermissionsResultAction;

public class MainActivity extends AppCompatActivity {
    private int index; // current Tab index
    private int currentTabIndex = 0;//当前显示Fragment的index
    /**
     * Time in milliseconds of the last back press that only showed the exit hint. Starting at 0
     * means the first press always shows the hint.
     */
    private long exitTime = 0;

    @BindView(R.id.main_tab_home_tv)
    TextView mainTabTvHome;
    @BindView(R.id.main_tab_news_tv)
    TextView mainTabTvNews;
    @BindView(R.id.main_tab_mystudy_tv)
    TextView mainTabTvMystudy;
    @BindView(R.id.main_tab_me_tv)
    TextView mainTabTvMe;
    @BindView(R.id.main_tab_home_iv)
    ImageView mainTabIvHome;
    @BindView(R.id.main_tab_news_iv)
    ImageView mainTabIvNews;
    @BindView(R.id.main_tab_mystudy_iv)
    ImageView mainTabIvMystudy;
    @BindView(R.id.main_tab_me_iv)
    ImageView mainTabIvMe;
    //切换Fragment
    private Fragment[] fragments;
    /**
     * Tab layouts in the same order as fragments: 0 home, 1 search, 2 consult, 3 me. changeTable
     * indexes both arrays with the same number, so the two orders must stay aligned.
     */
    private LinearLayout[] mTabs;
    private HomeFragment homeFragment;
    private NewsFragment newsFragment;
    private MyStudyFragment myStudyFragment;
    private MeFragment meFragment;
    /**
     * Read once in onCreate. It is an empty string when nothing is stored.
     */
    private String mUserId="";
    private Intent mIntent;
    /**
     * Starting tab requested by the launching Intent, 0 when the extra is absent.
     */
    private int fragmentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are made anew below, so those the system saved are not restored on
        // top of them.
        super.onCreate(null);
        mUserId = SharedPreUtils.getInstance().getString("userId","");
        Log.e("LoginActivity","mUserId ===="+mUserId);
        StringUtil.isNull(mUserId);
        setContentView(R.layout.activity_main);
        // Must follow setContentView so the bound views exist. initTab below recolours those
        // views.
        ButterKnife.bind(this);
        //初始化状态栏图标颜色
        StatusBarUtils.setStatusBarTranslucent(MainActivity.this);
        StatusBarUtils.StatusBarLightMode(MainActivity.this);
        StatusBarUtils.setStatusBarTextColor(MainActivity.this);
        initPermission();
        // Read before initView and initTab because both use index. A value outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException at mTabs[index] in initView.
        fragmentIndex = getIntent().getIntExtra("fragmentIndex", 0);
        index = fragmentIndex;
        initView();
        initTab();

    }
    private void initView() {
        mTabs = new LinearLayout[4];
        mTabs[0] = (LinearLayout) findViewById(R.id.main_tab_home_linear);
        mTabs[1] = (LinearLayout) findViewById(R.id.main_tab_search_linear);
        mTabs[2] = (LinearLayout) findViewById(R.id.main_tab_consult_linear);
        mTabs[3] = (LinearLayout) findViewById(R.id.main_tab_me_linear);
        mTabs[index].setSelected(true); // the requested Tab is selected
        // Starting currentTabIndex at the opening tab makes the first changeTable call hide the
        // fragment that initTab added.
        currentTabIndex = index;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fragmentSelect");
        // Registered on the application context, so onDestroy unregisters it.
        getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Requires API 23 because Context.getColor(int) is used. All four fragments are created, but
     * only the starting one is added to fragment_container. The others are added by changeTable
     * the first time they are shown.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initTab() {
        homeFragment = new HomeFragment();
        newsFragment = new NewsFragment();
        myStudyFragment = new MyStudyFragment();
        meFragment = new MeFragment();
        fragments = new Fragment[]{homeFragment,  newsFragment, myStudyFragment, meFragment};
        switch (index) {
            case 0:
                mainTabIvHome.setImageResource(R.mipmap.main_home_icon_blue);
                mainTabIvNews.setImageResource(R.mipmap.main_news_icon_white);
                mainTabIvMystudy.setImageResource(R.mipmap.main_mystudy_icon_white);
                mainTabIvMe.setImageResource(R.mipmap.main_me_icon_white);
                mainTabTvHome.setTextColor(getColor(R.color.colorPrimary));
                mainTabTvNews.setTextColor(getColor(R.color.colorText));
                mainTabTvMystudy.setTextColor(getColor(R.color.colorText));
                mainTabTvMe.setTextColor(getColor(R.color.colorText));
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, homeFragment)
                        .show(homeFragment)
                        .commit();
                break;
            case 1:
                mainTabIvHome.setImageResource(R.mipmap.main_home_icon_white);
                mainTabIvNews.setImageResource(R.mipmap.main_news_icon_blue);
                mainTabIvMystudy.setImageResource(R.mipmap.main_mystudy_icon_white);
                mainTabIvMe.setImageResource(R.mipmap.main_me_icon_white);
                mainTabTvHome.setTextColor(getColor(R.color.colorText));
                mainTabTvNews.setTextColor(getColor(R.color.colorPrimary));
                mainTabTvMystudy.setTextColor(getColor(R.color.colorText));
                mainTabTvMe.setTextColor(getColor(R.color.colorText));
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, newsFragment)
                        .show(newsFragment)
                        .commit();
                break;
            case 2:
                mainTabIvHome.setImageResource(R.mipmap.main_home_icon_white);
                mainTabIvNews.setImageResource(R.mipmap.main_news_icon_white);
                mainTabIvMystudy.setImageResource(R.mipmap.main_mystudy_icon_blue);
                mainTabIvMe.setImageResource(R.mipmap.main_me_icon_white);
                mainTabTvHome.setTextColor(getColor(R.color.colorText));
                mainTabTvNews.setTextColor(getColor(R.color.colorText));
                mainTabTvMystudy.setTextColor(getColor(R.color.colorPrimary));
                mainTabTvMe.setTextColor(getColor(R.color.colorText));
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, myStudyFragment)
                        .show(myStudyFragment)
                        .commit();
                break;
            case 3:
                mainTabIvHome.setImageResource(R.mipmap.main_home_icon_white);
                mainTabIvNews.setImageResource(R.mipmap.main_news_icon_white);
                mainTabIvMystudy.setImageResource(R.mipmap.main_mystudy_icon_white);
                mainTabIvMe.setImageResource(R.mipmap.main_me_icon_blue);
                mainTabTvHome.setTextColor(getColor(R.color.colorText));
                mainTabTvNews.setTextColor(getColor(R.color.colorText));
                mainTabTvMystudy.setTextColor(getColor(R.color.colorText));
                mainTabTvMe.setTextColor(getColor(R.color.colorPrimary));
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, meFragment)
                        .show(meFragment)
                        .commit();
                break;
            default:
                break;
        }
    }
    /**
     * Registered in initView for the "fragmentSelect" action and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            "fragmentSelect".equals(intent.getAction());
        }
    };
    /**
     * Public so other code can post to it. Message 101 opens LoginActivity and closes this screen,
     * and every message still reaches the default handling. onDestroy clears its queue so a
     * pending 101 cannot start LoginActivity after this activity is gone.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==101){
                mIntent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(mIntent);
                // Finishing removes this screen from the back stack, so leaving LoginActivity does
                // not return here.
                finish();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Requires API 23 for getColor. Each case sets the field index and paints the chosen tab with
     * the blue icon and colorPrimary, and the others with white icons and colorText. For example,
     * tapping the consult layout sets index to 2. An unmatched id leaves index unchanged, so
     * changeTable only reselects the current tab.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.main_tab_home_linear, R.id.main_tab_search_linear,R.id.main_tab_consult_linear, R.id.main_tab_me_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_tab_home_linear:
                index = 0;
                mainTabIvHome.setImageResource(R.mipmap.main_home_icon_blue);
                mainTabIvNews.setImageResource(R.mipmap.main_news_icon_white);
                mainTabIvMystudy.setImageResource(R.mipmap.main_mystudy_icon_white);
                mainTabIvMe.setImageResource(R.mipmap.main_me_icon_white);
                mainTabTvHome.setTextColor(getColor(R.color.colorPrimary));
                mainTabTvNews.setTextColor(getColor(R.color.colorText));
                mainTabTvMystudy.setTextColor(getColor(R.color.colorText));
                mainTabTvMe.setTextColor(getColor(R.color.colorText));
                break;
            case R.id.main_tab_search_linear:
                index = 1;
                mainTabIvHome.setImageResource(R.mipmap.main_home_icon_white);
                mainTabIvNews.setImageResource(R.mipmap.main_news_icon_blue);
                mainTabIvMystudy.setImageResource(R.mipmap.main_mystudy_icon_white);
                mainTabIvMe.setImageResource(R.mipmap.main_me_icon_white);
                mainTabTvHome.setTextColor(getColor(R.color.colorText));
                mainTabTvNews.setTextColor(getColor(R.color.colorPrimary));
                mainTabTvMystudy.setTextColor(getColor(R.color.colorText));
                mainTabTvMe.setTextColor(getColor(R.color.colorText));
                break;
             case R.id.main_tab_consult_linear:
                index = 2;
                mainTabIvHome.setImageResource(R.mipmap.main_home_icon_white);
                mainTabIvNews.setImageResource(R.mipmap.main_news_icon_white);
                mainTabIvMystudy.setImageResource(R.mipmap.main_mystudy_icon_blue);
                mainTabIvMe.setImageResource(R.mipmap.main_me_icon_white);
                mainTabTvHome.setTextColor(getColor(R.color.colorText));
                mainTabTvNews.setTextColor(getColor(R.color.colorText));
                mainTabTvMystudy.setTextColor(getColor(R.color.colorPrimary));
                mainTabTvMe.setTextColor(getColor(R.color.colorText));
                break;
            case R.id.main_tab_me_linear:
                index = 3;
                mainTabIvHome.setImageResource(R.mipmap.main_home_icon_white);
                mainTabIvNews.setImageResource(R.mipmap.main_news_icon_white);
                mainTabIvMystudy.setImageResource(R.mipmap.main_mystudy_icon_white);
                mainTabIvMe.setImageResource(R.mipmap.main_me_icon_blue);
                mainTabTvHome.setTextColor(getColor(R.color.colorText));
                mainTabTvNews.setTextColor(getColor(R.color.colorText));
                mainTabTvMystudy.setTextColor(getColor(R.color.colorText));
                mainTabTvMe.setTextColor(getColor(R.color.colorPrimary));
                break;
        }
        // Passes the field, which changeTable's parameter of the same name then shadows.
        changeTable(index);
    }
    /**
     * Relies on fragments and mTabs being built in onCreate, so it may only run after that.
     * Example: starting on tab 0 with home added, tapping me gives index 3. That hides
     * fragments[0], adds meFragment because it is not yet added, shows it, moves the selection
     * from mTabs[0] to mTabs[3] and sets currentTabIndex to 3. Tapping home next hides tab 3 and
     * only shows home, which is already added.
     */
    public void changeTable(int index) {
        // Skipping the transaction for the current tab avoids hiding and re-showing the same
        // fragment.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        // Runs even when the index is unchanged. In that case the later true call leaves the tab
        // selected.
        mTabs[currentTabIndex].setSelected(false);
        // set current tab selected
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    /**
     * Called from onCreate before the starting tab is read. It asks PermissionsManager for four
     * permissions on behalf of this activity.
     */
    private void initPermission() {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(MainActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.REQUEST_INSTALL_PACKAGES
                    },
                    new PermissionsResultAction() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied(String permission) {

                        }
                    });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending message and callback, including a queued 101.
        handler.removeCallbacksAndMessages(null);
        // Must use the same application context as the registration in initView. Unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        getApplicationContext().unregisterReceiver(broadcastReceiver);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms with exitTime 0 gives a difference of 10000, which is
            // more than 2000, so the hint toast shows and exitTime becomes 10000. A press at 11500
            // gives 1500, which is not more than 2000, so the activity finishes.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showSuccessToasty(getApplicationContext(),"再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key so the default handling, which would close the
            // activity at once, does not run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
