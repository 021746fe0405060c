package com.project.xycloud.ui.exam;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.project.xycloud.view.ChooseSubjectSheetDialog;
import com.project.xycloud.view.InnerListview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模考考试界面
 */
public class SubjectActivity extends BaseActivity {

    /**
     * Title bar text, set in onCreate from mExamType to the mock-exam or exam label.
     */
    @BindView(R.id.title_context)
    TextView tv_title;

    /**
     * Icon that opens the analysis sheet. It is made clickable only after the shown question is
     * graded in mock mode, or when initView renders an already answered question, and is turned
     * off again before each new fetch.
     */
    @BindView(R.id.subject_jiexi_iv)
    ImageView mJieXiIv;
    /**
     * Reused only to launch ExamResultActivity from the end dialog.
     */
    private Intent mIntent;

    /**
     * Option list of the shown question. initView sets its choice mode per question type, and
     * onViewClicked reads its checked position or positions as the user's answer.
     */
    @BindView(R.id.subject_choice_list)
    InnerListview mChoiceList;
    /**
     * Index of the correct option for the shown single-choice or true/false question. The fetch
     * callback sets it, and initView reloads it from the Subject, so grading after a jump back in
     * the grid compares against the chosen question and not the latest one.
     */
    private int mRightAnswer = 0;

    //当答案界面弹出时，第一次按确定 第二次按下一题
    boolean firstClickSure = true;
    /** True after a question fetch failed, until the question is asked for again. */
    boolean questionFailed = false;
    /**
     * Scratch holder for the analysis text of the reply being parsed; each Subject keeps its own
     * copy, which is what the analysis sheet reads.
     */
    private String rightAnswerExplan = "";

    /**
     * Every question fetched so far, in fetch order, so index n is question n + 1 on screen and in
     * the grid. Only the fetch callback adds to it, and nothing removes from it.
     */
    private List<Subject> mSubjects = new ArrayList<>();
    /**
     * Cell values 0 to 29 for the question grid, refilled each time the grid opens.
     */
    private List<Integer> mSubjectsNum = new ArrayList<>();
    /**
     * Grid adapter, rebuilt on each opening so its cells show the current results.
     */
    private AbsAdapter<Integer> mChooseSubjectAdapter;

    //以下是上传考试结果的数据
    private String mPaperId = "";
    /**
     * Set in onCreate from TimeUtil.getStrDate; the end dialog measures elapsed time from it.
     */
    private String startTime = "";
    /**
     * Set when the end dialog's button is pressed, as the other end of the elapsed-time span.
     */
    private String endTime = "";
    /**
     * Index into mSubjects of the question on screen. Between a press and the fetch reply it can
     * equal mSubjects.size(), which is why the confirm handler checks mOnNum < mSubjects.size()
     * before reading mSubjects.
     */
    private int mOnNum = 0;
    /**
     * The six counters below record graded answers per type. Their right totals times two become
     * finalScore; for example, 18 single, 3 multiple and 4 true/false right give 25 × 2 = 50.
     */
    private int mSingleRightNum = 0;
    private int mSingleFalseNum = 0;
    private int mMultipleRightNum = 0;
    private int mMultipleFalseNum = 0;
    private int mJqRightNum = 0;
    private int mJqFalseNum = 0;
    private String mResult = "";
    private String mIntegral = "";
    /**
     * Text form of costTimeMiao from TimeUtil.getTimeExpendToString, sent to the result screen.
     */
    private String mCostTimeStr = "";
    /**
     * Read from shared preferences in onCreate and sent with every post in this class, together
     * with mToken.
     */
    private String mUserId = "";
    private String mToken = "";
    /**
     * Elapsed value returned by TimeUtil.getTimeExpend for startTime to endTime; filled only when
     * the end dialog's button is pressed.
     */
    private int costTimeMiao = 0;

    //问题当前类型值，第一次是单选题，当做完一题会记录，如果单选已做完就取多选
    private int mQuestionType = 1;
    /**
     * The three remaining counts decide the next type: 1 while mScqAllNum > 0, else 2 while
     * mAqAllNum > 0, else 3. The exam ends when all three are ≤ 0. After 20 graded single-choice
     * questions, for example, mScqAllNum is 0 and the next fetch asks for type 2.
     */
    private int mScqAllNum = 20;    //当前单选题
    private int mAqAllNum = 5;      //当前多选题
    private int mJqAllNum = 5;      //当前判断题
    /**
     * Shown only as the denominator next to the question number, as in "/30道"; the remaining
     * counts, not this value, decide when the exam ends.
     */
    private int mQuestionAllNum = 30;   //总共30道题

    /**
     * Question text, filled by initView.
     */
    @BindView(R.id.subject_question_tv)
    TextView mQusetionTv;
    /**
     * Type label, set by initView for types 1, 2 and 3.
     */
    @BindView(R.id.subject_type_tv)
    TextView mTypeTv;
    /**
     * One-based number of the shown question, computed by initView from onNum + 1.
     */
    @BindView(R.id.subject_onnum_tv)
    TextView mOnNumTv;
    /**
     * Denominator text built from mQuestionAllNum.
     */
    @BindView(R.id.subject_allnum_tv)
    TextView mAllNumTv;
    /**
     * Remaining time, rewritten on each timer tick.
     */
    @BindView(R.id.subject_timer_tv)
    TextView mTimerTv;
    /**
     * Correct-answer line inside the answer panel.
     */
    @BindView(R.id.subject_answer_right_tv)
    TextView mRightAnswerTv;
    /**
     * Wrong-answer line inside the answer panel; it is set to empty text when the answer is right.
     */
    @BindView(R.id.subject_answer_false_tv)
    TextView mFalseAnswerTv;
    /**
     * Answer panel. It is hidden for each newly shown question and shown after grading only when
     * mExamType is 0, or when initView restores an answered question.
     */
    @BindView(R.id.subject_answer_linear)
    LinearLayout mAnswerLinear;
    /**
     * Confirm button; its label switches between the confirm and next-question texts as
     * firstClickSure changes.
     */
    @BindView(R.id.subject_sure_tv)
    TextView mSureTv;

    /**
     * Exam length in minutes, parsed from the "paperTime" string extra; it stays 0 when the extra
     * is missing.
     */
    private int mPaperTime;

    /**
     * Adapter for the options of the shown question, created anew in each initView call. After
     * grading, setEnable(false) locks the options.
     */
    private AbsAdapter<ChoiceItem> singleAdapter;
    /**
     * Countdown over the whole exam; started in onCreate and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Exam id from the intent, sent with each uploaded answer and passed on to the result screen.
     */
    private int examId = 0;
    /**
     * Value of the "score" extra, passed through unchanged to the result screen.
     */
    private int mScore = 0;
    private int mExamType = 0;      //默认为0，表示模考，1表示考试
    private String mJieXi = "";

    /**
     * Remaining milliseconds shown on screen. onTick lowers it by a fixed 1000 on each call rather
     * than using millisUntilFinished; for 30 minutes it starts at 1,800,000 and reads 1,795,000
     * after five ticks.
     */
    private long onTickMillisecond;

