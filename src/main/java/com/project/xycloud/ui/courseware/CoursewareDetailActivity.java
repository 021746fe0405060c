/*
 * Shows one courseware: a video player, its PPT pages in a paging gallery, a catalog/introduction
 * tab pair, and a collection toggle with a count. onCreate reads the user id and token from shared
 * preferences and the courseware id from the launching intent, then starts two independent
 * requests. The courseware request fills the fields and, on success, builds the views and then
 * asks for the collected state; the PPT request fills the image gallery. Toggling collection reads
 * and updates the shared isCollection and mCollectionNum fields, and a catalog click swaps
 * mCoursewareId and requests the PPT pages and the collected state again.
 */
package com.project.xycloud.ui.courseware;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;
import com.project.xycloud.adapter.ImageViewPagerAdapter;
import com.project.xycloud.adapter.ViewPageAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.fragment.CourseCatalogFragment;
import com.project.xycloud.fragment.CourseIntroductionFragment;
import com.project.xycloud.helper.GalleryTransformer;
import com.project.xycloud.ui.exam.ExamListActivity;
import com.project.xycloud.utils.DensityUtil;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StatusBarUtils;
import com.project.xycloud.utils.TimeUtil;
import com.project.xycloud.utils.ToastUtils;
import com.project.xycloud.view.AutofitViewPager;
import com.project.xycloud.view.CustomJzPlayer;
import com.project.xycloud.view.DrawableTextView;
import com.project.xycloud.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课件详情
 */
public class CoursewareDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener,CourseCatalogFragment.onCoursewareCatalogClick {

