/*
 * Links a phone number to the account: the user enters a phone, asks for an SMS code, then submits
 * phone and code. Taps on the code label and the next button both go to onViewClicked, which
 * checks the phone and then either starts a 60-second countdown and sends the code request, or
 * posts the profile update. The countdown, the code label and the request callbacks share
 * myCountDownTimer, and a rejected or failed send ends it through clearTimer. The update carries
 * the user id and token read from SharedPreUtils, and on success the screen opens LoginActivity
 * and closes itself.
 */
package com.project.xycloud.ui.register;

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
import com.project.xycloud.ui.LoginActivity;
import com.project.xycloud.utils.EditTextUtils;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingActivity extends BaseActivity {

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
     * Set from the launching intent's "mQQOpenId" extra in onCreate and sent as qqOpenId in the
     * update body.
     */
    private String mQQOpenId = "";
    private String mWechatOpenId = "";
    /**
     * mUserId and mToken are read from preferences once in onCreate and passed as the two extra
     * arguments of postCustomJson in http_register; both default to an empty string when nothing
     * is stored.
     */
    private String mUserId = "";
    private String mToken = "";

    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        ButterKnife.bind(this);

        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");

        tv_title.setText("绑定手机号");
        // getStringExtra gives null when the launching intent has no such extra.
        mQQOpenId = getIntent().getStringExtra("mQQOpenId");
        EditTextUtils.setEditTextInhibitInputSpace(mYanZhengMaEt);  //禁止输入空格
    }

    @OnClick({R.id.forgetpassword_yanzhengma_tv, R.id.forgetpassword_next_btn})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id picks the branch.
        switch (view.getId()) {
            case R.id.forgetpassword_yanzhengma_tv:
                // Stored in the field rather than passed on, because http_sendMsgCode reads phone
                // from the field.
                phone = mPhoneEt.getText().toString();

                if (StringUtil.isNull(phone)){
                    ToastUtils.showErrorToasty(this,"手机号不能为空");
                    return;
                }

                if (!StringUtil.isMobile(phone)) {
                    ToastUtils.showErrorToasty(this,"手机号格式错误");
                    return;
                }

                // Runs after isMobile, so any phone shorter than 11 characters is refused even if
                // isMobile accepted it; a 7-character entry stops here.
                if (phone.length() < 11) {
                    ToastUtils.showErrorToasty(this,"手机号格式错误");
                    return;
                }

                // The countdown starts once the phone is accepted.
                myCountDownTimer = new MyCountDownTimer(60000, 1000);
                // Starting the timer before the request makes the first onTick disable the label
                // while the request is still in flight; 60000 ms total with a tick every 1000 ms.
                myCountDownTimer.start();
                http_sendMsgCode();

                break;
            case R.id.forgetpassword_next_btn:
                // Both inputs are read again here, since the user may have edited the phone after
                // asking for the code; http_register reads phone and yanzhengma from these fields.
                phone = mPhoneEt.getText().toString();
                yanzhengma = mYanZhengMaEt.getText().toString();

                if (StringUtil.isNull(phone)){
                    ToastUtils.showErrorToasty(this,"手机号不能为空");
                    return;
                }

                if (!StringUtil.isMobile(phone)) {
                    ToastUtils.showErrorToasty(this,"手机号格式错误");
                    return;
                }

                if (phone.length() < 11) {
                    ToastUtils.showErrorToasty(this,"手机号格式错误");
                    return;
                }
                // The code is checked only for being non-empty before it is sent.
                if (StringUtil.isNull(yanzhengma)){
                    ToastUtils.showErrorToasty(this,"验证码不能为空");
                    return;
                }

                http_register();

                break;
        }

    }

    /**
     * Posts {"phone": phone} with empty strings for the two auth arguments; the reply decides
     * whether the countdown keeps running.
     */
    private void http_sendMsgCode() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("phone", phone);

            new OkHttpUtil(BindingActivity.this).postCustomJson("https://api.example/wisdomlearn/sendMsg/sendMsgCode",
                    jsonObject.toString(), "", "", new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }


                @Override
                public void onSuccess(String result) throws JSONException {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString returns an empty string for a missing key, so a reply without
                    // retCode takes the else branch and shows the server's retInfo.
                    if (jsonObject.optString("retCode").equals("00000")) {
                        // A sent code keeps the countdown running; a failed send ends it, so the
                        // user can ask again.
                        ToastUtils.showSuccessToasty(BindingActivity.this,"获取验证码成功");
                    } else {
                        clearTimer();
                        ToastUtils.showErrorToasty(BindingActivity.this,jsonObject.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String error) {
                    // A network failure also ends the countdown, with a fixed message instead of
                    // server text.
                    clearTimer();
                    ToastUtils.showErrorToasty(BindingActivity.this,"获取验证码失败，请稍后重试");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts the label back to its first text and makes it clickable. cancel stops later onTick and
     * onFinish calls from overwriting that text, and the null check makes a second call harmless.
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
     * Inner class so that each tick can update mYanZhengMaTv in the enclosing activity.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数表示总时间，第二个参数表示间隔时间。
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, so the label stays unclickable for the whole countdown; integer
            // division turns 59900 ms into 59 followed by the seconds unit.
            mYanZhengMaTv.setClickable(false);
            mYanZhengMaTv.setText(millisUntilFinished / 1000 + "秒");

        }

        @Override
        public void onFinish() {
            // Re-enables the label after the full 60 seconds, with text different from the one
            // clearTimer sets.
            mYanZhengMaTv.setText("重新获取");
            mYanZhengMaTv.setClickable(true);
        }
    }

    /**
     * 绑定手机号
     */
    private void http_register() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("qqOpenId",mQQOpenId);
            jsonObject.put("openId",mWechatOpenId);
            jsonObject.put("position","");

            // The phone entered on screen goes with its code, which the server checks; the other
            // fields are sent as empty strings.
            jsonObject.put("phone",phone);
            jsonObject.put("verificationCode",yanzhengma);
            jsonObject.put("age","");
            jsonObject.put("birthday","");
            jsonObject.put("nativePlace","");
            jsonObject.put("pictureUrl","");
            jsonObject.put("password","");
            jsonObject.put("sex","");


            // Unlike the code request, this call sends mToken and mUserId as its auth arguments.
            new OkHttpUtil(BindingActivity.this).postCustomJson("https://api.example/wisdomlearn/user/v1/updateUserInfo",
                    jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {

                        }


                        @Override
                        public void onSuccess(String result) throws JSONException {
                            JSONObject jsonObject = new JSONObject(result);
                            // On success the server's retInfo is shown, LoginActivity is opened,
                            // and finish takes this screen off the back stack; any other retCode
                            // shows a fixed message and leaves the screen open.
                            if (jsonObject.optString("retCode").equals("00000")) {
                                String info = jsonObject.optString("retInfo");
                                ToastUtils.showSuccessToasty(BindingActivity.this,info);
                                mIntent = new Intent(BindingActivity.this, LoginActivity.class);
                                startActivity(mIntent);
                                finish();
                            } else {
                                ToastUtils.showErrorToasty(BindingActivity.this,"修改失败，请稍后重试");
                            }
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.showErrorToasty(BindingActivity.this,"修改失败，请稍后重试");
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
