/*
 * Shows one exam paper's details and lets the user start it after a server check. The long
 * constructor stores the paper values and onCreate puts them into the inflated layout, reading the
 * user id from shared preferences at the same time. Clicking the start view posts that user id and
 * the paper id to the check endpoint. When the reply's retCode is "00000" and the question type is
 * "8", SubjectActivity opens with the paper's time, id and score; any other code shows the
 * server's retInfo as a toast. The dialog is dismissed right after the request is sent, without
 * waiting for the reply.
 */
package com.project.xycloud.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.project.xycloud.R;
import com.project.xycloud.ui.exam.SubjectActivity;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//试卷信息界面
public class PaperInfoDialog extends Dialog implements View.OnClickListener{

    /**
     * Used to inflate the layout, send the request, show toasts and start SubjectActivity; only
     * the long constructor assigns it.
     */
    private Context mContext;
    private TextView mPaperNameTv;
    private TextView mPaperTScoresTv;
    private TextView mPaperTimeTv;
    private TextView mPaperScqNumTv;
    private TextView mPaperScqSScoresTv;
    private TextView mPaperMulNumTv;
    private TextView mPaperMulScoresTv;
    private TextView mPaperJqNumTv;
    private TextView mPaperJqScoresTv;
    private TextView mPaperCreateByTv;
    private TextView mPaperStartTv;

    /**
     * Filled in onCreate, so onClick relies on onCreate having run first.
     */
    private String mUserId;
    private String mPaperId;
    private String mPaperName;  //试卷名称
    private String mPaperTime;  //考试时间
    private String mPaperTScores;  //总分
    private String mPaperScqNum;    //单选题
    private String mPaperScqSScores;  //单选题每道分值
    private String mPaperMulNum;  //多选题
    private String mPaperMulScores;   //多选题每道题的分值
    private String mPaperJqNum;   //判断题
    private String mPaperJqScores;  //判断题每题的分值
    private String mCreatBy;  //出题人

    /**
     * The only value that opens SubjectActivity on a successful check is "8"; with any other value
     * a success reply does nothing.
     */
    private String mScqType;  //题目类型

    public PaperInfoDialog(@NonNull Context context) {
        super(context);
    }

    public PaperInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PaperInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PaperInfoDialog(Context context,String scqType,String paperId, String paperName, String paperTime, String paperTScores,
                           String paperScqNum, String paperScqSScores, String paperMulNum, String paperMulScores,
                           String paperJqNum, String paperJqScores,String creatBy
                           ) {
        // The layout values and mContext that onCreate and onClick read are set only here, so this
        // constructor must be used for the dialog to show paper details.
        super(context, R.style.My_Dialog_Style);
        this.mContext = context;
        this.mScqType=scqType;
        this.mPaperId=paperId;
        this.mPaperName=paperName;
        this.mPaperTime=paperTime;
        this.mPaperTScores=paperTScores;
        this.mPaperScqNum=paperScqNum;
        this.mPaperScqSScores=paperScqSScores;
        this.mPaperMulNum=paperMulNum;
        this.mPaperMulScores=paperMulScores;
        this.mPaperJqNum=paperJqNum;
        this.mPaperJqScores=paperJqScores;
        this.mCreatBy=creatBy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.paper_info_dialog, null);
        setContentView(view);

        initView(view);

        // An empty string is stored when no "userId" is saved, and onClick sends it unchanged.
        mUserId= SharedPreUtils.getInstance().getString("userId","");
    }

    private void initView(View view) {
        mPaperNameTv=(TextView)view.findViewById(R.id.paper_info_name_tv);
        mPaperNameTv.setText(mPaperName);
        mPaperTScoresTv=(TextView)view.findViewById(R.id.paper_info_paperTScores_tv);
        // A value is appended to its label as given, so a null field shows as "null"; for example
        // "100" becomes "总分：100".
        mPaperTScoresTv.setText("总分："+mPaperTScores);
        mPaperTimeTv=(TextView)view.findViewById(R.id.paper_info_paperTime_tv);
        // The time is in minutes: "90" becomes "考试时间：90分钟".
        mPaperTimeTv.setText("考试时间："+mPaperTime+"分钟");
        mPaperScqNumTv=(TextView)view.findViewById(R.id.paper_info_scqNum_tv);
        mPaperScqNumTv.setText("单选题："+mPaperScqNum);
        mPaperScqSScoresTv=(TextView)view.findViewById(R.id.paper_info_scqSScores_tv);
        mPaperScqSScoresTv.setText("单选题每道分值："+mPaperScqSScores);
        mPaperMulNumTv=(TextView)view.findViewById(R.id.paper_info_mulNum_tv);
        mPaperMulNumTv.setText("多选题："+mPaperMulNum);
        mPaperMulScoresTv=(TextView)view.findViewById(R.id.paper_info_mulScores_tv);
        mPaperMulScoresTv.setText("多选题每道分值："+mPaperMulScores);
        mPaperJqNumTv=(TextView)view.findViewById(R.id.paper_info_jqNum_tv);
        mPaperJqNumTv.setText("判断题："+mPaperJqNum);
        mPaperJqScoresTv=(TextView)view.findViewById(R.id.paper_info_jqSScores_tv);
        mPaperJqScoresTv.setText("判断题每道分值："+mPaperJqScores);
        mPaperCreateByTv=(TextView)view.findViewById(R.id.paper_info_creatby_tv);
        mPaperCreateByTv.setText("出题人："+mCreatBy);

        mPaperStartTv=(TextView)view.findViewById(R.id.paper_info_start_tv);
        // The start view is the only view given this listener, so every onClick call comes from
        // it.
        mPaperStartTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new map is built on each click from the current user id and paper id.
        Map<String,Object> mPartMap=new HashMap<String, Object>();
        mPartMap.put("userId",mUserId);
        mPartMap.put("paperId",mPaperId);

        new OkHttpUtil(mContext).post("https://exam.example/wisdomlearn/exam/checkWeekByUserId", mPartMap, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject mJO=new JSONObject(result);
                // respDesc is read but not used to decide anything. The exam opens only when the
                // server's check succeeds; otherwise its reason is shown.
                String resType=mJO.optString("respDesc");
                // optString returns "" for a missing key, so a reply without retCode counts as a
                // failure and shows retInfo, which may itself be empty.
                if (!mJO.optString("retCode").equals("00000")) {
                    ToastUtils.showErrorToasty(mContext, mJO.optString("retInfo"));
                } else if(mScqType.equals("8")){
                    Intent mIntent=new Intent(mContext, SubjectActivity.class);
                    // Under the names SubjectActivity reads: the paper is its exam, taken in exam
                    // mode (1), and its total score is the exam's score.
                    mIntent.putExtra("mExamType",1);
                    // paperTime is passed on as a string, while the id and score are parsed to
                    // int.
                    mIntent.putExtra("paperTime",mPaperTime);
                    // parseInt needs plain digits: "12" gives 12, while a value such as "12a" or
                    // an empty string throws NumberFormatException inside the callback.
                    mIntent.putExtra("examId",Integer.parseInt(mPaperId));
                    mIntent.putExtra("score",Integer.parseInt(mPaperTScores));
                    mContext.startActivity(mIntent);
                }
            }

            @Override
            public void onError(String msg) {
                // Network failures show this fixed message rather than any server text.
                ToastUtils.showErrorToasty(mContext, "网络请求失败，请稍后重试");
            }

            @Override
            public void onStart() {

            }
        });

        // Runs as soon as post returns, so the dialog closes on success and failure alike; the
        // callbacks use mContext rather than this dialog.
        dismiss();
    }
}
