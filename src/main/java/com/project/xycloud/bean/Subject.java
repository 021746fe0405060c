/*
 * Models one quiz question together with the user's attempt at it. The question side holds its
 * name, id, type, choices, a single int answer, and for multiple-choice a string and an integer
 * list of right answers; the user side mirrors that with userResult plus a string and list of
 * chosen answers, and subjectResult records correctness. Nothing here computes correctness or
 * keeps the string and list forms in step, so whoever fills the object must set both.
 */
package com.project.xycloud.bean;

import java.util.List;

public class Subject {

    /**
     * Starts at -1 so that an unanswered question differs from any answer value a setter stores,
     * as long as those values are not negative.
     */
    private int userResult = -1;/*用户做题结果，默认-1*/
    /**
     * Starts at 0; only setSubjectResult changes it, so it stays 0 until outside code scores the
     * answer.
     */
    private int subjectResult = 0;/*做题结果是否正确，默认0*/

    private String mSubjectName;/*题目名字*/
    private int mSubjectId;/*题目id*/
    private List<ChoiceItem> mChoiceItemList;/*题目选项集合*/
    private int mSubjectType;/*题目类型*/
    private int mAnswer;/*题目答案*/
    private String mAnswerMultipleStr;/*存放答案的字符串*/
    private List<Integer> mAnswerMultiple;/*存放多选题答案数字集合*/
    private String mSubjectExplan;/*题目解析*/


    public String getmSubjectExplan() {
        return mSubjectExplan;
    }

    public void setmSubjectExplan(String mSubjectExplan) {
        this.mSubjectExplan = mSubjectExplan;
    }

    public List<Integer> getAnswerMultiple() {
        return mAnswerMultiple;
    }

    public void setAnswerMultiple(List<Integer> answerMultiple) {
        this.mAnswerMultiple = answerMultiple;
    }

    public int getAnswer() {
        return mAnswer;
    }

    public void setAnswer(int answer) {
        this.mAnswer = answer;
    }

    public int getSubjectType() {
        return mSubjectType;
    }

    public void setSubjectType(int subjectType) {
        this.mSubjectType = subjectType;
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    public void setSubJectName(String subjectName) {
        this.mSubjectName = subjectName;
    }

    public int getmSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(int subjectId) {
        this.mSubjectId = subjectId;
    }

    public List<ChoiceItem> getChoiceItemList() {
        return mChoiceItemList;
    }

    public void setChoiceItemList(List<ChoiceItem> choiceItemList) {
        this.mChoiceItemList = choiceItemList;
    }


    public void setAnswerMultipleStr(String answerMultipleStr) {
        this.mAnswerMultipleStr = answerMultipleStr;
    }

    /**
     * Returns mAnswerMultipleStr, the value given to setAnswerMultipleStr.
     */
    public String getRightAnswerMultipleStr() {
        return mAnswerMultipleStr;
    }


    /**
     * The only field without the m prefix; its getter and setter still follow the
     * MultipleUesrResultStr spelling.
     */
    private String MultipleUesrResultStr;/*存放用户多选题答案的数字组合*/
    private List<Integer> mMultipleUesrResultList;/*存放用户多选题答案数字集合*/

    public String getMultipleUesrResultStr() {
        return MultipleUesrResultStr;
    }

    public void setMultipleUesrResultStr(String multipleUesrResultStr) {
        MultipleUesrResultStr = multipleUesrResultStr;
    }

    public List<Integer> getmMultipleUesrResultList() {
        return mMultipleUesrResultList;
    }

    public void setmMultipleUesrResultList(List<Integer> mMultipleUesrResultList) {
        this.mMultipleUesrResultList = mMultipleUesrResultList;
    }

    public int getUserResult() {
        return userResult;
    }

    public void setUserResult(int userResult) {
        this.userResult = userResult;
    }

    public int getSubjectResult() {
        return subjectResult;
    }

    public void setSubjectResult(int subjectResult) {
        this.subjectResult = subjectResult;
    }
}
