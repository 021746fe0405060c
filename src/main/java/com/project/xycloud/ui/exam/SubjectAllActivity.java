/*
 * Runs one timed exam or mock exam. It fetches every question of an exam, shows them one at a time
 * and grades each answer on the device, posts every answer to the server, and hands the totals to
 * ExamResultActivity. onCreate starts the countdown and initData fills mSubjects, with
 * single-choice, then multiple-choice, then judgement questions. initView draws the question at
 * mOnNum, and onViewClicked grades and advances, sharing mRightAnswer, firstClickSure and the
 * right/wrong tallies with it. Both the countdown's onFinish and a confirmed hand-in end in
 * showTimeEndDialog, which is the only way to reach the result screen.
 */
package com.project.xycloud.ui.exam;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.adapter.AbsAdapter;
import com.project.xycloud.bean.ChoiceItem;
import com.project.xycloud.bean.Subject;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StatusBarUtils;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.TimeUtil;
import com.project.xycloud.utils.ToastUtils;
import com.project.xycloud.view.ChooseSubjectSheetDialog;
import com.project.xycloud.view.InnerListview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectAllActivity extends AppCompatActivity {
    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they stay null until that
     * call has returned; nothing may touch them earlier.
     */
    @BindView(R.id.subject_title_tv)
    TextView tv_title;
    /**
     * The explanation icon. It becomes clickable only after the current question is graded, or
     * when initView redraws a question that was already answered. onCreate and every forward move
     * set it back to not clickable, so the sheet never opens for an ungraded question.
     */
    @BindView(R.id.subject_jiexi_iv)
    ImageView mJieXiIv;
    @BindView(R.id.subject_title_relative)
    RelativeLayout mTitleRelative;
    @BindView(R.id.subject_onnum_tv)
    TextView mOnNumTv;
    @BindView(R.id.subject_allnum_tv)
    TextView mAllNumTv;
    @BindView(R.id.subject_type_tv)
    TextView mTypeTv;
    @BindView(R.id.subject_question_tv)
    TextView mQusetionTv;
    /**
     * Panel holding the correct answer line and the wrong answer line. initView hides it first for
     * every question. It is shown again only for a question that was already answered, or by
     * grading in mock mode.
     */
    @BindView(R.id.subject_answer_linear)
    LinearLayout mAnswerLinear;
    @BindView(R.id.subject_answer_right_tv)
    TextView mRightAnswerTv;
    @BindView(R.id.subject_answer_false_tv)
    TextView mFalseAnswerTv;
    /**
     * initView switches its choice mode for each question: single for single-choice and judgement,
     * multiple for multiple-choice. Grading reads the checked position or positions directly from
     * this list, not from the adapter.
     */
    @BindView(R.id.subject_choice_list)
    InnerListview mChoiceList;
    /**
     * The main action button. Its label is 确定 (confirm), 下一题 (next) or 交卷 (hand in), following
     * firstClickSure and the position in the paper. One click handler serves all three labels, and
     * the branch taken depends on mExamType and firstClickSure, not on the text.
     */
    @BindView(R.id.subject_sure_tv)
    TextView mSureTv;
    @BindView(R.id.subject_timer_tv)
    TextView mTimerTv;
    @BindView(R.id.subject_title_back_linear)
    LinearLayout mBackLinear;
    /**
     * Index of the correct option for the question on screen: 0 for A up to 5 for F, or 0 for 对
     * and 1 for 错 in a judgement question. initView reloads it from the Subject and initData uses
     * it as a scratch variable while parsing. Multiple-choice questions keep a list on the Subject
     * instead.
     */
    private int mRightAnswer = 0;
    /**
     * Rebuilt by initView for every question shown, so setEnable(false) locks only the options of
     * the current question.
     */
    private AbsAdapter<ChoiceItem> singleAdapter;
    private Intent mIntent;
    /**
     * In mock mode (mExamType 0), true means the next click on mSureTv grades the current
     * question, and false means it moves to the next one. Grading sets it false and every forward
     * move sets it true. initView sets it false for an already answered question, so that question
     * is not graded again.
     */
    boolean firstClickSure = true;
    private String rightAnswerExplan = "";
    /**
     * All questions in the order the server lists them: single-choice, then multiple-choice, then
     * judgement. Each Subject also carries the user's answer and a result code: 1 for right, 2 for
     * wrong, 0 as set on a skip. The question picker colours cells by that code.
     */
    private List<Subject> mSubjects = new ArrayList<>();
    private String mPaperId = "";
    private String startTime = "";
    private String endTime = "";
    /**
     * Zero-based index into mSubjects of the question on screen. The number label shows it plus
     * one.
     */
    private int mOnNum = 0;
    /**
     * Right and wrong tallies for each question type. showTimeEndDialog adds them up for the
     * result screen, so each graded answer has to increase exactly one of these six counters.
     */
    private int mSingleRightNum = 0;
    private int mSingleFalseNum = 0;
    private int mMultipleRightNum = 0;
    private int mMultipleFalseNum = 0;
    private int mJqRightNum = 0;
    private int mJqFalseNum = 0;
    private String mResult = "";
    private String mIntegral = "";
    private AbsAdapter<Subject> mChooseSubjectAdapter;
    /**
     * Exam length in minutes, parsed from the paperTime extra. It stays 0 when the extra is
     * missing, which makes the countdown zero length.
     */
    private int mPaperTime;
    /**
     * Formatted elapsed time. showTimeEndDialog sets it, shows it in its dialog and passes it on
     * as the costime extra.
     */
    private String mCostTimeStr = "";
    private String mUserId = "";
    private String mToken = "";
    /**
     * Created and started once in onCreate and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Elapsed time as returned by TimeUtil.getTimeExpend. Only its formatted form, mCostTimeStr,
     * leaves this class.
     */
    private int costTimeMiao = 0;
    private int mQuestionType = 1;
    /**
     * Counts down as single-choice questions are answered, and in exam mode also when one is
     * skipped. mAqAllNum and mJqAllNum count down only when a multiple-choice or judgement
     * question is answered.
     */
    private int mScqAllNum = 20;
    private int mAqAllNum = 5;
    private int mJqAllNum = 5;
    /**
     * The total shown after the current number, as in "/30道". It is a fixed value and is not taken
     * from mSubjects.size().
     */
    private int mQuestionAllNum = 30;
    /**
     * Exam identifier from the launching intent. It is sent with the question fetch and with every
     * answer post, and passed on to the result screen.
     */
    private int examId = 0;
    /**
     * Taken from the incoming score extra and passed on unchanged as the score extra of the result
     * screen. The grade itself travels as finalScore.
     */
    private int mScore = 0;
    /**
     * 0 runs a mock exam and 1 a real exam. With any other value no title text is set and the main
     * button's handler does nothing.
     */
    private int mExamType = 0;
    private String mJieXi = "";

    /**
     * Reads the stored login values and the exam extras, labels the screen for its mode, starts
     * the countdown and then requests the questions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        // Has to run before any bound view is used, because everything below relies on the
        // injected fields.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.marginStatus(this, mTitleRelative);
        // The user id and access token go with both the question fetch and every answer post.
        // Empty strings are used when nothing is stored.
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");

        mScore = getIntent().getIntExtra("score", 0);
        examId = getIntent().getIntExtra("examId", 0);
        mExamType = getIntent().getIntExtra("mExamType", 0);
        // The explanation icon stays inert until a question has been graded.
        mJieXiIv.setClickable(false);
        // Mock mode starts with the two-step confirm button. Exam mode is labelled next from the
        // start, because there one click both grades and advances.
        if (mExamType == 0) {
            tv_title.setText("模考中");
            mSureTv.setText("确定");
        }
        if (mExamType == 1) {
            tv_title.setText("考试中");
            mSureTv.setText("下一题");
        }
        // Start stamp for the elapsed time shown when the attempt ends. It is taken before the
        // timer starts, so both measure from about the same moment.
        startTime = TimeUtil.getStrDate();
        // paperTime arrives as a string of minutes. A value StringUtil.isNull rejects leaves
        // mPaperTime at 0 and the timer label at its layout default. Text that is not a number
        // makes parseInt throw NumberFormatException.
        if (!StringUtil.isNull(getIntent().getStringExtra("paperTime"))) {
            mPaperTime = Integer.parseInt(getIntent().getStringExtra("paperTime"));
            mTimerTv.setText("时间:" + TimeUtil.formatTime(mPaperTime));
        }
        // Remaining time is kept by hand instead of being read from millisUntilFinished: each tick
        // subtracts 1000. For 90 minutes it starts at 90*60*1000 = 5,400,000 ms. CountDownTimer
        // calls onTick once right at start, so the first label reads 5,399,000 ms.
        onTickMillisecond = mPaperTime * 60 * 1000;
        // Ticks once a second. The total in milliseconds is worked out in int arithmetic from the
        // minute count and then passed as the long argument.
        mCountDownTimer = new CountDownTimer(mPaperTime * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                onTickMillisecond = onTickMillisecond - 1000;
                // formatTime gets the hand-kept remainder, not millisUntilFinished.
                mTimerTv.setText("时间" + TimeUtil.formatTime(onTickMillisecond));
            }

            @Override
            public void onFinish() {
                // Running out of time skips the hand-in question and goes straight to the summary
                // dialog, which cannot be cancelled.
                showTimeEndDialog();
            }
        };
        // Started before initData, so the time spent loading questions counts against the exam.
        mCountDownTimer.start();
        initData();
    }

    /**
     * Remaining milliseconds as counted by onTick. It only drives the timer label and plays no
     * part in ending the exam.
     */
    private long onTickMillisecond;

    /**
     * Ends the attempt. It measures the time since startTime and shows a dialog that neither back
     * nor an outside touch can close. Its button starts ExamResultActivity with the tallies and
     * finishes this screen. Both the timer's onFinish and a confirmed hand-in reach it.
     */
    private void showTimeEndDialog() {
        endTime = TimeUtil.getStrDate();
        // Elapsed time between the two TimeUtil.getStrDate stamps. The class argument is passed
        // straight through to TimeUtil.
        costTimeMiao = TimeUtil.getTimeExpend(SubjectAllActivity.class, startTime, endTime);
        mCostTimeStr = TimeUtil.getTimeExpendToString(costTimeMiao);

        AlertDialog.Builder alterBuilder = new AlertDialog.Builder(this).setView(R.layout.dialog_examtimeend);
        // Not cancelable, so the button below is the only way out of the dialog.
        alterBuilder.setCancelable(false);
        final AlertDialog alterDialog = alterBuilder.create();
        alterDialog.show();

        // The views belong to the layout given to setView, and AlertDialog creates that content on
        // show(). That is why they are looked up only after show.
        TextView costTimeTv = (TextView) alterDialog.getWindow().findViewById(R.id.dialog_timeend_costtime_tv);
        costTimeTv.setText("共计用时：" + mCostTimeStr);

        TextView nextTv = (TextView) alterDialog.getWindow().findViewById(R.id.dialog_timeend_next_tv);
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Totals across all three question types. Skipped questions have result 0 and
                // count in neither total.
                int mAllRight = mSingleRightNum + mMultipleRightNum + mJqRightNum;
                int mAllFalse = mSingleFalseNum + mMultipleFalseNum + mJqFalseNum;
                mIntent = new Intent(SubjectAllActivity.this, ExamResultActivity.class);
                mIntent.putExtra("costime", mCostTimeStr);
                mIntent.putExtra("score", mScore);
                mIntent.putExtra("examTime", mPaperTime);
                // Every right answer is worth 2 points, whatever its type. For example, 12 single,
                // 3 multiple and 4 judgement answers right gives 19 * 2 = 38.
                mIntent.putExtra("finalScore", mAllRight * 2);
                mIntent.putExtra("allFalseNum", mAllFalse);
                mIntent.putExtra("allRightNum", mAllRight);
                mIntent.putExtra("examId", examId);

                startActivity(mIntent);
                alterDialog.dismiss();
                // finish leads to onDestroy, which cancels the countdown so onFinish cannot open
                // this dialog a second time.
                finish();
            }
        });
    }


    /**
     * Draws question questionNum from mSubjects: its text, position, options and type label. It
     * also loads mRightAnswer for later grading. If the Subject already holds an answer, the
     * method checks it again, locks the options, shows the answer panel and sets the button to
     * next, so a revisited question shows its outcome. questionNum must be a valid index unless
     * the list is empty.
     */
    private void initView(int questionNum) {
        // Hidden first so a new question never shows the answers of the previous one. The answered
        // branches below show it again.
        mAnswerLinear.setVisibility(View.GONE);
        if (mSubjects.isEmpty()) {
            return;
        }
        mQusetionTv.setText(mSubjects.get(questionNum).getSubjectName());
        // The label is one-based: index 0 shows 1.
        mOnNumTv.setText((questionNum + 1) + "");
        mAllNumTv.setText("/" + mQuestionAllNum + "道");
        // Grading in onViewClicked compares the checked position with this value, so it has to be
        // loaded here before any confirm click on this question.
        mRightAnswer = mSubjects.get(questionNum).getAnswer();

        // A new adapter for each question. The option letter comes from the row position, so the
        // Subject's option list must stay in A, B, C order.
        singleAdapter = new AbsAdapter<ChoiceItem>(this, mSubjects.get(questionNum).getChoiceItemList(), R.layout.item_lv_single_choice) {
            @SuppressLint("ResourceType")
            @Override
            public void showData(ViewHolder viewHolder, ChoiceItem item, int position) {
                TextView subject = (TextView) viewHolder.getView(R.id.tv_number);
                TextView folk = (TextView) viewHolder.getView(R.id.tv_content);
                String folkName = mSubjects.get(questionNum).getChoiceItemList().get(position).getText();
                // The letter is 'A' plus the position: position 2 gives 'C'.
                subject.setText(String.valueOf((char) ('A' + position)));
                folk.setText(folkName);
            }
        };
        mChoiceList.setAdapter(singleAdapter);
        singleAdapter.notifyDataSetChanged();
        // The choice mode and any saved checks are applied after the adapter is attached, so the
        // fresh list can be checked again.
        switch (mSubjects.get(questionNum).getSubjectType()) {
            case 1:
                mTypeTv.setText("（单选题）");
                mChoiceList.setChoiceMode(InnerListview.CHOICE_MODE_SINGLE);
                Log.e("subject ", "mSubjects.get(mOnNum).getUserResult() =====   " + mSubjects.get(questionNum).getUserResult());
                // A saved user result of zero or more marks this question as already graded. The
                // saved index is checked again so the list matches the stored answer.
                if (mSubjects.get(questionNum).getUserResult() >= 0) {
                    mChoiceList.setItemChecked(mSubjects.get(questionNum).getUserResult(), true);
                    singleAdapter.notifyDataSetChanged();
                    // Locks option clicks so an answered question cannot be changed when it is
                    // revisited.
                    singleAdapter.setEnable(false);

                    mJieXiIv.setClickable(true);
                    firstClickSure = false;
                    mSureTv.setText("下一题");
                    mAnswerLinear.setVisibility(View.VISIBLE);
                    // Result 1 (right) shows only the correct letter and clears the wrong answer
                    // line left from an earlier question. Index 0 maps to A through 5 to F.
                    if (mSubjects.get(questionNum).getSubjectResult() == 1) {
                        mFalseAnswerTv.setText("");
                        switch (mRightAnswer) {
                            case 0:
                                mRightAnswerTv.setText("正确答案： " + " A");
                                break;
                            case 1:
                                mRightAnswerTv.setText("正确答案： " + " B");
                                break;
                            case 2:
                                mRightAnswerTv.setText("正确答案： " + " C");
                                break;
                            case 3:
                                mRightAnswerTv.setText("正确答案： " + " D");
                                break;
                            case 4:
                                mRightAnswerTv.setText("正确答案： " + " E");
                                break;
                            case 5:
                                mRightAnswerTv.setText("正确答案： " + " F");
                                break;
                        }
                    }
                    // Result 2 (wrong) shows the letter the user chose next to the correct one,
                    // using the same index-to-letter mapping as above.
                    if (mSubjects.get(questionNum).getSubjectResult() == 2) {
                        switch (mSubjects.get(questionNum).getUserResult()) {
                            case 0:
                                mFalseAnswerTv.setText("回答错误：" + "  A");
                                break;
                            case 1:
                                mFalseAnswerTv.setText("回答错误：" + "  B");
                                break;
                            case 2:
                                mFalseAnswerTv.setText("回答错误：" + "  C");

                                break;
                            case 3:
                                mFalseAnswerTv.setText("回答错误：" + "  D");

                                break;
                            case 4:
                                mFalseAnswerTv.setText("回答错误：" + "  E");

                                break;
                            case 5:
                                mFalseAnswerTv.setText("回答错误：" + "  F");

                                break;
                        }
                        switch (mRightAnswer) {
                            case 0:
                                mRightAnswerTv.setText("正确答案： " + " A");
                                break;
                            case 1:
                                mRightAnswerTv.setText("正确答案： " + " B");
                                break;
                            case 2:
                                mRightAnswerTv.setText("正确答案： " + " C");
                                break;
                            case 3:
                                mRightAnswerTv.setText("正确答案： " + " D");
                                break;
                            case 4:
                                mRightAnswerTv.setText("正确答案： " + " E");
                                break;
                            case 5:
                                mRightAnswerTv.setText("正确答案： " + " F");
                                break;
                        }
                    }
                }
                break;
            case 2:
                mTypeTv.setText("（多选题）");
                mChoiceList.setChoiceMode(InnerListview.CHOICE_MODE_MULTIPLE);
                // Multiple-choice answers are stored as a list of checked indexes, not in
                // getUserResult.
                List<Integer> mUserResultList = mSubjects.get(questionNum).getmMultipleUesrResultList();
                // No saved list means the question is unanswered. Returning leaves the list
                // unchecked and the options enabled, and the button, explanation icon and flag
                // stay as the caller set them.
                if (mUserResultList == null || mUserResultList.isEmpty()) {
                    return;
                } else {
                    // Each saved index is checked again. In CHOICE_MODE_MULTIPLE these checks add
                    // up instead of replacing each other.
                    for (int i = 0; i < mSubjects.get(questionNum).getmMultipleUesrResultList().size(); i++) {
                        mChoiceList.setItemChecked(mSubjects.get(questionNum).getmMultipleUesrResultList().get(i), true);
                    }
                    singleAdapter.setEnable(false);
                    singleAdapter.notifyDataSetChanged();

                    mJieXiIv.setClickable(true);
                    firstClickSure = false;
                    mSureTv.setText("下一题");
                    mAnswerLinear.setVisibility(View.VISIBLE);
                    if (mSubjects.get(questionNum).getSubjectResult() == 1) {
                        mFalseAnswerTv.setText("");
                        // The correct letters come from getRightAnswerMultipleStr, which holds the
                        // raw result string stored by initData.
                        mRightAnswerTv.setText("正确答案：  " + mSubjects.get(questionNum).getRightAnswerMultipleStr());
                    }
                    if (mSubjects.get(questionNum).getSubjectResult() == 2) {
                        // The wrong answer string was joined from letters when the question was
                        // graded, for example "AB".
                        mFalseAnswerTv.setText("回答错误：  " + mSubjects.get(questionNum).getMultipleUesrResultStr());
                        mRightAnswerTv.setText("正确答案：  " + mSubjects.get(questionNum).getRightAnswerMultipleStr());
                    }
                }
                break;
            case 3:
                mTypeTv.setText("（判断题）");
                mChoiceList.setChoiceMode(InnerListview.CHOICE_MODE_SINGLE);
                // Judgement answers use index 0 for 对 and 1 for 错, matching the two fixed options
                // built in initData.
                if (mSubjects.get(questionNum).getUserResult() >= 0) {
                    mChoiceList.setItemChecked(mSubjects.get(questionNum).getUserResult(), true);
                    singleAdapter.setEnable(false);
                    singleAdapter.notifyDataSetChanged();

                    mJieXiIv.setClickable(true);
                    firstClickSure = false;
                    mSureTv.setText("下一题");
                    mAnswerLinear.setVisibility(View.VISIBLE);

                    if (mSubjects.get(questionNum).getSubjectResult() == 1) {
                        mFalseAnswerTv.setText("");
                        switch (mRightAnswer) {
                            case 0:
                                mRightAnswerTv.setText("正确答案：  " + "对");
                                break;
                            case 1:
                                mRightAnswerTv.setText("正确答案：  " + "错");
                                break;
                        }
                    }
                    if (mSubjects.get(questionNum).getSubjectResult() == 2) {
                        switch (mSubjects.get(questionNum).getUserResult()) {
                            case 0:
                                mFalseAnswerTv.setText("回答错误：  " + "对");
                                break;
                            case 1:
                                mFalseAnswerTv.setText("回答错误：  " + "错");
                                break;
                        }
                        switch (mRightAnswer) {
                            case 0:
                                mRightAnswerTv.setText("正确答案：  " + "对");
                                break;
                            case 1:
                                mRightAnswerTv.setText("正确答案：  " + "错");
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the examId to the question endpoint. On a success retCode it turns each of the three
     * arrays into Subject objects added to mSubjects. initView(mOnNum) runs after every addition,
     * so the first question appears as soon as one exists and is drawn again after each later one.
     * Any other retCode shows retInfo in an error toast. onError does nothing, so a failed request
     * leaves mSubjects empty.
     */
    private void initData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examId", examId);
            OkHttpUtil mOkhttp = new OkHttpUtil(this);
            mOkhttp.postCustomJson("https://api.example/wisdomlearn/exam/v1/getExamAllQuestions", jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String response) throws JSONException {
                    JSONObject jsonBean = new JSONObject(response);
                    // Parsing goes ahead only when retCode is "00000". A missing retCode becomes
                    // an empty string through optString and ends in the error toast.
                    if (jsonBean.optString("retCode").equals("00000")) {
                        JSONObject jsonObject1 = jsonBean.getJSONObject("data");

                        // getJSONArray throws JSONException out of onSuccess if an array is
                        // missing. That stops the parsing of the later arrays, and questions
                        // already added stay in mSubjects.
                        JSONArray jsonArray = jsonObject1.getJSONArray("singleChoiceQuestionBeanList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // questionType becomes the Subject type that initView and grading
                            // switch on: 1 is shown as single choice, 2 as multiple choice and 3
                            // as judgement.
                            int subjectType = obj.optInt("questionType");
                            int subjectID = obj.optInt("id");
                            String subjectName = obj.optString("context");

                            // Single-choice questions always get exactly four options, A to D,
                            // even when some texts are empty.
                            ChoiceItem item1 = new ChoiceItem();
                            item1.setState(ChoiceItem.ChoiceState.NORMAL);
                            item1.setText(obj.optString("freeA"));

                            ChoiceItem item2 = new ChoiceItem();
                            item2.setState(ChoiceItem.ChoiceState.NORMAL);
                            item2.setText(obj.optString("freeB"));

                            ChoiceItem item3 = new ChoiceItem();
                            item3.setState(ChoiceItem.ChoiceState.NORMAL);
                            item3.setText(obj.optString("freeC"));

                            ChoiceItem item4 = new ChoiceItem();
                            item4.setState(ChoiceItem.ChoiceState.NORMAL);
                            item4.setText(obj.optString("freeD"));

                            List<ChoiceItem> btnlist = new ArrayList<>();
                            btnlist.add(item1);
                            btnlist.add(item2);
                            btnlist.add(item3);
                            btnlist.add(item4);

                            // an unknown result keeps the previous answer
                            switch (obj.optString("result")) {
                                case "A":
                                    mRightAnswer = 0;
                                    break;
                                case "B":
                                    mRightAnswer = 1;
                                    break;
                                case "C":
                                    mRightAnswer = 2;
                                    break;
                                case "D":
                                    mRightAnswer = 3;
                                    break;
                                default:
                                    break;
                            }
                            // The field is reused for every question. Its current value is stored
                            // in the Subject a few lines below, before the next question
                            // overwrites it.
                            rightAnswerExplan = obj.optString("analysis");
                            Subject subject = new Subject();
                            subject.setSubjectId(subjectID);
                            subject.setSubjectType(subjectType);
                            subject.setSubJectName(subjectName);
                            subject.setChoiceItemList(btnlist);
                            // Stores the parsed index: result "C" stores 2.
                            subject.setAnswer(mRightAnswer);
                            subject.setmSubjectExplan(rightAnswerExplan);
                            mSubjects.add(subject);
                            // mOnNum is 0 during loading, so this draws the first single-choice
                            // question again after every addition.
                            initView(mOnNum);
                        }
                        JSONArray jsonArray2 = jsonObject1.getJSONArray("multipleChoiceQuestionBeanList");
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject obj = jsonArray2.getJSONObject(i);
                            int subjectType = obj.optInt("questionType");
                            int subjectID = obj.optInt("id");
                            String subjectName = obj.optString("context");

                            ChoiceItem item1 = new ChoiceItem();
                            item1.setState(ChoiceItem.ChoiceState.NORMAL);
                            item1.setText(obj.optString("freeA"));

                            ChoiceItem item2 = new ChoiceItem();
                            item2.setState(ChoiceItem.ChoiceState.NORMAL);
                            item2.setText(obj.optString("freeB"));

                            ChoiceItem item3 = new ChoiceItem();
                            item3.setState(ChoiceItem.ChoiceState.NORMAL);
                            item3.setText(obj.optString("freeC"));

                            ChoiceItem item4 = new ChoiceItem();
                            item4.setState(ChoiceItem.ChoiceState.NORMAL);
                            item4.setText(obj.optString("freeD"));

                            ChoiceItem item5 = new ChoiceItem();
                            item5.setState(ChoiceItem.ChoiceState.NORMAL);
                            item5.setText(obj.optString("freeE"));

                            ChoiceItem item6 = new ChoiceItem();
                            item6.setState(ChoiceItem.ChoiceState.NORMAL);
                            item6.setText(obj.optString("freeF"));

                            List<ChoiceItem> btnlist = new ArrayList<>();
                            btnlist.add(item1);
                            btnlist.add(item2);
                            btnlist.add(item3);
                            btnlist.add(item4);
                            // E and F are added only when StringUtil.isNull does not reject their
                            // text, so a question gets four to six options.
                            if (!StringUtil.isNull(obj.optString("freeE"))) {
                                btnlist.add(item5);
                            }
                            if (!StringUtil.isNull(obj.optString("freeF"))) {
                                btnlist.add(item6);
                            }

                            // Right indexes are collected by letter, in A to F order, so "DA" and
                            // "AD" both give [0, 3]. Grading builds the user's list in ascending
                            // order too, so the equals check below scores right only for the exact
                            // set.
                            String mResultStr = obj.optString("result");
                            List<Integer> mmRightAnswer = new ArrayList<>();
                            if (mResultStr.indexOf("A") != -1) {
                                mmRightAnswer.add(0);
                            }
                            if (mResultStr.indexOf("B") != -1) {
                                mmRightAnswer.add(1);
                            }
                            if (mResultStr.indexOf("C") != -1) {
                                mmRightAnswer.add(2);
                            }
                            if (mResultStr.indexOf("D") != -1) {
                                mmRightAnswer.add(3);
                            }
                            if (mResultStr.indexOf("E") != -1) {
                                mmRightAnswer.add(4);
                            }
                            if (mResultStr.indexOf("F") != -1) {
                                mmRightAnswer.add(5);
                            }

                            Subject subject = new Subject();
                            subject.setSubjectId(subjectID);
                            subject.setSubjectType(subjectType);
                            subject.setSubJectName(subjectName);
                            subject.setChoiceItemList(btnlist);
                            subject.setAnswerMultiple(mmRightAnswer);
                            rightAnswerExplan = obj.optString("analysis");
                            subject.setmSubjectExplan(rightAnswerExplan);
                            // The raw result string is kept and later shown as the correct answer
                            // text.
                            subject.setAnswerMultipleStr(mResultStr);
                            mSubjects.add(subject);

                            initView(mOnNum);
                        }
                        JSONArray jsonArray3 = jsonObject1.getJSONArray("judgeChoiceQuestionBeanList");
                        for (int i = 0; i < jsonArray3.length(); i++) {
                            JSONObject obj = jsonArray3.getJSONObject(i);
                            int subjectType = obj.optInt("questionType");
                            int subjectID = obj.optInt("id");
                            String subjectName = obj.optString("context");

                            // Judgement options are fixed: index 0 is 对 and index 1 is 错.
                            ChoiceItem item2 = new ChoiceItem();
                            item2.setState(ChoiceItem.ChoiceState.NORMAL);
                            item2.setText("对");

                            ChoiceItem item3 = new ChoiceItem();
                            item3.setState(ChoiceItem.ChoiceState.NORMAL);
                            item3.setText("错");

                            List<ChoiceItem> btnlist = new ArrayList<>();
                            btnlist.add(item2);
                            btnlist.add(item3);
                            // Result "0" selects 对 and "1" selects 错. Any other value keeps
                            // mRightAnswer from the previous question, as in the single-choice
                            // loop.
                            switch (obj.optString("result")) {
                                case "0":
                                    mRightAnswer = 0;
                                    break;
                                case "1":
                                    mRightAnswer = 1;
                                    break;
                            }
                            Subject subject = new Subject();
                            subject.setSubjectId(subjectID);
                            subject.setSubjectType(subjectType);
                            subject.setSubJectName(subjectName);
                            subject.setChoiceItemList(btnlist);
                            subject.setAnswer(mRightAnswer);
                            rightAnswerExplan = obj.optString("analysis");
                            subject.setmSubjectExplan(rightAnswerExplan);
                            mSubjects.add(subject);
                            initView(mOnNum);
                        }
                    } else {
                        // retInfo is shown as given. Nothing is added to mSubjects, so the screen
                        // keeps its empty layout.
                        ToastUtils.showErrorToasty(SubjectAllActivity.this, jsonBean.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String error) {

                }

                @Override
                public void onStart() {

                }
            });
        } catch (JSONException e) {
            // Reached only from the put above, which declares JSONException. Errors inside the
            // callback leave through onSuccess.
            e.printStackTrace();
        }
    }

    /**
     * One ButterKnife handler for the back area, the main button, the explanation icon and the
     * question picker. The main button compares the checked positions with mRightAnswer or the
     * Subject's answer list, records the result and tallies, posts the answer and moves mOnNum
     * forward. Mock mode spreads grading and moving over two clicks; exam mode does both in one.
     * Every forward move ends in initView(mOnNum).
     */
    @SuppressLint("ResourceType")
    @OnClick({R.id.subject_title_back_linear, R.id.subject_sure_tv, R.id.subject_jiexi_iv, R.id.subject_choose_subject_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subject_jiexi_iv:
                // Explanation sheet. It can open only after mJieXiIv has been made clickable, by
                // grading or by initView on an answered question.
                final BottomSheetDialog mBottomDialog = new BottomSheetDialog(SubjectAllActivity.this);
                View view1 = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_jiexi, null);
                mBottomDialog.setContentView(view1);
                mBottomDialog.show();
                mBottomDialog.setCanceledOnTouchOutside(false);

                TextView closeTv = (TextView) mBottomDialog.getWindow().findViewById(R.id.jiexi_dialog_close_tv);
                closeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomDialog.dismiss();
                    }
                });

                TextView rightTv = (TextView) mBottomDialog.getWindow().findViewById(R.id.jiexi_dialog_right_tv);
                // The sheet shows the correct answer by type: a letter for single choice, the
                // stored letter string for multiple choice, and 对 or 错 for judgement.
                if (mSubjects.get(mOnNum).getSubjectType() == 1) {
                    switch (mSubjects.get(mOnNum).getAnswer()) {
                        case 0:
                            rightTv.setText("A");
                            break;
                        case 1:
                            rightTv.setText("B");
                            break;
                        case 2:
                            rightTv.setText("C");
                            break;
                        case 3:
                            rightTv.setText("D");
                            break;
                        case 4:
                            rightTv.setText("E");
                            break;
                        case 5:
                            rightTv.setText("F");
                            break;
                    }
                }
                if (mSubjects.get(mOnNum).getSubjectType() == 2) {
                    rightTv.setText(mSubjects.get(mOnNum).getRightAnswerMultipleStr());
                }
                if (mSubjects.get(mOnNum).getSubjectType() == 3) {
                    switch (mSubjects.get(mOnNum).getAnswer()) {
                        case 0:
                            rightTv.setText("正确答案：  " + "对");
                            break;
                        case 1:
                            rightTv.setText("正确答案：  " + "错");
                            break;
                    }
                }
                TextView jiexiTv = (TextView) mBottomDialog.getWindow().findViewById(R.id.jiexi_dialog_jiexi_tv);
                // The explanation text is the analysis field stored for this question by initData.
                jiexiTv.setText(mSubjects.get(mOnNum).getmSubjectExplan());
                break;
            case R.id.subject_choose_subject_iv:
                // Question picker: a grid with one cell per Subject. Picking a cell jumps straight
                // to that question.
                final ChooseSubjectSheetDialog chooseSubjectSheetDialog = new ChooseSubjectSheetDialog(this);
                chooseSubjectSheetDialog.popup();
                GridView mGridView = (GridView) chooseSubjectSheetDialog.getWindow().findViewById(R.id.dialog_choose_subject_gridview);
                // Shares mSubjects, so the cell colours show the results recorded up to the moment
                // the sheet opens.
                mChooseSubjectAdapter = new AbsAdapter<Subject>(SubjectAllActivity.this, mSubjects, R.layout.choose_subject_grid_item) {
                    @Override
                    public void showData(ViewHolder viewHolder, Subject subject, int position) {
                        TextView mTextView = (TextView) viewHolder.getView(R.id.choose_grid_item_tv);
                        // One-based numbering, matching the number label on the question screen.
                        mTextView.setText(String.valueOf(position + 1));
                        if (mSubjects.isEmpty()) {
                            return;
                        }
                        // Result 0 is drawn with the grey outline, 1 with the green fill and 2
                        // with the red fill, using white text on the filled ones.
                        switch (subject.getSubjectResult()) {
                            case 0:
                                mTextView.setBackground(getDrawable(R.drawable.greystroke_yuan));
                                mTextView.setTextColor(getColor(R.color.colorText));
                                break;
                            case 1:
                                mTextView.setBackground(getDrawable(R.drawable.green_fill_yuan));
                                mTextView.setTextColor(getColor(R.color.colorWhite));
                                break;
                            case 2:
                                mTextView.setBackground(getDrawable(R.drawable.red_fill_yuan));
                                mTextView.setTextColor(getColor(R.color.colorWhite));
                                break;
                        }
                    }
                };
                mGridView.setAdapter(mChooseSubjectAdapter);
                mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        // A jump sets the index directly. The next click grades the target question
                        // unless initView shows it as already answered.
                        mOnNum = position;
                        firstClickSure = true;
                        initView(mOnNum);

                        // Jumping to the last question labels the button 交卷 (hand in). Any other
                        // target gets 确定 (confirm).
                        if (mOnNum >= mSubjects.size() - 1) {
                            mSureTv.setText("交卷");
                        } else {
                            mSureTv.setText("确定");
                        }
                        chooseSubjectSheetDialog.dismiss();
                    }
                });
                break;
            case R.id.subject_title_back_linear:
                // The back area never leaves the screen directly. It asks whether to hand in the
                // paper.
                showJiaoJuanDialog();
                break;
            case R.id.subject_sure_tv:
                // Mock mode: the first click grades and shows the answers, and the second click,
                // with firstClickSure false, moves on.
                if (mExamType == 0) {
                    if (firstClickSure) {
                        // Stops an index at or past the end, such as a click before any question
                        // has loaded, from reaching mSubjects.get.
                        if (mOnNum < mSubjects.size()) {
                            switch (mSubjects.get(mOnNum).getSubjectType()) {
                                case 1:
                                    // Nothing checked: the question is recorded as skipped (result
                                    // 0) and the view moves on without grading, counting or
                                    // posting.
                                    if (mChoiceList.getCheckedItemPosition() < 0) {
                                        mSubjects.get(mOnNum).setSubjectResult(0);
                                        // On the last question there is nowhere to go, so a toast
                                        // says no questions remain and the hand-in dialog opens.
                                        // Otherwise the index moves forward and the next question
                                        // is drawn.
                                        if (mOnNum <= mSubjects.size() - 1) {
                                            if (mOnNum != mSubjects.size() - 1) {
                                                firstClickSure = true;
                                                mAnswerLinear.setVisibility(View.GONE);
                                                mSureTv.setText("确定");

                                                mOnNum = mOnNum + 1;
                                                singleAdapter.notifyDataSetChanged();
                                                mJieXiIv.setClickable(false);
                                                mChoiceList.setClickable(true);
                                                singleAdapter.notifyDataSetChanged();
                                                initView(mOnNum);
                                            } else {
                                                ToastUtils.showSuccessToasty(SubjectAllActivity.this, "没题了");
                                                showJiaoJuanDialog();
                                            }
                                        }
                                    } else {
                                        // Saves the checked index so initView can show the
                                        // answered state again on a revisit.
                                        mSubjects.get(mOnNum).setUserResult(mChoiceList.getCheckedItemPosition());
                                        firstClickSure = false;
                                        mSureTv.setText("下一题");

                                        mJieXiIv.setClickable(true);
                                        // Locks the options so the graded answer cannot be changed
                                        // before moving on.
                                        singleAdapter.setEnable(false);
                                        mScqAllNum = mScqAllNum - 1;
                                        // Compares indexes: checking C (2) when mRightAnswer is 2
                                        // counts as right.
                                        if (mChoiceList.getCheckedItemPosition() == mRightAnswer) {
                                            mSubjects.get(mOnNum).setSubjectResult(1);
                                            // Marks the correct option TRUE on the Subject's
                                            // ChoiceItem. A wrong answer also marks the chosen
                                            // option FALSE.
                                            mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                            singleAdapter.notifyDataSetChanged();
                                            mSingleRightNum++;
                                            mFalseAnswerTv.setText("");
                                        } else {
                                            mSubjects.get(mOnNum).setSubjectResult(2);
                                            mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                            mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).setState(ChoiceItem.ChoiceState.FALSE);
                                            singleAdapter.notifyDataSetChanged();
                                            mSingleFalseNum++;
                                            switch (mChoiceList.getCheckedItemPosition()) {
                                                case 0:
                                                    mFalseAnswerTv.setText("回答错误：" + "  A");
                                                    break;
                                                case 1:
                                                    mFalseAnswerTv.setText("回答错误：" + "  B");
                                                    break;
                                                case 2:
                                                    mFalseAnswerTv.setText("回答错误：" + "  C");

                                                    break;
                                                case 3:
                                                    mFalseAnswerTv.setText("回答错误：" + "  D");

                                                    break;
                                                case 4:
                                                    mFalseAnswerTv.setText("回答错误：" + "  E");

                                                    break;
                                                case 5:
                                                    mFalseAnswerTv.setText("回答错误：" + "  F");

                                                    break;
                                            }
                                        }

                                        // Shows the panel with the correct answer and any wrong
                                        // answer. This branch runs only in mock mode.
                                        if (mExamType == 0) {
                                            mAnswerLinear.setVisibility(View.VISIBLE);
                                        }
                                        switch (mRightAnswer) {
                                            case 0:
                                                mRightAnswerTv.setText("正确答案： " + " A");
                                                break;
                                            case 1:
                                                mRightAnswerTv.setText("正确答案： " + " B");
                                                break;
                                            case 2:
                                                mRightAnswerTv.setText("正确答案： " + " C");
                                                break;
                                            case 3:
                                                mRightAnswerTv.setText("正确答案： " + " D");
                                                break;
                                            case 4:
                                                mRightAnswerTv.setText("正确答案： " + " E");
                                                break;
                                            case 5:
                                                mRightAnswerTv.setText("正确答案： " + " F");
                                                break;
                                        }


                                        // Posts the answer as a letter. The four cases cover the
                                        // four options that single-choice questions are built
                                        // with.
                                        switch (mChoiceList.getCheckedItemPosition()) {
                                            case 0:
                                                http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "A");
                                                break;
                                            case 1:
                                                http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "B");
                                                break;
                                            case 2:
                                                http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "C");
                                                break;
                                            case 3:
                                                http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "D");
                                                break;
                                        }
                                    }
                                    break;

                                case 2:
                                    // Collects the checked positions in ascending order, as
                                    // indexes for grading and as letters for display and posting.
                                    List<Integer> mmResult = new ArrayList<>();
                                    List<String> mStringResultList = new ArrayList<>();
                                    String mUserMuResultStr = "";
                                    for (int i = 0; i < mSubjects.get(mOnNum).getChoiceItemList().size(); i++) {
                                        // getCheckedItemPositions is a sparse array, and get
                                        // returns false for positions that were never checked.
                                        if (mChoiceList.getCheckedItemPositions().get(i)) {
                                            mmResult.add(i);
                                            switch (i) {
                                                case 0:
                                                    mStringResultList.add("A");
                                                    break;
                                                case 1:
                                                    mStringResultList.add("B");
                                                    break;
                                                case 2:
                                                    mStringResultList.add("C");
                                                    break;
                                                case 3:
                                                    mStringResultList.add("D");
                                                    break;
                                                case 4:
                                                    mStringResultList.add("E");
                                                    break;
                                                case 5:
                                                    mStringResultList.add("F");
                                                    break;
                                            }
                                        }
                                    }

                                    // At least one checked option counts as an answer. With none
                                    // checked the question is skipped, the same way as in single
                                    // choice.
                                    if (mmResult.size() > 0) {
                                        firstClickSure = false;
                                        mSureTv.setText("下一题");

                                        mJieXiIv.setClickable(true);
                                        singleAdapter.setEnable(false);
                                        mAqAllNum = mAqAllNum - 1;
                                        mSubjects.get(mOnNum).setmMultipleUesrResultList(mmResult);
                                        // List equality needs the same elements in the same order.
                                        // Both lists are ascending, so checking A and C against
                                        // the result "CA" ([0, 2]) is right, while checking A, B
                                        // and C is wrong.
                                        if (mmResult.equals(mSubjects.get(mOnNum).getAnswerMultiple())) {
                                            mSubjects.get(mOnNum).setSubjectResult(1);
                                            mMultipleRightNum++;

                                            for (int i = 0; i < mSubjects.get(mOnNum).getAnswerMultiple().size(); i++) {
                                                mSubjects.get(mOnNum).getChoiceItemList().get(mSubjects.get(mOnNum).getAnswerMultiple().get(i)).setState(ChoiceItem.ChoiceState.TRUE);
                                                singleAdapter.notifyDataSetChanged();
                                            }
                                            mFalseAnswerTv.setText("");
                                        } else {
                                            mSubjects.get(mOnNum).setSubjectResult(2);
                                            mMultipleFalseNum++;
                                            // When the answer is wrong, every chosen option is
                                            // marked FALSE, including any that were correct. This
                                            // branch marks no option TRUE.
                                            for (int i = 0; i < mmResult.size(); i++) {
                                                mSubjects.get(mOnNum).getChoiceItemList().get(mmResult.get(i)).setState(ChoiceItem.ChoiceState.FALSE);
                                                singleAdapter.notifyDataSetChanged();
                                            }
                                            for (int i = 0; i < mStringResultList.size(); i++) {
                                                mUserMuResultStr = mUserMuResultStr + mStringResultList.get(i);
                                            }
                                            mFalseAnswerTv.setText("回答错误：  " + mUserMuResultStr);
                                            // Stored so initView can show the wrong answer again
                                            // on a revisit. A right answer stores no string.
                                            mSubjects.get(mOnNum).setMultipleUesrResultStr(mUserMuResultStr);
                                        }
                                        if (mExamType == 0) {
                                            mAnswerLinear.setVisibility(View.VISIBLE);
                                        }
                                        mRightAnswerTv.setText("正确答案：  " + mSubjects.get(mOnNum).getRightAnswerMultipleStr());
                                        // The same letters are joined again for the server, for
                                        // example "ACD".
                                        String mmMuResult = "";
                                        for (int i = 0; i < mStringResultList.size(); i++) {
                                            mmMuResult = mmMuResult + mStringResultList.get(i);
                                        }
                                        http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), mmMuResult);
                                    } else {
                                        mSubjects.get(mOnNum).setSubjectResult(0);
                                        if (mOnNum <= mSubjects.size() - 1) {
                                            if (mOnNum != mSubjects.size() - 1) {
                                                firstClickSure = true;
                                                mAnswerLinear.setVisibility(View.GONE);
                                                mSureTv.setText("确定");

                                                mOnNum = mOnNum + 1;
                                                singleAdapter.notifyDataSetChanged();
                                                mJieXiIv.setClickable(false);
                                                mChoiceList.setClickable(true);
                                                singleAdapter.notifyDataSetChanged();
                                                initView(mOnNum);
                                            } else {
                                                ToastUtils.showSuccessToasty(SubjectAllActivity.this, "没题了");
                                                showJiaoJuanDialog();
                                            }
                                        }
                                    }
                                    break;
                                case 3:
                                    if (mChoiceList.getCheckedItemPosition() < 0) {
                                        mSubjects.get(mOnNum).setSubjectResult(0);
                                        if (mOnNum <= mSubjects.size() - 1) {
                                            if (mOnNum != mSubjects.size() - 1) {
                                                firstClickSure = true;
                                                mAnswerLinear.setVisibility(View.GONE);
                                                mSureTv.setText("确定");

                                                mOnNum = mOnNum + 1;
                                                singleAdapter.notifyDataSetChanged();
                                                mJieXiIv.setClickable(false);
                                                mChoiceList.setClickable(true);
                                                singleAdapter.notifyDataSetChanged();
                                                initView(mOnNum);
                                            } else {
                                                ToastUtils.showSuccessToasty(SubjectAllActivity.this, "没题了");
                                                showJiaoJuanDialog();
                                            }
                                        }
                                    } else {
                                        firstClickSure = false;
                                        mSureTv.setText("下一题");
                                        mJieXiIv.setClickable(true);
                                        singleAdapter.setEnable(false);
                                        mJqAllNum = mJqAllNum - 1;
                                        // Saves the chosen index, 0 for 对 or 1 for 错, so initView
                                        // can show it again on a revisit.
                                        mSubjects.get(mOnNum).setUserResult(mChoiceList.getCheckedItemPosition());
                                        if (mChoiceList.getCheckedItemPosition() == mRightAnswer) {
                                            mSubjects.get(mOnNum).setSubjectResult(1);
                                            mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                            singleAdapter.notifyDataSetChanged();
                                            mJqRightNum++;
                                            mFalseAnswerTv.setText("");
                                        } else {
                                            mSubjects.get(mOnNum).setSubjectResult(2);
                                            mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                            mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).setState(ChoiceItem.ChoiceState.FALSE);
                                            singleAdapter.notifyDataSetChanged();
                                            mJqFalseNum++;
                                            // The wrong answer line shows the option text, 对 or 错,
                                            // not a letter.
                                            mFalseAnswerTv.setText("回答错误：  " + mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).getText());
                                        }

                                        if (mExamType == 0) {
                                            mAnswerLinear.setVisibility(View.VISIBLE);
                                        }
                                        switch (mRightAnswer) {
                                            case 0:
                                                mRightAnswerTv.setText("正确答案：  " + "对");
                                                break;
                                            case 1:
                                                mRightAnswerTv.setText("正确答案：  " + "错");
                                                break;
                                        }
                                        // Judgement answers are posted as the question's result
                                        // reads them: "0" for 对 and "1" for 错.
                                        if (mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).getText().equals("对")) {
                                            http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "0");
                                        } else {
                                            http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "1");
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                    } else {
                        // Second click in mock mode: move on if another question exists, otherwise
                        // offer to hand in.
                        if (mOnNum <= mSubjects.size() - 1 && mOnNum != mSubjects.size() - 1) {
                            firstClickSure = true;
                            mAnswerLinear.setVisibility(View.GONE);
                            mSureTv.setText("确定");

                            mOnNum = mOnNum + 1;
                            singleAdapter.notifyDataSetChanged();
                            mJieXiIv.setClickable(false);
                            mChoiceList.setClickable(true);

                            singleAdapter.notifyDataSetChanged();

                            initView(mOnNum);
                        } else {
                            ToastUtils.showSuccessToasty(this, "没题了");
                            showJiaoJuanDialog();
                        }
                    }
                }

                // Exam mode: each click records the checked answer, posts it and moves on at once.
                // This block never shows the answer panel, and the explanation icon stays inert.
                if (mExamType == 1) {
                    // An answered question is not graded again: the click only moves on, or asks
                    // to hand in on the last question.
                    if (mOnNum < mSubjects.size() && mSubjects.get(mOnNum).getSubjectResult() > 0) {
                        if (mOnNum < mSubjects.size() - 1) {
                            mOnNum = mOnNum + 1;
                            mSureTv.setText(mOnNum >= mSubjects.size() - 1 ? "交卷" : "确定");
                            initView(mOnNum);
                        } else {
                            showJiaoJuanDialog();
                        }
                        break;
                    }
                    mSureTv.setText("下一题");
                    mJieXiIv.setClickable(false);
                    if (mOnNum < mSubjects.size()) {
                        switch (mSubjects.get(mOnNum).getSubjectType()) {
                            case 1:
                                if (mChoiceList.getCheckedItemPosition() < 0) {
                                    mScqAllNum--;
                                    mSubjects.get(mOnNum).setSubjectResult(0);
                                    if (mOnNum <= mSubjects.size() - 1) {
                                        if (mOnNum != mSubjects.size() - 1) {
                                            firstClickSure = true;
                                            mAnswerLinear.setVisibility(View.GONE);
                                            // Checked before the increment, so leaving index
                                            // size-2 lands on the last question. With 30
                                            // questions, leaving 28 for 29 sets the label to 交卷.
                                            if (mOnNum >= mSubjects.size() - 2) {
                                                mSureTv.setText("交卷");
                                            } else {
                                                mSureTv.setText("确定");
                                            }

                                            mOnNum = mOnNum + 1;
                                            singleAdapter.notifyDataSetChanged();
                                            mJieXiIv.setClickable(false);
                                            mChoiceList.setClickable(true);
                                            singleAdapter.notifyDataSetChanged();
                                            initView(mOnNum);
                                        } else {
                                            ToastUtils.showSuccessToasty(SubjectAllActivity.this, "没题了");
                                            showJiaoJuanDialog();
                                        }
                                    }
                                } else {
                                    // Saved so a return to this question through the picker shows
                                    // it as answered and locked.
                                    mSubjects.get(mOnNum).setUserResult(mChoiceList.getCheckedItemPosition());

                                    singleAdapter.setEnable(false);
                                    mScqAllNum--;

                                    // Same index comparison as in mock mode. The tallies grow the
                                    // same way, so the result screen treats both modes alike.
                                    if (mChoiceList.getCheckedItemPosition() == mRightAnswer) {
                                        mSubjects.get(mOnNum).setSubjectResult(1);
                                        mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                        singleAdapter.notifyDataSetChanged();
                                        mSingleRightNum++;
                                        mFalseAnswerTv.setText("");
                                    } else {
                                        mSubjects.get(mOnNum).setSubjectResult(2);
                                        mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                        mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).setState(ChoiceItem.ChoiceState.FALSE);
                                        singleAdapter.notifyDataSetChanged();
                                        mSingleFalseNum++;
                                        switch (mChoiceList.getCheckedItemPosition()) {
                                            case 0:
                                                mFalseAnswerTv.setText("回答错误：" + "  A");
                                                break;
                                            case 1:
                                                mFalseAnswerTv.setText("回答错误：" + "  B");
                                                break;
                                            case 2:
                                                mFalseAnswerTv.setText("回答错误：" + "  C");

                                                break;
                                            case 3:
                                                mFalseAnswerTv.setText("回答错误：" + "  D");

                                                break;
                                            case 4:
                                                mFalseAnswerTv.setText("回答错误：" + "  E");

                                                break;
                                            case 5:
                                                mFalseAnswerTv.setText("回答错误：" + "  F");

                                                break;
                                        }
                                    }
                                    if (mExamType == 0) {
                                        mAnswerLinear.setVisibility(View.VISIBLE);
                                    }
                                    switch (mRightAnswer) {
                                        case 0:
                                            mRightAnswerTv.setText("正确答案： " + " A");
                                            break;
                                        case 1:
                                            mRightAnswerTv.setText("正确答案： " + " B");
                                            break;
                                        case 2:
                                            mRightAnswerTv.setText("正确答案： " + " C");
                                            break;
                                        case 3:
                                            mRightAnswerTv.setText("正确答案： " + " D");
                                            break;
                                        case 4:
                                            mRightAnswerTv.setText("正确答案： " + " E");
                                            break;
                                        case 5:
                                            mRightAnswerTv.setText("正确答案： " + " F");
                                            break;
                                    }


                                    // Posted before moving on, so it uses the index of the
                                    // question that was just answered.
                                    switch (mChoiceList.getCheckedItemPosition()) {
                                        case 0:
                                            http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "A");
                                            break;
                                        case 1:
                                            http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "B");
                                            break;
                                        case 2:
                                            http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "C");
                                            break;
                                        case 3:
                                            http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "D");
                                            break;
                                    }

                                    // After grading, the same advance runs as for a skip, which is
                                    // how one click both answers and moves on.
                                    if (mOnNum <= mSubjects.size() - 1) {
                                        if (mOnNum != mSubjects.size() - 1) {
                                            firstClickSure = true;
                                            mAnswerLinear.setVisibility(View.GONE);
                                            if (mOnNum >= mSubjects.size() - 2) {
                                                mSureTv.setText("交卷");
                                            } else {
                                                mSureTv.setText("确定");
                                            }

                                            mOnNum = mOnNum + 1;
                                            singleAdapter.notifyDataSetChanged();
                                            mJieXiIv.setClickable(false);
                                            mChoiceList.setClickable(true);
                                            singleAdapter.notifyDataSetChanged();
                                            initView(mOnNum);
                                        } else {
                                            ToastUtils.showSuccessToasty(SubjectAllActivity.this, "没题了");
                                            showJiaoJuanDialog();
                                        }
                                    }
                                }
                                break;
                            case 2:
                                // Built the same way as in mock mode: ascending indexes plus
                                // matching letters.
                                List<Integer> mmResult = new ArrayList<>();
                                List<String> mStringResultList = new ArrayList<>();
                                String mUserMuResultStr = "";
                                for (int i = 0; i < mSubjects.get(mOnNum).getChoiceItemList().size(); i++) {
                                    if (mChoiceList.getCheckedItemPositions().get(i)) {
                                        mmResult.add(i);

                                        switch (i) {
                                            case 0:
                                                mStringResultList.add("A");
                                                break;
                                            case 1:
                                                mStringResultList.add("B");
                                                break;
                                            case 2:
                                                mStringResultList.add("C");
                                                break;
                                            case 3:
                                                mStringResultList.add("D");
                                                break;
                                            case 4:
                                                mStringResultList.add("E");
                                                break;
                                            case 5:
                                                mStringResultList.add("F");
                                                break;
                                        }
                                    }
                                }
                                // With at least one option checked the answer is graded and
                                // posted. With none checked it is recorded as a skip below.
                                if (mmResult.size() > 0) {
                                    singleAdapter.setEnable(false);
                                    mSubjects.get(mOnNum).setmMultipleUesrResultList(mmResult);
                                    mAqAllNum = mAqAllNum - 1;
                                    // Order-sensitive equals on two ascending lists, so only the
                                    // exact set of right options scores.
                                    if (mmResult.equals(mSubjects.get(mOnNum).getAnswerMultiple())) {
                                        mSubjects.get(mOnNum).setSubjectResult(1);
                                        mMultipleRightNum++;
                                        for (int i = 0; i < mSubjects.get(mOnNum).getAnswerMultiple().size(); i++) {
                                            mSubjects.get(mOnNum).getChoiceItemList().get(mSubjects.get(mOnNum).getAnswerMultiple().get(i)).setState(ChoiceItem.ChoiceState.TRUE);
                                            singleAdapter.notifyDataSetChanged();
                                        }
                                        mFalseAnswerTv.setText("");
                                    } else {
                                        mSubjects.get(mOnNum).setSubjectResult(2);
                                        mMultipleFalseNum++;
                                        for (int i = 0; i < mmResult.size(); i++) {
                                            mSubjects.get(mOnNum).getChoiceItemList().get(mmResult.get(i)).setState(ChoiceItem.ChoiceState.FALSE);
                                            singleAdapter.notifyDataSetChanged();
                                        }
                                        for (int i = 0; i < mStringResultList.size(); i++) {
                                            mUserMuResultStr = mUserMuResultStr + mStringResultList.get(i);
                                        }
                                        mFalseAnswerTv.setText("回答错误：  " + mUserMuResultStr);
                                        mSubjects.get(mOnNum).setMultipleUesrResultStr(mUserMuResultStr);
                                    }
                                    if (mExamType == 0) {
                                        mAnswerLinear.setVisibility(View.VISIBLE);
                                    }
                                    mRightAnswerTv.setText("正确答案：  " + mSubjects.get(mOnNum).getRightAnswerMultipleStr());
                                    String mmMuResult = "";
                                    for (int i = 0; i < mStringResultList.size(); i++) {
                                        mmMuResult = mmMuResult + mStringResultList.get(i);
                                    }
                                    // Posts the joined letters before mOnNum moves forward.
                                    http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), mmMuResult);
                                    // The button label and index handling match the single-choice
                                    // advance above.
                                    if (mOnNum <= mSubjects.size() - 1) {
                                        if (mOnNum != mSubjects.size() - 1) {
                                            firstClickSure = true;
                                            mAnswerLinear.setVisibility(View.GONE);
                                            if (mOnNum >= mSubjects.size() - 2) {
                                                mSureTv.setText("交卷");
                                            } else {
                                                mSureTv.setText("确定");
                                            }

                                            mOnNum = mOnNum + 1;
                                            singleAdapter.notifyDataSetChanged();
                                            mJieXiIv.setClickable(false);
                                            mChoiceList.setClickable(true);
                                            singleAdapter.notifyDataSetChanged();
                                            initView(mOnNum);
                                        } else {
                                            ToastUtils.showSuccessToasty(SubjectAllActivity.this, "没题了");
                                            showJiaoJuanDialog();
                                        }
                                    }

                                } else {
                                    // No option checked: result 0. The grid shows it grey and it
                                    // counts as neither right nor wrong.
                                    mSubjects.get(mOnNum).setSubjectResult(0);
                                    if (mOnNum <= mSubjects.size() - 1) {
                                        if (mOnNum != mSubjects.size() - 1) {
                                            firstClickSure = true;
                                            mAnswerLinear.setVisibility(View.GONE);
                                            if (mOnNum >= mSubjects.size() - 2) {
                                                mSureTv.setText("交卷");
                                            } else {
                                                mSureTv.setText("确定");
                                            }

                                            mOnNum = mOnNum + 1;
                                            singleAdapter.notifyDataSetChanged();
                                            mJieXiIv.setClickable(false);
                                            mChoiceList.setClickable(true);
                                            singleAdapter.notifyDataSetChanged();
                                            initView(mOnNum);
                                        } else {
                                            ToastUtils.showSuccessToasty(SubjectAllActivity.this, "没题了");
                                            showJiaoJuanDialog();
                                        }
                                    }
                                }
                                break;
                            case 3:
                                // No choice made: skipped. Unlike single choice, mJqAllNum does
                                // not change here.
                                if (mChoiceList.getCheckedItemPosition() < 0) {
                                    mSubjects.get(mOnNum).setSubjectResult(0);
                                    if (mOnNum <= mSubjects.size() - 1) {
                                        if (mOnNum != mSubjects.size() - 1) {
                                            firstClickSure = true;
                                            mAnswerLinear.setVisibility(View.GONE);
                                            if (mOnNum >= mSubjects.size() - 2) {
                                                mSureTv.setText("交卷");
                                            } else {
                                                mSureTv.setText("确定");
                                            }

                                            mOnNum = mOnNum + 1;
                                            singleAdapter.notifyDataSetChanged();
                                            mJieXiIv.setClickable(false);
                                            mChoiceList.setClickable(true);
                                            singleAdapter.notifyDataSetChanged();
                                            initView(mOnNum);
                                        } else {
                                            ToastUtils.showSuccessToasty(SubjectAllActivity.this, "没题了");
                                            showJiaoJuanDialog();
                                        }
                                    }
                                } else {

                                    // Locks the options of this question before grading, as in
                                    // mock mode.
                                    singleAdapter.setEnable(false);
                                    mJqAllNum--;
                                    mSubjects.get(mOnNum).setUserResult(mChoiceList.getCheckedItemPosition());
                                    if (mChoiceList.getCheckedItemPosition() == mRightAnswer) {
                                        mSubjects.get(mOnNum).setSubjectResult(1);
                                        mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                        singleAdapter.notifyDataSetChanged();
                                        mJqRightNum++;
                                        mFalseAnswerTv.setText("");
                                    } else {
                                        mSubjects.get(mOnNum).setSubjectResult(2);
                                        mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                        mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).setState(ChoiceItem.ChoiceState.FALSE);
                                        singleAdapter.notifyDataSetChanged();
                                        mJqFalseNum++;
                                        // The chosen option's text, 对 or 错, is shown as the wrong
                                        // answer.
                                        mFalseAnswerTv.setText("回答错误：  " + mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).getText());
                                    }
                                    if (mExamType == 0) {
                                        mAnswerLinear.setVisibility(View.VISIBLE);
                                    }
                                    switch (mRightAnswer) {
                                        case 0:
                                            mRightAnswerTv.setText("正确答案：  " + "对");
                                            break;
                                        case 1:
                                            mRightAnswerTv.setText("正确答案：  " + "错");
                                            break;
                                    }

                                    // Same "0" (对) / "1" (错) judgement answer as in mock mode.
                                    if (mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).getText().equals("对")) {
                                        http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "0");
                                    } else {
                                        http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "1");
                                    }

                                    // Advances right after posting, with the same last-question
                                    // handling and 交卷 label as the other exam-mode branches.
                                    if (mOnNum <= mSubjects.size() - 1) {
                                        if (mOnNum != mSubjects.size() - 1) {
                                            firstClickSure = true;
                                            mAnswerLinear.setVisibility(View.GONE);
                                            if (mOnNum >= mSubjects.size() - 2) {
                                                mSureTv.setText("交卷");
                                            } else {
                                                mSureTv.setText("确定");
                                            }

                                            mOnNum = mOnNum + 1;
                                            singleAdapter.notifyDataSetChanged();
                                            mJieXiIv.setClickable(false);
                                            mChoiceList.setClickable(true);
                                            singleAdapter.notifyDataSetChanged();
                                            initView(mOnNum);
                                        } else {
                                            ToastUtils.showSuccessToasty(SubjectAllActivity.this, "没题了");
                                            showJiaoJuanDialog();
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Asks whether to hand in the paper. Confirming goes to showTimeEndDialog. Cancelling only
     * closes the dialog, and the exam carries on with the timer still running.
     */
    private void showJiaoJuanDialog() {
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(this);
        alertDialog.setTitle("温馨提示:");
        alertDialog.setMessage("是否交卷");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Hand-in and time-out share one ending, so the result figures are worked out in a
                // single place.
                showTimeEndDialog();
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Posts one answer for questionId together with examId to the update endpoint. A retCode other
     * than "00000" shows retInfo as an error toast; success and network errors give no message.
     * Grading on screen never waits for this call or depends on it.
     */
    private void http_userAnswer(int questionId, String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", questionId);
            jsonObject.put("examQuestionResult", result);
            jsonObject.put("examId", examId);
            OkHttpUtil mOkhttp = new OkHttpUtil(this);
            // Sent with the same token and user id as the question fetch.
            mOkhttp.postCustomJson("https://api.example/wisdomlearn/exam/v1/updateExamQuestionsResult", jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String response) throws JSONException {
                    JSONObject jsonBean = new JSONObject(response);
                    // Success gives no feedback; only a failing retCode is shown to the user.
                    if (!jsonBean.optString("retCode").equals("00000")) {
                        ToastUtils.showErrorToasty(SubjectAllActivity.this, jsonBean.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String error) {
                    ToastUtils.showErrorToasty(SubjectAllActivity.this, "答案提交失败，请检查网络");
                }

                @Override
                public void onStart() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the countdown so its onFinish cannot open the summary dialog after this screen has
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountDownTimer.cancel();
    }

    /**
     * Time of the last back press that showed the warning toast. Starting at 0 means the first
     * press always shows the toast.
     */
    private long exitTime = 0;

    /**
     * Intercepts the back key so leaving the exam always goes through the hand-in dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // a second back press within two seconds asks whether to hand in the paper
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // If the first press comes at t = 0, a press at 1500 ms opens the dialog. A press at
            // 2500 ms only shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showSuccessToasty(getApplicationContext(), "再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                showJiaoJuanDialog();
            }
            // Back is consumed in both cases, so the system back action never closes this
            // activity.
            return true;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
