/*
 * Shows the outcome of a finished paper: the result text, right and wrong counts, time used and
 * points earned. The constructor stores these values, and onCreate inflates the layout and fills
 * the text views from them. The result label is hidden when there is no result text.
 */
package com.project.xycloud.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.project.xycloud.R;
import com.project.xycloud.utils.StringUtil;

//试卷结果展示界面
public class PaperResultDialog extends Dialog {

    private Context mContext;
    private TextView mResultInfoTv;
    private TextView mResultTv;
    private TextView mRightNumTv;
    private TextView mFalseNumTv;
    private TextView mCostTimeTv;
    private TextView mIntegralTv;
    private TextView mBackTv;
    private TextView mNextTv;

    private String mUserId;
    private String mResult;
    private String mRightNum;
    private String mFalseNum;
    private String mCostTime;
    private String mIntegral;


    public PaperResultDialog(@NonNull Context context) {
        super(context);
    }

    public PaperResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PaperResultDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor sets mContext and the result values that onCreate uses to inflate and
     * fill the layout.
     */
    public PaperResultDialog(Context context,String result,String rightNum,String falseNum,String costTime,String integral) {
        super(context, R.style.My_Dialog_Style);
        this.mContext = context;
        this.mResult=result;
        this.mRightNum=rightNum;
        this.mFalseNum=falseNum;
        this.mCostTime=costTime;
        this.mIntegral=integral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.paper_result_dialog, null);
        setContentView(view);

        initView(view);
    }

    private void initView(View view) {
        mResultInfoTv=(TextView)view.findViewById(R.id.paper_result_dialog_resultinfo_tv);
        // StringUtil.isNull decides whether there is a result; only the label above the result is
        // hidden, while the result view still receives mResult.
        if(StringUtil.isNull(mResult)){
            mResultInfoTv.setVisibility(View.GONE);
        }
        mResultTv=(TextView)view.findViewById(R.id.paper_result_dialog_result_tv);
        mResultTv.setText(mResult);
        mRightNumTv=(TextView)view.findViewById(R.id.paper_result_dialog_rightnum_tv);
        // Counts are shown as passed in, so "8" reads "答对数：8".
        mRightNumTv.setText("答对数："+mRightNum);
        mFalseNumTv=(TextView)view.findViewById(R.id.paper_result_dialog_falsenum_tv);
        mFalseNumTv.setText("错题数："+mFalseNum);
        mCostTimeTv=(TextView)view.findViewById(R.id.paper_result_dialog_costtime_tv);
        mCostTimeTv.setText("用时："+mCostTime);
        mIntegralTv=(TextView)view.findViewById(R.id.paper_result_dialog_integral_tv);
        // The points value follows a plus sign: "5" shows "积分 +5".
        mIntegralTv.setText("积分 +"+mIntegral);

        mBackTv=(TextView)view.findViewById(R.id.paper_result_dialog_back_tv);

        mNextTv=(TextView)view.findViewById(R.id.paper_result_dialog_next_tv);
    }
}
