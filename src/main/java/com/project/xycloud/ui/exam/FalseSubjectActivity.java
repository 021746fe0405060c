/*
 * Loads the questions the user got wrong in one exam from the server and shows them one at a time,
 * with the user's earlier answers checked. onCreate reads the user id and token from shared
 * preferences and the exam id from the intent, then calls initData. initData posts the exam id,
 * parses the single-choice, multiple-choice and true/false arrays in that order into Subject
 * objects and appends them to mSubjects. initView(index) fills the question text, counters and
 * option rows for one entry of mSubjects. The previous and next taps move the shared index mOnNum
 * and call initView again.
 */
package com.project.xycloud.ui.exam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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
import com.project.xycloud.utils.ToastUtils;
import com.project.xycloud.view.InnerListview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 答题页面
 */
public class FalseSubjectActivity extends BaseActivity {


    /**
     * Replaced by a fresh adapter each time initView runs, so it always belongs to the question at
     * the current index.
     */
    private AbsAdapter<ChoiceItem> singleAdapter;
    private Intent mIntent;
    /**
     * Shared scratch value: the parsing loops write each question's answer index here before
     * storing it in the Subject, and initView overwrites it with the shown question's answer.
     */
    private int mRightAnswer = 0;
    boolean firstClickSure = true;
    private String rightAnswerExplan = "";

    @BindView(R.id.subject_answer_linear)
    LinearLayout mAnswerLinear;
    @BindView(R.id.subject_choice_list)
    InnerListview mChoiceList;
    @BindView(R.id.subject_type_tv)
    TextView mTypeTv;
    @BindView(R.id.subject_question_tv)
    TextView mQusetionTv;
    @BindView(R.id.subject_onnum_tv)
    TextView mOnNumTv;
    @BindView(R.id.subject_allnum_tv)
    TextView mAllNumTv;
    @BindView(R.id.subject_last_tv)
    TextView mLastTv;
    @BindView(R.id.subject_next_tv)
    TextView mNextTv;
    @BindView(R.id.subject_answer_right_tv)
    TextView mRightAnswerTv;
    @BindView(R.id.subject_answer_false_tv)
    TextView mFalseAnswerTv;
    @BindView(R.id.subject_timer_tv)
    TextView mTimerTv;
    @BindView(R.id.title_context)
    TextView tv_title;
    /**
     * Holds every question in the order the server arrays are parsed: all single-choice, then all
     * multiple-choice, then all true/false. mOnNum indexes into this list.
     */
    private List<Subject> mSubjects = new ArrayList<>();
    private String mPaperId = "";
    private String startTime = "";
    private String endTime = "";

    /**
     * Zero-based index of the question on screen; it starts at 0 and only onViewClicked changes
     * it, within 0 to mSubjects.size() - 1.
     */
    private int mOnNum = 0;
    private int mSingleRightNum = 0;
    private int mSingleFalseNum = 0;
    private int mMultipleRightNum = 0;
    private int mMultipleFalseNum = 0;
    private int mJqRightNum = 0;
    private int mJqFalseNum = 0;
    private String mResult = "";
    private String mIntegral = "";
    private String mCostTimeStr = "";
    private String mUserId = "";
    private String mToken = "";
    private int costTimeMiao = 0;
    private int  mQuestionType = 1;//任务类型，1-单选题；2-多选题

    private int mScqAllNum = 0;
    private int mAqAllNum = 0;
    private int mJqAllNum = 0;
    private int mQuestionAllNum = 0;
    private CountDownTimer mCountDownTimer;
    private long onTickMillisecond;
    private int mPaperTime;
    private int examId = 0;
    private int mScore = 0;

    public FalseSubjectActivity() {
    }