    @BindView(R.id.cw_detail_title_telative)
    RelativeLayout mTitleTelative;
    @BindView(R.id.cw_detail_title_back)
    LinearLayout mBackLinear;
    @BindView(R.id.cw_detail_title_context)
    MarqueeTextView mTitleContext;
    @BindView(R.id.cw_detail_jz)
    CustomJzPlayer mjzvd;
    @BindView(R.id.cw_detail_course_catalog_tv)
    DrawableTextView mCourseCatalogTv;
    @BindView(R.id.cw_detail_course_introduction_tv)
    DrawableTextView mCourseIntroductionTv;
    @BindView(R.id.cw_detail_course_vp)
    AutofitViewPager catalogTableViewPage;
    /**
     * Begun once when the activity object is created, and reused by initView and the tab clicks to
     * show a fragment; the visible tab itself is switched by setCurrentItem on the pager.
     */
    FragmentTransaction trx=getSupportFragmentManager().beginTransaction();
    /**
     * Index 0 holds the catalog fragment and index 1 the introduction, both added by initView; the
     * tab click handlers index into this list and so rely on initView having run.
     */
    private List<Fragment> fragments=new ArrayList<>();
    /**
     * User id and token are sent with every request in this class; both default to empty when
     * absent from shared preferences.
     */
    private String mUserId="";
    private String mToken="";
    /**
     * Taken from the launching intent, sent as the id in every request body, and replaced by
     * OnCatalogClick.
     */
    private String mCoursewareId="";
    /**
     * These fields through mVideoTime hold values copied from the selectCourseware response;
     * optString leaves them empty when a key is missing.
     */
    private String mVideoName="";
    private String mFirstPhoto="";
    private String mVideoUrl="";
    private String mIntroduction="";
    private String mVideoCreatTime="";
    private String mVideoTime="";
    /**
     * Parallel lists built in the same order from each PPT response: the beans and their plain
     * photo URLs.
     */
    private ArrayList<JavaBean> mPPtDatas=new ArrayList<>();
    private ArrayList<String> pptPhotoUrls=new ArrayList<>();
    @BindView(R.id.cw_detail_cwname)
    TextView mCwNameTv;
    @BindView(R.id.cw_detail_sc_tv)
    DrawableTextView mScTv;
    @BindView(R.id.cw_detail_creattime)
    TextView mCreatTimeTv;
    @BindView(R.id.cw_detail_ppt_vp)
    ViewPager mPptVp;
    @BindView(R.id.cw_detail_ppt_allnum)
    TextView mPPtAllNumTv;
    @BindView(R.id.cw_detail_ppt_onnum)
    TextView mPPtOnNumTv;
    /**
     * Mirrors the server's collected flag and decides whether a click on the collection button
     * inserts or deletes.
     */
    private boolean isCollection;
    /**
     * Sent as the type field of each insert request.
     */
    private String mCollectionType="2";
    /**
     * Count from the courseware response, then adjusted locally by one after each successful
     * insert or delete.
     */
    private int mCollectionNum=0;
    private SensorManager sensorManager;
    private Jzvd.JZAutoFullscreenListener sensorEventListener;
    @BindView(R.id.fragment_courseware_loading)
    LoadingLayout mCwLoading;
    /**
     * Work type and column id from the courseware response are handed to the catalog fragment in
     * initView.
     */
    private String mWorkType=null;
    private String mTimeType=null;
    private String mCoursewareColumnId="";
    private ImageViewPagerAdapter ivPagerAdapter;
    private ViewPageAdapter catalogTabAdapter;
    @BindView(R.id.ppt_last_iv)
    ImageView mPptLastIv;
    @BindView(R.id.ppt_next_iv)
    ImageView mPptNextIv;
    @BindView(R.id.start_exam)
    TextView mStartExam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courseware_detail);
        ButterKnife.bind(this);
        StatusBarUtils.marginStatus(this,mTitleTelative);
        StatusBarUtils.setStatusBarTranslucent(this);//状态栏透明
        StatusBarUtils.setStatusBarTextColor(this);//状态栏字体颜色
        // An empty string is the default when the key has never been stored.
        mUserId=SharedPreUtils.getInstance().getString("userId","");
        mToken=SharedPreUtils.getInstance().getString("accessToken","");
        mCoursewareId = getIntent().getStringExtra("coursewareId");
        mTitleContext.setText("课件详情");

        /**
         * 获取传感器管理服务 / 自动横屏
         */
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // Jzvd's listener reacts to accelerometer events; it is only registered while the activity
        // is resumed.
        sensorEventListener = new Jzvd.JZAutoFullscreenListener();

        // Opens the exam list with examType 1; nothing from this courseware is passed along.
        mStartExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(CoursewareDetailActivity.this, ExamListActivity.class);
                intent1.putExtra("examType", 1);
                startActivity(intent1);
            }
        });

        // Runs after binding and field setup, because the request callbacks write straight into
        // the bound views and the id fields.
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Called only from the courseware success callback, so every field used here has already
        // been filled from the response.
        mCreatTimeTv.setText(TimeUtil.dealDateFormatToDayNormalDate(mVideoCreatTime));
        mjzvd.setCoursewareId(mCoursewareId);
        // The player gets the host prefix joined with the relative video path and an empty title.
        mjzvd.setUp("http://video.example/" + mVideoUrl, "", 0);
        // The poster uses the same host prefix with the photo path, passed through
        // OkHttpUtil.toServer before Glide loads it into the player's poster view.
        Glide.with(CoursewareDetailActivity.this).load(OkHttpUtil.toServer("http://video.example/" + mFirstPhoto)).into(mjzvd.posterImageView);
        // With the progress bar disabled, the user cannot drag it to seek.
        mjzvd.progressBar.setEnabled(false);
        mCwNameTv.setText(mVideoName);
        CourseCatalogFragment courseCatalogFragment= CourseCatalogFragment.newInstance(mCoursewareColumnId,mWorkType);
        // Catalog entry clicks come back to this activity through OnCatalogClick.
        courseCatalogFragment.setListener(CoursewareDetailActivity.this);
        fragments.add(courseCatalogFragment);
        fragments.add(CourseIntroductionFragment.newInstance(mIntroduction));
        catalogTabAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        catalogTableViewPage.setAdapter(catalogTabAdapter);
        // The limit equals the fragment count, two, so neither tab page is destroyed when the
        // other is shown.
        catalogTableViewPage.setOffscreenPageLimit(fragments.size());
        trx.show(fragments.get(0));
        // The page listener methods below are empty, so swiping does not redraw the tab underline;
        // only the tab clicks do.
        catalogTableViewPage.addOnPageChangeListener(this);
    }


    /**
     * 初始化网络数据
     */
    private void initData() {
        //初始化视频数据
        initVideoData();
        //获取PPT
        initPPTData();

    }

    /**
     * 初始化视频数据
     */
    private void initVideoData() {
        // The request body is a single field, the courseware id.
        JSONObject jsBody = new JSONObject();
        try {
            jsBody.put("coursewareId",mCoursewareId);
            new OkHttpUtil(CoursewareDetailActivity.this).postCustomJson("https://api.example/wisdomlearn/courseware/selectCourseware", jsBody.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {
                    // The loading view stays until onSuccess shows content or a state view, or
                    // onError shows the state view.
                    mCwLoading.showLoading();
                }

                @Override
                public void onSuccess(String response) throws JSONException {
                    JSONObject jsobject = new JSONObject(response);
                    // Only retCode "00000" counts as success; any other code leads to the else
                    // branch below.
                    if (jsobject.optString("retCode").equals("00000")) {
                        // getJSONObject throws if data is missing, and the JSONException leaves
                        // onSuccess for OkHttpUtil to handle.
                        JSONObject jobj = jsobject.getJSONObject("data");
                        mVideoName = jobj.optString("name");
                        mFirstPhoto = jobj.optString("photo");
                        mIntroduction = jobj.optString("introduction");
                        mVideoUrl = jobj.optString("videoUrl");
                        mVideoCreatTime = jobj.optString("createTime");
                        // optInt gives 0 when collectionNum is missing, so the count then starts
                        // at zero.
                        mCollectionNum=jobj.optInt("collectionNum");
                        mCoursewareColumnId=jobj.optString("coursewareColumnId");
                        mWorkType=jobj.optString("workTypeId");
                        // initView comes first so the views exist, and initIsCollection follows
                        // because it writes mCollectionNum into the collection button.
                        initView();
                        //初始化是否收藏
                        initIsCollection();
                        mCwLoading.showContent();
                    } else {
                        // Nothing is built, so the state view stays instead of the empty tabs.
                        ToastUtils.showErrorToasty(CoursewareDetailActivity.this, jsobject.optString("retInfo"));
                        mCwLoading.showState();
                    }

                }
                @Override
                public void onError(String response) {
                    // A failed request shows the state view, leaving nothing built.
                    mCwLoading.showState();
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 获取PPT列表
     */
    private void initPPTData() {
        JSONObject jsonObject=new JSONObject();
        try {
            // Sends the current id, so after a catalog click the clicked courseware's pages are
            // fetched.
            jsonObject.put("coursewareId",mCoursewareId);
            OkHttpUtil okHttpUtil=new OkHttpUtil(CoursewareDetailActivity.this);
            okHttpUtil.postCustomJson("https://api.example/wisdomlearn/courseware/selectCoursewareDetail", jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) throws JSONException {
                    // Both lists are cleared before parsing so that a reload after a catalog click
                    // replaces the pages instead of appending to them.
                    if (!pptPhotoUrls.isEmpty()) {
                        pptPhotoUrls.clear();
                    }
                    if (!mPPtDatas.isEmpty()) {
                        mPPtDatas.clear();
                    }
                    JSONObject jsobject = new JSONObject(response);
                    if (jsobject.optString("retCode").equals("00000")) {
                        JSONArray jsArray = jsobject.getJSONArray("data");
                        // Each element's photoUrl goes into a new bean and into the URL list, so a
                        // data array of three entries yields three items in each list in the same
                        // order.
                        for (int i = 0; i < jsArray.length(); i++) {
                            JSONObject jobj = jsArray.getJSONObject(i);
                            String  mFirstPhoto = jobj.optString("photoUrl");
                            JavaBean javaBean = new JavaBean();
                            javaBean.setJavabean1(mFirstPhoto);
                            mPPtDatas.add(javaBean);
                            pptPhotoUrls.add(javaBean.getJavabean1());
                        }
                        // Each successful response builds a fresh adapter that replaces the one on
                        // the pager.
                        ivPagerAdapter = new ImageViewPagerAdapter(CoursewareDetailActivity.this, pptPhotoUrls,mPPtDatas,mCoursewareId);
                        GalleryTransformer galleryTransformer = new GalleryTransformer();
                        mPptVp.setPageTransformer(true, galleryTransformer);
                        // Keeps up to three pages on each side of the current one alive.
                        mPptVp.setOffscreenPageLimit(3);
                        // A margin of 10 dp converted to pixels; at density 2.0 that is 20 px
                        // between pages.
                        mPptVp.setPageMargin((int) (10 * getResources().getDisplayMetrics().density));
                        mPptVp.setAdapter(ivPagerAdapter);
                        ivPagerAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showErrorToasty(CoursewareDetailActivity.this, jsobject.optString("retInfo"));
                    }
                }

                // Errors are ignored, so the gallery keeps whatever adapter it had.
                @Override
                public void onError(String response) {

                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.cw_detail_title_back, R.id.cw_detail_course_catalog_tv, R.id.cw_detail_course_introduction_tv,R.id.cw_detail_sc_tv
    ,R.id.ppt_last_iv,R.id.ppt_next_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cw_detail_title_back:
                // Leaves the screen directly; a fullscreen video is only handled by onBackPressed.
                finish();
                break;
            case R.id.cw_detail_course_catalog_tv://目录
                trx.show(fragments.get(0));
                // Jumps to the catalog page without animation, then draws a blue 60x6 dp bar under
                // this tab and a white one under the other.
                catalogTableViewPage.setCurrentItem(0, false);
                mCourseCatalogTv.drawDrawable(getDrawable(R.drawable.heng_blue), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("60")), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("6")), 4);
                mCourseIntroductionTv.drawDrawable(getDrawable(R.drawable.heng_white), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("60")), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("6")), 4);
                break;
            case R.id.cw_detail_course_introduction_tv://简介
                trx.show(fragments.get(1));
                // Same as the catalog tab, with the pages and bar colours swapped.
                catalogTableViewPage.setCurrentItem(1, false);
                mCourseCatalogTv.drawDrawable(getDrawable(R.drawable.heng_white), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("60")), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("6")), 4);
                mCourseIntroductionTv.drawDrawable(getDrawable(R.drawable.heng_blue), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("60")), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("6")), 4);
                break;
            case R.id.ppt_last_iv://上一张ppt
                // arrowScroll moves one page back; on the first page it does nothing.
                mPptVp.arrowScroll(View.FOCUS_BACKWARD);
                break;
            case R.id.ppt_next_iv://下一张ppt
                // Moves one page forward; on the last page it does nothing.
                mPptVp.arrowScroll(View.FOCUS_FORWARD);
                break;
            case R.id.cw_detail_sc_tv://收藏
                // The choice follows the last flag the server returned, so each click sends one
                // request; the icon and count update only when it succeeds.
                if (!isCollection){//未收藏
                    http_insertCollection();
                }else {//已收藏
                    http_deleteCollection();
                }
                break;
        }
    }

    /**
     * 初始化是否收藏
     */
    private void initIsCollection(){
        JSONObject jsonObject=new JSONObject();
        try {
            // The collection check sends the courseware id under the collectionId key.
            jsonObject.put("collectionId",mCoursewareId);
            OkHttpUtil okHttpUtil=new OkHttpUtil(CoursewareDetailActivity.this);
            okHttpUtil.postCustomJson("https://api.example/wisdomlearn/userCollection/selectUserCollection",jsonObject.toString(),mToken,mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) throws JSONException {
                    JSONObject jsonObject=new JSONObject(response);
                    if (jsonObject.optString("retCode").equals("00000")){
                        // optBoolean gives false when data is missing, which shows the button as
                        // not collected.
                        isCollection=jsonObject.optBoolean("data");
                        Log.e("cwDetail","initIsCollection"+isCollection);
                        if (!isCollection){
                            // The not-collected icon is drawn at 25x25 dp; the other branch draws
                            // the collected icon at the same size.
                            mScTv.drawDrawable(getDrawable(R.drawable.sc_wxz), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("25")), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("25")),2);
                        }else {
                            mScTv.drawDrawable(getDrawable(R.drawable.sc_xz), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("25")), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("25")),2);
                        }
                        // The count is shown with the 人 suffix, for example 12 becomes "12人".
                        mScTv.setText(mCollectionNum+"人");
                    }else {
                        ToastUtils.showErrorToasty(CoursewareDetailActivity.this,jsonObject.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String response) {

                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * 取消收藏请求网络
     */
    private void http_deleteCollection(){
        JSONObject jsonObject=new JSONObject();
        try {
            // Deletion is keyed only by the courseware id, with no type field.
            jsonObject.put("collectionId",mCoursewareId);
            OkHttpUtil okHttpUtil=new OkHttpUtil(CoursewareDetailActivity.this);
            okHttpUtil.postCustomJson("https://api.example/wisdomlearn/userCollection/deleteUserCollectionInfo",jsonObject.toString(),mToken,mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) throws JSONException {
                    JSONObject jsonObject=new JSONObject(response);
                    if (jsonObject.optString("retCode").equals("00000")){
                        // In this reply a true data value means the cancellation succeeded, not
                        // that the item is still collected.
                        isCollection=jsonObject.optBoolean("data");
                        Log.e("cwDetail","http_deleteCollection"+isCollection);
                        if (isCollection){//取消成功
                            mScTv.drawDrawable(getDrawable(R.drawable.sc_wxz), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("25")), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("25")),2);
                            ToastUtils.showSuccessToasty(CoursewareDetailActivity.this,"取消收藏成功");
                            // Inverting leaves the flag false, so the next click sends an insert.
                            isCollection=!isCollection;
                            // The count never goes below zero: 1 becomes 0 and shows "0人", while 0
                            // stays at "0人".
                            if(mCollectionNum>0) {
                                --mCollectionNum;
                                mScTv.setText(mCollectionNum+"人");
                            }else {
                                mScTv.setText("0人");
                            }
                        }else {//取消失败
                            ToastUtils.showSuccessToasty(CoursewareDetailActivity.this,"取消收藏失败");
                        }
                    }else {
                        ToastUtils.showErrorToasty(CoursewareDetailActivity.this,jsonObject.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String response) {

                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 添加收藏请求网络
     */
    private void http_insertCollection(){
        JSONObject jsonObject=new JSONObject();
        try {
            // The insert body carries the fixed type "2" and the courseware id.
            jsonObject.put("type",mCollectionType);
            jsonObject.put("collectionId",mCoursewareId);
            OkHttpUtil okHttpUtil=new OkHttpUtil(CoursewareDetailActivity.this);
            okHttpUtil.postCustomJson("https://api.example/wisdomlearn/userCollection/insertUserCollectionInfo",jsonObject.toString(),mToken,mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) throws JSONException {
                    JSONObject jsonObject=new JSONObject(response);
                    if (jsonObject.optString("retCode").equals("00000")){
                        // Here true means the item is now collected, which matches how the click
                        // handler reads the flag.
                        isCollection=jsonObject.optBoolean("data");
                        Log.e("cwDetail","http_insertCollection"+isCollection);
                        if (isCollection){
                            mScTv.drawDrawable(getDrawable(R.drawable.sc_xz), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("25")), DensityUtil.dip2px(CoursewareDetailActivity.this, Float.valueOf("25")),2);
                            ToastUtils.showSuccessToasty(CoursewareDetailActivity.this,"收藏成功");
                            // A successful insert raises the shown count by one, for example 5
                            // becomes "6人".
                            ++mCollectionNum;
                            mScTv.setText(mCollectionNum+"人");
                        }else {
                            ToastUtils.showSuccessToasty(CoursewareDetailActivity.this,"收藏失败");
                        }
                    }else {
                        ToastUtils.showErrorToasty(CoursewareDetailActivity.this,jsonObject.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String response) {

                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 返回键先退出全屏播放
     */
    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the key itself, such as leaving
        // fullscreen; the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 自动横竖屏
         */
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registered here and removed in onPause, so the accelerometer only drives auto-fullscreen
        // while the screen is in front.
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 返回键的处理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button finishes the activity, and the event still goes on to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListener);
        // Releasing all videos stops playback whenever the activity is paused.
        Jzvd.releaseAllVideos();
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void OnCatalogClick(String coursewareId) {
        // Changing the id also affects later collection requests, which now target the clicked
        // courseware, so its collected state is asked for again. The title and the collection
        // count shown stay those of the first courseware.
        mCoursewareId=coursewareId;
        // Reloading uses the new id: initPPTData clears and refills the PPT lists and installs a
        // new adapter, while the video and the other courseware fields are not requested again.
        Log.e("CoursewareId ",coursewareId);
        initPPTData();
        initIsCollection();
    }


}
