package com.project.xycloud.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.adapter.ImageViewPagerAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.helper.GalleryTransformer;
import com.project.xycloud.ui.MainActivity;
import com.project.xycloud.ui.SearchActivity;
import com.project.xycloud.ui.courseware.CourseWareListActivity;
import com.project.xycloud.ui.exam.ExamListActivity;
import com.project.xycloud.ui.me.MyMessageActivity;
import com.project.xycloud.ui.news.NewsWebActivity;
import com.project.xycloud.utils.GlidLoad;
import com.project.xycloud.utils.GlideImageLoader;
import com.project.xycloud.utils.LazyFragment;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.TimeUtil;
import com.project.xycloud.utils.ToastUtils;
import com.project.xycloud.view.SignInSuccessDialog;
import com.youth.banner.Banner;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class HomeFragment extends LazyFragment {

    @BindView(R.id.home_banner)
    Banner mBanner;
    @BindView(R.id.home_vr_linear)
    LinearLayout mVRLinear;
    @BindView(R.id.home_more_news_tv)
    TextView mMoreNewsTv;
    @BindView(R.id.home_news1_photo_iv)
    ImageView mNews1PhotoIv;
    @BindView(R.id.home_news1_title_tv)
    TextView mNews1TitleTv;
    @BindView(R.id.home_news1_linear)
    LinearLayout mMoreNews1Linear;
    @BindView(R.id.home_news2_photo_iv)
    ImageView mNews2PhotoIv;
    @BindView(R.id.home_news2_title_tv)
    TextView mNews2TitleTv;
    @BindView(R.id.home_news2_num_tv)
    TextView mNews2NumTv;
    @BindView(R.id.home_news2_time_tv)
    TextView mNews2TimeTv;
    @BindView(R.id.home_news1_num_tv)
    TextView mNews1NumTv;
    @BindView(R.id.home_news1_time_tv)
    TextView mNews1TimeTv;
    @BindView(R.id.home_news2_linear)
    LinearLayout mMoreNews2Linear;
    @BindView(R.id.home_kaoshirumen_linear)
    LinearLayout mKaoShiRuMenLinear;
    @BindView(R.id.home_zhenticeshi_linear)
    LinearLayout mZhenTiCeShiLinear;
    @BindView(R.id.home_kejian_linear)
    LinearLayout mKeJianLinear;
    @BindView(R.id.home_message_relative)
    RelativeLayout mHomeMessageLinear;
    @BindView(R.id.home_title_linear)
    LinearLayout mTitleLinear;
    @BindView(R.id.home_search_relative)
    RelativeLayout mHomeSearchRelative;
    @BindView(R.id.home_message_num_tv)
    TextView mHomeMessageNumTv;
    @BindView(R.id.home_saoma_linear)
    LinearLayout mSaoMaLinear;

    /**
     * One Intent field is reused by every click branch, and each branch overwrites it before
     * starting its activity.
     */
    private Intent mIntent;
    // 二维码返回码
    private static final int REQUEST_CODE_SCAN = 0;
    // 新闻资讯2条
    private List<JavaBean> newsDatas = new ArrayList<>();
    // 用户id
    private String mUserId = "";
    // 密钥
    private String mToken = "";
    // PPt数据
    private ArrayList<JavaBean> mPPtDatas = new ArrayList<>();
    // ppt图片组
    private ArrayList<String> pptPhotoUrls = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, since the bound views are looked up in
        // the root view. The user id and token are read once here, so the requests below use the
        // values stored at creation time.
        super.onCreateViewLazy(savedInstanceState);
        // 填充布局
        setContentView(R.layout.fragment_home);
        // 绑定ButterKnife
        ButterKnife.bind(this, getRootView());
        // 获取用户id
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        // 获取密钥
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
    }

    // 初始化数据
    private void initData() {
        // 初始化2条新闻资讯数据
        initTwoNewsDatas();
    }

    // 初始化View
    private void initView() {
        // 初始化banner
        initBanner();
    }

    // 显示2条新闻资讯的View
    private void initTwoNewsView() {
        // 第一条新闻资讯
        // Each slot is filled only when the column returned an entry for it. The photo field is
        // a path relative to the media host, and the host prefix is added in front of it.
        if (newsDatas.size() > 0) {
            mNews1TitleTv.setText(newsDatas.get(0).getJavabean2());
            GlidLoad.SetImagView(getContext(), "http://media.example/" + newsDatas.get(0).getJavabean3(), mNews1PhotoIv);
            mNews1TimeTv.setText(newsDatas.get(0).getJavabean4());
            mNews1NumTv.setText(newsDatas.get(0).getJavabean5() + "人");
        }
        // 第二条新闻资讯
        if (newsDatas.size() > 1) {
            mNews2TitleTv.setText(newsDatas.get(1).getJavabean2());
            GlidLoad.SetImagView(getContext(), "http://media.example/" + newsDatas.get(1).getJavabean3(), mNews2PhotoIv);
            mNews2TimeTv.setText(newsDatas.get(1).getJavabean4());
            mNews2NumTv.setText(newsDatas.get(1).getJavabean5() + "人");
        }
    }

    // 加载2条新闻资讯数据
    private void initTwoNewsDatas() {
        // The request asks for page 1 with a page size of 2. That size matches the two fixed news
        // slots that initTwoNewsView fills.
        JSONObject jsonObject = new JSONObject();
        try {
            // {"columnId":"402881e57180ea0d017180eb8a6e0001","pageSize":"2","pageIndex":"1"}
            // columnId  栏目ID
            jsonObject.put("columnId", "402881e57180ea0d017180eb8a6e0001");
            // 分页大小
            jsonObject.put("pageSize", "2");
            // 分页页码
            jsonObject.put("pageIndex", "1");
            // 发送POST请求
            new OkHttpUtil(getActivity()).postCustomJson("https://api.example/wisdomlearn/information/selectAllInformation",
                    jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String result) throws JSONException {
                            // 创建json
                            JSONObject jsonObject = new JSONObject(result);
                            String retCode = jsonObject.optString("retCode");
                            // optString gives "" when "retCode" is absent, so this equals call
                            // cannot throw. Only "00000" counts as success; any other code shows
                            // "retInfo" as an error toast.
                            if (retCode.equals("00000")) {
                                // 默认返回码 ==》 处理数据
                                JSONObject data = jsonObject.getJSONObject("data");
                                // 定义一个json数组 用来取list里面的数组
                                JSONArray jsonArray = data.getJSONArray("list");
                                // 每次刷新都重新填充，避免旧数据堆积
                                newsDatas.clear();
                                // 枚举
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // 建一个json队象取数组中的的任意值
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String id = object.optString("id");
                                    String title = object.optString("title");
                                    String photo = object.optString("photo");
                                    String createTime = object.optString("createTime");
                                    Date time = null;
                                    try {
                                        // When the date cannot be parsed, the stack trace is
                                        // printed and time stays null. The item is still added, so
                                        // one bad date does not drop a news entry.
                                        time = TimeUtil.stringToDate(TimeUtil.dealDateFormat(createTime));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // optInt falls back to 0 when browseNumber is missing or not a
                                    // number, so the count label reads "0人" rather than failing.
                                    int count = object.optInt("browseNumber");
                                    JavaBean javaBean = new JavaBean();
                                    javaBean.setJavabean1(id);
                                    javaBean.setJavabean2(title);
                                    javaBean.setJavabean3(photo);
                                    javaBean.setJavabean4(TimeUtil.getTimeFormatText(time));
                                    javaBean.setJavabean5(String.valueOf(count));
                                    // Field mapping used by the views and the click handlers:
                                    // javabean1 is the id, 2 the title, 3 the photo path, 4 the
                                    // formatted time, and 5 the browse count as text.
                                    newsDatas.add(javaBean);
                                }

                                // 显示2条新闻资讯的View数据
                                initTwoNewsView();
                            } else {
                                // 错误返回码
                                ToastUtils.showErrorToasty(getContext(), jsonObject.optString("retInfo"));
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

    // 显示Banner
    private void initBanner() {
        JSONObject jsonObject = new JSONObject();
        try {
            // {"parameterType":1}
            jsonObject.put("parameterType", 1);
            // 发送POST请求
            new OkHttpUtil(getContext()).postCustomJson("https://api.example/wisdomlearn/banner/selectAllBanner",
                    jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String result) throws JSONException {
                            // 创建List
                            List<String> bannerPhotos = new ArrayList<>();
                            // 创建json
                            JSONObject jsonObject = new JSONObject(result);
                            String retCode = jsonObject.optString("retCode");
                            if (retCode.equals("00000")) {
                                // 默认返回码 ==》 处理数据
                                // 定义一个json数组 用来取data里面的数组
                                JSONArray data = jsonObject.getJSONArray("data");
                                // 枚举
                                for (int i = 0; i < data.length(); i++) {
                                    // 建一个json队象取数组中的的任意值
                                    JSONObject object = data.getJSONObject(i);
                                    String photo = object.optString("photo");
                                    // Each banner image gets the same media host prefix as the
                                    // news photos. The list is built fresh on every response, so a
                                    // refresh replaces the images instead of adding to them.
                                    bannerPhotos.add("http://media.example/" + photo);
                                }
                                // 导入图片加载器
                                mBanner.setImageLoader(new GlideImageLoader());
                                // 把url传递到图片加载器
                                mBanner.setImages(bannerPhotos);
                                // 开始加载轮播图
                                mBanner.start();
                            } else {
                                // 错误返回码
                                ToastUtils.showErrorToasty(getContext(), jsonObject.optString("retInfo"));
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

    // 注解事件
    @OnClick({R.id.home_kaoshirumen_linear, R.id.home_zhenticeshi_linear, R.id.home_kejian_linear,
            R.id.home_message_relative, R.id.home_search_relative, R.id.home_vr_linear, R.id.home_more_news_tv,
            R.id.home_news1_linear, R.id.home_news2_linear, R.id.home_saoma_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_vr_linear:
                ToastUtils.show(getContext(), "新功能尚未开放");
                break;
            case R.id.home_kaoshirumen_linear:
                // 考试入门
                // 跳到考试列表界面
                mIntent = new Intent(getActivity(), ExamListActivity.class);
                // 如果当前的tag为1 ==》 考试入门
                mIntent.putExtra("examType", 1);
                startActivity(mIntent);
                break;
            case R.id.home_zhenticeshi_linear:
                //仿真考试
                // 跳到考试列表界面
                mIntent = new Intent(getActivity(), ExamListActivity.class);
                mIntent.putExtra("examType", 0);
                startActivity(mIntent);
                break;
            case R.id.home_kejian_linear:
                // 课件
                mIntent = new Intent(getActivity(), CourseWareListActivity.class);
                startActivity(mIntent);
                break;
            case R.id.home_message_relative:
                // 消息
                mIntent = new Intent(getActivity(), MyMessageActivity.class);
                startActivity(mIntent);
                break;
            case R.id.home_search_relative:
                // 搜索
                mIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(mIntent);
                break;
            case R.id.home_more_news_tv:
                // 更多新闻资讯
                // 得到当前activity对象
                MainActivity mainActivity = (MainActivity) getActivity();
                // Besides calling changeTable(1), this block sets the icon and text colour of all
                // four bottom tabs by hand, so the news tab is highlighted and the other three are
                // reset.
                if (mainActivity != null) {
                    // 切换到新闻资讯界面
                    mainActivity.changeTable(1);
                    // 主页栏设为白色
                    ((ImageView) mainActivity.findViewById(R.id.main_tab_home_iv)).setImageResource(R.mipmap.main_home_icon_white);
                    // 新闻资讯栏的颜色设为蓝色
                    ((ImageView) mainActivity.findViewById(R.id.main_tab_news_iv)).setImageResource(R.mipmap.main_news_icon_blue);
                    // 我的学习栏设为白色
                    ((ImageView) mainActivity.findViewById(R.id.main_tab_mystudy_iv)).setImageResource(R.mipmap.main_mystudy_icon_white);
                    // 我的栏设为白色
                    ((ImageView) mainActivity.findViewById(R.id.main_tab_me_iv)).setImageResource(R.mipmap.main_me_icon_white);

                    // 主界面的主页文字设为默认文字颜色
                    ((TextView) mainActivity.findViewById(R.id.main_tab_home_tv)).setTextColor(getContext().getColor(R.color.colorText));
                    // 主界面的新闻资讯文字设为主题色
                    ((TextView) mainActivity.findViewById(R.id.main_tab_news_tv)).setTextColor(getContext().getColor(R.color.colorPrimary));
                    // 主界面的我的学习文字设为默认文字颜色
                    ((TextView) mainActivity.findViewById(R.id.main_tab_mystudy_tv)).setTextColor(getContext().getColor(R.color.colorText));
                    // 主界面的我的文字设为默认文字颜色
                    ((TextView) mainActivity.findViewById(R.id.main_tab_me_tv)).setTextColor(getContext().getColor(R.color.colorText));
                }
                break;
            case R.id.home_news1_linear:
                // 第一条新闻资讯，还没有时不响应
                if (newsDatas.size() < 1) {
                    break;
                }
                mIntent = new Intent(getActivity(), NewsWebActivity.class);
                // 把id传到新闻详情
                mIntent.putExtra("id", newsDatas.get(0).getJavabean1());
                // 把标题传到新闻详情
                mIntent.putExtra("title", newsDatas.get(0).getJavabean2());
                startActivity(mIntent);
                break;
            case R.id.home_news2_linear:
                // 第二条新闻资讯，还没有时不响应
                if (newsDatas.size() < 2) {
                    break;
                }
                mIntent = new Intent(getActivity(), NewsWebActivity.class);
                // 把id传到新闻详情
                mIntent.putExtra("id", newsDatas.get(1).getJavabean1());
                // 把标题传到新闻详情
                mIntent.putExtra("title", newsDatas.get(1).getJavabean2());
                startActivity(mIntent);
                break;
            case R.id.home_saoma_linear:
                // 扫码
                // 跳转到扫码界面
                mIntent = new Intent(getActivity(), CaptureActivity.class);
                // 二维码的配置文件
                ZxingConfig config = new ZxingConfig();
                config.setShowbottomLayout(true);
                // 震动开启
                config.setShake(true);
                config.setShowAlbum(false);
                config.setShowFlashLight(true);
                // The scanner reads its options from the "zxingConfig" extra. The album picker is
                // turned off and the flashlight button is shown.
                mIntent.putExtra("zxingConfig", config);
                // REQUEST_CODE_SCAN (0) is the code onActivityResult matches to tell the scan
                // result apart from other results.
                startActivityForResult(mIntent, REQUEST_CODE_SCAN);
                break;
        }
    }

    // 请求结果数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result is handled only when resultCode is Activity.RESULT_OK and data is not null.
            // A cancelled scan does nothing.
            case REQUEST_CODE_SCAN:
                // 扫码获取
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String codedContent = data.getStringExtra("codedContent");
                    // 扫码签到
                    signIn(codedContent);
                }
                break;
            default:
                break;
        }
    }

    // 扫码签到
    private void signIn(String StringData) {
        // 创建json
        try {
            JSONObject jsonObject = new JSONObject();
            // 签到类型
            jsonObject.put("type", 2);
            // 二维码签到ID
            jsonObject.put("qrCodeSginId", StringData);
            // Sign-in type 2 is sent along with the scanned text as qrCodeSginId. The key is
            // spelled exactly as the server expects it.
            new OkHttpUtil(getContext()).postCustomJson("https://api.example/wisdomlearn/userSign/insertUserSign", jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) throws JSONException {
                    // 创建json
                    JSONObject jsonObject = new JSONObject(result);
                    String retCode = jsonObject.optString("retCode");
                    if (retCode.equals("00000")) {
                        // 默认返回码 ==》 成功
                        JSONObject object = jsonObject.getJSONObject("data");
                        // 图片地址1
                        String photo1 = object.optString("photo1");
                        // 图片地址2
                        String photo2 = object.optString("photo2");
                        // 如果ppt图片地址集合不为空，则先清空
                        if (!pptPhotoUrls.isEmpty()) {
                            // The list is shared with the photo dialog, so it is emptied first.
                            // That way photos from an earlier sign-in are not shown again.
                            pptPhotoUrls.clear();
                        }
                        // Only non-empty photo URLs are added, so the list holds zero, one or two
                        // entries.
                        if (!StringUtil.isNull(photo1)) {
                            // 加入图片url
                            pptPhotoUrls.add(photo1);
                        }
                        if (!StringUtil.isNull(photo2)) {
                            // 加入图片url
                            pptPhotoUrls.add(photo2);
                        }
                        // When at least one photo came back, the photo dialog is shown. Otherwise
                        // the plain success dialog is shown.
                        if (pptPhotoUrls.size() > 0) {
                            // 如果有图片则显示图片
                            showEWMPhotoDialog();
                        } else {
                            // 如果没有则直接显示成功
                            new SignInSuccessDialog(getContext(), mUserId).show();
                        }
                    } else {
                        // 错误返回码
                        ToastUtils.showErrorToasty(getContext(), jsonObject.optString("retInfo"));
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

    // 显示二维码返回的图片
    private void showEWMPhotoDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ewmphoto, null);
        // 图片显示gallery
        final ViewPager mPPtVp = view.findViewById(R.id.cw_detail_ppt_vp);
        // Logs the photo URLs that the dialog is about to show.
        Log.e("ppt", "pptPhotoUrls ===" + pptPhotoUrls.toString());
        // 创建图片adpter
        final ImageViewPagerAdapter pagerAdapter = new ImageViewPagerAdapter(getContext(), pptPhotoUrls, mPPtDatas, "");
        // Passing true makes the ViewPager draw pages in reverse order while GalleryTransformer
        // adjusts each page.
        mPPtVp.setPageTransformer(true, new GalleryTransformer());
        // Keeps up to 3 pages on each side of the current one alive, which covers every page when
        // there are at most two photos.
        mPPtVp.setOffscreenPageLimit(3);
        // Converts 10 dp to pixels for the gap between pages. For example, a density of 2.0 gives
        // 20 px and a density of 3.0 gives 30 px.
        int pageMargin = (int) (10 * getResources().getDisplayMetrics().density);
        mPPtVp.setPageMargin(pageMargin);
        // 设置适配器
        mPPtVp.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        // The transparent window background below removes the default dialog frame, so only the
        // inflated layout is visible.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(view).create();
        // 设置无边框
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog can be closed with back or by tapping outside it.
        dialog.setCancelable(true);
        dialog.show();
    }

    // 隐藏状态变化时刷新数据
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs on both hide and show, so the news, banner and message-count requests are sent
        // whichever way the hidden state changes.
        initData();
        initView();

        checkMessage();
    }

    // 恢复时刷新数据
    @Override
    public void onResume() {
        super.onResume();
        // Every resume repeats all three requests. Each response rebuilds its own data, so
        // repeated refreshes replace earlier results instead of stacking them.
        initData();
        initView();

        checkMessage();
    }

    @Override
    protected void onResumeLazy() {
        // Only delegates to the parent. All refreshing happens in onResume and onHiddenChanged.
        super.onResumeLazy();
    }

    // 查询未读系统消息数
    private void checkMessage() {
        // The request body is empty; the server takes the user from the token and user id headers
        // passed to postCustomJson.
        new OkHttpUtil(getActivity()).postCustomJson("https://api.example/wisdomlearn/base/selectCountSysMessage", "", mToken,
                mUserId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) throws JSONException {
                        JSONObject jsonObject = new JSONObject(result);
                        String retCode = jsonObject.optString("retCode");
                        if (retCode.equals("00000")) {
                            // optInt returns 0 when "data" is missing or not a number, and in that
                            // case the badge stays hidden.
                            int resultCode = jsonObject.optInt("data");
                            // The badge is shown with the count only for positive values. Zero or
                            // a negative number hides it with GONE, so it takes up no space.
                            if (resultCode > 0) {
                                mHomeMessageNumTv.setVisibility(View.VISIBLE);
                                mHomeMessageNumTv.setText(String.valueOf(resultCode));
                            } else {
                                mHomeMessageNumTv.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showErrorToasty(getContext(), jsonObject.optString("retInfo"));
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }
}
