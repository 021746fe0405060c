/*
 * Shows one text, passed in at creation, as a scrollable introduction. newInstance stores the text
 * in the arguments Bundle. The lazy view-creation hook then inflates the layout, binds the
 * TextView, reads the stored user id and token, copies the text out of the arguments and puts it
 * on screen.
 */
package com.project.xycloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.xycloud.R;
import com.project.xycloud.utils.LazyFragment;
import com.project.xycloud.utils.SharedPreUtils;

/**
 * 课程简介
 */
public class CourseIntroductionFragment extends LazyFragment {
    private Intent mIntent;
    private String mUserId = "";
    private String mToken = "";
    private String mContent = "";

    @BindView(R.id.fragment_catalog_introduction_tv)
    TextView mCatalogIntroductionTv;

    /**
     * 创建fragment
     */
    public static CourseIntroductionFragment newInstance(String content) {
        Log.e("al", "new简介fragment" + content);
        CourseIntroductionFragment mFragment = new CourseIntroductionFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("content", content);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_catalog_introduction);
        ButterKnife.bind(this, getRootView());

        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");

        // initData must run before initView, because initView displays mContent, which stays empty
        // until initData copies it from the arguments.
        initData();
        initView();
    }

    private void initData() {
        // Returns null when newInstance was not used to create the fragment, since the arguments
        // then hold no content.
        mContent = getArguments().getString("content");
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
        mCatalogIntroductionTv.setText(mContent);
        // Lets the TextView scroll its own content when the text is taller than the view.
        mCatalogIntroductionTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
