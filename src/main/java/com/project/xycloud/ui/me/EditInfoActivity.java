/*
 * Lets the user change one profile value, chosen by the "whichSetting" intent extra, and submits
 * it to the server. onCreate reads the stored user id and access token, then initView sets the
 * hint and, for passwords, masked input. A button tap copies the typed text into the matching
 * field and posts all profile fields as one JSON body. On a response the activity shows a success
 * or failure toast and closes.
 */
package com.project.xycloud.ui.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.commonality.BaseActivity;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EditInfoActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.edit_info_et)
    EditText editInfoEt;
    @BindView(R.id.edit_info_btn)
    Button editInfoBtn;
    private TextView tv_title;

    private String title = "";
    private String mWhichSetting = "";
    private String mUserId = "";
    private String mAge = "";
    private String mBirthday = "";
    private String mNativePlace = "";
    private String mPictureUrl = "";
    private String mPassword = "";
    private String mSex = "";
    private String mPhone = "";
    private String mZhiWei = "";
    private String mToken = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        // Binding must happen before initView, which dereferences editInfoEt.
        ButterKnife.bind(this);
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.title_context);
        title = getIntent().getStringExtra("title");
        // getStringExtra returns null when the extra is absent, and the equals calls on
        // mWhichSetting would then throw, so callers must always pass "whichSetting".
        mWhichSetting = getIntent().getStringExtra("whichSetting");
        tv_title.setText("修改信息");
        // The caller's title becomes the hint; for "password" it is replaced below by a fixed
        // hint, and the input type switches to masked text.
        editInfoEt.setHint(title);
        if (mWhichSetting.equals("password")) {
            editInfoEt.setHint("请输入密码（数字或英文）");
            editInfoEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnClick(R.id.edit_info_btn)
    public void onViewClicked() {
        // Example: whichSetting "phone" and text "123" set mPhone to "123", and the JSON sent
        // carries phone "123" with every other key as the empty string.
        String text = editInfoEt.getText().toString();
        if (mWhichSetting.equals("age")) {
            mAge = text;
        }
        if (mWhichSetting.equals("phone")) {
            mPhone = text;
        }
        if (mWhichSetting.equals("profession")) {
            mZhiWei = text;
        }
        if (mWhichSetting.equals("password")) {
            mPassword = text;
        }
        // Empty input gets an error toast and returns before any request is built.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showErrorToasty(this, "内容不能为空");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("position", mZhiWei);
            object.put("phone", mPhone);
            object.put("age", mAge);
            object.put("birthday", mBirthday);
            object.put("nativePlace", mNativePlace);
            object.put("pictureUrl", mPictureUrl);
            object.put("password", mPassword);
            object.put("sex", mSex);
            new OkHttpUtil(EditInfoActivity.this).postCustomJson("https://learn.example/wisdomlearn/user/v1/updateUserInfo", object.toString(),
                    mToken, mUserId, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String response) throws JSONException {
                            JSONObject object = new JSONObject(response);
                            // optString yields an empty string for a missing key, so a response
                            // without retCode takes the failure branch.
                            if (object.optString("retCode").equals("00000")) {
                                String retInfo = object.optString("retInfo");
                                ToastUtils.showSuccessToasty(EditInfoActivity.this, retInfo);
                            } else {
                                ToastUtils.showErrorToasty(EditInfoActivity.this, "修改失败，请稍后重试");
                            }
                            // Runs after either toast, so any parsed response closes the screen;
                            // onError is empty and leaves it open.
                            finish();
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
