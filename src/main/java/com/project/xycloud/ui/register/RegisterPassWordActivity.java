/*
 * Second sign-up step: takes the details gathered by RegisterActivity from its intent extras, asks
 * for a password twice and posts the whole set as one JSON registration request. Registering
 * requires the agreement flag, which the checkbox icon toggles and which a return from
 * UserAgreementActivity with result 1002 sets. A success reply opens LoginActivity and closes this
 * screen; a failure shows the server's retInfo or a generic error.
 */
package com.project.xycloud.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.commonality.UserAgreementActivity;
import com.project.xycloud.ui.LoginActivity;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.StatusBarUtils;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPassWordActivity extends AppCompatActivity {

    @BindView(R.id.login_agreement_iv)
    ImageView mAgreementIv;
    @BindView(R.id.login_agreement_tv)
    TextView mAgreementTv;
    @BindView(R.id.register_passord_et)
    EditText mPasswordEt;
    @BindView(R.id.register_passord2_et)
    EditText mPasswordEt2;
    @BindView(R.id.register_resigster_btn)
    Button mRegisterBtn;
    /**
     * True once the agreement is accepted; it starts false each time the activity is created.
     */
    private boolean flag = false;

    private Intent mIntent;
    private String name = "";
    private String idCard = "";
    private String phone = "";
    private String yanzhengma = "";
    private String password = "";
    private String workTypeId = "";
    private String bumenId = "";
    private String mQQOpenId="";
    private String mWechatOpenId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_pass_word);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);

        initData();

    }

    private void initData() {
        // Keys must match the extras RegisterActivity puts; an absent extra yields null.
        workTypeId = getIntent().getStringExtra("workTypeId");
        bumenId = getIntent().getStringExtra("bumenId");
        name = getIntent().getStringExtra("username");
        idCard = getIntent().getStringExtra("cardId");
        phone = getIntent().getStringExtra("phone");
        yanzhengma = getIntent().getStringExtra("verificationCode");
        mWechatOpenId = getIntent().getStringExtra("mWechatOpenId");
        mQQOpenId = getIntent().getStringExtra("mQQOpenId");
    }


    @OnClick({R.id.login_agreement_iv, R.id.login_agreement_tv, R.id.register_resigster_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_agreement_iv:
                // Each tap flips flag and swaps the icon to the matching checked or unchecked
                // image.
                if (!flag) {
                    flag = true;
                    mAgreementIv.setImageResource(R.mipmap.login_kuang_xz);
                } else {
                    flag = false;
                    mAgreementIv.setImageResource(R.mipmap.login_kuang_wxz);
                }
                break;
            case R.id.login_agreement_tv:
                // Request code 1001 is the one onActivityResult matches to tick the agreement.
                startActivityForResult(new Intent(RegisterPassWordActivity.this, UserAgreementActivity.class), 1001);

                break;
            case R.id.register_resigster_btn:
                // Checks run in this order: agreement, both fields filled, fields equal; the first
                // failure shows its toast and nothing is sent.
                if (!flag) {
                    ToastUtils.showErrorToasty(this, "请确认APP用户使用协议书");
                    return;
                }
                if (StringUtil.isNull(mPasswordEt.getText().toString()) ||
                        StringUtil.isNull(mPasswordEt2.getText().toString())) {
                    ToastUtils.showErrorToasty(this, "请输入密码");
                    return;
                }

                if (!mPasswordEt.getText().toString().equals(mPasswordEt2.getText().toString())) {
                    ToastUtils.showErrorToasty(this, "输入密码不一致");
                    return;
                }

                // Both fields are equal by this point, so reading either gives the same password.
                password = mPasswordEt2.getText().toString();

                http_register();

                break;
            default:
                break;
        }
    }

    /**
     * 注册
     */
    private void http_register() {
        JSONObject obj = new JSONObject();
        try {
            // org.json's put removes a key whose value is null, so any extra missing from the
            // intent is left out of the body rather than sent as null.
            obj.put("qqOpenId", mQQOpenId);
            obj.put("openId", mWechatOpenId);
            obj.put("workTypeId", workTypeId);
            obj.put("departmentId", bumenId);
            obj.put("username", name);
            obj.put("cardId", idCard);
            obj.put("phone", phone);
            obj.put("verificationCode", yanzhengma);
            obj.put("password", password);
            // 使用okhttp对服务器进行请求
            new OkHttpUtil(this).postCustomJson("https://server.example/wisdomlearn/user/v1/register", obj.toString(), "", "", new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String json) throws JSONException {
                    JSONObject jsonobject = new JSONObject(json);
                    if (jsonobject.optString("retCode").equals("00000")) {
                        ToastUtils.showSuccessToasty(RegisterPassWordActivity.this, "注册成功");
                        mIntent = new Intent(RegisterPassWordActivity.this, LoginActivity.class);
                        startActivity(mIntent);
                        // Finishing drops this screen, so backing out of login does not return to
                        // the password form.
                        finish();
                    } else {
                        ToastUtils.showErrorToasty(RegisterPassWordActivity.this, jsonobject.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String errors) {
                    // 网络请求错误时的操作
                    ToastUtils.showErrorToasty(RegisterPassWordActivity.this, "注册失败，请稍后重试");
                }

                @Override
                public void onStart() {
                    // 开始网络请求前的操作
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1002 for request 1001 ticks the agreement; any other result leaves flag as
        // it was, so returning never clears it.
        if (requestCode == 1001 && resultCode == 1002) {
            flag = true;
            mAgreementIv.setImageResource(R.mipmap.login_kuang_xz);
        }
    }
}
