/*
 * Runs a timed mock or real exam. It fetches one question at a time from a server, shows it with
 * lettered choices, grades the pick on the device, posts each answer, and opens a result screen
 * when time runs out or the question counters are used up. onCreate reads the user, mode and paper
 * time, starts a countdown and asks for a single-choice question through initData. initData builds
 * a Subject from the reply, appends it to mSubjects and calls initView(mOnNum) to render it.
 * onViewClicked grades the shown question, updates the tallies, posts the answer and picks the
 * next question type.
 */
package com.project.xycloud.ui.exam;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.adapter.AbsAdapter;
import com.project.xycloud.bean.ChoiceItem;
import com.project.xycloud.bean.Subject;
import com.project.xycloud.commonality.BaseActivity;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.TimeUtil;
import com.project.xycloud.utils.ToastUtils;
import com.project.xycloud.view.InnerListview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's state lives in fields shared by the network callbacks and the click handler. mOnNum
 * indexes mSubjects, mRightAnswer holds the correct option of the question being graded, and the
 * three remaining-count fields decide which question type is fetched next.
 */
public class CustomSubjectActivity extends BaseActivity {
    private static final String TAG = "subject ";
    @BindView(R.id.title_context)
    TextView tv_title;
    @BindView(R.id.subject_timer_tv)
    TextView mTimerTv;
    @BindView(R.id.subject_type_tv)
    TextView mTypeTv;
    @BindView(R.id.subject_question_tv)
    TextView mQusetionTv;
    @BindView(R.id.subject_choice_list)
    InnerListview mChoiceList;
    @BindView(R.id.subject_onnum_tv)
    TextView mOnNumTv;
    @BindView(R.id.subject_allnum_tv)
    TextView mAllNumTv;
    @BindView(R.id.subject_sure_tv)
    TextView mSureTv;
    @BindView(R.id.subject_answer_linear)
    LinearLayout mAnswerLinear;
    @BindView(R.id.subject_answer_false_tv)
    TextView mFalseAnswerTv;
    @BindView(R.id.subject_answer_right_tv)
    TextView mRightAnswerTv;
    @BindView(R.id.subject_jiexi_iv)
    ImageView mJieXiIv;
    private AbsAdapter<Subject> mChooseSubjectAdapter;
    /**
     * Rebuilt by initView for every question. The grading code calls setEnable(false) on it to
     * lock the options, and calls notifyDataSetChanged after changing ChoiceItem states so the
     * rows redraw.
     */
    private AbsAdapter<ChoiceItem> singleAdapter;
    private Intent mIntent;

    /**
     * Written twice per question: once while the reply is parsed in initData, and again in
     * initView from the stored Subject. Single-choice and judgement grading compare the checked
     * row position with it. Multiple-choice parsing never sets it, so for those questions it keeps
     * whatever initView loaded.
     */
    private int mRightAnswer = 0;//正确的答案
    /**
     * Only read in mode 0. While true, the next press of the confirm button grades the question.
     * While false, the next press moves on to a new question. Grading sets it false; advancing
     * sets it back to true.
     */
    boolean firstClickSure = true;//是否是意第一次点击确定，避免出现连续点击
    /** True after a question fetch failed, until the question is asked for again. */
    boolean questionFailed = false;
    /**
     * Scratch holder for the "analysis" text of the latest reply, copied into the Subject just
     * built.
     */
    private String rightAnswerExplan = "";//题目的解析
    /**
     * Grows by exactly one Subject for each successful question fetch and is never cleared.
     * Grading, the explanation sheet and initView all read the entry at mOnNum.
     */
    private List<Subject> mSubjects = new ArrayList<>();//获取到的题目
    private String mPaperId = ""; //试卷的Id
    private String startTime = ""; //考试开始时间
    private String endTime = "";//考试结束时间
    /**
     * Started in onCreate and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;//计时器
    /**
     * Index of the question on screen. It is incremented before the next fetch starts, so until
     * that fetch succeeds it equals mSubjects.size(). The "mOnNum < mSubjects.size()" checks in
     * onViewClicked rely on this.
     */
    private int mOnNum = 0;//当前答到第几题
    private int mSingleRightNum = 0;//单选正确数量
    private int mSingleFalseNum = 0;//单选错误数量
    private int mMultipleRightNum = 0;//多选正确的数量
    private int mMultipleFalseNum = 0;//多选错误的数量
    private int mJqRightNum = 0;//判断正确的数量
    private int mJqFalseNum = 0;//判断错误的数量
    private String mResult = "";//返回的结果
    private String mIntegral = "";//积分 数量
    private String mCostTimeStr = "";//考试总用时
    private String mUserId = "";//用户Id
    private String mToken = "";//登录时获取的Token
    //考试总用时
    private int costTimeMiao = 0;

    //第一次默认的是单选
    private int mQuestionType = 1;

    /**
     * Each of these three starts at 1 and drops by one when a question of its type is graded. The
     * next type is the first one still above zero, in the order single, multiple, judgement. So
     * the session asks one single, then one multiple, then one judgement question, and ends once
     * all three reach 0.
     */
    private int mScqAllNum = 1;//单选未答数量
    private int mAqAllNum = 1;//多选未答数量
    private int mJqAllNum = 1;//判断未答数量
    /**
     * Only used to build the "/30道" total label in initView; it does not limit how many questions
     * are fetched.
     */
    private int mQuestionAllNum = 30;//题目总共的数量

