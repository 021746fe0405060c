/*
 * Collects the first sign-up step: name, ID card, phone, SMS code, and a work type and department
 * picked from wheel dialogs. On creation it reads optional QQ and WeChat open ids from the
 * launching intent and fires two requests whose replies fill parallel lists of id/name records and
 * display names, which the two picker dialogs then read. Asking for a code starts a 60-second
 * countdown on the code label and posts the phone number; a failed send stops the countdown early.
 * The next button rereads the fields, checks them and hands everything to RegisterPassWordActivity
 * as intent extras, then closes this screen.
 */
package com.project.xycloud.ui.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.project.xycloud.R;
import com.project.xycloud.bean.MyLiveList;
import com.project.xycloud.utils.EditTextUtils;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.StatusBarUtils;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {

    /**
     * These view fields are filled by RegisterActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so no view is touched before that call.
     */
    @BindView(R.id.register_name_et)
    EditText mNameEt;
    @BindView(R.id.register_idcard_et)
    EditText mIdCardEt;
    @BindView(R.id.register_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.register_yanzhengma_et)
    EditText mYanZhengMaEt;
    @BindView(R.id.register_yanzhengma_tv)
    TextView mYanZhengMaTv;
    @BindView(R.id.register_worktype_tv)
    TextView mWorkTypeTv;
    @BindView(R.id.register_bumen_tv)
    TextView mBuMenTv;
    @BindView(R.id.register_next_btn)
    Button mNextBtn;
    private Intent mIntent;
    /**
     * Snapshots of the text fields, refreshed from the views only when the code label or the next
     * button is tapped, so between taps they can lag what is on screen.
     */
    private String name = "";
    private String idCard = "";
    private String phone = "";
    private String yanzhengma = "";
    /**
     * Both stay empty here and are passed unchanged to OkHttpUtil by the two list requests.
     */
    private String mUserId="";
    private String mToken="";

    /**
     * Id and name of the chosen work type; empty until the wheel is scrolled or a pick is
     * confirmed, and only the id is forwarded to the next screen.
     */
    private String selectWorkTypeId = "";
    private String selectWorkTypeName = "";

    private String selectBuMenId = "";
    private String selectBuMenName = "";
    /**
     * Each record list runs parallel to its string list: the same loop appends to both, so wheel
     * position i in a string list names record i. All four start empty and grow only when a list
     * reply arrives, so a picker opened before then shows no options.
     */
    private List<MyLiveList> mDepartmentDatas = new ArrayList<>();
    private List<MyLiveList> mWorkTypeDatas = new ArrayList<>();
    private List<String> mWorkTypeOptionsItems = new ArrayList<>();
    private List<String> mDepartmentOptionsItems = new ArrayList<>();
    /**
     * Current code countdown; null before the first code request and after clearTimer.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Null when the launching intent carries no such extra; forwarded untouched to the password
     * screen.
     */
    private String mQQOpenId="";
    private String mWechatOpenId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);

        // getStringExtra returns null for an absent key, so either open id may be null from here
        // on.
        mQQOpenId = getIntent().getStringExtra("mQQOpenId");
        mWechatOpenId = getIntent().getStringExtra("mWechatOpenId");

        // Both list requests start together and answer asynchronously; the order they arrive in
        // does not matter because each fills only its own pair of lists.
        initWorkTypeData();
        initDepartmentData();
        EditTextUtils.setEditTextInhibitInputSpace(mYanZhengMaEt);
    }

    @OnClick({R.id.register_yanzhengma_tv, R.id.register_worktype_tv, R.id.register_bumen_tv, R.id.register_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_yanzhengma_tv:
                // The phone is read straight from its field here, since initData runs only for the
                // next button.
                phone = mPhoneEt.getText().toString();
                if (StringUtil.isNull(phone)) {
                    ToastUtils.showErrorToasty(this, "手机号不能为空");
                    return;
                }
                // A number passes only if isMobile accepts it and it has at least 11 characters;
                // both failing branches show the same format error and send nothing.
                if (StringUtil.isMobile(phone)) {
                    if (phone.length() < 11) {
                        ToastUtils.showErrorToasty(this, "手机号格式错误");
                        return;
                    }
                } else {
                    ToastUtils.showErrorToasty(this, "手机号格式错误");
                    return;
                }

                // 60 s countdown ticking every 1 s, once the phone is accepted. While it runs, the
                // label shows the remaining seconds and cannot be clicked.
                myCountDownTimer = new MyCountDownTimer(60000, 1000);
                myCountDownTimer.start();
                // The timer is started before the request, so the label locks at the first tick
                // even while the reply is pending; a failed reply later undoes it through
                // clearTimer.
                http_sendMsgCode();
                break;
            case R.id.register_worktype_tv:
                selectWorkType();
                break;
            case R.id.register_bumen_tv:
                selectDepartment();
                break;
            case R.id.register_next_btn:
                // Reads the current field values into name, idCard, phone and yanzhengma before
                // they are checked; an ID card longer than 18 characters stops here.
                if (!initData()) {
                    break;
                }
                // Work type and department are not part of this check; if none was picked, their
                // ids go on as empty strings.
                if (StringUtil.isNull(name) || StringUtil.isNull(idCard) || StringUtil.isNull(yanzhengma) || StringUtil.isNull(phone)) {
                    ToastUtils.showErrorToasty(this, "请完善注册信息");
                } else {
                    // Same phone rule as the code request, e.g. a 10-character number fails here,
                    // but with the generic incomplete-info toast instead of the format error.
                    if (StringUtil.isMobile(phone)) {
                        if (phone.length() >= 11) {
                            mIntent = new Intent(RegisterActivity.this, RegisterPassWordActivity.class);
                            mIntent.putExtra("workTypeId", selectWorkTypeId);
                            mIntent.putExtra("bumenId", selectBuMenId);
                            mIntent.putExtra("username", name);
                            mIntent.putExtra("cardId", idCard);
                            mIntent.putExtra("phone", phone);
                            mIntent.putExtra("verificationCode", yanzhengma);
                            mIntent.putExtra("mWechatOpenId",mWechatOpenId);
                            mIntent.putExtra("mQQOpenId",mQQOpenId);
                            startActivity(mIntent);
                            // Finishing removes this screen, so backing out of the password screen
                            // does not return here.
                            finish();
                        } else {
                            ToastUtils.showErrorToasty(this, "请完善注册信息");
                        }
                    } else {
                        ToastUtils.showErrorToasty(this, "请完善注册信息");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化部门信息
     */
    private void initDepartmentData() {
        // 使用okhttp对服务器进行请求
        new OkHttpUtil(this).postCustomJson("https://server.example/wisdomlearn/base/selectAllDepartment", "", mToken, mUserId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject jsonobject = new JSONObject(json);
                // A reply counts as success only when retCode equals "00000"; any other code shows
                // the reply's retInfo text and adds no options.
                if (jsonobject.optString("retCode").equals("00000")) {

                    // getJSONArray throws when "data" is absent, and that JSONException leaves
                    // onSuccess before any option is added.
                    JSONArray data = jsonobject.getJSONArray("data");
                    for(int i=0;i<data.length();i++){
                        JSONObject dataObject = data.getJSONObject(i);
                        // Departments carry their id under "id", while work types use
                        // "workTypeId".
                        String id = dataObject.optString("id");
                        String name = dataObject.optString("name");
                        MyLiveList mMyLiveList = new MyLiveList();
                        mMyLiveList.setId(id);
                        mMyLiveList.setName(name);
                        mDepartmentDatas.add(mMyLiveList);
                        mDepartmentOptionsItems.add(name);
                    }
                } else {
                    ToastUtils.showErrorToasty(RegisterActivity.this, jsonobject.optString("retInfo"));
                }

            }

            @Override
            public void onError(String errors) {
                // 网络请求错误时的操作
            }

            @Override
            public void onStart() {
                // 开始网络请求前的操作
            }
        });
    }

    /**
     * 根据条件选择部门信息
     */
    private void selectDepartment() {
        View layout = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.dialog_wheelview_xy, null);
        WheelView wheelview = (WheelView) layout.findViewById(R.id.wheelview);
        wheelview.setCyclic(false);
        // The adapter wraps the option list as loaded when the dialog opens; with nothing loaded
        // yet the wheel is empty.
        wheelview.setAdapter(new ArrayWheelAdapter(mDepartmentOptionsItems));
        wheelview.setCurrentItem(0);
        wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // index is a position in mDepartmentOptionsItems, valid in mDepartmentDatas
                // because the two lists are filled in step.
                selectBuMenId = mDepartmentDatas.get(index).getId();
                selectBuMenName = mDepartmentDatas.get(index).getName();
                Log.e("register",selectBuMenName);
            }
        });
        // 未滑动选择时默认取第一项
        final AlertDialog dialog = new AlertDialog.Builder(RegisterActivity.this)
                .setView(layout)
                .setPositiveButton("确认", (dialog1, which) -> {

                    // Takes the first loaded department; with none loaded nothing is chosen.
                    if (mDepartmentDatas.isEmpty()) {
                        return;
                    }
                    if(StringUtil.isNull(selectBuMenName)){
                        selectBuMenId = mDepartmentDatas.get(0).getId();
                        selectBuMenName = mDepartmentDatas.get(0).getName();
                    }
                    mBuMenTv.setText(selectBuMenName);
                    mBuMenTv.setTextColor(getResources().getColor(R.color.colorText));
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        // Dialog buttons exist only after show(), so recoloring them has to come after that call.
        int color = getResources().getColor(R.color.colorBlue);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
    }

    /**
     * 初始化工作类型信息
     */
    private void initWorkTypeData() {
        // 使用okhttp对服务器进行请求
        new OkHttpUtil(this).postCustomJson("https://server.example/wisdomlearn/base/selectAllWorkType", "", mToken, mUserId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject jsonobject = new JSONObject(json);
                if (jsonobject.optString("retCode").equals("00000")) {

                    JSONArray data = jsonobject.getJSONArray("data");
                    for(int i=0;i<data.length();i++){
                        JSONObject dataObject = data.getJSONObject(i);
                        // Work types carry their id under "workTypeId", while departments use
                        // "id".
                        String id = dataObject.optString("workTypeId");
                        String name = dataObject.optString("name");
                        MyLiveList mMyLiveList = new MyLiveList();
                        mMyLiveList.setId(id);
                        mMyLiveList.setName(name);
                        mWorkTypeDatas.add(mMyLiveList);
                        mWorkTypeOptionsItems.add(name);
                    }
                } else {
                    ToastUtils.showErrorToasty(RegisterActivity.this, jsonobject.optString("retInfo"));
                }

            }

            @Override
            public void onError(String errors) {
                // 网络请求错误时的操作
            }

            @Override
            public void onStart() {
                // 开始网络请求前的操作
            }
        });
    }

    /**
     * 根据条件选择工作类型
     */
    private void selectWorkType() {
        View layout = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.dialog_wheelview_xy, null);
        WheelView wheelview = (WheelView) layout.findViewById(R.id.wheelview);
        wheelview.setCyclic(false);
        wheelview.setCurrentItem(0);
        wheelview.setAdapter(new ArrayWheelAdapter(mWorkTypeOptionsItems));
        wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // index is a position in mWorkTypeOptionsItems, valid in mWorkTypeDatas because
                // the two lists are filled in step.
                selectWorkTypeId = mWorkTypeDatas.get(index).getId();
                selectWorkTypeName = mWorkTypeDatas.get(index).getName();
                Log.e("register","onItemSelected"+selectWorkTypeName);
            }
        });
        // 未滑动选择时默认取第一项
        final AlertDialog dialog = new AlertDialog.Builder(RegisterActivity.this)
                .setView(layout)
                .setPositiveButton("确认", (dialog1, which) -> {
                    Log.e("register","确认"+selectWorkTypeName);
                    // Takes the first loaded work type; with none loaded nothing is chosen.
                    if (mWorkTypeDatas.isEmpty()) {
                        return;
                    }
                    if(StringUtil.isNull(selectWorkTypeName)){
                        selectWorkTypeId = mWorkTypeDatas.get(0).getId();
                        selectWorkTypeName = mWorkTypeDatas.get(0).getName();
                    }
                    mWorkTypeTv.setText(selectWorkTypeName);
                    mWorkTypeTv.setTextColor(getResources().getColor(R.color.colorText));
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        int color = getResources().getColor(R.color.colorBlue);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
    }

    /**
     * 初始化注册信息数据
     * Returns false when the ID card is rejected.
     */
    private boolean initData() {
        // Name and ID card are read first; a card over 18 characters returns before phone and code
        // are reread, e.g. a 19-character entry leaves the earlier phone and code values in place.
        name = mNameEt.getText().toString();
        idCard = mIdCardEt.getText().toString();
        if (idCard.length() > 18) {
            ToastUtils.showErrorToasty(this, "身份证号码长度不能超过18位");
            return false;
        }
        phone = mPhoneEt.getText().toString();
        yanzhengma = mYanZhengMaEt.getText().toString();
        return true;
    }

    /**
     * Undoes a running countdown: the label becomes clickable with its first text again, and
     * cancelling keeps onFinish from later replacing that text.
     */
    private void clearTimer() {
        mYanZhengMaTv.setClickable(true);
        mYanZhengMaTv.setText("获取验证码");
        // The timer may already be gone, so it is cancelled and dropped only when present.
        if (null != myCountDownTimer) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    /**
     * 获取验证码
     */
    private void http_sendMsgCode() {
        // The body holds just the "phone" key with the number captured on the tap; no token or
        // user id is sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("phone", phone);
            // 使用okhttp对服务器进行请求
            new OkHttpUtil(this).postCustomJson("https://server.example/wisdomlearn/sendMsg/sendMsgCode", obj.toString(), "", "", new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String json) throws JSONException {
                    JSONObject jsonobject = new JSONObject(json);
                    if (jsonobject.optString("retCode").equals("00000")) {
                        // A sent code keeps the countdown running; a failed send ends it, so the
                        // user can ask again.
                        ToastUtils.showSuccessToasty(RegisterActivity.this, "获取验证码成功");
                    } else {
                        // On a refused send the countdown ends at once, so the user can ask again
                        // without waiting the full 60 s.
                        clearTimer();
                        ToastUtils.showErrorToasty(RegisterActivity.this, jsonobject.optString("retInfo"));
                    }

                }

                @Override
                public void onError(String errors) {
                    // 网络请求错误时的操作
                    clearTimer();
                    ToastUtils.showErrorToasty(RegisterActivity.this, "获取验证码失败，请稍后重试");
                }

                @Override
                public void onStart() {
                    // 开始网络请求前的操作
                }
            });
        } catch (JSONException e) {
            // If the body cannot be built only the stack trace is printed, and the countdown
            // started by the caller keeps running.
            e.printStackTrace();
        }

    }

    /**
     * Being an inner class, its callbacks update this activity's code label directly;
     * CountDownTimer delivers them on the thread that created it, here the main thread from the
     * click handler.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, e.g. 45800 ms left shows 45; making
            // the label unclickable on each tick keeps it locked for the whole run.
            mYanZhengMaTv.setClickable(false);
            mYanZhengMaTv.setText(millisUntilFinished / 1000 + "秒");

        }

        @Override
        public void onFinish() {
            //倒计时完成时被调用
            mYanZhengMaTv.setText("重新获取");
            // After the full run the label offers a retry and accepts taps again.
            mYanZhengMaTv.setClickable(true);
            //设置可点击

        }
    }
}
