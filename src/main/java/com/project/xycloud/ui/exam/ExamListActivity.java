/*
 * Shows two pages of exams, unfinished first and finished second, each an ExamInfoFragment in a
 * ViewPager. The intent's examType, 0 or 1, picks the title and tab labels and is also passed to
 * both fragments. The pages are rebuilt on every onResume. A tab click and a page swipe apply the
 * same header style: a blue underline and bold text for the chosen tab, white and normal for the
 * other.
 */
package com.project.xycloud.ui.exam;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.adapter.ViewPageAdapter;
import com.project.xycloud.commonality.BaseActivity;
import com.project.xycloud.fragment.ExamInfoFragment;
import com.project.xycloud.utils.DensityUtil;
import com.project.xycloud.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

public class ExamListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.title_context)
    TextView tv_title;
    @BindView(R.id.myintegral_kyjf_tv)
    DrawableTextView kyjfTv;
    @BindView(R.id.myintegral_ydhjf_tv)
    DrawableTextView ydhjfTv;
    @BindView(R.id.myintegral_vp)
    ViewPager myIntegralVp;
    /**
     * A single transaction, begun when the activity object is created and reused by every show
     * call below.
     */
    private FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
    /**
     * Holds exactly the two page fragments after each initView.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ViewPageAdapter vpAdapter;
    private int mExamType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ButterKnife.bind(this);
        // Read under the key examType, and values other than 0 and 1 keep the layout's texts.
        mExamType = getIntent().getIntExtra("examType", 0);
        if (mExamType == 0) {
            tv_title.setText("真题模考");
            kyjfTv.setText("未完成测试");
            ydhjfTv.setText("已完成测试");
        }
        if (mExamType == 1) {
            tv_title.setText("线上考试");
            kyjfTv.setText("未完成考试");
            ydhjfTv.setText("已完成考试");
        }
    }

    private void initView() {
        // The first argument is 1 for the first page and 2 for the second; both pages get the same
        // exam type.
        fragments.add(ExamInfoFragment.newInstance("1", mExamType));
        fragments.add(ExamInfoFragment.newInstance("2", mExamType));
        vpAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        myIntegralVp.setAdapter(vpAdapter);
        // A limit equal to the page count, which is 2, keeps both pages alive while the user
        // switches between them.
        myIntegralVp.setOffscreenPageLimit(fragments.size());
        trx.show(fragments.get(0));
        myIntegralVp.setOnPageChangeListener(this);
        // The new adapter starts at the first page, so its tab header is styled as chosen.
        onPageSelected(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first stops the list from growing. Without it, a second resume would leave four
        // fragments, with the stale two first.
        if (!fragments.isEmpty()) {
            fragments.clear();
        }
        initView();
    }

    @OnClick({R.id.myintegral_kyjf_tv, R.id.myintegral_ydhjf_tv})
    public void onViewClicked(View view) {
        // Tab headers map to pages: the first header to page 0, the second to page 1.
        switch (view.getId()) {
            case R.id.myintegral_kyjf_tv:
                trx.show(fragments.get(0));
                // setCurrentItem jumps without animation. When the page really changes, the pager
                // also calls onPageSelected, which applies the same style again.
                myIntegralVp.setCurrentItem(0, false);
                // The underline size comes from DensityUtil.dip2px applied to 60 and 6 dp.
                kyjfTv.drawDrawable(this.getDrawable(R.drawable.heng_blue),
                        DensityUtil.dip2px(this, Float.parseFloat("60")),
                        DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                // Only the chosen tab is bold.
                kyjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ydhjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ydhjfTv.drawDrawable(this.getDrawable(R.drawable.heng_white),
                        DensityUtil.dip2px(this, Float.parseFloat("60")),
                        DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                break;
            case R.id.myintegral_ydhjf_tv:
                trx.show(fragments.get(1));
                myIntegralVp.setCurrentItem(1, false);
                kyjfTv.drawDrawable(this.getDrawable(R.drawable.heng_white),
                        DensityUtil.dip2px(this, Float.parseFloat("60")),
                        DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                ydhjfTv.drawDrawable(this.getDrawable(R.drawable.heng_blue),
                        DensityUtil.dip2px(this, Float.parseFloat("60")),
                        DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                ydhjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                kyjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }
    }

    /**
     * Scroll progress is ignored, and the headers change only once a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 exist, so no other case is needed.
        switch (position) {
            case 0:
                trx.show(fragments.get(0));
                // Asking for the page that is already current makes ViewPager return without
                // calling the listener again, so this cannot recurse.
                myIntegralVp.setCurrentItem(0, false);
                kyjfTv.drawDrawable(this.getDrawable(R.drawable.heng_blue),
                        DensityUtil.dip2px(this, Float.parseFloat("60")),
                        DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                kyjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ydhjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ydhjfTv.drawDrawable(this.getDrawable(R.drawable.heng_white),
                        DensityUtil.dip2px(this, Float.parseFloat("60")),
                        DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                break;
            case 1:
                trx.show(fragments.get(1));
                myIntegralVp.setCurrentItem(1, false);
                kyjfTv.drawDrawable(this.getDrawable(R.drawable.heng_white),
                        DensityUtil.dip2px(this, Float.parseFloat("60")),
                        DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                ydhjfTv.drawDrawable(this.getDrawable(R.drawable.heng_blue),
                        DensityUtil.dip2px(this, Float.parseFloat("60")),
                        DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                ydhjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                kyjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }
    }

    /**
     * Scroll state changes are not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