    /**
     * Sent with every posted answer and handed on to the result screen.
     */
    private int examId = 0;
    /**
     * Read from the launching intent and passed to the result screen unchanged; grading does not
     * touch it.
     */
    private int mScore = 0;
    /**
     * Mode 0 grades on one press and advances on the next, showing the answer panel in between.
     * Mode 1 grades and advances on a single press.
     */
    private int mExamType = 0;//0是模考 1是考试
    /**
     * Remaining time in milliseconds, used for the countdown label. It starts at the full paper
     * time and loses 1000 on each tick, independent of the millisUntilFinished value the timer
     * passes in.
     */
    private long onTickMillisecond;
    /**
     * Paper length in minutes, parsed from the "paperTime" extra. It stays 0 when that extra is
     * missing.
     */
    private int mPaperTime;
    private String mJieXi = "";//题目解析


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_xy);
        // Binds the annotated views and registers onViewClicked for the explanation icon and the
        // confirm button. Registering a click listener makes a view clickable, so this has to run
        // before the explanation icon is disabled below.
        ButterKnife.bind(this);
        // The stored user id and access token go with every request made by this screen. Missing
        // preferences give empty strings, which are sent as they are.
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        // Missing extras fall back to 0, which for mExamType means mock mode.
        mScore = getIntent().getIntExtra("score", 0);
        examId = getIntent().getIntExtra("examId", 0);
        mExamType = getIntent().getIntExtra("mExamType", 0);
        // Keeps the explanation sheet closed until the current question has been graded. The sheet
        // reads mSubjects.get(mOnNum), which must exist by then.
        mJieXiIv.setClickable(false);
        // Only modes 0 and 1 set a title; any other value leaves the layout's title text.
        if (mExamType == 0) {
            tv_title.setText("模考中");
        }
        if (mExamType == 1) {
            tv_title.setText("考试中");
        }
        // Start time kept as a formatted string; the elapsed time shown at the end is measured
        // from it.
        startTime = TimeUtil.getStrDate();
        // Integer.parseInt throws NumberFormatException if the extra is present but not a whole
        // number.
        if (!StringUtil.isNull(getIntent().getStringExtra("paperTime"))) {
            mPaperTime = Integer.parseInt(getIntent().getStringExtra("paperTime"));
            mTimerTv.setText("时间:" + TimeUtil.formatTime(mPaperTime));
        }
        //单位是毫秒
        onTickMillisecond = 60 * mPaperTime * 1000;
        // Ticks once a second for the whole paper time. With mPaperTime still 0, the duration is 0
        // and the timer finishes as soon as it starts, so the end dialog appears at once.
        mCountDownTimer = new CountDownTimer(60 * mPaperTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Starting from 2,700,000 the label reads 2,699,000 after the first tick,
                // 2,698,000 after the second, and so on, one second per call.
                onTickMillisecond = onTickMillisecond - 1000;
                mTimerTv.setText("时间" + TimeUtil.formatTime(onTickMillisecond));
            }

            @Override
            public void onFinish() {
                // Reaching zero shows the same end dialog that finishing all question types shows.
                showTimeEndDialog();
            }
        };
        // Started before the first question is fetched, so network time counts against the paper
        // time.
        mCountDownTimer.start();
        // The first fetch asks for type 1, matching mQuestionType's initial value.
        initData(mQuestionType);


    }

    /**
     * 时间结束dialog
     */
    private void showTimeEndDialog() {
        // Builds the end-of-exam dialog from its own layout. It can be reached from the timer,
        // from the last mock-mode press, or from the last exam-mode grading.
        AlertDialog.Builder bulder = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_examtimeend);
        // Not cancelable, so back presses and outside taps do nothing and the only way on is the
        // next button.
        bulder.setCancelable(false);
        AlertDialog dialog = bulder.create();
        // The dialog must be shown before its layout views can be found through its window, so the
        // lookups come after show().
        dialog.show();
        TextView text = dialog.getWindow().findViewById(R.id.dialog_timeend_costtime_tv);
        // Elapsed time from startTime to the moment the dialog opens.
        text.setText("共计用时：" + TimeUtil.getTimeExpendToString(TimeUtil.getTimeExpend(SubjectActivity.class, startTime, TimeUtil.getStrDate())));
        TextView next = dialog.getWindow().findViewById(R.id.dialog_timeend_next_tv);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Totals across the three question types, each counted once per graded question.
                int rightAllNum = mSingleRightNum + mMultipleRightNum + mJqRightNum;
                int falseAllNum = mSingleFalseNum + mMultipleFalseNum + mJqFalseNum;
                endTime = TimeUtil.getStrDate();
                // Elapsed time is measured again when next is pressed, so it includes the time the
                // dialog stayed open.
                costTimeMiao = TimeUtil.getTimeExpend(SubjectActivity.class, startTime, endTime);
                mCostTimeStr = TimeUtil.getTimeExpendToString(costTimeMiao);
                mIntent = new Intent(CustomSubjectActivity.this, ExamResultActivity.class);
                mIntent.putExtra("costime", mCostTimeStr);
                mIntent.putExtra("score", mScore);
                mIntent.putExtra("examTime", mPaperTime);
                // Two points per right answer. For example, 3 right answers give a finalScore of
                // 6; wrong answers subtract nothing.
                mIntent.putExtra("finalScore", 2 * rightAllNum);
                mIntent.putExtra("allFalseNum", falseAllNum);
                mIntent.putExtra("allRightNum", rightAllNum);
                mIntent.putExtra("examId", examId);
                // The result screen is started before this activity finishes, so back from the
                // results does not return to the exam.
                startActivity(mIntent);
                dialog.dismiss();
                finish();
            }
        });
    }

    private void initView(int index) {
        // Hides the answer panel first, so a fresh question starts without the previous answer. It
        // is shown again below only for a subject that already holds a user answer.
        mAnswerLinear.setVisibility(View.GONE);
        int subjecttype;
        // An empty list happens when the first fetch has not succeeded yet; the method then only
        // hides the panel.
        if (mSubjects.isEmpty()) {
            return;
        }
        mQusetionTv.setText(mSubjects.get(index).getSubjectName());
        // Shown as one-based: index 0 is displayed as "1".
        mOnNumTv.setText(index + 1 + "");
        mAllNumTv.setText("/" + mQuestionAllNum + "道");
        // Reloads the correct option from the stored subject, which is what single and judgement
        // grading compare against.
        mRightAnswer = mSubjects.get(index).getAnswer();
        // A new adapter over this subject's options. The row binder reads the option text through
        // the captured index rather than the item argument.
        singleAdapter = new AbsAdapter<ChoiceItem>(this, mSubjects.get(index).getChoiceItemList(), R.layout.item_lv_single_choice) {
            @SuppressLint("ResourceType")
            @Override
            public void showData(ViewHolder viewHolder, ChoiceItem item, int position) {
                TextView tv_number = viewHolder.getView(R.id.tv_number);
                TextView tv_content = viewHolder.getView(R.id.tv_content);
                String content = mSubjects.get(index).getChoiceItemList().get(position).getText();
                // Letters come from the row position: 0 gives 'A', 2 gives 'C', 5 gives 'F'.
                tv_number.setText(String.valueOf((char) ('A' + position)));
                tv_content.setText(content);
            }
        };
        mChoiceList.setAdapter(singleAdapter);
        singleAdapter.notifyDataSetChanged();
        /*判切题型*/
        subjecttype = mSubjects.get(index).getSubjectType();
        // The choice mode follows the stored type. A type other than 1 to 3 leaves the mode and
        // buttons as they were.
        switch (subjecttype) {
            /*单选*/
            case 1:
                mTypeTv.setText("（单选题）");
                mChoiceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                Log.e(TAG,"mSubjects.get(mOnNum).getUserResult() =====   "+mSubjects.get(index).getUserResult());
                // A stored result of 0 or more means the question was already answered. The old
                // pick is checked again, the options are locked, and the screen is put into the
                // "next question" state with the answer panel shown.
                if (mSubjects.get(index).getUserResult() >= 0) {
                    mChoiceList.setItemChecked(mSubjects.get(index).getUserResult(), true);
                    singleAdapter.notifyDataSetChanged();
                    singleAdapter.setEnable(false);
                    mJieXiIv.setClickable(true);
                    firstClickSure = false;
                    mSureTv.setText("下一题");
                    mAnswerLinear.setVisibility(View.VISIBLE);
                }
                break;
            /*多选*/
            case 2:
                mTypeTv.setText("（多选题）");
                mChoiceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                List<Integer> integerList = mSubjects.get(index).getmMultipleUesrResultList();
                // An answered multiple-choice subject is one with a non-empty user list. The rows
                // checked here come from the subject's answer list, not from the user list.
                if (integerList != null && !integerList.isEmpty()) {
                    for (int i = 0; i < mSubjects.get(index).getAnswerMultiple().size(); i++) {
                        mChoiceList.setItemChecked(mSubjects.get(index).getAnswerMultiple().get(i), true);
                    }
                    singleAdapter.setEnable(false);
                    singleAdapter.notifyDataSetChanged();
                    mJieXiIv.setClickable(true);
                    firstClickSure = false;
                    mSureTv.setText("下一题");
                    mAnswerLinear.setVisibility(View.VISIBLE);
                }
                break;
            /*判断*/
            case 3:
                mTypeTv.setText("（判断题）");
                mChoiceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // Same restore as for single choice, with the two fixed options.
                if (mSubjects.get(index).getUserResult() >= 0) {
                    mChoiceList.setItemChecked(mSubjects.get(index).getUserResult(), true);
                    singleAdapter.setEnable(false);
                    singleAdapter.notifyDataSetChanged();
                    mJieXiIv.setClickable(true);
                    firstClickSure = false;
                    mSureTv.setText("下一题");
                    mAnswerLinear.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    private void initData(int questionType) {
        // Cleared on each new request; onError sets it again if this request fails.
        questionFailed = false;
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body only names the wanted type, for example {"questionType":2}.
            jsonObject.put("questionType", questionType);
            // Posts the JSON with the token and user id. The callback runs later, so everything
            // after this line in the method runs before any reply.
            new OkHttpUtil(this).postCustomJson("https://api.example/wisdomlearn/exam/v1/getExamQuestions", jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) throws JSONException {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a reply whose retCode equals the service's success code is parsed;
                    // anything else shows retInfo instead.
                    if (jsonObject.optString("retCode").equals("00000")) {
                        JSONObject jobj = jsonObject.getJSONObject("data");
                        // The branch is chosen by the type in the reply, not by the type that was
                        // requested.
                        int questionType = jobj.optInt("questionType");
                        //单选
                        if (questionType == 1) {
                            //题目ID
                            int sub_id = jobj.optInt("examQuestionId");
                            //题目名称
                            String sub_name = jobj.optString("context");
                            //生成选项内容
                            ChoiceItem item1 = new ChoiceItem();
                            // Every option starts as NORMAL, so grading colours are applied to a
                            // clean list.
                            item1.setState(ChoiceItem.ChoiceState.NORMAL);
                            item1.setText(jobj.optString("freeA"));
                            ChoiceItem item2 = new ChoiceItem();
                            item2.setState(ChoiceItem.ChoiceState.NORMAL);
                            item2.setText(jobj.optString("freeB"));
                            ChoiceItem item3 = new ChoiceItem();
                            item3.setState(ChoiceItem.ChoiceState.NORMAL);
                            item3.setText(jobj.optString("freeC"));
                            ChoiceItem item4 = new ChoiceItem();
                            item4.setState(ChoiceItem.ChoiceState.NORMAL);
                            item4.setText(jobj.optString("freeD"));
                            List<ChoiceItem> choiceList = new ArrayList<ChoiceItem>();
                            choiceList.add(item1);
                            choiceList.add(item2);
                            choiceList.add(item3);
                            choiceList.add(item4);
                            //答案
                            switch (jobj.optString("result")) {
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
                            }
                            // The analysis is stored on the subject and later shown by the
                            // explanation sheet.
                            rightAnswerExplan = jobj.optString("analysis");
                            //填入Subject实体类
                            Subject subject = new Subject();
                            subject.setSubjectId(sub_id);
                            subject.setSubjectType(questionType);
                            subject.setSubJectName(sub_name);
                            subject.setChoiceItemList(choiceList);
                            subject.setAnswer(mRightAnswer);
                            subject.setmSubjectExplan(rightAnswerExplan);
                            // Appended at the end of the list, then rendered at mOnNum, which
                            // equals the new entry's index when every earlier fetch succeeded
                            // once.
                            mSubjects.add(subject);
                            initView(mOnNum);
                        }
                        //多选
                        if (questionType == 2) {
                            //题目ID
                            int sub_id = jobj.optInt("examQuestionId");
                            //题目名称
                            String sub_name = jobj.optString("context");
                            //生成选项内容
                            ChoiceItem item1 = new ChoiceItem();
                            item1.setState(ChoiceItem.ChoiceState.NORMAL);
                            item1.setText(jobj.optString("freeA"));
                            ChoiceItem item2 = new ChoiceItem();
                            item2.setState(ChoiceItem.ChoiceState.NORMAL);
                            item2.setText(jobj.optString("freeB"));
                            ChoiceItem item3 = new ChoiceItem();
                            item3.setState(ChoiceItem.ChoiceState.NORMAL);
                            item3.setText(jobj.optString("freeC"));
                            ChoiceItem item4 = new ChoiceItem();
                            item4.setState(ChoiceItem.ChoiceState.NORMAL);
                            item4.setText(jobj.optString("freeD"));
                            ChoiceItem item5 = new ChoiceItem();
                            item5.setState(ChoiceItem.ChoiceState.NORMAL);
                            item5.setText(jobj.optString("freeE"));
                            List<ChoiceItem> choiceList = new ArrayList<ChoiceItem>();
                            choiceList.add(item1);
                            choiceList.add(item2);
                            choiceList.add(item3);
                            choiceList.add(item4);
                            // freeE and freeF become options only when non-empty, so a
                            // multiple-choice question has 4 to 6 options, in A to F order.
                            if (!StringUtil.isNull(jobj.optString("freeE"))) {
                                choiceList.add(item5);
                            }
                            ChoiceItem item6 = new ChoiceItem();
                            item6.setState(ChoiceItem.ChoiceState.NORMAL);
                            item6.setText(jobj.optString("freeF"));
                            if (!StringUtil.isNull(jobj.optString("freeF"))) {
                                choiceList.add(item6);
                            }
                            //答案
                            List<Integer> poList = new ArrayList<>();
                            String multiple = jobj.optString("result");
                            int listA = multiple.indexOf("A");
                            if (listA != -1) {
                                poList.add(0);
                            }
                            int listB = multiple.indexOf("B");
                            if (listB != -1) {
                                poList.add(1);
                            }
                            int listC = multiple.indexOf("C");
                            if (listC != -1) {
                                poList.add(2);
                            }
                            int listD = multiple.indexOf("D");
                            if (listD != -1) {
                                poList.add(3);
                            }
                            int listE = multiple.indexOf("E");
                            if (listE != -1) {
                                poList.add(4);
                            }
                            int listF = multiple.indexOf("F");
                            if (listF != -1) {
                                poList.add(5);
                            }
                            //填入Subject实体类
                            Subject subject = new Subject();
                            subject.setSubjectId(sub_id);
                            subject.setSubjectType(questionType);
                            subject.setSubJectName(sub_name);
                            subject.setChoiceItemList(choiceList);
                            subject.setAnswerMultiple(poList);

                            rightAnswerExplan = jobj.optString("analysis");
                            subject.setmSubjectExplan(rightAnswerExplan);
                            // The raw result string is kept for display in the answer panel and
                            // the explanation sheet.
                            subject.setAnswerMultipleStr(multiple);
                            mSubjects.add(subject);
                            initView(mOnNum);
                        }
                        //判断
                        if (questionType == 3) {
                            //题目ID
                            int sub_id = jobj.optInt("examQuestionId");
                            //题目名称
                            String sub_name = jobj.optString("context");
                            //生成选项内容
                            ChoiceItem item1 = new ChoiceItem();
                            item1.setState(ChoiceItem.ChoiceState.NORMAL);
                            // Judgement questions always get these two fixed options, with 对 at
                            // index 0 and 错 at index 1.
                            item1.setText("对");
                            ChoiceItem item2 = new ChoiceItem();
                            item2.setState(ChoiceItem.ChoiceState.NORMAL);
                            item2.setText("错");
                            List<ChoiceItem> choiceList = new ArrayList<ChoiceItem>();
                            choiceList.add(item1);
                            choiceList.add(item2);
                            //答案
                            switch (jobj.optString("result")) {
                                case "0":
                                    mRightAnswer = 0;
                                    break;
                                case "1":
                                    mRightAnswer = 1;
                                    break;
                            }
                            //填入Subject实体类
                            Subject subject = new Subject();
                            subject.setSubjectId(sub_id);
                            subject.setSubjectType(questionType);
                            subject.setSubJectName(sub_name);
                            subject.setChoiceItemList(choiceList);
                            subject.setAnswer(mRightAnswer);
                            rightAnswerExplan = jobj.optString("analysis");
                            subject.setmSubjectExplan(rightAnswerExplan);
                            mSubjects.add(subject);
                            initView(mOnNum);
                        }
                    } else {
                        // No subject is added here, and questionFailed stays false.
                        ToastUtils.showErrorToasty(CustomSubjectActivity.this, jsonObject.optString("retInfo"));
                    }
                }

                // The list does not grow; the next press asks for the question again.
                @Override
                public void onError(String error) {
                    // Lets the next press of the confirm button repeat the fetch instead of
                    // grading.
                    questionFailed = true;
                    ToastUtils.showErrorToasty(CustomSubjectActivity.this, "网络请求失败，请稍后重试");
                }
            });
        } catch (JSONException e) {
            // The request body only holds an int under a fixed key; any failure while building it
            // is just printed and no request is sent.
            e.printStackTrace();
        }

    }

    /**
     * ButterKnife calls this for both bound views, and it branches on the view id.
     */
    @OnClick({R.id.subject_jiexi_iv, R.id.subject_sure_tv})
    @SuppressLint("ResourceType")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //解析
            case R.id.subject_jiexi_iv:
                //BottomSheetDialog用法
                BottomSheetDialog dialog = new BottomSheetDialog(this);
                //BottomSheetDialog 的自定义布局
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_jiexi, null);
                //BottomSheetDialog 设置自定义布局
                dialog.setContentView(dialogView);
                //BottomSheetDialog显示
                dialog.show();
                //BottomSheetDialog 点击黑色背景，弹窗不可消失
                dialog.setCanceledOnTouchOutside(false);
                //BottomSheetDialog 点击NO,BottomSheetDialog消失
                TextView jiexi_close_tv = dialog.getWindow().findViewById(R.id.jiexi_dialog_close_tv);
                jiexi_close_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                TextView jiexi_right_tv = dialog.getWindow().findViewById(R.id.jiexi_dialog_right_tv);
                // For single choice the stored index becomes a letter: 0 gives "A", 3 gives "D".
                // Indexes 4 and 5 are also handled.
                if (mSubjects.get(mOnNum).getSubjectType() == 1) {
                    switch (mSubjects.get(mOnNum).getAnswer()) {
                        case 0:
                            jiexi_right_tv.setText("A");
                            break;
                        case 1:
                            jiexi_right_tv.setText("B");
                            break;
                        case 2:
                            jiexi_right_tv.setText("C");
                            break;
                        case 3:
                            jiexi_right_tv.setText("D");
                            break;
                        case 4:
                            jiexi_right_tv.setText("E");
                            break;
                        case 5:
                            jiexi_right_tv.setText("F");
                            break;
                    }
                }
                if (mSubjects.get(mOnNum).getSubjectType() == 2) {
                    // For multiple choice the raw result string from the server is shown as it
                    // came.
                    jiexi_right_tv.setText(mSubjects.get(mOnNum).getRightAnswerMultipleStr());
                }
                if (mSubjects.get(mOnNum).getSubjectType() == 3) {
                    switch (mSubjects.get(mOnNum).getAnswer()) {
                        case 0:
                            jiexi_right_tv.setText("正确答案：  对");
                            break;
                        case 1:
                            jiexi_right_tv.setText("正确答案：  错");
                            break;
                    }
                }
                TextView jiexi_tv = dialog.getWindow().findViewById(R.id.jiexi_dialog_jiexi_tv);
                // The analysis text is shown for every question type.
                jiexi_tv.setText(mSubjects.get(mOnNum).getmSubjectExplan());
                break;
            case R.id.subject_sure_tv:
                // Mock mode. A graded question stays on screen with its answer panel until the
                // next press.
                if (mExamType == 0) {
                    // First press on a question: grade it if it has arrived. If it has not arrived
                    // and the fetch failed, fetch it again.
                    if (firstClickSure) {
                        // False while the fetch for mOnNum is still pending or has failed, because
                        // mSubjects has no entry at that index yet.
                        if (mOnNum < mSubjects.size()) {
                            int subjecttype = mSubjects.get(mOnNum).getSubjectType();
                            /*单选*/
                            if (subjecttype == 1) {
                                // getCheckedItemPosition gives a negative value when nothing is
                                // checked, so the press is refused with a toast and nothing
                                // changes.
                                if (mChoiceList.getCheckedItemPosition() < 0) {
                                    ToastUtils.showErrorToasty(CustomSubjectActivity.this, "请选择答案后提交");
                                    return;
                                } else {
                                    // The pick is saved on the subject so initView can restore it
                                    // later.
                                    mSubjects.get(mOnNum).setUserResult(mChoiceList.getCheckedItemPosition());
                                    firstClickSure = false;
                                    mSureTv.setText("下一题");
                                    mJieXiIv.setClickable(true);
                                    singleAdapter.setEnable(false);
                                    mScqAllNum--;
                                    // Graded against mRightAnswer. For example, if the stored
                                    // answer is "C" (2) and row 2 is checked, this counts as
                                    // right.
                                    if (mChoiceList.getCheckedItemPosition() == mRightAnswer) {
                                        mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                        singleAdapter.notifyDataSetChanged();
                                        mSingleRightNum++;
                                        mFalseAnswerTv.setText("");
                                    } else {
                                        mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                        // On a wrong answer both rows are marked: the correct one
                                        // TRUE and the picked one FALSE.
                                        mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).setState(ChoiceItem.ChoiceState.FALSE);
                                        singleAdapter.notifyDataSetChanged();
                                        mSingleFalseNum++;
                                        // The wrong pick is shown as a letter, for example
                                        // position 1 gives "B".
                                        switch (mChoiceList.getCheckedItemPosition()) {
                                            case 0:
                                                mFalseAnswerTv.setText("回答错误：  A");
                                                break;
                                            case 1:
                                                mFalseAnswerTv.setText("回答错误：  B");
                                                break;
                                            case 2:
                                                mFalseAnswerTv.setText("回答错误：  C");
                                                break;
                                            case 3:
                                                mFalseAnswerTv.setText("回答错误：  D");
                                                break;
                                            case 4:
                                                mFalseAnswerTv.setText("回答错误：  E");
                                                break;
                                            case 5:
                                                mFalseAnswerTv.setText("回答错误：  F");
                                                break;
                                        }
                                    }
                                    if (mExamType == 0) {
                                        mAnswerLinear.setVisibility(View.VISIBLE);
                                    }
                                    // The correct option's letter is shown whether the answer was
                                    // right or wrong.
                                    switch (mRightAnswer) {
                                        case 0:
                                            mRightAnswerTv.setText("正确答案：  A");
                                            break;
                                        case 1:
                                            mRightAnswerTv.setText("正确答案：  B");
                                            break;
                                        case 2:
                                            mRightAnswerTv.setText("正确答案：  C");
                                            break;
                                        case 3:
                                            mRightAnswerTv.setText("正确答案：  D");
                                            break;
                                        case 4:
                                            mRightAnswerTv.setText("正确答案：  E");
                                            break;
                                        case 5:
                                            mRightAnswerTv.setText("正确答案：  F");
                                            break;
                                    }
                                    // The pick is posted as a letter. Single-choice questions have
                                    // four options, so only A to D are posted.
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
                            }
                            /*多选*/
                            if (subjecttype == 2) {
                                // Collects the checked rows in ascending order, both as indexes
                                // and as letters.
                                List<Integer> integerArrayList = new ArrayList<>();
                                List<String> stringList = new ArrayList<>();
                                for (int i = 0; i < mSubjects.get(mOnNum).getChoiceItemList().size(); i++) {
                                    // The checked state comes from the ListView, which holds one
                                    // flag per row in multiple-choice mode.
                                    SparseBooleanArray checkedItemPositions = mChoiceList.getCheckedItemPositions();
                                    if (checkedItemPositions.get(i)) {
                                        integerArrayList.add(i);
                                        switch (i) {
                                            case 0:
                                                stringList.add("A");
                                                break;
                                            case 1:
                                                stringList.add("B");
                                                break;
                                            case 2:
                                                stringList.add("C");
                                                break;
                                            case 3:
                                                stringList.add("D");
                                                break;
                                            case 4:
                                                stringList.add("E");
                                                break;
                                            case 5:
                                                stringList.add("F");
                                                break;
                                        }
                                    }
                                }
                                // An empty selection is refused with a toast, and the question
                                // stays open.
                                if (integerArrayList.size() > 0) {
                                    firstClickSure = false;
                                    mSureTv.setText("下一题");
                                    mJieXiIv.setClickable(true);
                                    singleAdapter.setEnable(false);
                                    mAqAllNum--;
                                    mSubjects.get(mOnNum).setmMultipleUesrResultList(integerArrayList);
                                    // Right only if the picked indexes equal the answer list
                                    // exactly. Both lists are ascending, so picking B and D gives
                                    // [1, 3], which matches an answer of "DB". Picking only B does
                                    // not match and counts as wrong.
                                    if (integerArrayList.equals(mSubjects.get(mOnNum).getAnswerMultiple())) {
                                        mMultipleRightNum++;
                                        for (int i = 0; i < mSubjects.get(mOnNum).getAnswerMultiple().size(); i++) {
                                            // On a right answer the correct rows are marked TRUE.
                                            mSubjects.get(mOnNum).getChoiceItemList().get(mSubjects.get(mOnNum).getAnswerMultiple().get(i)).setState(ChoiceItem.ChoiceState.TRUE);
                                            singleAdapter.notifyDataSetChanged();
                                        }
                                        mFalseAnswerTv.setText("");
                                    } else {
                                        mMultipleFalseNum++;
                                        for (int i = 0; i < integerArrayList.size(); i++) {
                                            // On a wrong answer only the user's picks are marked
                                            // FALSE, and the correct rows keep their state.
                                            mSubjects.get(mOnNum).getChoiceItemList().get(integerArrayList.get(i)).setState(ChoiceItem.ChoiceState.FALSE);
                                            singleAdapter.notifyDataSetChanged();
                                        }
                                        String falseStr = "";
                                        for (int i = 0; i < stringList.size(); i++) {
                                            falseStr += stringList.get(i);
                                        }
                                        mFalseAnswerTv.setText("回答错误：  " + falseStr);
                                    }
                                    if (mExamType == 0) {
                                        mAnswerLinear.setVisibility(View.VISIBLE);
                                    }
                                    // The server's result string is shown as the correct answer.
                                    mRightAnswerTv.setText("正确答案：  " + mSubjects.get(mOnNum).getRightAnswerMultipleStr());
                                    String mulAnswer = "";
                                    for (int i = 0; i < stringList.size(); i++) {
                                        mulAnswer += stringList.get(i);
                                    }
                                    // Posts the picked letters joined in order, for example "BD".
                                    http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), mulAnswer);
                                } else {
                                    ToastUtils.showErrorToasty(CustomSubjectActivity.this, "请选择答案后提交");
                                    return;
                                }
                            }
                            /*判断*/
                            if (subjecttype == 3) {
                                // Nothing checked: the press is refused and the question stays
                                // open.
                                if (mChoiceList.getCheckedItemPosition() < 0) {
                                    ToastUtils.showErrorToasty(CustomSubjectActivity.this, "请选择答案后提交");
                                    return;
                                } else {
                                    firstClickSure = false;
                                    mSureTv.setText("下一题");
                                    mJieXiIv.setClickable(true);
                                    singleAdapter.setEnable(false);
                                    mJqAllNum--;
                                    // The pick is stored as 0 for 对 or 1 for 错, matching the fixed
                                    // option order.
                                    mSubjects.get(mOnNum).setUserResult(mChoiceList.getCheckedItemPosition());
                                    if (mChoiceList.getCheckedItemPosition() == mRightAnswer) {
                                        mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                        singleAdapter.notifyDataSetChanged();
                                        mJqRightNum++;
                                        mFalseAnswerTv.setText("");
                                    } else {
                                        mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                        mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).setState(ChoiceItem.ChoiceState.FALSE);
                                        singleAdapter.notifyDataSetChanged();
                                        mJqFalseNum++;
                                        mFalseAnswerTv.setText("回答错误：  " + mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).getText());
                                    }
                                    if (mExamType == 0) {
                                        mAnswerLinear.setVisibility(View.VISIBLE);
                                    }
                                    switch (mRightAnswer) {
                                        case 0:
                                            mRightAnswerTv.setText("正确答案：  对");
                                            break;
                                        case 1:
                                            mRightAnswerTv.setText("正确答案：  错");
                                            break;
                                    }
                                    // Chooses what to post by comparing the picked option's text,
                                    // not by its position.
                                    if (mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).getText().equals("对")) {
                                        http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "0");
                                    } else {
                                        http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "1");
                                    }
                                }
                            }
                        } else if (questionFailed) {
                            // The question did not come: this press asks for it again.
                            initData(mQuestionType);
                        }
                    } else if ((mScqAllNum <= 0) && (mAqAllNum <= 0) && (mJqAllNum <= 0)) {
                        // Reached on an advancing press once all three counters are at 0. The end
                        // dialog then takes over.
                        ToastUtils.showSuccessToasty(CustomSubjectActivity.this, "没题了");
                        showTimeEndDialog();
                    } else {
                        // Chooses the next type. For example, with the counters at 0, 1, 1 the
                        // next fetch asks for type 2.
                        if (mScqAllNum > 0) {
                            mQuestionType = 1;
                        } else if (mAqAllNum > 0) {
                            mQuestionType = 2;
                        } else {
                            mQuestionType = 3;
                        }
                        // Resets the screen for the new question: the next press grades, the
                        // answer panel hides, and the explanation stays locked.
                        firstClickSure = true;
                        mAnswerLinear.setVisibility(View.GONE);
                        mSureTv.setText("确定");
                        mJieXiIv.setClickable(false);
                        mChoiceList.setClickable(true);
                        // mOnNum moves past the last entry before the fetch, so the reply's
                        // subject lands at this new index.
                        mOnNum = mOnNum + 1;
                        singleAdapter.notifyDataSetChanged();
                        // The new question is rendered only when this request's reply arrives.
                        initData(mQuestionType);
                    }
                }
                // Exam mode. Each press grades the question, posts the answer and either ends the
                // exam or fetches the next question.
                if (mExamType == 1) {
                    // The explanation sheet is never opened in exam mode.
                    mJieXiIv.setClickable(false);
                    // Just as in mock mode, a press while the question is missing only retries a
                    // fetch that failed.
                    if (mOnNum < mSubjects.size()) {
                        int subjecttype = mSubjects.get(mOnNum).getSubjectType();
                        /*单选*/
                        if (subjecttype == 1) {
                            if (mChoiceList.getCheckedItemPosition() < 0) {
                                ToastUtils.showErrorToasty(CustomSubjectActivity.this, "请选择答案后提交");
                                return;
                            } else {
                                // Same grading as in mock mode, but with no "next question" state
                                // in between.
                                mSubjects.get(mOnNum).setUserResult(mChoiceList.getCheckedItemPosition());
                                singleAdapter.setEnable(false);
                                mScqAllNum--;
                                if (mChoiceList.getCheckedItemPosition() == mRightAnswer) {
                                    mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                    singleAdapter.notifyDataSetChanged();
                                    mSingleRightNum++;
                                    mFalseAnswerTv.setText("");
                                } else {
                                    mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                    mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).setState(ChoiceItem.ChoiceState.FALSE);
                                    singleAdapter.notifyDataSetChanged();
                                    mSingleFalseNum++;
                                    switch (mChoiceList.getCheckedItemPosition()) {
                                        case 0:
                                            mFalseAnswerTv.setText("回答错误：  A");
                                            break;
                                        case 1:
                                            mFalseAnswerTv.setText("回答错误：  B");
                                            break;
                                        case 2:
                                            mFalseAnswerTv.setText("回答错误：  C");
                                            break;
                                        case 3:
                                            mFalseAnswerTv.setText("回答错误：  D");
                                            break;
                                        case 4:
                                            mFalseAnswerTv.setText("回答错误：  E");
                                            break;
                                        case 5:
                                            mFalseAnswerTv.setText("回答错误：  F");
                                            break;
                                    }
                                }
                                // This branch only runs in mode 1, so the answer panel stays
                                // hidden here.
                                if (mExamType == 0) {
                                    mAnswerLinear.setVisibility(View.VISIBLE);
                                }
                                switch (mRightAnswer) {
                                    case 0:
                                        mRightAnswerTv.setText("正确答案：  A");
                                        break;
                                    case 1:
                                        mRightAnswerTv.setText("正确答案：  B");
                                        break;
                                    case 2:
                                        mRightAnswerTv.setText("正确答案：  C");
                                        break;
                                    case 3:
                                        mRightAnswerTv.setText("正确答案：  D");
                                        break;
                                    case 4:
                                        mRightAnswerTv.setText("正确答案：  E");
                                        break;
                                    case 5:
                                        mRightAnswerTv.setText("正确答案：  F");
                                        break;
                                }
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
                                // Checked after this question's counter has dropped, so answering
                                // the last remaining type ends the exam at once.
                                if ((mScqAllNum <= 0) && (mAqAllNum <= 0) && (mJqAllNum <= 0)) {
                                    showTimeEndDialog();
                                } else {
                                    // Same type choice as in mock mode: the first counter still
                                    // above zero, in order single, multiple, judgement.
                                    if (mScqAllNum > 0) {
                                        mQuestionType = 1;
                                    } else if (mAqAllNum > 0) {
                                        mQuestionType = 2;
                                    } else {
                                        mQuestionType = 3;
                                    }
                                    mAnswerLinear.setVisibility(View.GONE);
                                    mChoiceList.setClickable(true);
                                    // Advances straight away; the graded question is not kept on
                                    // screen.
                                    mOnNum = mOnNum + 1;
                                    singleAdapter.notifyDataSetChanged();
                                    initData(mQuestionType);
                                }
                            }
                        }
                        /*多选*/
                        if (subjecttype == 2) {
                            // Collects the checked rows as ascending indexes and letters, as in
                            // mock mode.
                            List<Integer> integerArrayList = new ArrayList<>();
                            List<String> stringList = new ArrayList<>();
                            for (int i = 0; i < mSubjects.get(mOnNum).getChoiceItemList().size(); i++) {
                                SparseBooleanArray checkedItemPositions = mChoiceList.getCheckedItemPositions();
                                if (checkedItemPositions.get(i)) {
                                    integerArrayList.add(i);
                                    switch (i) {
                                        case 0:
                                            stringList.add("A");
                                            break;
                                        case 1:
                                            stringList.add("B");
                                            break;
                                        case 2:
                                            stringList.add("C");
                                            break;
                                        case 3:
                                            stringList.add("D");
                                            break;
                                        case 4:
                                            stringList.add("E");
                                            break;
                                        case 5:
                                            stringList.add("F");
                                            break;
                                    }
                                }
                            }

                            // With at least one row checked, the answer is graded, posted, and the
                            // exam moves on in the same press.
                            if (integerArrayList.size() > 0) {
                                singleAdapter.setEnable(false);
                                mSubjects.get(mOnNum).setmMultipleUesrResultList(integerArrayList);
                                mAqAllNum--;
                                // The same exact-match rule as in mock mode: [1, 3] matches an
                                // answer of "BD" or "DB".
                                if (integerArrayList.equals(mSubjects.get(mOnNum).getAnswerMultiple())) {
                                    mMultipleRightNum++;
                                    for (int i = 0; i < mSubjects.get(mOnNum).getAnswerMultiple().size(); i++) {
                                        mSubjects.get(mOnNum).getChoiceItemList().get(mSubjects.get(mOnNum).getAnswerMultiple().get(i)).setState(ChoiceItem.ChoiceState.TRUE);
                                        singleAdapter.notifyDataSetChanged();
                                    }
                                    mFalseAnswerTv.setText("");
                                } else {
                                    mMultipleFalseNum++;
                                    for (int i = 0; i < integerArrayList.size(); i++) {
                                        mSubjects.get(mOnNum).getChoiceItemList().get(integerArrayList.get(i)).setState(ChoiceItem.ChoiceState.FALSE);
                                        singleAdapter.notifyDataSetChanged();
                                    }
                                    String falseStr = "";
                                    for (int i = 0; i < stringList.size(); i++) {
                                        falseStr += stringList.get(i);
                                    }
                                    mFalseAnswerTv.setText("回答错误：  " + falseStr);
                                }
                                if (mExamType == 0) {
                                    mAnswerLinear.setVisibility(View.VISIBLE);
                                }
                                mRightAnswerTv.setText("正确答案：  " + mSubjects.get(mOnNum).getRightAnswerMultipleStr());
                                String mulAnswer = "";
                                for (int i = 0; i < stringList.size(); i++) {
                                    mulAnswer += stringList.get(i);
                                }
                                // Posted before the next fetch starts. The two requests run
                                // independently and neither waits for the other.
                                http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), mulAnswer);
                                // After the multiple-choice counter drops, the exam ends if both
                                // other counters are also at 0.
                                if ((mScqAllNum <= 0) && (mAqAllNum <= 0) && (mJqAllNum <= 0)) {
                                    showTimeEndDialog();
                                } else {
                                    if (mScqAllNum > 0) {
                                        mQuestionType = 1;
                                    } else if (mAqAllNum > 0) {
                                        mQuestionType = 2;
                                    } else {
                                        mQuestionType = 3;
                                    }
                                    mAnswerLinear.setVisibility(View.GONE);
                                    mChoiceList.setClickable(true);
                                    mOnNum = mOnNum + 1;
                                    singleAdapter.notifyDataSetChanged();
                                    initData(mQuestionType);
                                }
                            } else {
                                ToastUtils.showErrorToasty(CustomSubjectActivity.this, "请选择答案后提交");
                                return;
                            }
                        }
                        /*判断*/
                        if (subjecttype == 3) {
                            // Nothing checked: the press is refused and the exam stays on this
                            // question.
                            if (mChoiceList.getCheckedItemPosition() < 0) {
                                ToastUtils.showErrorToasty(CustomSubjectActivity.this, "请选择答案后提交");
                                return;
                            } else {
                                // The pick is stored as 0 or 1, the same encoding initView reads
                                // back.
                                mSubjects.get(mOnNum).setUserResult(mChoiceList.getCheckedItemPosition());
                                singleAdapter.setEnable(false);
                                mJqAllNum--;
                                if (mChoiceList.getCheckedItemPosition() == mRightAnswer) {
                                    mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                    singleAdapter.notifyDataSetChanged();
                                    mJqRightNum++;
                                    mFalseAnswerTv.setText("");
                                } else {
                                    mSubjects.get(mOnNum).getChoiceItemList().get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                    mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).setState(ChoiceItem.ChoiceState.FALSE);
                                    singleAdapter.notifyDataSetChanged();
                                    mJqFalseNum++;
                                    mFalseAnswerTv.setText("回答错误：  " + mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).getText());
                                }
                                if (mExamType == 0) {
                                    mAnswerLinear.setVisibility(View.VISIBLE);
                                }
                                switch (mRightAnswer) {
                                    case 0:
                                        mRightAnswerTv.setText("正确答案：  对");
                                        break;
                                    case 1:
                                        mRightAnswerTv.setText("正确答案：  错");
                                        break;
                                }
                                // The same judgement answer as in mock mode: "0" for 对, "1" for 错.
                                if (mSubjects.get(mOnNum).getChoiceItemList().get(mChoiceList.getCheckedItemPosition()).getText().equals("对")) {
                                    http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "0");
                                } else {
                                    http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "1");
                                }
                                // After the judgement counter drops, the exam ends if the other
                                // two are also at 0; otherwise the next type is fetched.
                                if ((mScqAllNum <= 0) && (mAqAllNum <= 0) && (mJqAllNum <= 0)) {
                                    showTimeEndDialog();
                                } else {
                                    if (mScqAllNum > 0) {
                                        mQuestionType = 1;
                                    } else if (mAqAllNum > 0) {
                                        mQuestionType = 2;
                                    } else {
                                        mQuestionType = 3;
                                    }
                                    mAnswerLinear.setVisibility(View.GONE);
                                    mChoiceList.setClickable(true);
                                    mOnNum = mOnNum + 1;
                                    singleAdapter.notifyDataSetChanged();
                                    initData(mQuestionType);
                                }
                            }
                        }
                    } else if (questionFailed) {
                        // The question did not come: this press asks for it again.
                        initData(mQuestionType);
                    }
                }
                break;
        }
    }

    /**
     * 答题
     *
     * @param choiceChecked 题目ID
     * @param answerType    用户的答案
     */
    private void http_userAnswer(int choiceChecked, String answerType) {
        // Posts one answer as JSON with the question id (passed in choiceChecked), the answer text
        // and examId. The reply is only checked for errors.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examQuestionId", choiceChecked);
            jsonObject.put("examQuestionResult", answerType);
            jsonObject.put("examId", examId);
            // Uses the same token and user id as the question fetch, and the callback runs later.
            new OkHttpUtil(this).postCustomJson("https://api.example/wisdomlearn/exam/v1/insertExamQuestionsResult", jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) throws JSONException {
                    JSONObject jsonObject = new JSONObject(result);
                    // A success reply needs no action, since the grade was already counted on the
                    // device.
                    if (jsonObject.optString("retCode").equals("00000")) {//成功

                    } else {//失败
                        // A reply with a failure code only shows the server's retInfo; the local
                        // tallies are kept and the answer is not sent again.
                        ToastUtils.showErrorToasty(CustomSubjectActivity.this, jsonObject.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String error) {
                    // A network failure is only reported with a toast, and grading goes on.
                    ToastUtils.showErrorToasty(CustomSubjectActivity.this, "答案提交失败，请检查网络");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot open the end dialog after the activity is gone.
        mCountDownTimer.cancel();
    }
}
