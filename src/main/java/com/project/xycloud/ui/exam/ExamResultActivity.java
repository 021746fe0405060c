/*
 * Shows the result of a finished exam in two stages. onCreate first fills the cost time, total
 * score, question count, date and right-over-total text from Intent extras and the device clock.
 * It then calls initResult, which posts the exam id to the server and, on a matching reply, fills
 * the final score, the accuracy text and dial, and the points earned. The userId and accessToken
 * read from SharedPreUtils go with that request. Tapping cthg opens FalseSubjectActivity for the
 * same exam and closes this screen.
 */
package com.project.xycloud.ui.exam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StatusBarUtils;
import com.project.xycloud.utils.TimeUtil;
import com.project.xycloud.utils.ToastUtils;
import com.project.xycloud.view.DashboardProgressView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试结果
 */
public class ExamResultActivity extends AppCompatActivity {

    @BindView(R.id.exam_result_title_back)
    LinearLayout mBackLinear;

    @BindView(R.id.exam_result_info_costtime_tv)
    TextView mCostTimeTv;
    @BindView(R.id.exam_result_info_time_tv)
    TextView mTimeTv;
    @BindView(R.id.exam_result_info_scroe_tv)
    TextView mScroeTv;
    @BindView(R.id.exam_result_info_restlt_tv)
    TextView mResultTv;
    @BindView(R.id.exam_result_info_right_tv)
    TextView mRightLvTv;
    @BindView(R.id.exam_result_info_allnum_tv)
    TextView mQuestionNumTv;
    @BindView(R.id.exam_result_info_integral_tv)
    TextView mIntegralTv;
    @BindView(R.id.exam_result_kthg_tv)
    TextView mKthgTv;
    @BindView(R.id.exam_result_cthg_tv)
    TextView mCthgTv;
    @BindView(R.id.exam_result_progresstext_tv)
    TextView mProgressTextTv;

    @BindView(R.id.exam_result_info_dpv)
    DashboardProgressView mProgressView;

    @BindView(R.id.exam_result_info_title_telative)
    RelativeLayout mTitleTelative;

    /**
     * Used only to launch the review screen.
     */
    private Intent mIntent;

    /**
     * Read from SharedPreUtils in onCreate; the empty string is the fallback when nothing is
     * stored.
     */
    private String mUserId = "";
    private String mToken = "";
    private String mCostTime = "";
    private String mTime = "";
    private String mIntegral = "";

    /**
     * Counts and scores default to 0 when the matching extra or server field is absent.
     */
    private int mALLScore = 0;
    private int mScore = 0;
    private int mFinalScore = 0;
    private int mFlaseQsNum = 0;    //错误题数量
    private int mRightNum = 0;      // 正确题数量
    private int mExamId = 0;
    private int mAllQsNum = 0;      // 总共题数量

    /**
     * Raw accuracy text from the server, shown as received and also parsed for the dial.
     */
    private String rightLv = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        // Binding must come first, because the next line already uses mTitleTelative and every
        // later setText needs bound views.
        ButterKnife.bind(this);
        StatusBarUtils.marginStatus(this, mTitleTelative);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.setStatusBarTextColor(this);

        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");

        // An absent extra gives 0, and that 0 is still sent to the server in initResult.
        mExamId = getIntent().getIntExtra("examId", 0);

        //用时
        mCostTime = getIntent().getStringExtra("costime");  // 用时
        mCostTimeTv.setText("用时：" + mCostTime);

        // 总分
        mALLScore = getIntent().getIntExtra("score", 0);
        // For example, a score extra of 100 shows as "总分：100".
        mScroeTv.setText("总分：" + mALLScore);

        // 题数
        mFlaseQsNum = getIntent().getIntExtra("allFalseNum", 0);        // 错题数
        mRightNum = getIntent().getIntExtra("allRightNum", 0);       // 正确题数
        // The total is derived rather than passed in: 3 wrong plus 7 right gives 10.
        mAllQsNum = mFlaseQsNum + mRightNum; //总题数

        //时间
        mTime = TimeUtil.dealDateFormatToDayNormalDate(TimeUtil.getStrDate());
        mTimeTv.setText(mTime);

        // 题数
        mQuestionNumTv.setText(mAllQsNum + "道");

        // Shown as right over total, so 10 questions with 7 right reads "7/10".
        mProgressTextTv.setText(mRightNum+"/"+mAllQsNum);

        // The request starts after the local values are shown, so the screen already has content
        // while the reply is pending.
        initResult();

    }

    private void initResult() {

        // The request body is a single field, for example {"examId":12}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examId", mExamId);
            // A fresh OkHttpUtil is created for each request, with this activity as its context.
            OkHttpUtil okHttpUtil = new OkHttpUtil(this);
            // The token and userId are passed to postCustomJson together with the JSON body.
            okHttpUtil.postCustomJson("https://learn.example/wisdomlearn/exam/v1/getExamResult", jsonObject.toString(),
                    mToken, mUserId, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String msg) throws JSONException {
                            // A reply that is not valid JSON throws JSONException out of
                            // onSuccess.
                            JSONObject jsonObject = new JSONObject(msg);
                            // Only a retCode equal to this value fills the views; any other value
                            // shows retInfo in an error toast. optString returns "" for a missing
                            // key, so there is no null check.
                            if (jsonObject.optString("retCode").equals("00000")) {
                                // Unlike the opt calls, getJSONObject throws when "data" is
                                // missing.
                                JSONObject data = jsonObject.getJSONObject("data");


                                // For example, a finalScore of 85 shows as "85分"; a missing value
                                // shows "0分".
                                mFinalScore = data.optInt("finalScore");
                                mResultTv.setText(mFinalScore + "分");

                                rightLv = data.optString("accuracy");
                                mRightLvTv.setText(rightLv);

                                // The dial's colors are set on every successful reply, just before
                                // its progress is animated.
                                mProgressView.setColorScheme(new DashboardProgressView.ColorScheme(getColor(R.color.colorBlue),
                                        getColor(R.color.colorBlue),
                                        Color.parseColor("#6603A9F4"), Color.parseColor("#FF55BBDD"),
                                        Color.parseColor("#00000000"), Color.parseColor("#00000000")));
                                // accuracy arrives as text such as "85.5%"; the sign is stripped
                                // and the value is cut to 85 for the dial. An empty or non-numeric
                                // value leaves the dial as it is.
                                try {
                                    mProgressView.animProgress((int)Float.parseFloat(rightLv.replace("%", "")));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                // The points are shown with a plus sign, so 5 becomes "+5".
                                mScore = data.optInt("score");
                                mIntegralTv.setText("+" + mScore);
                            }else {
                                ToastUtils.showErrorToasty(ExamResultActivity.this,jsonObject.optString("retInfo"));
                            }
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * These three ids get debounced click listeners from ExamResultActivity_ViewBinding, and all
     * three land here.
     */
    @OnClick({R.id.exam_result_title_back, R.id.exam_result_kthg_tv, R.id.exam_result_cthg_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_result_title_back:
                // Closes the screen and returns to whatever launched it.
                finish();
                break;
            case R.id.exam_result_kthg_tv:

                break;
            case R.id.exam_result_cthg_tv:       // 查看回顾，进入回顾页面
                // The same examId is passed on so the review screen covers this exam; finishing
                // here means leaving the review does not return to this result screen.
                mIntent = new Intent(ExamResultActivity.this, FalseSubjectActivity.class);
                mIntent.putExtra("examId", mExamId);
                startActivity(mIntent);
                finish();
                break;
        }
    }
}
