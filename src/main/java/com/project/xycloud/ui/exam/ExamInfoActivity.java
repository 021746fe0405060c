/*
 * Shows the summary of one exam before it starts and then hands off to SubjectAllActivity.
 * onCreate binds the views, reads the user id and token from shared preferences, and then calls
 * initData and initView in that order, because initView prints the fields that initData fills from
 * the intent extras. The start button forwards the exam id, time, score and type, then closes this
 * screen.
 */
package com.project.xycloud.ui.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.xycloud.R;
import com.project.xycloud.commonality.BaseActivity;
import com.project.xycloud.utils.SharedPreUtils;

public class ExamInfoActivity extends BaseActivity {
    @BindView(R.id.title_context)
    TextView tv_title;
    @BindView(R.id.exam_info_provider_tv)
    TextView providerTv;
    @BindView(R.id.exam_info_num_tv)
    TextView numTv;
    @BindView(R.id.exam_info_deptname_tv)
    TextView deptNameTv;
    @BindView(R.id.exam_info_score_tv)
    TextView scoreTv;
    @BindView(R.id.exam_info_time_tv)
    TextView examTimeTv;
    @BindView(R.id.exam_info_start_btn)
    Button startBtn;
    /**
     * These stay at their defaults when nothing is stored under the keys userId and accessToken.
     */
    private String mUserId = "";
    private String mToken = "";
    private Intent mIntent;
    private String mExamProvide = "";
    private String mDeptName = "";
    private String mExamTime = "";
    private int mId = 0;
    private int mScore = 0;
    /**
     * The question count is fixed at 30 and is not read from the intent.
     */
    private int mQusNum = 30;
    private int mExamType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_info);
        ButterKnife.bind(this);
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        initData();
        initView();
    }

    private void initData() {
        mExamType = getIntent().getIntExtra("mExamType", 0);
        // Only types 0 and 1 set a title; any other value leaves the title as the layout gave it.
        if (mExamType == 0) {
            tv_title.setText("真题模考");
        }
        if (mExamType == 1) {
            tv_title.setText("在线考试");
        }
        mId = getIntent().getIntExtra("examId", 0);
        mScore = getIntent().getIntExtra("score", 0);
        // getStringExtra returns null for an absent key, and string concatenation in initView then
        // prints the word null.
        mExamProvide = getIntent().getStringExtra("examProvide");
        mDeptName = getIntent().getStringExtra("deptName");
        mExamTime = getIntent().getStringExtra("examTime");
    }

    private void initView() {
        providerTv.setText("考试发起人：" + mExamProvide);
        numTv.setText("试题：" + mQusNum + "道");
        deptNameTv.setText("发起部门：" + mDeptName);
        scoreTv.setText("试卷满分：" + mScore );
        examTimeTv.setText("考试时间：" + mExamTime);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exam time is passed on under the key paperTime rather than examTime.
                mIntent = new Intent(ExamInfoActivity.this, SubjectAllActivity.class);
                mIntent.putExtra("examId", mId);
                mIntent.putExtra("paperTime", mExamTime);
                mIntent.putExtra("score", mScore);
                mIntent.putExtra("mExamType", mExamType);
                startActivity(mIntent);
                // Finishing here means Back from the questions skips this summary page.
                finish();
            }
        });
    }
}
