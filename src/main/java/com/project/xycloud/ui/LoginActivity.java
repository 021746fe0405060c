/*
 * Login screen offering phone-and-password login and QQ login through the Tencent SDK, both gated
 * on the agreement flag. Each path posts JSON to the backend; on retCode "00000" the userId and
 * accessToken are saved through SharedPreUtils, MainActivity is started with the userId and this
 * activity finishes. QQ login goes through qqLogin, then either to the SDK login, whose result
 * returns through onActivityResult to BaseUiListener.onComplete, or straight to http_qqLogin when
 * the session is still valid. The callbacks share mToken, mUserId, mPersonName and dialog with the
 * click handler.
 */
package com.project.xycloud.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.commonality.UserAgreementActivity;
import com.project.xycloud.commonality.XYApplication;
import com.project.xycloud.ui.register.BindingActivity;
import com.project.xycloud.ui.register.ForgetPasswordActivity;
import com.project.xycloud.ui.register.RegisterActivity;
import com.project.xycloud.utils.LoadingUtils;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StatusBarUtils;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.login_person_et)
    EditText mPersonEt;
    @BindView(R.id.login_password_et)
    EditText mPasswordEt;
    @BindView(R.id.login_btn)
    Button mLoginBtn;
    @BindView(R.id.login_register_tv)
    TextView mRegisterTv;
    @BindView(R.id.login_forgetpassword_tv)
    TextView mForgetPasswordTv;
    @BindView(R.id.login_agreement_tv)
    TextView mAgreementTv;
    @BindView(R.id.login_agreement_iv)
    ImageView mAgreementIv;
    @BindView(R.id.login_agreement_linear)
    LinearLayout mAgreementLinear;
    @BindView(R.id.qq_login_iv)
    ImageView mQQLoginIv;
    @BindView(R.id.wechat_login_iv)
    ImageView mWechatLoginIv;
    private Intent mIntent;
    private String mDeviceToken = "";
    private String mUid = "";
    private String mName = "";
    private String mIconUrl = "";
    private String mPersonName = "";
    private String mPassword = "";
    private String mTimestamp = "";
    /**
     * Agreement accepted: toggled by the agreement row, set when UserAgreementActivity returns
     * 1002, and required before password or QQ login.
     */
    private boolean flag = false;
    /**
     * Time of the last back press that showed the exit hint; because it starts at 0, the first
     * press always shows the hint.
     */
    private long exitTime = 0;
    private String mToken = "";
    private String mUserId = "";

    private Dialog dialog;

    private Tencent mTencent;
    /**
     * One shared listener, so the same callbacks handle both the direct SDK login call and results
     * forwarded from onActivityResult.
     */
    private BaseUiListener mBaseUiListener = new BaseUiListener();
    private String mQQOpenId = "";
    private String mWechatOpenId = "";
    public static final String SCOPE_ALL = "all";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch only brought an existing task to the front, this instance closes at
        // once; the return skips the layout and view binding below.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.xy_activity_login);
        //ButterKnife绑定
        ButterKnife.bind(this);

        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);


        // Values saved by earlier logins; mUserId later decides between BindingActivity and
        // RegisterActivity in http_qqLogin.
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");

        // Successful logins write an empty passwordEtValue, so after one the password field comes
        // back empty.
        mPersonEt.setText(SharedPreUtils.getInstance().getString("personEtValue", ""));
        mPasswordEt.setText(SharedPreUtils.getInstance().getString("passwordEtValue", ""));


    }

    /**
     * Without a valid session the SDK login starts and its result arrives through
     * onActivityResult; with one, the stored openId goes straight to the backend.
     */
    public void qqLogin() {
        mTencent = XYApplication.getmTencent();
        if (!mTencent.isSessionValid()) {
            Log.e("Tencent      ", "mTencent.login");

            mTencent.login(this, SCOPE_ALL, mBaseUiListener);
        } else {
            http_qqLogin(mTencent.getOpenId());
        }
    }

    private void getUserInfo() {
        // mTencent is only assigned in qqLogin, so this method and logout need qqLogin to have run
        // first; the fetched profile is only logged.
        UserInfo mUserInfo = new UserInfo(this, mTencent.getQQToken());
        mUserInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject object = (JSONObject) response;
                Log.e("Tencent      ", object.toString());
            }

            @Override
            public void onError(UiError uiError) {
                Log.e("Tencent", uiError.errorMessage);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void logout() {
        mTencent.logout(this);
    }

    @OnClick({R.id.login_register_tv, R.id.login_forgetpassword_tv, R.id.login_btn, R.id.login_agreement_tv, R.id.login_agreement_linear, R.id.qq_login_iv, R.id.wechat_login_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_register_tv:
                mIntent = new Intent(this, RegisterActivity.class);
                startActivity(mIntent);
                break;
            case R.id.login_forgetpassword_tv:
                mIntent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(mIntent);
                break;
            case R.id.login_btn:
                // mPersonName keeps the typed value even if the checks below fail, and
                // http_qqLogin may later save it as the remembered user name.
                mPersonName = mPersonEt.getText().toString();
                mPassword = mPasswordEt.getText().toString();
                // Checks run in the order name, password, agreement, each stopping with a toast.
                // The loading dialog is shown before the request and dismissed on failure; on
                // success, finish leads to onDestroy closing it.
                if (TextUtils.isEmpty(mPersonName)) {
                    ToastUtils.showErrorToasty(LoginActivity.this, "用户名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mPassword)) {
                    ToastUtils.showErrorToasty(LoginActivity.this, "密码不能为空");
                    return;
                }
                if (!flag) {
                    ToastUtils.showErrorToasty(LoginActivity.this, "请确认APP用户使用协议书");
                    return;
                }
                dialog = LoadingUtils.createLoadingDialog(this, "正在登录...");
                dialog.show();
                login(mPersonName, mPassword);
                break;
            case R.id.login_agreement_tv:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                // Request code 1001 pairs with result code 1002 in onActivityResult, which marks
                // the agreement as accepted.
                startActivityForResult(intent, 1001);
                break;
            case R.id.login_agreement_linear:
                // Each tap flips the flag and swaps the checkbox image to match.
                if (!flag) {
                    flag = true;
                    mAgreementIv.setImageResource(R.mipmap.login_kuang_xz);
                } else {
                    flag = false;
                    mAgreementIv.setImageResource(R.mipmap.login_kuang_wxz);
                }
                break;
            case R.id.qq_login_iv:
                if (!flag) {
                    ToastUtils.showErrorToasty(LoginActivity.this, "请确认APP用户使用协议书");
                    return;
                }
                qqLogin();
                break;
            case R.id.wechat_login_iv:
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the loading dialog when the activity ends, including after a successful login's
        // finish.
        LoadingUtils.closeDialog(dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a 1002 result from the agreement request sets the flag; any other result leaves it
        // as it was.
        if (requestCode == 1001 && resultCode == 1002) {
            flag = true;
            mAgreementIv.setImageResource(R.mipmap.login_kuang_xz);
        }

        Log.e("Tencent      ", "onActivityResult");
        // Every result, including the agreement one, is passed to the Tencent SDK, which is how
        // the QQ login response reaches mBaseUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
    }


    /**
     * 登录
     */
    private void login(String phone, String password) {
        // Posts {"phone","password"} to the password-login endpoint; on success the reply's data
        // object supplies accessToken and userId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", password);

            OkHttpUtil okHttpUtil = new OkHttpUtil(this);
            okHttpUtil.postCustomJson("https://api.example/wisdomlearn/user/v1/userLoginPassword", jsonObject.toString(), "", "", new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    String retCode = json.optString("retCode");
                    // optString returns an empty string for a missing retCode, so such a reply
                    // takes the error branch rather than throwing.
                    if (retCode.equals("00000")) {
                        JSONObject jsonObject = json.getJSONObject("data");
                        mToken = jsonObject.optString("accessToken");
                        mUserId = jsonObject.optString("userId");

                        // MainActivity starts before the preferences are written, but both happen
                        // before finish, so the next launch reads the new values.
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("userId", mUserId);
                        startActivity(intent);

                        SharedPreUtils.getInstance().putString("userId", mUserId);
                        SharedPreUtils.getInstance().putString("accessToken", mToken);
                        SharedPreUtils.getInstance().putString("personEtValue", mPersonName);
                        // 密码不保存在本地，清掉以前保存的
                        SharedPreUtils.getInstance().putString("passwordEtValue", "");

                        finish();
                    } else {
                        ToastUtils.showErrorToasty(LoginActivity.this, json.optString("retInfo"));

                        // dialog is always set by the login button before this request is sent.
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(String error) {
                    ToastUtils.showErrorToasty(LoginActivity.this, "登录失败，请稍后重试");
                    dialog.dismiss();
                }

                @Override
                public void onStart() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * qq登录接口
     */
    private void http_qqLogin(final String openId) {

        // Unlike password login, no loading dialog is shown and onError does nothing, so a failed
        // request leaves the screen unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qqOpenId", openId);

            OkHttpUtil okHttpUtil = new OkHttpUtil(this);
            okHttpUtil.postCustomJson("https://api.example/wisdomlearn/user/v1/qqLogin", jsonObject.toString(), "", "", new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    String retCode = json.optString("retCode");

                    if (retCode.equals("00000")) {
                        JSONObject jsonObject = json.getJSONObject("data");
                        mToken = jsonObject.optString("accessToken");
                        mUserId = jsonObject.optString("userId");

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("userId", mUserId);
                        startActivity(intent);

                        SharedPreUtils.getInstance().putString("userId", mUserId);
                        SharedPreUtils.getInstance().putString("accessToken", mToken);
                        // 用户名只在用密码登录过时才更新
                        if (!StringUtil.isNull(mPersonName)) {
                            SharedPreUtils.getInstance().putString("personEtValue", mPersonName);
                        }
                        SharedPreUtils.getInstance().putString("passwordEtValue", "");

                        finish();
                    }

                    // This is a separate check rather than an else. "00006" sends the openId as
                    // "mQQOpenId" to BindingActivity when a userId is stored, otherwise to
                    // RegisterActivity; any other code does nothing.
                    if (retCode.equals("00006")) {
                        Log.e("Tencent      ", mUserId);
                        if (!StringUtil.isNull(mUserId)) {
                            Intent intent = new Intent(LoginActivity.this, BindingActivity.class);
                            intent.putExtra("mQQOpenId", openId);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                            intent.putExtra("mQQOpenId", openId);
                            startActivity(intent);
                            finish();
                        }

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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back twice within 2000 ms closes the screen: a press at t shows the hint and
        // records t, one at t+1500 finishes, and one at t+2500 shows the hint again. Returning
        // true keeps the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showSuccessToasty(getApplicationContext(), "再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Receives the SDK's login response: ret 0 yields openid, access_token and expires_in, and any
     * other value only writes a log line. A missing key throws JSONException, which is caught and
     * printed.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // 返回内容含有access_token，不写入日志
            Log.e("Tencent      ", "onComplete");
            try {
                JSONObject jsonObject = (JSONObject) o;
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    mQQOpenId = jsonObject.getString("openid");
                    String accessToken = jsonObject.getString("access_token");
                    String expires = jsonObject.getString("expires_in");
                    // Storing the token in mTencent before the backend call lets a later qqLogin
                    // find a valid session and skip the SDK login.
                    mTencent.setOpenId(mQQOpenId);
                    mTencent.setAccessToken(accessToken, expires);
                    http_qqLogin(mQQOpenId);
                } else {
                    Log.e("Tencent      ", "login failed");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // SDK login errors are only logged, so the user sees no message.
            Log.e("Tencent      ", "onError:" + "code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            ToastUtils.showSuccessToasty(LoginActivity.this, "");
        }
    }

}