    /**
     * ButterKnife.bind must come after setContentView, because the binding looks the views up in
     * the activity's window. initData comes last because the request sends mToken and mUserId, and
     * its callback writes to the bound views through initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_false_subject_xy);
        ButterKnife.bind(this);
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        examId = getIntent().getIntExtra("examId", 0);
        tv_title.setText("错题回顾");
        initData();
    }

    /**
     * The parameter shadows the field of the same name, and every caller passes the field. With an
     * empty list nothing is drawn. For example, index 0 of 7 questions shows "1" and "/7道".
     */
    private void initView(int mOnNum) {
        if (!mSubjects.isEmpty()) {
            mQusetionTv.setText(mSubjects.get(mOnNum).getSubjectName());
            // The int addition happens before the string concatenation, so index 0 becomes "1",
            // not "01".
            mOnNumTv.setText(mOnNum + 1 + "");
            mAllNumTv.setText("/" + mSubjects.size() + "道");
            mRightAnswer = mSubjects.get(mOnNum).getAnswer();
            // A new adapter is built on every call, so no choice state carries over from the
            // previous question's rows apart from what the switch below sets.
            singleAdapter = new AbsAdapter<ChoiceItem>(this, mSubjects.get(mOnNum).getChoiceItemList(), R.layout.item_lv_single_choice) {
                @SuppressLint("ResourceType")
                @Override
                public void showData(ViewHolder holder, ChoiceItem item, int i) {
                    // The row letter is worked out from the row position: i = 2 gives 65 + 2 = 67,
                    // which is 'C'. The text is read from the list the adapter was built with, so
                    // i points to the same option as item.
                    TextView numbertv = (TextView) holder.getView(R.id.tv_number);
                    TextView contenttv = (TextView) holder.getView(R.id.tv_content);
                    String text = mSubjects.get(mOnNum).getChoiceItemList().get(i).getText();

                    // option letter: A, B, C, ...
                    numbertv.setText(String.valueOf((char) (i + 65)));
                    contenttv.setText(text);
                }
            };
            mChoiceList.setAdapter(singleAdapter);
            // The counter and question text above are already set, so this refresh only affects
            // the option rows of the new adapter.
            singleAdapter.notifyDataSetChanged();
            // The user's answers are checked after setAdapter, which clears the checked rows.
            // Type 1 is single choice, 2 multiple choice, 3 true/false. Any other value leaves the
            // choice mode and type label as they were.
            int subjectType = mSubjects.get(mOnNum).getSubjectType();
            switch (subjectType) {
                case 1:
                    mTypeTv.setText("（单选题）");
                    mChoiceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    // The stored user result is a row index: 0 to 3 for single choice, and 0 or 1
                    // for true/false.
                    mChoiceList.setItemChecked(mSubjects.get(mOnNum).getUserResult(),true);
                    break;
                case 2:
                    mTypeTv.setText("（多选题）");
                    mChoiceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    // Every index in the user's multiple-choice list is checked. In
                    // CHOICE_MODE_MULTIPLE each check adds to the ones before it, so "AC" shows
                    // rows 0 and 2 checked.
                    for (int i = 0; i < mSubjects.get(mOnNum).getmMultipleUesrResultList().size(); i++) {
                        mChoiceList.setItemChecked(mSubjects.get(mOnNum).getmMultipleUesrResultList().get(i),true);

                    }
                    break;
                case 3:
                    mTypeTv.setText("（判断题）");
                    mChoiceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    mChoiceList.setItemChecked(mSubjects.get(mOnNum).getUserResult(),true);
                    break;
            }
        }
    }
    private int mUserResult = 0;
    /**
     * The request body is just {"examId": examId}, with the token and user id passed alongside.
     * onStart and onError are empty, so a failed request leaves the page with no question and no
     * message.
     */
    private void initData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examId", examId);
            OkHttpUtil okHttpUtil = new OkHttpUtil(this);
            okHttpUtil.postCustomJson("https://exam-service.example/wisdomlearn/exam/v1/getErrorQuestionList", jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String string) throws JSONException {
                    JSONObject jsonObject = new JSONObject(string);
                    String retCode = jsonObject.optString("retCode");
                    // Questions are parsed only when retCode equals the success code. Otherwise
                    // the server's retInfo text is shown as an error toast.
                    if (retCode.equals("00000")) {
                        // getJSONObject and getJSONArray throw JSONException if a key is missing.
                        // The throw leaves onSuccess at that point, and any questions already
                        // added stay in mSubjects.
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray singleChoiceQuestionBeanList = data.getJSONArray("singleChoiceQuestionBeanList");
                        // Each single-choice question always gets exactly four options, A to D,
                        // even when a field is absent, because optString returns an empty string
                        // for a missing key.
                        for(int i = 0;i <singleChoiceQuestionBeanList.length();i++){
                            JSONObject jsonObject1 = singleChoiceQuestionBeanList.getJSONObject(i);
                            String context = jsonObject1.optString("context");
                            ChoiceItem choiceA = new ChoiceItem();
                            choiceA.setState(ChoiceItem.ChoiceState.NORMAL);
                            choiceA.setText(jsonObject1.optString("freeA"));
                            ChoiceItem choiceB = new ChoiceItem();
                            choiceB.setState(ChoiceItem.ChoiceState.NORMAL);
                            choiceB.setText(jsonObject1.optString("freeB"));
                            ChoiceItem choiceC = new ChoiceItem();
                            choiceC.setState(ChoiceItem.ChoiceState.NORMAL);
                            choiceC.setText(jsonObject1.optString("freeC"));

                            ChoiceItem choiceD = new ChoiceItem();
                            choiceD.setState(ChoiceItem.ChoiceState.NORMAL);
                            choiceD.setText(jsonObject1.optString("freeD"));

                            List<ChoiceItem> list = new ArrayList<>();
                            list.add(choiceA);
                            list.add(choiceB);
                            list.add(choiceC);
                            list.add(choiceD);
                            String str = jsonObject1.optString("result");
                            // The answer letter becomes a row index: "C" gives 2. A value other
                            // than A to D leaves mRightAnswer as it was from the last assignment.
                            switch (str){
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
                            // The user's choice uses the same letter-to-index mapping, so it can
                            // be compared directly with the answer and checked as a row in
                            // initView.
                            String userResult = jsonObject1.optString("userResult");
                            switch (userResult){
                                case "A":
                                    mUserResult = 0;
                                    break;
                                case "B":
                                    mUserResult = 1;
                                    break;
                                case "C":
                                    mUserResult = 2;
                                    break;
                                case "D":
                                    mUserResult = 3;
                                    break;
                            }
                            Subject subject = new Subject();
                            subject.setSubjectType(1);
                            subject.setSubJectName(context);
                            subject.setChoiceItemList(list);
                            subject.setAnswer(mRightAnswer);
                            subject.setmSubjectExplan(rightAnswerExplan);
                            subject.setUserResult(mUserResult);
                            mSubjects.add(subject);
                            // The view is redrawn after every add, so the first question appears
                            // as soon as it is parsed, and the total counter grows with each
                            // question. mOnNum stays where it is, so the question on screen does
                            // not change.
                            initView(mOnNum);

                        }
                        JSONArray multipleChoiceQuestionBeanList = data.getJSONArray("multipleChoiceQuestionBeanList");
                        for(int i = 0;i < multipleChoiceQuestionBeanList.length();i++){

                            JSONObject jsonObject1 = multipleChoiceQuestionBeanList.getJSONObject(i);
                            String context = jsonObject1.optString("context");
                            ChoiceItem choiceA = new ChoiceItem();
                            choiceA.setState(ChoiceItem.ChoiceState.NORMAL);
                            choiceA.setText(jsonObject1.optString("freeA"));
                            ChoiceItem choiceB = new ChoiceItem();
                            choiceB.setState(ChoiceItem.ChoiceState.NORMAL);
                            choiceB.setText(jsonObject1.optString("freeB"));
                            ChoiceItem choiceC = new ChoiceItem();
                            choiceC.setState(ChoiceItem.ChoiceState.NORMAL);
                            choiceC.setText(jsonObject1.optString("freeC"));

                            ChoiceItem choiceD = new ChoiceItem();
                            choiceD.setState(ChoiceItem.ChoiceState.NORMAL);
                            choiceD.setText(jsonObject1.optString("freeD"));

                            // Option E is always built, but it only goes into the list when its
                            // text passes the StringUtil.isNull test below, so a question shows
                            // four to six options.
                            ChoiceItem choiceE = new ChoiceItem();
                            choiceE.setState(ChoiceItem.ChoiceState.NORMAL);
                            choiceE.setText(jsonObject1.optString("freeE"));

                            List<ChoiceItem> list = new ArrayList<>();
                            list.add(choiceA);
                            list.add(choiceB);
                            list.add(choiceC);
                            list.add(choiceD);
                            // options E and F are optional
                            if (!StringUtil.isNull(jsonObject1.optString("freeE"))) {
                                list.add(choiceE);
                            }

                            ChoiceItem choiceF = new ChoiceItem();
                            choiceF.setState(ChoiceItem.ChoiceState.NORMAL);
                            choiceF.setText(jsonObject1.optString("freeF"));
                            if (!StringUtil.isNull(jsonObject1.optString("freeF"))) {
                                list.add(choiceF);
                            }


                            // Each letter is tested separately, so the index list follows A to F
                            // order rather than the order in the string, and a repeated letter
                            // counts once. For example, "CA" gives [0, 2] and "ACD" gives [0, 2,
                            // 3].
                            String result = jsonObject1.optString("result");
                            List<Integer> mutipleList = new ArrayList<>();
                            if(result.indexOf("A") != -1){
                                mutipleList.add(0);
                            }
                            if(result.indexOf("B") != -1){
                                mutipleList.add(1);
                            }
                            if(result.indexOf("C") != -1){
                                mutipleList.add(2);
                            }
                            if(result.indexOf("D") != -1){
                                mutipleList.add(3);
                            }
                            if(result.indexOf("E") != -1){
                                mutipleList.add(4);
                            }
                            if(result.indexOf("F") != -1){
                                mutipleList.add(5);
                            }
                            // The user's answer string is scanned the same way. initView later
                            // checks these indices in multiple-choice mode.
                            String userResult = jsonObject1.optString("userResult");
                            ArrayList<Integer> arrayList = new ArrayList<>();
                            if(userResult.indexOf("A") != -1){
                                arrayList.add(0);
                            }
                            if(userResult.indexOf("B") != -1){
                                arrayList.add(1);
                            }
                            if(userResult.indexOf("C") != -1){
                                arrayList.add(2);
                            }
                            if(userResult.indexOf("D") != -1){
                                arrayList.add(3);
                            }
                            if(userResult.indexOf("E") != -1){
                                arrayList.add(4);
                            }
                            if(userResult.indexOf("F") != -1){
                                arrayList.add(5);
                            }

                            Subject subject = new Subject();
                            subject.setSubjectType(2);
                            subject.setSubJectName(context);
                            subject.setChoiceItemList(list);

                            // Both the index list and the raw letter string are stored for the
                            // correct answer and the user's answer. initView reads only the user's
                            // index list.
                            subject.setAnswerMultiple(mutipleList);
                            subject.setAnswerMultipleStr(result);
                            subject.setmMultipleUesrResultList(arrayList);
                            subject.setMultipleUesrResultStr(userResult);
                            subject.setmSubjectExplan(rightAnswerExplan);
                            mSubjects.add(subject);
                            initView(mOnNum);
                        }
                        JSONArray judgeChoiceQuestionBeanList = data.getJSONArray("judgeChoiceQuestionBeanList");
                        // True/false questions get two fixed options, 对 at index 0 and 错 at index
                        // 1. The server's "0" and "1" values map straight onto those rows.
                        for(int i = 0;i < judgeChoiceQuestionBeanList.length();i++){
                            JSONObject jsonObject1 = judgeChoiceQuestionBeanList.getJSONObject(i);
                            String context = jsonObject1.optString("context");
                            ChoiceItem judgeChoiceItem = new ChoiceItem();
                            judgeChoiceItem.setState(ChoiceItem.ChoiceState.NORMAL);
                            judgeChoiceItem.setText("对");
                            ChoiceItem judgeErrorChoiceItem = new ChoiceItem();
                            judgeErrorChoiceItem.setState(ChoiceItem.ChoiceState.NORMAL);
                            judgeErrorChoiceItem.setText("错");
                            List<ChoiceItem> list = new ArrayList<>();
                            list.add(judgeChoiceItem);
                            list.add(judgeErrorChoiceItem);
                            String result = jsonObject1.optString("result");
                            // "1" gives row 1 (错). Any other value leaves mRightAnswer as it was,
                            // the same as in the letter mapping above.
                            switch (result){
                                case "0":
                                    mRightAnswer = 0;
                                    break;
                                case "1":
                                    mRightAnswer = 1;
                                    break;

                            }
                            String userResult = jsonObject1.optString("userResult");
                            switch (userResult){
                                case "0":
                                    mUserResult = 0;
                                    break;
                                case "1":
                                    mUserResult = 1;
                                    break;

                            }
                            Subject subject = new Subject();
                            subject.setSubjectType(3);
                            subject.setSubJectName(context);
                            subject.setChoiceItemList(list);
                            subject.setAnswer(mRightAnswer);
                            subject.setUserResult(mUserResult);
                            subject.setmSubjectExplan(rightAnswerExplan);
                            mSubjects.add(subject);
                            initView(mOnNum);
                        }
                    }else {
                        // retInfo is read from the top-level response object, not from data.
                        ToastUtils.showErrorToasty(FalseSubjectActivity.this,jsonObject.optString("retInfo"));
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError(String error) {

                }
            });

        }catch (JSONException e){
            // Only the put of examId into the request body can throw here. Parsing errors in the
            // response are raised inside onSuccess instead.
            e.printStackTrace();
        }


    }

    /**
     * Steps one question back or forward; at either end the tap does nothing.
     */
    @OnClick({R.id.subject_last_tv, R.id.subject_next_tv})
    @SuppressLint("ResourceType")
    public void onViewClicked(View view) {
        // Both views are bound to this one handler, and the view id decides the direction.
        switch (view.getId()) {
            case R.id.subject_last_tv:
                // The index only moves while it stays in range, so initView never reads outside
                // mSubjects.
                if (mOnNum > 0) {
                    mOnNum--;
                    initView(mOnNum);
                }
                break;
            case R.id.subject_next_tv:
                // With 5 questions and mOnNum at 4, 4 + 1 < 5 is false, so the last question stays
                // on screen.
                if (mOnNum + 1 < mSubjects.size()) {
                    mOnNum++;
                    initView(mOnNum);
                }

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