    /**
     * Reads credentials and extras, sets the title, starts the countdown and asks for the first
     * question. The call to initData is last, so its callback can render into views that are
     * already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        ButterKnife.bind(this);

        // Both values fall back to empty text when they are not stored; they go along with every
        // request this screen makes.
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");

        // Missing extras default to 0, which makes mExamType mock mode.
        mScore = getIntent().getIntExtra("score", 0);
        examId = getIntent().getIntExtra("examId", 0);
        mExamType = getIntent().getIntExtra("mExamType", 0);
        // ButterKnife's @OnClick binding sets a click listener, and Android makes a view clickable
        // when a listener is set. This call must therefore come after ButterKnife.bind to keep the
        // analysis icon inactive until a question is graded.
        mJieXiIv.setClickable(false);

        // Only 0 and 1 set a title; any other mode value leaves the layout's default title text.
        if (mExamType == 0) {
            tv_title.setText("模考中");
        }
        if (mExamType == 1) {
            tv_title.setText("考试中");
        }

        // Taken before the timer starts, so the time shown in the end dialog and sent to the
        // result screen counts from when the screen opens.
        startTime = TimeUtil.getStrDate();

        // The extra arrives as a string; Integer.parseInt throws NumberFormatException if it is
        // not a whole number, and the timer text keeps its layout default when the extra is
        // absent.
        if (!StringUtil.isNull(getIntent().getStringExtra("paperTime"))) {
            mPaperTime = Integer.parseInt(getIntent().getStringExtra("paperTime"));
            mTimerTv.setText("时间:" + TimeUtil.formatTime(mPaperTime));
        }

        // Seeds the tick counter with the same span the timer is given, in milliseconds: 90
        // minutes give 90 × 60 × 1000 = 5,400,000.
        onTickMillisecond = mPaperTime * 60 * 1000;
        // Ticks once per second for mPaperTime minutes; with mPaperTime 0 the timer finishes
        // almost at once and shows the end dialog.
        mCountDownTimer = new CountDownTimer(mPaperTime * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Steps the shown time down by one second per tick instead of reading
                // millisUntilFinished.
                onTickMillisecond = onTickMillisecond - 1000;
                mTimerTv.setText("时间" + TimeUtil.formatTime(onTickMillisecond));
            }

            @Override
            public void onFinish() {
                // When time runs out, the same end dialog as the last question or a double back
                // press appears, and the result is reported from the counters as they stand.
                showTimeEndDialog();
            }
        };
        // The countdown runs from here until onDestroy cancels it; pressing the dialog's button
        // finishes the activity, which leads to that cancel.
        mCountDownTimer.start();

        // mQuestionType is 1 here, so the first question requested is single choice.
        initData(mQuestionType);

    }

    /**
     * 时间结束弹窗
     */
    private void showTimeEndDialog() {
        // Builds and shows a new result dialog on each call; nothing keeps earlier ones, so
        // several calls stack several dialogs.
        AlertDialog.Builder builder = new AlertDialog.Builder(SubjectActivity.this)
                .setView(R.layout.dialog_examtimeend);
        // A non-cancelable dialog can only be left through its next button, which opens the result
        // screen and finishes this activity.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // The dialog's views exist only once show() has created its content, so the two
        // findViewById lookups below must come after this call.
        dialog.show();
        ((TextView) dialog.getWindow()
                .findViewById(R.id.dialog_timeend_costtime_tv)).setText("共计用时：" + TimeUtil.getTimeExpendToString(TimeUtil.getTimeExpend(SubjectActivity.class, startTime, TimeUtil.getStrDate())));
        ((TextView) dialog.getWindow()
                .findViewById(R.id.dialog_timeend_next_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sums over all three types; skipped questions land in neither total.
                int allRightNum = mSingleRightNum + mMultipleRightNum + mJqRightNum;
                int allFalseNum = mSingleFalseNum + mMultipleFalseNum + mJqFalseNum;

                // Elapsed time is taken when the button is pressed, not when the dialog appeared.
                endTime = TimeUtil.getStrDate();

                // TimeUtil.getTimeExpend turns the two date strings into one elapsed value, and
                // getTimeExpendToString formats it for display.
                costTimeMiao = TimeUtil.getTimeExpend(SubjectActivity.class, startTime, endTime);
                mCostTimeStr = TimeUtil.getTimeExpendToString(costTimeMiao);

                mIntent = new Intent(SubjectActivity.this, ExamResultActivity.class);
                mIntent.putExtra("costime", mCostTimeStr);
                mIntent.putExtra("score", mScore);
                mIntent.putExtra("examTime", mPaperTime);
                // Each right answer scores 2, whatever its type: 25 right gives 50, and 30 right,
                // one per counted question, gives 60.
                mIntent.putExtra("finalScore", allRightNum * 2);
                mIntent.putExtra("allFalseNum", allFalseNum);
                mIntent.putExtra("allRightNum", allRightNum);
                mIntent.putExtra("examId", examId);
                // The result screen is started before this one finishes, and finishing leads to
                // onDestroy, which cancels the countdown.
                startActivity(mIntent);
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Renders mSubjects[onNum], the question text, its number, its options and type label. If that
     * question was already graded it restores the checked options, locks them, shows the answer
     * panel and puts the button into its next-question state. Called by the fetch callback for a
     * new question and by the grid for a jump back. The list must already hold index onNum;
     * callers reset firstClickSure and the button label for unanswered questions, since only the
     * answered branches here change them.
     */
    private void initView(int onNum) {
        // Hidden first so that an unanswered question never shows the previous question's answers.
        mAnswerLinear.setVisibility(View.GONE);
        // Nothing is rendered while no question has arrived.
        if (!mSubjects.isEmpty()) {
            mQusetionTv.setText(mSubjects.get(onNum).getSubjectName());
            // Zero-based index to one-based number: index 0 shows "1".
            mOnNumTv.setText(onNum + 1 + "");
            mAllNumTv.setText("/" + mQuestionAllNum + "道");

            // Reloaded here so the grading code, which compares against mRightAnswer, uses the
            // answer of the question now shown.
            mRightAnswer = mSubjects.get(onNum).getAnswer();
            // A new adapter per question binds the option rows to that subject's own ChoiceItem
            // list, the same list whose states grading updates.
            singleAdapter = new AbsAdapter<ChoiceItem>(this, mSubjects.get(onNum).getChoiceItemList(),
                    R.layout.item_lv_single_choice) {
                @SuppressLint("ResourceType")
                @Override
                public void showData(ViewHolder viewHolder, ChoiceItem itemBean, int i) {
                    TextView tv_number = (TextView) viewHolder.getView(R.id.tv_number);
                    TextView tv_content = (TextView) viewHolder.getView(R.id.tv_content);
                    String subject = mSubjects.get(onNum).getChoiceItemList().get(i).getText();
                    // Option letter from the row index: 0 + 65 is 'A' and 3 + 65 is 'D', so rows
                    // read A, B, C, D and so on in order.
                    tv_number.setText(String.valueOf
                            ((char) (i + 65)));
                    tv_content.setText(subject);
                }
            };
            mChoiceList.setAdapter(singleAdapter);
            // Subject types 1, 2 and 3 get labels and restore logic; type 0 gets neither.
            singleAdapter.notifyDataSetChanged();

            int subjectType = mSubjects.get(onNum).getSubjectType();
            switch (subjectType) {
                case 0:
                    break;
                case 1: //单选
                    mTypeTv.setText("（单选题）");
                    // Single-choice mode lets getCheckedItemPosition report the one picked row
                    // when the question is graded.
                    mChoiceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    Log.e("subject ", "mSubjects.get(mOnNum).getUserResult() =====   " + mSubjects.get(onNum).getUserResult());
                    // A non-negative stored user result means the question was graded, so its
                    // saved choice is checked again and the options are locked.
                    if (mSubjects.get(onNum).getUserResult() >= 0) {
                        mChoiceList.setItemChecked(mSubjects.get(onNum).getUserResult(), true);
                        singleAdapter.notifyDataSetChanged();
                        singleAdapter.setEnable(false);
                        mJieXiIv.setClickable(true);
                        // With firstClickSure false, the next press in mock mode moves on instead
                        // of grading the question a second time.
                        firstClickSure = false;
                        mSureTv.setText("下一题");
                        mAnswerLinear.setVisibility(View.VISIBLE);
                        //如果答案为正确
                        if (mSubjects.get(onNum).getSubjectResult() == 1) {
                            mFalseAnswerTv.setText("");

                            // Turns the stored answer index into its letter, 0 to A up to 5 to F,
                            // matching the row letters.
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
                        }
                        //如果答案为错误
                        if (mSubjects.get(onNum).getSubjectResult() == 2) {
                            // Shows the letter the user picked, from the saved user result.
                            switch (mSubjects.get(onNum).getUserResult()) {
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
                        }
                    }
                    break;
                case 2: //多选
                    mTypeTv.setText("（多选题）");
                    // Multiple-choice mode lets several rows stay checked; grading reads them
                    // through getCheckedItemPositions.
                    mChoiceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

                    List<Integer> multiResultList = mSubjects.get(onNum).getmMultipleUesrResultList();
                    // A null or empty saved list means this multiple-choice question was not
                    // graded, so nothing is restored.
                    if (multiResultList != null && !multiResultList.isEmpty()) {
                        for (int i = 0; i < mSubjects.get(onNum).getmMultipleUesrResultList().size(); i++) {
                            // Re-checks each saved option index, so the grid jump shows the same
                            // picks that were graded.
                            mChoiceList.setItemChecked(mSubjects.get(onNum).getmMultipleUesrResultList().get(i), true);
                        }
                        singleAdapter.setEnable(false);
                        singleAdapter.notifyDataSetChanged();
                        mJieXiIv.setClickable(true);
                        firstClickSure = false;
                        mSureTv.setText("下一题");
                        mAnswerLinear.setVisibility(View.VISIBLE);

                        if (mSubjects.get(onNum).getSubjectResult() == 1) {
                            mFalseAnswerTv.setText("");
                            // Both answer lines use the strings saved at grading and fetch time,
                            // so they show exactly what was shown then.
                            mRightAnswerTv.setText("正确答案：  " + mSubjects.get(onNum).getRightAnswerMultipleStr());
                        }

                        //如果答案为错误
                        if (mSubjects.get(onNum).getSubjectResult() == 2) {
                            mFalseAnswerTv.setText("回答错误：  " + mSubjects.get(onNum).getMultipleUesrResultStr());
                            mRightAnswerTv.setText("正确答案：  " + mSubjects.get(onNum).getRightAnswerMultipleStr());
                        }
                    }
                    break;
                case 3://判断
                    mTypeTv.setText("（判断题）");
                    // True/false questions have two rows, index 0 for "对" and index 1 for "错", as
                    // built in initData.
                    mChoiceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                    if (mSubjects.get(onNum).getUserResult() >= 0) {
                        mChoiceList.setItemChecked(mSubjects.get(onNum).getUserResult(), true);
                        singleAdapter.setEnable(false);
                        singleAdapter.notifyDataSetChanged();
                        mJieXiIv.setClickable(true);
                        firstClickSure = false;
                        mSureTv.setText("下一题");
                        mAnswerLinear.setVisibility(View.VISIBLE);
                        if (mSubjects.get(onNum).getSubjectResult() == 1) {
                            mFalseAnswerTv.setText("");

                            // Index 0 is the "对" row and index 1 the "错" row.
                            switch (mRightAnswer) {
                                case 0:
                                    mRightAnswerTv.setText("正确答案：  对");
                                    break;
                                case 1:
                                    mRightAnswerTv.setText("正确答案：  错");
                                    break;
                            }
                        }

                        //如果答案为错误
                        if (mSubjects.get(onNum).getSubjectResult() == 2) {
                            switch (mSubjects.get(onNum).getUserResult()) {
                                case 0:
                                    mFalseAnswerTv.setText("回答错误：  对");
                                    break;
                                case 1:
                                    mFalseAnswerTv.setText("回答错误：  错");
                                    break;
                            }

                            switch (mRightAnswer) {
                                case 0:
                                    mRightAnswerTv.setText("正确答案：  对");
                                    break;
                                case 1:
                                    mRightAnswerTv.setText("正确答案：  错");
                                    break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Posts the wanted question type and, on a success reply, builds one Subject from the reply's
     * data, appends it to mSubjects, sets mOnNum to its index and renders it. The type handled is
     * the one in the reply, not the one requested. On an error reply the list is left as it was
     * and a toast shows the server's message.
     */
    private void initData(int questionType) {
        // Cleared before each request so that the retry branches of the confirm handler only fire
        // after this request fails.
        questionFailed = false;
        JSONObject jsonObject = new JSONObject();
        try {
            // 1 asks for single choice, 2 for multiple choice and 3 for true/false, the same codes
            // the reply and the Subject type use.
            jsonObject.put("questionType", questionType);

            // Every request carries the token and user id read in onCreate.
            new OkHttpUtil(this).postCustomJson("https://exam.example/wisdomlearn/exam/v1/getExamQuestions",
                    jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String result) throws JSONException {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only this return code counts as success; any other code goes to the
                            // else branch, which shows retInfo.
                            if (jsonObject.optString("retCode").equals("00000")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The reply's own type picks the branch, so a reply whose type is
                                // not 1, 2 or 3 adds nothing and renders nothing.
                                int questype = data.optInt("questionType");

                                int subjectId = 0;
                                String subjectname = "";
                                List<ChoiceItem> choiceItemList;

                                //单选题
                                if (questype == 1) {
                                    subjectId = data.optInt("examQuestionId");
                                    subjectname = data.optString("context");

                                    ChoiceItem item1 = new ChoiceItem();
                                    item1.setState(ChoiceItem.ChoiceState.NORMAL);
                                    item1.setText(data.optString("freeA"));

                                    ChoiceItem item2 = new ChoiceItem();
                                    item2.setState(ChoiceItem.ChoiceState.NORMAL);
                                    item2.setText(data.optString("freeB"));

                                    ChoiceItem item3 = new ChoiceItem();
                                    item3.setState(ChoiceItem.ChoiceState.NORMAL);
                                    item3.setText(data.optString("freeC"));

                                    ChoiceItem item4 = new ChoiceItem();
                                    item4.setState(ChoiceItem.ChoiceState.NORMAL);
                                    item4.setText(data.optString("freeD"));

                                    choiceItemList = new ArrayList<>();
                                    choiceItemList.add(item1);
                                    choiceItemList.add(item2);
                                    choiceItemList.add(item3);
                                    choiceItemList.add(item4);

                                    // Turns the answer letter into the option index that grading
                                    // compares with getCheckedItemPosition: "B" becomes 1.
                                    switch (data.optString("result")) {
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

                                    // The analysis text is copied into the Subject so the analysis
                                    // sheet can show it after a jump back.
                                    rightAnswerExplan = data.optString("analysis");

                                    Subject singleSubject = new Subject();
                                    singleSubject.setSubjectId(subjectId);
                                    singleSubject.setSubjectType(questype);
                                    singleSubject.setSubJectName(subjectname);
                                    singleSubject.setChoiceItemList(choiceItemList);
                                    singleSubject.setAnswer(mRightAnswer);
                                    singleSubject.setmSubjectExplan(rightAnswerExplan);
                                    // Appending keeps mSubjects in fetch order, so a question's
                                    // index is its number minus one.
                                    mSubjects.add(singleSubject);

                                    // Shows the question just fetched, also after a jump back in the grid.
                                    mOnNum = mSubjects.size() - 1;
                                    // Rendering happens in the callback, after the Subject exists,
                                    // so initView never reads an index that is not there yet.
                                    initView(mOnNum);
                                }

                                //多选题
                                if (questype == 2) {
                                    subjectId = data.optInt("examQuestionId");
                                    subjectname = data.optString("context");

                                    ChoiceItem item1 = new ChoiceItem();
                                    item1.setState(ChoiceItem.ChoiceState.NORMAL);
                                    item1.setText(data.optString("freeA"));

                                    ChoiceItem item2 = new ChoiceItem();
                                    item2.setState(ChoiceItem.ChoiceState.NORMAL);
                                    item2.setText(data.optString("freeB"));

                                    ChoiceItem item3 = new ChoiceItem();
                                    item3.setState(ChoiceItem.ChoiceState.NORMAL);
                                    item3.setText(data.optString("freeC"));

                                    ChoiceItem item4 = new ChoiceItem();
                                    item4.setState(ChoiceItem.ChoiceState.NORMAL);
                                    item4.setText(data.optString("freeD"));

                                    ChoiceItem item5 = new ChoiceItem();
                                    item5.setState(ChoiceItem.ChoiceState.NORMAL);
                                    item5.setText(data.optString("freeE"));

                                    ChoiceItem item6 = new ChoiceItem();
                                    item6.setState(ChoiceItem.ChoiceState.NORMAL);
                                    item6.setText(data.optString("freeF"));

                                    choiceItemList = new ArrayList<>();
                                    choiceItemList.add(item1);
                                    choiceItemList.add(item2);
                                    choiceItemList.add(item3);
                                    choiceItemList.add(item4);
                                    // E and F are added only when not empty, which keeps rows and
                                    // letters aligned: a fifth row is always E.
                                    if (!StringUtil.isNull(data.optString("freeE"))) {
                                        choiceItemList.add(item5);
                                    }
                                    if (!StringUtil.isNull(data.optString("freeF"))) {
                                        choiceItemList.add(item6);
                                    }

                                    // Scans the answer string for each letter in the fixed order A
                                    // to F, so the list is always ascending. For example, "CA"
                                    // gives [0, 2]. Grading compares with List.equals, which
                                    // depends on order, and the user's list is also built in
                                    // ascending order, so the two match for the same set.
                                    List<Integer> rightAnswerList = new ArrayList<>();
                                    String rightAnswerStr = data.optString("result");
                                    if (rightAnswerStr.indexOf("A") != -1) {
                                        rightAnswerList.add(0);
                                    }
                                    if (rightAnswerStr.indexOf("B") != -1) {
                                        rightAnswerList.add(1);
                                    }
                                    if (rightAnswerStr.indexOf("C") != -1) {
                                        rightAnswerList.add(2);
                                    }
                                    if (rightAnswerStr.indexOf("D") != -1) {
                                        rightAnswerList.add(3);
                                    }
                                    if (rightAnswerStr.indexOf("E") != -1) {
                                        rightAnswerList.add(4);
                                    }
                                    if (rightAnswerStr.indexOf("F") != -1) {
                                        rightAnswerList.add(5);
                                    }

                                    Subject multipleSubject = new Subject();
                                    multipleSubject.setSubjectId(subjectId);
                                    multipleSubject.setSubjectType(questype);
                                    multipleSubject.setSubJectName(subjectname);
                                    multipleSubject.setChoiceItemList(choiceItemList);
                                    // The index list is what grading compares with; the raw string
                                    // is kept separately for display.
                                    multipleSubject.setAnswerMultiple(rightAnswerList);

                                    rightAnswerExplan = data.optString("analysis");
                                    multipleSubject.setmSubjectExplan(rightAnswerExplan);
                                    // Stored as received, so "CA" is shown as "CA" in the answer
                                    // panel and analysis sheet.
                                    multipleSubject.setAnswerMultipleStr(rightAnswerStr);

                                    mSubjects.add(multipleSubject);
                                    // Shows the question just fetched, also after a jump back in the grid.
                                    mOnNum = mSubjects.size() - 1;
                                    initView(mOnNum);
                                }

                                //判断题部分
                                if (questype == 3) {
                                    subjectId = data.optInt("examQuestionId");
                                    subjectname = data.optString("context");

                                    ChoiceItem item1 = new ChoiceItem();
                                    item1.setState(ChoiceItem.ChoiceState.NORMAL);
                                    item1.setText("对");

                                    ChoiceItem item2 = new ChoiceItem();
                                    item2.setState(ChoiceItem.ChoiceState.NORMAL);
                                    item2.setText("错");

                                    choiceItemList = new ArrayList<>();
                                    choiceItemList.add(item1);
                                    choiceItemList.add(item2);

                                    // The reply gives "0" or "1", which map straight onto the two
                                    // row indexes.
                                    switch (data.optString("result")) {
                                        case "0":
                                            mRightAnswer = 0;
                                            break;
                                        case "1":
                                            mRightAnswer = 1;
                                            break;
                                    }

                                    Subject singleSubject2 = new Subject();
                                    singleSubject2.setSubjectId(subjectId);
                                    singleSubject2.setSubjectType(questype);
                                    singleSubject2.setSubJectName(subjectname);
                                    singleSubject2.setChoiceItemList(choiceItemList);
                                    singleSubject2.setAnswer(mRightAnswer);
                                    rightAnswerExplan = data.optString("analysis");
                                    singleSubject2.setmSubjectExplan(rightAnswerExplan);
                                    mSubjects.add(singleSubject2);
                                    // Shows the question just fetched, also after a jump back in the grid.
                                    mOnNum = mSubjects.size() - 1;
                                    initView(mOnNum);
                                }

                            } else {
                                // The list does not grow here, so the screen keeps the previous
                                // question while mOnNum may already point past it.
                                ToastUtils.showErrorToasty(SubjectActivity.this, jsonObject.optString("retInfo"));
                            }
                        }

                        // On a network error the list does not grow, so the screen stays on the
                        // current question; the next press asks for the question again.
                        @Override
                        public void onError(String error) {
                            questionFailed = true;
                            ToastUtils.showErrorToasty(SubjectActivity.this, "网络请求失败，请稍后重试");
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the three bound views: the analysis icon, the confirm button and the question-grid
     * icon.
     */
    @SuppressLint("ResourceType")
    @OnClick({R.id.subject_jiexi_iv, R.id.subject_sure_tv, R.id.subject_choose_subject_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Shows the correct answer and analysis of mSubjects[mOnNum] in a bottom sheet. It is
            // reachable only while the icon is clickable, which is after the question is graded.
            case R.id.subject_jiexi_iv:       //解析开关
                final BottomSheetDialog dialog = new BottomSheetDialog(SubjectActivity.this);
                View jiexiView = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_jiexi, null);
                dialog.setContentView(jiexiView);
                dialog.show();
                // Taps outside do not close the sheet, so it closes only through its close button.
                dialog.setCanceledOnTouchOutside(false);
                ((TextView) dialog.getWindow().findViewById(R.id.jiexi_dialog_close_tv))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                // The answer line is formatted per type: a letter for single choice, the stored
                // answer string for multiple choice, and a full sentence for true/false.
                TextView answerTv = (TextView) dialog.getWindow().findViewById(R.id.jiexi_dialog_right_tv);

                if (mSubjects.get(mOnNum).getSubjectType() == 1) {

                    // Reads the answer from the Subject rather than mRightAnswer, so it matches
                    // the question shown even after a jump.
                    switch (mSubjects.get(mOnNum).getAnswer()) {
                        case 0:
                            answerTv.setText("A");
                            break;
                        case 1:
                            answerTv.setText("B");
                            break;
                        case 2:
                            answerTv.setText("C");
                            break;
                        case 3:
                            answerTv.setText("D");
                            break;
                        case 4:
                            answerTv.setText("E");
                            break;
                        case 5:
                            answerTv.setText("F");
                            break;
                    }
                }
                if (mSubjects.get(mOnNum).getSubjectType() == 2) {
                    answerTv.setText(mSubjects.get(mOnNum).getRightAnswerMultipleStr());
                }
                if (mSubjects.get(mOnNum).getSubjectType() == 3) {
                    switch (mSubjects.get(mOnNum).getAnswer()) {
                        case 0:
                            answerTv.setText("正确答案：  对");
                            break;
                        case 1:
                            answerTv.setText("正确答案：  错");
                            break;
                    }
                }

                TextView jieXiTv = (TextView) dialog.getWindow().findViewById(R.id.jiexi_dialog_jiexi_tv);
                // Each Subject carries its own analysis text, set when it was fetched.
                jieXiTv.setText(mSubjects.get(mOnNum).getmSubjectExplan());
                break;
            // Confirm button. In mock mode it grades on the first press and moves on with the
            // second; in exam mode one press grades and moves on.
            case R.id.subject_sure_tv:      //确定
                // Mock mode: the answer panel is shown between the two presses.
                if (mExamType == 0) {
                    // First press: grade the shown question, or move on at once when nothing was
                    // chosen.
                    if (firstClickSure) {
                        // mOnNum equals mSubjects.size() while the next question has not arrived;
                        // the press then does nothing unless the last fetch failed.
                        if (mOnNum < mSubjects.size()) {
                            int subType = mSubjects.get(mOnNum).getSubjectType();
                            if (subType == 1) {   //单选
                                //未选择答案，直接下一题
                                if (mChoiceList.getCheckedItemPosition() < 0) {
                                    mSubjects.get(mOnNum).setSubjectResult(0);

                                    // All three counts are used up, so the end dialog opens
                                    // instead of a new fetch.
                                    if (mScqAllNum <= 0 && mAqAllNum <= 0 && mJqAllNum <= 0) {
                                        ToastUtils.showSuccessToasty(SubjectActivity.this, "没题了");
                                        showTimeEndDialog();
                                    } else {
                                        // The remaining counts are unchanged by a pass, so the
                                        // same type is asked for again: with mScqAllNum at 7, the
                                        // next question is still single choice.
                                        if (mScqAllNum > 0) {
                                            mQuestionType = 1;
                                        } else if (mAqAllNum > 0) {
                                            mQuestionType = 2;
                                        } else {
                                            mQuestionType = 3;
                                        }

                                        // Resets the screen for the next question before the
                                        // fetch, so the old answer panel and analysis icon cannot
                                        // be used while waiting.
                                        mAnswerLinear.setVisibility(View.GONE);
                                        mJieXiIv.setClickable(false);
                                        mChoiceList.setClickable(true);
                                        // The fetch callback moves mOnNum to the question it adds.
                                        mOnNum = mOnNum + 1;
                                        singleAdapter.notifyDataSetChanged();
                                        // The reply appends the new question and calls initView,
                                        // which fills the screen.
                                        initData(mQuestionType);
                                    }
                                } else {
                                    // Saving the chosen index lets initView restore this answer
                                    // after a jump back in the grid.
                                    mSubjects.get(mOnNum).setUserResult(mChoiceList.getCheckedItemPosition());
                                    // From here the question is graded: the button shows the
                                    // next-question label and the next press moves on.
                                    firstClickSure = false;
                                    mSureTv.setText("下一题");
                                    mJieXiIv.setClickable(true);
                                    singleAdapter.setEnable(false);
                                    // A graded single-choice question uses up one of the
                                    // single-choice count.
                                    mScqAllNum--;
                                    // Right when the picked row equals the correct index; for
                                    // example, picking row 2 (C) when the answer is C.
                                    if (mChoiceList.getCheckedItemPosition() == mRightAnswer) {
                                        mSubjects.get(mOnNum).setSubjectResult(1);
                                        // The TRUE state is stored on the Subject's option item;
                                        // the adapter is refreshed so the row redraws.
                                        mSubjects.get(mOnNum).getChoiceItemList()
                                                .get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                        singleAdapter.notifyDataSetChanged();
                                        mSingleRightNum++;
                                        mFalseAnswerTv.setText("");
                                    } else {
                                        //回答错误
                                        mSubjects.get(mOnNum).setSubjectResult(2);
                                        // Wrong: the correct row is marked TRUE and the picked row
                                        // FALSE, so both show once the list redraws.
                                        mSubjects.get(mOnNum).getChoiceItemList()
                                                .get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                        mSubjects.get(mOnNum).getChoiceItemList()
                                                .get(mChoiceList.getCheckedItemPosition()).setState(ChoiceItem.ChoiceState.FALSE);
                                        singleAdapter.notifyDataSetChanged();
                                        mSingleFalseNum++;

                                        // Turns the picked row index into its letter for the
                                        // wrong-answer line.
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

                                    // Shows the panel with the two answer lines set here.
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

                                    // Uploads the picked letter; single-choice questions have four
                                    // rows, so indexes 0 to 3 cover every pick.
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
                            // Multiple choice: collects checked rows in ascending order with their
                            // letters in step. For example, checking B and D gives [1, 3] and
                            // "BD".
                            if (subType == 2) {
                                List<Integer> multipleList = new ArrayList<>();
                                List<String> strList = new ArrayList<>();
                                String str = "";
                                for (int i = 0; i < mSubjects.get(mOnNum).getChoiceItemList().size(); i++) {
                                    // getCheckedItemPositions gives false for a row that was never
                                    // checked, so unchecked rows are skipped.
                                    if (mChoiceList.getCheckedItemPositions().get(i)) {
                                        multipleList.add(i);
                                        switch (i) {
                                            case 0:
                                                strList.add("A");
                                                break;
                                            case 1:
                                                strList.add("B");
                                                break;
                                            case 2:
                                                strList.add("C");
                                                break;
                                            case 3:
                                                strList.add("D");
                                                break;
                                            case 4:
                                                strList.add("E");
                                                break;
                                            case 5:
                                                strList.add("F");
                                                break;
                                        }
                                    }
                                }

                                // At least one pick grades the question; no picks take the same
                                // pass path as an unanswered single-choice question.
                                if (multipleList.size() > 0) {
                                    firstClickSure = false;
                                    mSureTv.setText("下一题");
                                    mJieXiIv.setClickable(true);
                                    singleAdapter.setEnable(false);
                                    // A graded multiple-choice question uses up one of the
                                    // multiple-choice count.
                                    mAqAllNum--;
                                    // The saved list is what initView checks to restore this
                                    // answer after a jump.
                                    mSubjects.get(mOnNum).setmMultipleUesrResultList(multipleList);

                                    // Both lists are ascending, so equal sets compare equal:
                                    // answer "ACD" gives [0, 2, 3], and picking A, C and D
                                    // matches, while picking only A and C does not.
                                    if (multipleList.equals(mSubjects.get(mOnNum).getAnswerMultiple())) {
                                        //回答正确
                                        mSubjects.get(mOnNum).setSubjectResult(1);
                                        mMultipleRightNum++;

                                        // Marks each correct option TRUE so the right rows stand
                                        // out after a correct answer.
                                        for (int i = 0; i < mSubjects.get(mOnNum).getAnswerMultiple().size(); i++) {
                                            mSubjects.get(mOnNum).getChoiceItemList()
                                                    .get(mSubjects.get(mOnNum).getAnswerMultiple().get(i)).setState(ChoiceItem.ChoiceState.TRUE);
                                            singleAdapter.notifyDataSetChanged();
                                        }
                                        mFalseAnswerTv.setText("");
                                    } else {
                                        //回答错误
                                        mSubjects.get(mOnNum).setSubjectResult(2);
                                        mMultipleFalseNum++;
                                        // On a wrong answer, each picked row is marked FALSE.
                                        for (int i = 0; i < multipleList.size(); i++) {
                                            mSubjects.get(mOnNum).getChoiceItemList()
                                                    .get(multipleList.get(i)).setState(ChoiceItem.ChoiceState.FALSE);
                                            singleAdapter.notifyDataSetChanged();
                                        }

                                        for (int j = 0; j < strList.size(); j++) {
                                            str = str + strList.get(j);
                                        }
                                        mFalseAnswerTv.setText("回答错误：  " + str);
                                        // Saved so initView can show the same wrong-answer text
                                        // after a jump back.
                                        mSubjects.get(mOnNum).setMultipleUesrResultStr(str);
                                    }
                                    if (mExamType == 0) {
                                        mAnswerLinear.setVisibility(View.VISIBLE);
                                    }
                                    // Uses the answer string exactly as it came from the server.
                                    mRightAnswerTv.setText("正确答案：  " + mSubjects.get(mOnNum).getRightAnswerMultipleStr());

                                    String strAll = "";
                                    for (int j = 0; j < strList.size(); j++) {
                                        strAll = strAll + strList.get(j);
                                    }
                                    // Uploads the picked letters joined in order, such as "BD".
                                    http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), strAll);
                                } else {
                                    mSubjects.get(mOnNum).setSubjectResult(0);

                                    if (mScqAllNum <= 0 && mAqAllNum <= 0 && mJqAllNum <= 0) {
                                        ToastUtils.showSuccessToasty(SubjectActivity.this, "没题了");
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
                                        mJieXiIv.setClickable(false);
                                        mChoiceList.setClickable(true);
                                        mOnNum = mOnNum + 1;
                                        singleAdapter.notifyDataSetChanged();
                                        initData(mQuestionType);
                                    }
                                }

                            }
                            // True/false: the same flow as single choice, with two rows and the
                            // count mJqAllNum.
                            if (subType == 3) {
                                // No row picked: mark it as passed over and fetch the next
                                // question without using up the count.
                                if (mChoiceList.getCheckedItemPosition() < 0) {
                                    mSubjects.get(mOnNum).setSubjectResult(0);

                                    if (mScqAllNum <= 0 && mAqAllNum <= 0 && mJqAllNum <= 0) {
                                        ToastUtils.showSuccessToasty(SubjectActivity.this, "没题了");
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
                                        mJieXiIv.setClickable(false);
                                        mChoiceList.setClickable(true);
                                        mOnNum = mOnNum + 1;
                                        singleAdapter.notifyDataSetChanged();
                                        initData(mQuestionType);
                                    }
                                } else {
                                    firstClickSure = false;
                                    mSureTv.setText("下一题");
                                    mJieXiIv.setClickable(true);
                                    singleAdapter.setEnable(false);
                                    // A graded true/false question uses up one of the true/false
                                    // count.
                                    mJqAllNum--;
                                    // Saved so initView can restore the pick after a jump back.
                                    mSubjects.get(mOnNum).setUserResult(mChoiceList.getCheckedItemPosition());

                                    if (mChoiceList.getCheckedItemPosition() == mRightAnswer) {
                                        mSubjects.get(mOnNum).setSubjectResult(1);
                                        mSubjects.get(mOnNum).getChoiceItemList()
                                                .get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                        singleAdapter.notifyDataSetChanged();
                                        mJqRightNum++;
                                        mFalseAnswerTv.setText("");
                                    } else {
                                        //回答错误
                                        mSubjects.get(mOnNum).setSubjectResult(2);
                                        mSubjects.get(mOnNum).getChoiceItemList()
                                                .get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                        mSubjects.get(mOnNum).getChoiceItemList()
                                                .get(mChoiceList.getCheckedItemPosition()).setState(ChoiceItem.ChoiceState.FALSE);
                                        singleAdapter.notifyDataSetChanged();
                                        mJqFalseNum++;
                                        // The wrong-answer line shows the picked row's text, "对"
                                        // or "错", instead of a letter.
                                        mFalseAnswerTv.setText("回答错误：  " + mSubjects.get(mOnNum).getChoiceItemList()
                                                .get(mChoiceList.getCheckedItemPosition()).getText());
                                    }

                                    if (mExamType == 0) {
                                        mAnswerLinear.setVisibility(View.VISIBLE);
                                    }

                                    // Index 0 is the "对" row and 1 the "错" row.
                                    switch (mRightAnswer) {
                                        case 0:
                                            mRightAnswerTv.setText("正确答案：  对");
                                            break;
                                        case 1:
                                            mRightAnswerTv.setText("正确答案：  错");
                                            break;
                                    }

                                    // Uploads "0" for the "对" row and "1" otherwise, the same
                                    // coding the server uses for the answer in initData.
                                    if (mSubjects.get(mOnNum).getChoiceItemList()
                                            .get(mChoiceList.getCheckedItemPosition()).getText().equals("对")) {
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
                    } else if (mScqAllNum <= 0 && mAqAllNum <= 0 && mJqAllNum <= 0) {
                        // Second press with every count used up: the exam ends instead of
                        // fetching.
                        ToastUtils.showSuccessToasty(SubjectActivity.this, "没题了");
                        showTimeEndDialog();
                    } else {
                        // Picks the next type in the fixed order single, multiple, true/false.
                        if (mScqAllNum > 0) {
                            mQuestionType = 1;
                        } else if (mAqAllNum > 0) {
                            mQuestionType = 2;
                        } else {
                            mQuestionType = 3;
                        }

                        // Puts the button back into grading state before the next question
                        // arrives.
                        firstClickSure = true;
                        mAnswerLinear.setVisibility(View.GONE);
                        mSureTv.setText("确定");
                        mJieXiIv.setClickable(false);
                        mChoiceList.setClickable(true);
                        // Moved past the current question; the fetch callback then sets mOnNum to
                        // the index of the question it appends.
                        mOnNum = mOnNum + 1;
                        singleAdapter.notifyDataSetChanged();
                        initData(mQuestionType);
                    }
                }

                if (mExamType == 1) {
                    // An answered question is not graded again: the press only asks for the next
                    // question, or ends when none is left.
                    if (mOnNum < mSubjects.size() && mSubjects.get(mOnNum).getSubjectResult() > 0) {
                        // A jump back to a graded question ends the exam or fetches the next type,
                        // without grading it again.
                        if (mScqAllNum <= 0 && mAqAllNum <= 0 && mJqAllNum <= 0) {
                            showTimeEndDialog();
                        } else {
                            // The same choice of type as in every other branch, written as a
                            // nested conditional.
                            mQuestionType = mScqAllNum > 0 ? 1 : mAqAllNum > 0 ? 2 : 3;
                            initData(mQuestionType);
                        }
                        // Leaves the switch, so none of the grading below runs for the revisited
                        // question.
                        break;
                    }
                    // Exam mode has no second press, so the label is set before grading.
                    mSureTv.setText("下一题");
                    // The analysis sheet stays unavailable for the whole exam.
                    mJieXiIv.setClickable(false);
                    if (mOnNum < mSubjects.size()) {
                        int subType = mSubjects.get(mOnNum).getSubjectType();
                        if (subType == 1) {   //单选
                            //未选择答案，直接下一题
                            if (mChoiceList.getCheckedItemPosition() < 0) {
                                mScqAllNum--;
                                mSubjects.get(mOnNum).setSubjectResult(0);

                                if (mScqAllNum <= 0 && mAqAllNum <= 0 && mJqAllNum <= 0) {
                                    ToastUtils.showSuccessToasty(SubjectActivity.this, "没题了");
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
                                    mJieXiIv.setClickable(false);
                                    mChoiceList.setClickable(true);
                                    mOnNum = mOnNum + 1;
                                    singleAdapter.notifyDataSetChanged();
                                    initData(mQuestionType);
                                }
                            } else {
                                // Saves the pick so initView can restore it after a jump back.
                                mSubjects.get(mOnNum).setUserResult(mChoiceList.getCheckedItemPosition());
                                singleAdapter.setEnable(false);
                                // Uses up one single-choice question, as in mock mode.
                                mScqAllNum--;
                                // Graded the same way as in mock mode: the picked index is
                                // compared with mRightAnswer.
                                if (mChoiceList.getCheckedItemPosition() == mRightAnswer) {
                                    mSubjects.get(mOnNum).setSubjectResult(1);
                                    mSubjects.get(mOnNum).getChoiceItemList()
                                            .get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                    singleAdapter.notifyDataSetChanged();
                                    mSingleRightNum++;
                                    mFalseAnswerTv.setText("");
                                } else {
                                    //回答错误
                                    mSubjects.get(mOnNum).setSubjectResult(2);
                                    mSubjects.get(mOnNum).getChoiceItemList()
                                            .get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                    mSubjects.get(mOnNum).getChoiceItemList()
                                            .get(mChoiceList.getCheckedItemPosition()).setState(ChoiceItem.ChoiceState.FALSE);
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

                                // Here mExamType is 1, so the answer panel stays hidden; the
                                // answer lines are still filled.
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

                                // Uploads the picked letter, as in mock mode.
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

                                // Exam mode moves on right after grading: it either ends or
                                // fetches the next type in the same press.
                                if (mScqAllNum <= 0 && mAqAllNum <= 0 && mJqAllNum <= 0) {
                                    showTimeEndDialog();
                                } else {
                                    if (mScqAllNum > 0) {
                                        mQuestionType = 1;
                                    } else if (mAqAllNum > 0) {
                                        mQuestionType = 2;
                                    } else {
                                        mQuestionType = 3;
                                    }

                                    // Hides the panel and frees the list for the next question
                                    // before it arrives.
                                    mAnswerLinear.setVisibility(View.GONE);
                                    mChoiceList.setClickable(true);
                                    // Moved past the current question; the fetch callback sets the
                                    // index of the question it appends.
                                    mOnNum = mOnNum + 1;
                                    singleAdapter.notifyDataSetChanged();
                                    initData(mQuestionType);
                                }
                            }
                        }
                        // Multiple choice in exam mode: picks are collected in ascending order, as
                        // in mock mode.
                        if (subType == 2) {
                            List<Integer> multipleList = new ArrayList<>();
                            List<String> strList = new ArrayList<>();
                            String str = "";
                            for (int i = 0; i < mSubjects.get(mOnNum).getChoiceItemList().size(); i++) {
                                if (mChoiceList.getCheckedItemPositions().get(i)) {
                                    multipleList.add(i);
                                    switch (i) {
                                        case 0:
                                            strList.add("A");
                                            break;
                                        case 1:
                                            strList.add("B");
                                            break;
                                        case 2:
                                            strList.add("C");
                                            break;
                                        case 3:
                                            strList.add("D");
                                            break;
                                        case 4:
                                            strList.add("E");
                                            break;
                                        case 5:
                                            strList.add("F");
                                            break;
                                    }
                                }
                            }

                            // At least one pick grades and uses up a multiple-choice question; no
                            // picks go to the pass branch.
                            if (multipleList.size() > 0) {
                                singleAdapter.setEnable(false);
                                mSubjects.get(mOnNum).setmMultipleUesrResultList(multipleList);
                                mAqAllNum--;
                                // Compared with List.equals, which matches because both lists are
                                // ascending.
                                if (multipleList.equals(mSubjects.get(mOnNum).getAnswerMultiple())) {
                                    //回答正确
                                    mSubjects.get(mOnNum).setSubjectResult(1);
                                    mMultipleRightNum++;

                                    for (int i = 0; i < mSubjects.get(mOnNum).getAnswerMultiple().size(); i++) {
                                        mSubjects.get(mOnNum).getChoiceItemList()
                                                .get(mSubjects.get(mOnNum).getAnswerMultiple().get(i)).setState(ChoiceItem.ChoiceState.TRUE);
                                        singleAdapter.notifyDataSetChanged();
                                    }
                                    mFalseAnswerTv.setText("");
                                } else {
                                    //回答错误
                                    mSubjects.get(mOnNum).setSubjectResult(2);
                                    mMultipleFalseNum++;
                                    for (int i = 0; i < multipleList.size(); i++) {
                                        mSubjects.get(mOnNum).getChoiceItemList()
                                                .get(multipleList.get(i)).setState(ChoiceItem.ChoiceState.FALSE);
                                        singleAdapter.notifyDataSetChanged();
                                    }

                                    for (int j = 0; j < strList.size(); j++) {
                                        str = str + strList.get(j);
                                    }
                                    mFalseAnswerTv.setText("回答错误：  " + str);
                                    // Saved so initView can show the same text after a jump back.
                                    mSubjects.get(mOnNum).setMultipleUesrResultStr(str);
                                }
                                if (mExamType == 0) {
                                    mAnswerLinear.setVisibility(View.VISIBLE);
                                }
                                mRightAnswerTv.setText("正确答案：  " + mSubjects.get(mOnNum).getRightAnswerMultipleStr());

                                String strAll = "";
                                for (int j = 0; j < strList.size(); j++) {
                                    strAll = strAll + strList.get(j);
                                }
                                // Uploads the picked letters joined in order.
                                http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), strAll);

                                // Grading is followed at once by ending or fetching, so one press
                                // is enough.
                                if (mScqAllNum <= 0 && mAqAllNum <= 0 && mJqAllNum <= 0) {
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
                                mSubjects.get(mOnNum).setSubjectResult(0);

                                if (mScqAllNum <= 0 && mAqAllNum <= 0 && mJqAllNum <= 0) {
                                    ToastUtils.showSuccessToasty(SubjectActivity.this, "没题了");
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
                                    mJieXiIv.setClickable(false);
                                    mChoiceList.setClickable(true);
                                    mOnNum = mOnNum + 1;
                                    singleAdapter.notifyDataSetChanged();
                                    initData(mQuestionType);
                                }
                            }
                        }
                        // True/false in exam mode; a pass does not use up mJqAllNum.
                        if (subType == 3) {
                            if (mChoiceList.getCheckedItemPosition() < 0) {
                                mSubjects.get(mOnNum).setSubjectResult(0);

                                if (mScqAllNum <= 0 && mAqAllNum <= 0 && mJqAllNum <= 0) {
                                    ToastUtils.showSuccessToasty(SubjectActivity.this, "没题了");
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
                                    mJieXiIv.setClickable(false);
                                    mChoiceList.setClickable(true);
                                    mOnNum = mOnNum + 1;
                                    singleAdapter.notifyDataSetChanged();
                                    initData(mQuestionType);
                                }
                            } else {
                                singleAdapter.setEnable(false);
                                // Uses up one true/false question.
                                mJqAllNum--;
                                mSubjects.get(mOnNum).setUserResult(mChoiceList.getCheckedItemPosition());

                                if (mChoiceList.getCheckedItemPosition() == mRightAnswer) {
                                    mSubjects.get(mOnNum).setSubjectResult(1);
                                    mSubjects.get(mOnNum).getChoiceItemList()
                                            .get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                    singleAdapter.notifyDataSetChanged();
                                    mJqRightNum++;
                                    mFalseAnswerTv.setText("");
                                } else {
                                    //回答错误
                                    mSubjects.get(mOnNum).setSubjectResult(2);
                                    mSubjects.get(mOnNum).getChoiceItemList()
                                            .get(mRightAnswer).setState(ChoiceItem.ChoiceState.TRUE);
                                    mSubjects.get(mOnNum).getChoiceItemList()
                                            .get(mChoiceList.getCheckedItemPosition()).setState(ChoiceItem.ChoiceState.FALSE);
                                    singleAdapter.notifyDataSetChanged();
                                    mJqFalseNum++;
                                    mFalseAnswerTv.setText("回答错误：  " + mSubjects.get(mOnNum).getChoiceItemList()
                                            .get(mChoiceList.getCheckedItemPosition()).getText());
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

                                // Uploads "0" for the "对" row and "1" otherwise.
                                if (mSubjects.get(mOnNum).getChoiceItemList()
                                        .get(mChoiceList.getCheckedItemPosition()).getText().equals("对")) {
                                    http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "0");
                                } else {
                                    http_userAnswer(mSubjects.get(mOnNum).getmSubjectId(), "1");
                                }

                                // After grading, the exam ends when every count is used up, or
                                // else moves on in the same press.
                                if (mScqAllNum <= 0 && mAqAllNum <= 0 && mJqAllNum <= 0) {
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
            // Opens a grid of 30 numbered cells coloured by result; tapping a cell of a fetched
            // question jumps to it.
            case R.id.subject_choose_subject_iv:    //选择题目
                final ChooseSubjectSheetDialog chooseSubjectSheetDialog = new ChooseSubjectSheetDialog(SubjectActivity.this);
                chooseSubjectSheetDialog.popup();
                GridView gridView = (GridView) chooseSubjectSheetDialog.getWindow().findViewById(R.id.dialog_choose_subject_gridview);
                // Cleared and refilled on each opening so repeated openings do not grow the list
                // past 30 cells.
                if (!mSubjectsNum.isEmpty()) {
                    mSubjectsNum.clear();
                }
                for (int i = 0; i < 30; i++) {
                    mSubjectsNum.add(i);
                }

                // Colours cells of fetched questions by result: 0 grey, 1 blue, 2 red. Cells past
                // mSubjects keep the layout's default look.
                mChooseSubjectAdapter = new AbsAdapter<Integer>(this, mSubjectsNum, R.layout.choose_subject_grid_item) {
                    @Override
                    public void showData(ViewHolder viewHolder, Integer integer, int i) {
                        TextView tv = (TextView) viewHolder.getView(R.id.choose_grid_item_tv);
                        // Cell value 0 shows "1", matching the number shown above the question.
                        tv.setText(integer + 1 + "");
                        if (!mSubjects.isEmpty()) {
                            // Only indexes that exist in mSubjects are read, so cells for
                            // questions not yet fetched are left alone.
                            if (integer < mSubjects.size()) {
                                int resultNum = mSubjects.get(integer).getSubjectResult();
                                switch (resultNum) {
                                    case 0:
                                        tv.setBackground(getDrawable(R.drawable.greystroke_yuan));
                                        tv.setTextColor(getColor(R.color.colorText));
                                        break;
                                    case 1:
                                        tv.setBackground(getDrawable(R.drawable.blue_fill_yuan));
                                        tv.setTextColor(getColor(R.color.colorWhite));
                                        break;
                                    case 2:
                                        tv.setBackground(getDrawable(R.drawable.red_fill_yuan));
                                        tv.setTextColor(getColor(R.color.colorWhite));
                                        break;
                                }
                            }

                        }
                    }
                };
                gridView.setAdapter(mChooseSubjectAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Taps on questions not yet fetched are ignored and the grid stays open.
                        if (position < mSubjects.size()) {
                            mOnNum = position;
                            // A jump only re-renders the chosen question. It does not change the
                            // remaining counts or mQuestionType. The next press grades the question
                            // unless initView shows it as already answered.
                            firstClickSure = true;
                            // The label must agree with firstClickSure; initView changes both
                            // again when the chosen question is already answered.
                            mSureTv.setText("确定");
                            // Rendering reloads mRightAnswer from the chosen Subject, so the next
                            // press grades against that question.
                            initView(mOnNum);
                            // Closed only after a valid jump; other taps leave the grid open.
                            chooseSubjectSheetDialog.dismiss();

                        }
                    }
                });

                break;
        }
    }


    /**
     * Posts one graded answer with the question id, the answer string and examId. The local
     * grading and counters are already updated before this call, so a failed upload only shows a
     * toast.
     */
    private void http_userAnswer(int subjectId, String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examQuestionId", subjectId);
            jsonObject.put("examQuestionResult", result);
            jsonObject.put("examId", examId);

            new OkHttpUtil(this).postCustomJson("https://exam.example/wisdomlearn/exam/v1/insertExamQuestionsResult",
                    jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String result) throws JSONException {
                            JSONObject jsonObject2 = new JSONObject(result);
                            // Any return code other than the success code shows the server's
                            // retInfo.
                            if (!jsonObject2.optString("retCode").equals("00000")) {
                                ToastUtils.showErrorToasty(SubjectActivity.this, jsonObject2.optString("retInfo"));
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // A network error shows a toast; the answer is not sent again.
                            ToastUtils.showErrorToasty(SubjectActivity.this, "答案提交失败，请检查网络");
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancelling the countdown stops onFinish from showing the end dialog once the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountDownTimer.cancel();
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are caught so the activity cannot simply close while the exam runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Two presses within 2000 ms open the end dialog: presses 1500 ms apart open it, while
            // presses 2500 ms apart show the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showSuccessToasty(getApplicationContext(), "再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                showTimeEndDialog();
            }
            // Returns true so the system does not handle the back press itself.
            return true;
        }
        // Other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
