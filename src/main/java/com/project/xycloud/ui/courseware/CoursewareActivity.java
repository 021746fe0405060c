/*
 * Shows a swipeable gallery of courseware images whose URLs arrive in the launching intent under
 * pptPhotoUrls. The ViewPager runs a PhotoViewPagerAdapter over that list, a GalleryTransformer
 * for page animation and a 10 dp margin between pages. The two arrow icons step through the pages
 * with arrowScroll.
 */
package com.project.xycloud.ui.courseware;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.adapter.PhotoViewPagerAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.commonality.BaseActivity;
import com.project.xycloud.helper.GalleryTransformer;
import com.project.xycloud.utils.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

public class CoursewareActivity extends BaseActivity {

    @BindView(R.id.ppt_last_iv)
    ImageView mPptLastIv;
    @BindView(R.id.ppt_next_iv)
    ImageView mPptNextIv;
    @BindView(R.id.title_context)
    TextView tv_title;
    @BindView(R.id.cw_detail_ppt_vp)
    ViewPager mPptVp;
    private String startTime = "";
    private String endTime = "";
    private PhotoViewPagerAdapter ivPagerAdapter;


    private String mUserId = "";
    private String mToken = "";
    private String mCoursewareId = "";
    private List<JavaBean> mPPtDatas = new ArrayList<>();
    private ArrayList<String> pptPhotoUrls = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courseware);
        ButterKnife.bind(this);
        tv_title.setText("图片详情");
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        mCoursewareId = getIntent().getStringExtra("coursewareId");
        // Replaces the empty list created with the field; if the extra is absent,
        // getStringArrayListExtra returns null and the adapter receives null.
        pptPhotoUrls = getIntent().getStringArrayListExtra("pptPhotoUrls");
        ivPagerAdapter = new PhotoViewPagerAdapter(CoursewareActivity.this, pptPhotoUrls);
        GalleryTransformer transformer = new GalleryTransformer();
        mPptVp.setPageTransformer(true, transformer);
        // Keeps up to three pages on each side of the current one alive.
        mPptVp.setOffscreenPageLimit(3);
        // Converts 10 dp to pixels; at a density of 3.0 the margin is 30 px.
        mPptVp.setPageMargin((int) ((getResources().getDisplayMetrics().density * 10)));
        mPptVp.setAdapter(ivPagerAdapter);
        ivPagerAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ppt_last_iv, R.id.ppt_next_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ppt_last_iv:
                // Both arrows go through arrowScroll rather than setCurrentItem, each passing its
                // own direction value.
                mPptVp.arrowScroll(1);
                break;
            case R.id.ppt_next_iv:
                mPptVp.arrowScroll(2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
