/*
 * Shows a fixed confirmation after signing in, built from its own layout. Only the two-argument
 * constructor sets mContext, which onCreate needs to inflate the view. Tapping the rules text
 * closes the dialog.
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

//签到成功弹出的界面
public class SignInSuccessDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private String mUserId;

    private TextView mSignRulesTv;


    public SignInSuccessDialog(@NonNull Context context) {
        super(context);
    }

    public SignInSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SignInSuccessDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SignInSuccessDialog(Context context,String userId) {
        super(context, R.style.My_Dialog_Style);
        this.mContext=context;
        this.mUserId=userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(mContext, R.layout.signin_success_dialog, null);
        setContentView(view);

        initView(view);
    }

    private void initView(View view) {
        mSignRulesTv=(TextView)view.findViewById(R.id.signin_success_rules);
        // Only the rules text gets this listener, so it is the only view in the layout that closes
        // the dialog through onClick.
        mSignRulesTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that reaches here just dismisses the dialog.
        dismiss();
    }
}
