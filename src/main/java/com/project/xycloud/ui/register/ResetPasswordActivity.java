/*
 * The token and user id arrive as intent extras, the two password fields are checked, and the new
 * password is sent as JSON through OkHttpUtil.postCustomJson with those two values as request
 * headers. Every other profile key goes as an empty string. A success reply opens LoginActivity
 * and closes this screen; any other reply shows an error toast.
 */
package com.project.xycloud.ui.register;

import android.content.Intent;
import android.os.Bundle;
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
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码：找回密码验证通过后输入两次新密码，用验证得到的token和用户id修改密码，再去登录
 */
public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.title_context)
    TextView tv_title;
    @BindView(R.id.reset_password_et)
    EditText mPasswordEt;
    @BindView(R.id.reset_password2_et)
    EditText mPasswordEt2;
    @BindView(R.id.reset_password_btn)
    Button mSureBtn;
    private String mToken = "";
    private String mUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        tv_title.setText("重置密码");
        // getStringExtra returns null when the extra is absent, which replaces the "" defaults.
        mToken = getIntent().getStringExtra("mToken");
        mUserId = getIntent().getStringExtra("mUserId");
    }

    @OnClick(R.id.reset_password_btn)
    public void onViewClicked(View view) {
        String password = mPasswordEt.getText().toString();
        // The empty check runs first, so a blank second field reports a missing password, not a
        // mismatch. For example, "abc" and "abd" pass this check and fail the equality test below.
        if (StringUtil.isNull(password) || StringUtil.isNull(mPasswordEt2.getText().toString())) {
            ToastUtils.showErrorToasty(this, "请输入密码");
            return;
        }
        if (!password.equals(mPasswordEt2.getText().toString())) {
            ToastUtils.showErrorToasty(this, "输入密码不一致");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // Every profile key is sent, and only password carries a value.
            object.put("position", "");
            object.put("phone", "");
            object.put("age", "");
            object.put("birthday", "");
            object.put("nativePlace", "");
            object.put("pictureUrl", "");
            object.put("password", password);
            object.put("sex", "");
            new OkHttpUtil(ResetPasswordActivity.this).postCustomJson("https://api.example/wisdomlearn/user/v1/updateUserInfo", object.toString(),
                    mToken, mUserId, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String response) throws JSONException {
                            JSONObject object = new JSONObject(response);
                            // Only retCode "00000" counts as success, and the reply's retInfo text
                            // becomes the success toast.
                            if (object.optString("retCode").equals("00000")) {
                                ToastUtils.showSuccessToasty(ResetPasswordActivity.this, object.optString("retInfo"));
                                startActivity(new Intent(ResetPasswordActivity.this, LoginActivity.class));
                                // finish removes this screen, so Back from the login screen
                                // doesn't return here.
                                finish();
                            } else {
                                ToastUtils.showErrorToasty(ResetPasswordActivity.this, "修改失败，请稍后重试");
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
            e.printStackTrace();
        }
    }
}
