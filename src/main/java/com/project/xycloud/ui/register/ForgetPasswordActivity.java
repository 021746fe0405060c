/*
 * Recovers access by phone: the user enters a phone, asks for an SMS code, then logs in with phone
 * and code to reach ResetPasswordActivity. onViewClicked checks the input and either starts a
 * 60-second countdown with the code request, or calls getToken. getToken shows a loading dialog in
 * onStart, posts phone and code, and on success forwards the returned accessToken and userId as
 * extras before finishing. The dialog field is shared by the getToken and initUserInfo callbacks
 * and onDestroy; myCountDownTimer is shared by the code label, the send callbacks and clearTimer.
 */
package com.project.xycloud.ui.register;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.commonality.BaseActivity;
import com.project.xycloud.utils.EditTextUtils;
import com.project.xycloud.utils.LoadingUtils;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {

    private Intent mIntent;
    @BindView(R.id.title_context)
    TextView tv_title;
    @BindView(R.id.forgetpassword_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.forgetpassword_yanzhengma_et)
    EditText mYanZhengMaEt;
    @BindView(R.id.forgetpassword_yanzhengma_tv)
    TextView mYanZhengMaTv;
    @BindView(R.id.forgetpassword_next_btn)
    Button mNextBtn;
    private String name = "";
    private String idCard = "";
    private String phone = "";
    private String yanzhengma = "";
    /**
     * Both start empty and are sent as the auth arguments of getToken; only a successful getToken
     * replaces them.
     */
    private String mToken = "";
    private String mUserId = "";

    /**
     * Created in getToken's onStart, dismissed on a failed reply, and closed in onDestroy.
     */
    private Dialog dialog;

    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        tv_title.setText("找回密码");

        EditTextUtils.setEditTextInhibitInputSpace(mYanZhengMaEt);  //禁止输入空格
    }

    @OnClick({R.id.forgetpassword_yanzhengma_tv, R.id.forgetpassword_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.forgetpassword_yanzhengma_tv:
                // Kept in the field because http_sendMsgCode and getToken read phone from it.
                phone = mPhoneEt.getText().toString();

                if (StringUtil.isNull(phone)) {
                    ToastUtils.showErrorToasty(this, "手机号不能为空");
                    return;
                }

                if (!StringUtil.isMobile(phone)) {
                    ToastUtils.showErrorToasty(this, "手机号格式错误");
                    return;
                }

                // Checked after isMobile, so any entry under 11 characters is refused; a 10-digit
                // entry ends here.
                if (phone.length() < 11) {
                    ToastUtils.showErrorToasty(this, "手机号格式错误");
                    return;
                }

                // The countdown starts once the phone is accepted.
                myCountDownTimer = new MyCountDownTimer(60000, 1000);
                // The first onTick disables the label while the code request is in flight; total
                // 60000 ms, one tick per 1000 ms.
                myCountDownTimer.start();
                http_sendMsgCode();
                break;

            //下一步，登录
            case R.id.forgetpassword_next_btn:
                phone = mPhoneEt.getText().toString();
                // Read again here, since the phone may have changed after the code was requested.
                yanzhengma = mYanZhengMaEt.getText().toString();

                if (StringUtil.isNull(phone)) {
                    ToastUtils.showErrorToasty(this, "手机号不能为空");
                    return;
                }

                if (!StringUtil.isMobile(phone)) {
                    ToastUtils.showErrorToasty(this, "手机号格式错误");
                    return;
                }

                if (phone.length() < 11) {
                    ToastUtils.showErrorToasty(this, "手机号格式错误");
                    return;
                }
                // Only emptiness is checked; the code itself is checked by the login call.
                if (StringUtil.isNull(yanzhengma)) {
                    ToastUtils.showErrorToasty(this, "验证码不能为空");
                    return;
                }

                getToken();

                break;
        }

    }

    /**
     * Returns the label to its first text and makes it clickable; cancel keeps later ticks from
     * overwriting that text, and nulling the field makes repeated calls harmless.
     */
    private void clearTimer() {
        mYanZhengMaTv.setClickable(true);
        mYanZhengMaTv.setText("获取验证码");
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    /**
     * Inner class so each tick can reach mYanZhengMaTv in the activity.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数表示总时间，第二个参数表示间隔时间。
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mYanZhengMaTv.setClickable(false);
            // Integer division drops the fraction, so 1500 ms left shows 1 followed by the seconds
            // unit.
            mYanZhengMaTv.setText(millisUntilFinished / 1000 + "秒");

        }

        @Override
        public void onFinish() {
            // Re-enables the label only after the full countdown has run out.
            mYanZhengMaTv.setText("重新获取");
            mYanZhengMaTv.setClickable(true);
        }
    }

    /**
     * Posts {"phone": phone} with empty strings for both auth arguments.
     */
    private void http_sendMsgCode() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("phone", phone);

            new OkHttpUtil(ForgetPasswordActivity.this).postCustomJson("https://api.example/wisdomlearn/sendMsg/sendMsgCode",
                    jsonObject.toString(), "", "", new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }


                @Override
                public void onSuccess(String result) throws JSONException {
                    // optString gives an empty string for a missing retCode, which lands in the
                    // else branch.
                    JSONObject jsonObject = new JSONObject(result);
                    // A sent code keeps the countdown running; a failed send ends it and
                    // re-enables the button.
                    if (jsonObject.optString("retCode").equals("00000")) {
                        ToastUtils.showSuccessToasty(ForgetPasswordActivity.this, "获取验证码成功");
                    } else {
                        clearTimer();
                        ToastUtils.showErrorToasty(ForgetPasswordActivity.this, jsonObject.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String error) {
                    // A network failure ends the countdown too, with a fixed message.
                    clearTimer();
                    ToastUtils.showErrorToasty(ForgetPasswordActivity.this, "获取验证码失败，请稍后重试");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts an empty JSON body with mToken and mUserId; on success reads data.username and
     * data.cardId into name and idCard and forwards them with phone and code to
     * ResetPasswordActivity.
     */
    private void initUserInfo() {
        JSONObject jsonObject = new JSONObject();
        new OkHttpUtil(ForgetPasswordActivity.this).postCustomJson("https://api.example/wisdomlearn/user/v1/queryuserInfo",
                jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }


                    @Override
                    public void onSuccess(String result) throws JSONException {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optString("retCode").equals("00000")) {
                            // getJSONObject, unlike optString, throws JSONException when data is
                            // missing or not an object; onSuccess declares that exception rather
                            // than catching it.
                            jsonObject = jsonObject.getJSONObject("data");
                            name = jsonObject.optString("username");
                            idCard = jsonObject.optString("cardId");

                            mIntent = new Intent(ForgetPasswordActivity.this, ResetPasswordActivity.class);
                            mIntent.putExtra("username", name);
                            mIntent.putExtra("cardId", idCard);
                            mIntent.putExtra("phone", phone);
                            mIntent.putExtra("verificationCode", yanzhengma);
                            startActivity(mIntent);
                            finish();
                        } else {
                            ToastUtils.showErrorToasty(ForgetPasswordActivity.this, jsonObject.optString("retInfo"));
                            // The dialog is dismissed only on failure, since success finishes the
                            // screen.
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showErrorToasty(ForgetPasswordActivity.this, "验证失败，请稍后重试");
                        dialog.dismiss();
                    }
                });

    }

    /**
     * 手机号，验证码登录获取token
     */
    private void getToken() {
        // The body holds the phone and code read in onViewClicked.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("phone", phone);
            jsonObject.put("verificationCode", yanzhengma);

            // Here mToken and mUserId are always still their initial empty strings, because the
            // only code that sets them is followed by finish.
            new OkHttpUtil(ForgetPasswordActivity.this).postCustomJson("https://api.example/wisdomlearn/user/v1/userLoginSendCode",
                    jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {
                            // A fresh dialog is created on every attempt, so each failed try
                            // dismisses its own dialog.
                            dialog = LoadingUtils.createLoadingDialog(ForgetPasswordActivity.this, "正在验证...");//loading
                            dialog.show();
                        }


                        @Override
                        public void onSuccess(String result) throws JSONException {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optString("retCode").equals("00000")) {
                                jsonObject = jsonObject.getJSONObject("data");
                                // optString yields an empty string for a missing field, so a reply
                                // without accessToken still forwards an empty token.
                                mToken = jsonObject.optString("accessToken");
                                mUserId = jsonObject.optString("userId");

                                mIntent = new Intent(ForgetPasswordActivity.this, ResetPasswordActivity.class);
                                // Sent under the keys "mToken" and "mUserId".
                                mIntent.putExtra("mToken", mToken);
                                mIntent.putExtra("mUserId", mUserId);
                                startActivity(mIntent);
                                finish();
                            } else {
                                ToastUtils.showErrorToasty(ForgetPasswordActivity.this, jsonObject.optString("retInfo"));
                                // The server's retInfo is shown as the error text.
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.showErrorToasty(ForgetPasswordActivity.this, "验证失败，请稍后重试");
                            dialog.dismiss();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the loading dialog still showing after a successful getToken, which finishes
        // without dismissing it.
        LoadingUtils.closeDialog(dialog);
    }

}
