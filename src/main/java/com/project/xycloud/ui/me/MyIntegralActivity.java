/*
 * Shows the user's score total in the title and two IntegralDetailFragment pages in a ViewPager,
 * with two tab labels kept in step with the page. onCreate reads the user id and token.
 * initTotalIntegral posts an empty JSON body and writes the returned total into the title, and
 * initView builds the pager. Tapping a label runs onViewClicked and swiping runs onPageSelected;
 * both apply the same styling, giving the active label the blue underline and bold type and the
 * other the white underline and normal type.
 */
package com.project.xycloud.ui.me;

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
import com.project.xycloud.fragment.IntegralDetailFragment;
import com.project.xycloud.utils.DensityUtil;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.ToastUtils;
import com.project.xycloud.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIntegralActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.title_context)
    TextView tv_title;

    @BindView(R.id.myintegral_kyjf_tv)
    DrawableTextView kyjfTv;

    @BindView(R.id.myintegral_ydhjf_tv)
    DrawableTextView ydhjfTv;

    @BindView(R.id.myintegral_vp)
    ViewPager myIntegralVp;
    private ViewPageAdapter vpAdapter;

    /**
     * Stays 0 until a successful reply; optInt also yields 0 when "data" is missing or not a
     * number.
     */
    private int mTotalIntegral = 0;

    /**
     * A single transaction, begun when the activity object is constructed; every tab change adds
     * another show step to this same object.
     */
    private FragmentTransaction trx = getSupportFragmentManager().beginTransaction();

    /**
     * List order is page order: index 0 holds the fragment made with "1", index 1 the one made
     * with "2", and both tab handlers index it with 0 or 1.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private String mUserId = "";
    private String mToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ButterKnife.bind(this);

        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");

        initTotalIntegral();//总积分
        initView();
    }

    private void initTotalIntegral() {
        // No fields are added, so the request body is "{}".
        JSONObject jsonObject = new JSONObject();

        new OkHttpUtil(this).postCustomJson("https://server.example/wisdomlearn/score/v1/queryTotalScore",
                jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject object = new JSONObject(data);
                        if (object.optString("retCode").equals("00000")) {
                            mTotalIntegral = object.optInt("data");

                            // Example: a total of 150 makes the title "积分总额  150".
                            tv_title.setText("积分总额  " + mTotalIntegral);

                        } else {
                            // On an error code the title keeps whatever the layout set.
                            ToastUtils.showErrorToasty(MyIntegralActivity.this, object.optString("retInfo"));
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }

                });

    }

    /* =========================== 设置点击事件等功能 =============================== */
    private void initView() {
        fragments.add(IntegralDetailFragment.newInstance("1"));
        fragments.add(IntegralDetailFragment.newInstance("2"));

        vpAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        myIntegralVp.setAdapter(vpAdapter);
        // The limit equals the page count (2), so both pages stay alive while the user switches
        // between them.
        myIntegralVp.setOffscreenPageLimit(fragments.size());
        // Registers this activity as the pager's single page-change listener, which is how
        // onPageSelected gets called.
        myIntegralVp.setOnPageChangeListener(this);

        trx.show(fragments.get(0));
    }

    @OnClick({R.id.myintegral_kyjf_tv, R.id.myintegral_ydhjf_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myintegral_kyjf_tv:
                trx.show(fragments.get(0));
                // Jumps without animation. The page change also reaches onPageSelected, which
                // repeats this styling; there the pager is already on that item, so its own
                // setCurrentItem call does not select again and no loop forms.
                myIntegralVp.setCurrentItem(0, false);
                // Width and height are given as 60 and 6 dp converted through DensityUtil.dip2px;
                // the final 4 is passed as is.
                kyjfTv.drawDrawable(getDrawable(R.drawable.heng_blue), DensityUtil.dip2px(this, Float.parseFloat("60")), DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                // Only the chosen tab is bold.
                kyjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ydhjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ydhjfTv.drawDrawable(getDrawable(R.drawable.heng_white), DensityUtil.dip2px(this, Float.parseFloat("60")), DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                break;
            case R.id.myintegral_ydhjf_tv:
                trx.show(fragments.get(1));
                myIntegralVp.setCurrentItem(1, false);
                kyjfTv.drawDrawable(getDrawable(R.drawable.heng_white), DensityUtil.dip2px(this, Float.parseFloat("60")), DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                ydhjfTv.drawDrawable(getDrawable(R.drawable.heng_blue), DensityUtil.dip2px(this, Float.parseFloat("60")), DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                ydhjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                kyjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Only 0 and 1 can arrive, since the adapter holds two fragments.
        switch (i) {
            case 0:
                trx.show(fragments.get(0));
                myIntegralVp.setCurrentItem(0, false);
                kyjfTv.drawDrawable(getDrawable(R.drawable.heng_blue), DensityUtil.dip2px(this, Float.parseFloat("60")), DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                kyjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ydhjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ydhjfTv.drawDrawable(getDrawable(R.drawable.heng_white), DensityUtil.dip2px(this, Float.parseFloat("60")), DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                break;
            case 1:
                trx.show(fragments.get(1));
                myIntegralVp.setCurrentItem(1, false);
                kyjfTv.drawDrawable(getDrawable(R.drawable.heng_white), DensityUtil.dip2px(this, Float.parseFloat("60")), DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                ydhjfTv.drawDrawable(getDrawable(R.drawable.heng_blue), DensityUtil.dip2px(this, Float.parseFloat("60")), DensityUtil.dip2px(this, Float.parseFloat("6")), 4);
                ydhjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                kyjfTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
