/*
 * Shows and edits the signed-in user's profile: name, phone, profession, age, birthday, native
 * place, sex and avatar. Each onResume posts a profile query with the stored token and user id,
 * and fills both the text views and the cached fields from the reply. Edits to sex, birthday and
 * native place appear in the view at once and are then sent to the update endpoint. On success the
 * cached field takes the new value; on failure the view is reset from that field. The avatar goes
 * through camera or gallery, a square crop into a fixed file, a file upload, and a profile update
 * carrying the returned path.
 */
package com.project.xycloud.ui.me;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.project.xycloud.R;
import com.project.xycloud.commonality.BaseActivity;
import com.project.xycloud.commonality.UserAgreementActivity;
import com.project.xycloud.ui.LoginActivity;
import com.project.xycloud.utils.GlidLoad;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.ToastUtils;
import com.project.xycloud.utils.UpdateManager;
import com.project.xycloud.utils.permissions.PermissionsManager;
import com.project.xycloud.utils.permissions.PermissionsResultAction;
import com.project.xycloud.view.ActionSheetDialog;
import com.project.xycloud.view.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields marked with BindView are set only by ButterKnife.bind in onCreate, so no code may touch
 * them before that call.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and crop results apart;
     * the three must stay distinct.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    /* 头像名称 */
    private static final String PHOTO_FILE_NAME = "xy_photo.jpg";
    @BindView(R.id.title_context)
    TextView tv_title;//头部标题
    @BindView(R.id.setting_signout_linear)
    LinearLayout signOutLinear;//退出
    @BindView(R.id.setting_photo_linear)
    LinearLayout photoRelative;
    @BindView(R.id.setting_cv_photo)
    CircleImageView photoCv;
    @BindView(R.id.setting_name_linear)
    LinearLayout nameLinear;
    @BindView(R.id.setting_name_tv)
    TextView nameTv;
    @BindView(R.id.setting_phone_linear)
    LinearLayout phoneLinear;
    @BindView(R.id.setting_phone_tv)
    TextView phoneTv;
    @BindView(R.id.setting_sex_linear)
    LinearLayout sexLinear;
    @BindView(R.id.setting_sex_tv)
    TextView sexTv;
    @BindView(R.id.setting_job_linear)
    LinearLayout jobLinear;
    @BindView(R.id.setting_job_tv)
    TextView jobTv;
    @BindView(R.id.setting_change_password_linear)
    LinearLayout changePasswordLinear;
    @BindView(R.id.setting_updata_linear)
    LinearLayout upDataLinear;
    @BindView(R.id.setting_updata_tv)
    TextView upDataTv;
    @BindView(R.id.setting_xieyi_linear)
    LinearLayout xieyiLinear;
    @BindView(R.id.setting_age_linear)
    LinearLayout ageLinear;
    @BindView(R.id.setting_age_tv)
    TextView ageTv;
    @BindView(R.id.setting_birthday_linear)
    LinearLayout birthdayLinear;
    @BindView(R.id.setting_birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.setting_nativeplace_linear)
    LinearLayout companyLinear;
    @BindView(R.id.setting_nativeplace_tv)
    TextView nativeplaceTv;
    /**
     * Camera capture target in the external storage root: set when the camera item is picked, read
     * when the camera returns, and deleted after the crop returns.
     */
    private File tempFile;
    /**
     * Fixed crop output file; it stays null until crop runs, and the crop branch of
     * onActivityResult skips the upload while it is null.
     */
    private Uri uritempFile = null;
    /**
     * Shared by every click branch that opens EditInfoActivity; each branch creates a fresh Intent
     * before using it.
     */
    private Intent mIntent;
    /**
     * Read from shared preferences in onCreate and sent with every query and update request; it
     * stays empty when no user is stored.
     */
    private String mUserId = "";
    private String mToken = "";
    /**
     * The cached profile fields hold the last values the server confirmed. Failed updates restore
     * the views from them, so they change only in success callbacks or in the profile query.
     */
    private String mUserPhoto = "";
    private String mUserName = "";
    private String mUserPhone = "";
    private String selectText = "";
    /**
     * The values 1 and 2 map to the two sex labels; any other value shows no label when the view
     * is restored after a failed update.
     */
    private int mUserSex = 1;
    /**
     * Must be given this activity through init, which happens in onCreate, before showCityPicker
     * can be called.
     */
    private CityPickerView mPicker = new CityPickerView();
    private String mAge = "";
    private String mBirthday = "";
    private String mNativePlace = "";
    private String mJob = "";
    /**
     * Built once in onCreate by initTimePicker and reused for each birthday click.
     */
    private TimePickerView pvTime;//时间选择器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting);
        // Binding must come before initTimePicker and the setText calls below, because both use
        // bound views.
        ButterKnife.bind(this);
        initTimePicker();
        tv_title.setText("个人信息");
        mPicker.init(this);
        // Token and id are read here because onResume runs after onCreate and sends them in the
        // first profile query.
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        // Shows the app version as "V" followed by the version name that UpdateManager reports.
        upDataTv.setText("V" + UpdateManager.getVersionName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume, and not only in onCreate, makes values edited in
        // EditInfoActivity appear when the user comes back.
        initUserInfo();
        Log.e("SettingActivity", "onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("SettingActivity", "onRestart");
    }

    private void initUserInfo() {
        // The body is an empty JSON object; the user is identified only by the token and id
        // arguments.
        JSONObject jsonObject = new JSONObject();
        String url = "https://api.learn-platform.example/wisdomlearn/user/v1/queryuserInfo";
        new OkHttpUtil(this).postCustomJson(url, jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                // Only a retCode of "00000" fills the profile; any other code shows the server's
                // retInfo as an error toast and leaves the views as they were.
                if (jsonObject.optString("retCode").equals("00000")) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                    mUserName = jsonObject2.optString("username");
                    nameTv.setText(mUserName);
                    mUserPhone = jsonObject2.optString("phone");
                    phoneTv.setText(mUserPhone);
                    mJob = jsonObject2.optString("profession");
                    jobTv.setText(mJob);
                    mAge = jsonObject2.optString("age");
                    ageTv.setText(mAge);
                    mBirthday = jsonObject2.optString("birthday");
                    birthdayTv.setText(mBirthday);
                    // optInt returns 0 when sex is missing or not numeric; neither branch below
                    // then runs, so sexTv keeps its earlier text.
                    mUserSex = jsonObject2.optInt("sex");
                    if (mUserSex == 1) {
                        sexTv.setText("男");
                    }
                    if (mUserSex == 2) {
                        sexTv.setText("女");
                    }
                    mNativePlace = jsonObject2.optString("nativePlace");
                    nativeplaceTv.setText(mNativePlace);
                    mUserPhoto = jsonObject2.optString("pictureUrl");
                    // pictureUrl is a path relative to the media host, so the host prefix is added
                    // before Glide loads it into the round view.
                    GlidLoad.CircleImage(SettingActivity.this, "http://media-files.example/" + mUserPhoto, photoCv);
                } else {
                    ToastUtils.showErrorToasty(SettingActivity.this, jsonObject.optString("retInfo"));
                }
            }

            // Network errors are ignored here; the views keep whatever they showed before.
            @Override
            public void onError(String data) {

            }
        });
    }

    @OnClick({R.id.setting_signout_linear, R.id.setting_name_linear, R.id.setting_phone_linear,
            R.id.setting_sex_linear, R.id.setting_change_password_linear, R.id.setting_photo_linear, R.id.setting_job_linear
            , R.id.setting_updata_linear, R.id.setting_xieyi_linear, R.id.setting_age_linear, R.id.setting_birthday_linear
            , R.id.setting_nativeplace_linear})
    public void onViewClicked(View view) {
        // Dispatches on the clicked row id. The annotation's id list decides which rows reach
        // here, and listed ids with no case fall to default, as the name, phone and version rows
        // do.
        switch (view.getId()) {
            case R.id.setting_signout_linear:
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle("温馨提示:");
                builder.setMessage("是否确定退出当前账户");
                // Confirming clears all shared preferences, which removes the stored token and
                // user id, and then opens LoginActivity.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreUtils.getInstance().sharedPreClear();
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.setting_photo_linear:
                //头像
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(SettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                selectPhoto();
                            }

                            @Override
                            public void onDenied(String permission) {
                                // A denied permission is only logged, and the photo sheet is not
                                // shown.
                                Log.e("", "=======" + permission);
                            }
                        });
                break;
            case R.id.setting_job_linear:
                //职业
                mIntent = new Intent(SettingActivity.this, EditInfoActivity.class);
                // The current value is sent as the title extra; when StringUtil.isNull judges the
                // text empty, a fixed label is sent in its place.
                if (StringUtil.isNull(jobTv.getText().toString())) {
                    mIntent.putExtra("title", "职位");
                } else {
                    mIntent.putExtra("title", jobTv.getText().toString());
                }
                // whichSetting names the profile field being edited; the same key carries "age"
                // and "password" in the branches below.
                mIntent.putExtra("whichSetting", "profession");
                startActivity(mIntent);
                break;
            case R.id.setting_age_linear:
                //年龄
                mIntent = new Intent(SettingActivity.this, EditInfoActivity.class);
                if (StringUtil.isNull(ageTv.getText().toString())) {
                    mIntent.putExtra("title", "年龄");
                } else {
                    mIntent.putExtra("title", ageTv.getText().toString());
                }
                mIntent.putExtra("whichSetting", "age");
                startActivity(mIntent);
                break;
            case R.id.setting_birthday_linear:
                //生日
                pvTime.show(view);
                break;
            case R.id.setting_nativeplace_linear:
                //籍贯
                showCityPickerView();
                break;
            case R.id.setting_sex_linear:
                //性别
                selectSex();
                break;
            case R.id.setting_change_password_linear:
                //修改密码
                mIntent = new Intent(SettingActivity.this, EditInfoActivity.class);
                // The password change passes only whichSetting and no title extra.
                mIntent.putExtra("whichSetting", "password");
                startActivity(mIntent);
                break;
            case R.id.setting_xieyi_linear:
                //用户协议
                Intent intent = new Intent(SettingActivity.this, UserAgreementActivity.class);
                intent.putExtra("setting", "setting");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //选择省市区
    private void showCityPickerView() {
        // A default CityConfig and a new listener are set on every call, before the picker is
        // shown.
        CityConfig cityConfig = new CityConfig.Builder().build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The label joins the province, city and district names with no separator. The
                // same string is sent as nativePlace, and the view changes before the server
                // answers.
                nativeplaceTv.setText(province.getName() + city.getName() + district.getName());
                http_city(province.getName() + city.getName() + district.getName());
            }

            @Override
            public void onCancel() {
                // Cancelling only shows a toast; nothing is sent.
                ToastUtils.showSuccessToasty(SettingActivity.this, "已取消");
            }
        });
        mPicker.showCityPicker();
    }

    private void http_city(String nativeplace) {
        // Each update request sends all eight fields; here only nativePlace has a value and the
        // other seven are empty strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("position", "");
            jsonObject.put("phone", "");
            jsonObject.put("age", "");
            jsonObject.put("birthday", "");
            jsonObject.put("nativePlace", nativeplace);
            jsonObject.put("pictureUrl", "");
            jsonObject.put("password", "");
            jsonObject.put("sex", "");
            String url = "https://api.learn-platform.example/wisdomlearn/user/v1/updateUserInfo";
            new OkHttpUtil(SettingActivity.this).postCustomJson(url, jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject1 = new JSONObject(data);
                    // On "00000" the server's retInfo is shown and the cache takes the new place.
                    // Otherwise the label is reset from mNativePlace so that it matches the last
                    // confirmed value.
                    if (jsonObject1.optString("retCode").equals("00000")) {
                        String retInfo = jsonObject1.optString("retInfo");
                        ToastUtils.showSuccessToasty(SettingActivity.this, retInfo);
                        mNativePlace = nativeplace;
                    } else {
                        ToastUtils.showErrorToasty(SettingActivity.this, "修改失败，请稍后重试");
                        nativeplaceTv.setText(mNativePlace);
                    }
                }

                @Override
                public void onError(String data) {
                    // Transport errors restore the label the same way a rejected update does.
                    ToastUtils.showErrorToasty(SettingActivity.this, "修改失败，请稍后重试");
                    nativeplaceTv.setText(mNativePlace);
                }
            });
        } catch (JSONException e) {
            // The catch only prints the error; if building the body fails, no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Builds the birthday picker once. Its range runs from endDate up to the moment of building,
     * and it opens on today's date.
     */
    private void initTimePicker() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so this lower bound is 1 February 1900.
        endDate.set(1900, 1, 1);
        //时间选择器
        pvTime = new TimePickerBuilder(SettingActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is formatted as zero-padded year-month-day, for example 5 March 1990
                // becomes "1990-03-05", and that same string is both shown and sent.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                birthdayTv.setText(sdf.format(date));
                http_birthday(sdf.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)
                .setRangDate(endDate, calendar)
                .setDate(calendar)
                .setTitleText("出生年月")
                .setDividerColor(ContextCompat.getColor(this, R.color.colorBlue))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorBlue))//设置选中项的颜色
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorBlue))
                .setCancelColor(ContextCompat.getColor(this, R.color.colorBlue))
                .setContentTextSize(16)
                .build();

        // In dialog mode the picker's container is made full width and bottom-aligned, and its
        // window is moved to the bottom, so it opens from the screen's lower edge.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            // Zero side margins let the container span the whole width that MATCH_PARENT gives it.
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private void http_birthday(String birthday) {
        // Same request shape as http_city, with only birthday filled in.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("position", "");
            jsonObject.put("phone", "");
            jsonObject.put("age", "");
            jsonObject.put("birthday", birthday);
            jsonObject.put("nativePlace", "");
            jsonObject.put("pictureUrl", "");
            jsonObject.put("password", "");
            jsonObject.put("sex", "");
            String url = "https://api.learn-platform.example/wisdomlearn/user/v1/updateUserInfo";
            new OkHttpUtil(SettingActivity.this).postCustomJson(url, jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject1 = new JSONObject(data);
                    // On success the cache takes the new date, so later failures revert to it;
                    // otherwise birthdayTv goes back to mBirthday.
                    if (jsonObject1.optString("retCode").equals("00000")) {
                        String retInfo = jsonObject1.optString("retInfo");
                        ToastUtils.showSuccessToasty(SettingActivity.this, retInfo);
                        mBirthday = birthday;
                    } else {
                        ToastUtils.showErrorToasty(SettingActivity.this, "修改失败，请稍后重试");
                        birthdayTv.setText(mBirthday);
                    }
                }

                @Override
                public void onError(String data) {
                    ToastUtils.showErrorToasty(SettingActivity.this, "修改失败，请稍后重试");
                    birthdayTv.setText(mBirthday);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a two-item sheet; each item sets the label at once and sends its code, 1 for 男 and 2
     * for 女.
     */
    private void selectSex() {
        new ActionSheetDialog(SettingActivity.this)
                .builder()
                .setTitle("选择性别")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                sexTv.setText("男");
                                http_sex(1);
                            }
                        })
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                sexTv.setText("女");
                                http_sex(2);
                            }
                        })
                .show();
    }

    private void http_sex(int sex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("position", "");
            jsonObject.put("phone", "");
            jsonObject.put("age", "");
            jsonObject.put("birthday", "");
            jsonObject.put("nativePlace", "");
            jsonObject.put("pictureUrl", "");
            jsonObject.put("password", "");
            // Here sex goes as a number, while the other seven fields are empty strings.
            jsonObject.put("sex", sex);
            String url = "https://api.learn-platform.example/wisdomlearn/user/v1/updateUserInfo";
            new OkHttpUtil(SettingActivity.this).postCustomJson(url, jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject1 = new JSONObject(data);
                    if (jsonObject1.optString("retCode").equals("00000")) {
                        String retInfo = jsonObject1.optString("retInfo");
                        ToastUtils.showSuccessToasty(SettingActivity.this, retInfo);
                        mUserSex = sex;
                    } else {
                        ToastUtils.showErrorToasty(SettingActivity.this, "修改失败，请稍后重试");
                        // Restores the label from the cached code: a cached 2 shows 女, and a 0
                        // from a profile without sex shows an empty label.
                        sexTv.setText(mUserSex == 1 ? "男" : mUserSex == 2 ? "女" : "");
                    }
                }

                @Override
                public void onError(String data) {
                    ToastUtils.showErrorToasty(SettingActivity.this, "修改失败，请稍后重试");
                    sexTv.setText(mUserSex == 1 ? "男" : mUserSex == 2 ? "女" : "");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The camera and gallery items both end in onActivityResult, under PHOTO_REQUEST_CAREMA and
     * PHOTO_REQUEST_GALLERY.
     */
    private void selectPhoto() {
        new ActionSheetDialog(SettingActivity.this)
                .builder()
                .setTitle("选择头像")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Without mounted external storage, the camera item does nothing.
                                if (hasSdcard()) {
                                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 激活相机
                                    if (hasSdcard()) {
                                        tempFile = new File(Environment.getExternalStorageDirectory(),
                                                PHOTO_FILE_NAME); // 存放照片的文件
                                        // EXTRA_OUTPUT makes the camera write the full image into
                                        // tempFile, so onActivityResult crops that file rather
                                        // than reading the result intent.
                                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                                Uri.fromFile(tempFile));  // 把文件地址转换成Uri格式
                                    }
                                    startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA); // 相机的请求码为1
                                }
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
                                intentFromGallery.setType("image/*");     // 设置文件类型
                                startActivityForResult(intentFromGallery, PHOTO_REQUEST_GALLERY);
                            }
                        })
                .show();
    }

    /**
     * True only for MEDIA_MOUNTED; storage in any other state counts as missing.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks a crop activity for a square 150 by 150 JPEG with face detection turned off.
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // The crop output goes to a fixed file in the external storage root. With return-data
        // false the bitmap is not put in the result intent, so onActivityResult reads this uri
        // instead.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/bhpolice.jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and returns a
     * content uri with that row's _ID as the last segment. If no row matches, it inserts a row for
     * the file when the file exists and returns the inserted uri; otherwise it returns null. The
     * cursor is closed on both paths.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results are checked only for non-null data, and a pick that returns no data is
        // skipped.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                Uri uri = data.getData();
                crop(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
            // 从相机返回的数据，取消拍照时不裁剪
            if (hasSdcard()) {
                crop(Uri.fromFile(tempFile));
            } else {
                ToastUtils.showErrorToasty(SettingActivity.this, "未找到存储卡，无法存储照片！");
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // 从剪切图片返回的数据
            Log.e("uritempFile", "==========" + uritempFile);
            // A crop result with data reads the bitmap from uritempFile, shows it as a preview and
            // uploads the file at that path. The failure handlers in update_photo and http_photo
            // replace the preview with the last confirmed avatar.
            if (data != null) {
                if (uritempFile != null) {
                    Bitmap bit = getBitmapFromUri(uritempFile, SettingActivity.this);
                    photoCv.setImageBitmap(bit);
                    if (uritempFile != null) {
                        update_photo(uritempFile.getPath());
                    }
                }
            }
            // The camera capture file is deleted once the crop returns, whether or not the crop
            // produced a result.
            if (tempFile != null) {
                tempFile.delete();
            }
        }
        // super is called last, so the parent still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads a single file with no extra form fields. The reply's data.path array holds the
     * stored path, and only its first item is used.
     */
    private void update_photo(String path) {
        List<String> list = new ArrayList<>();
        list.add(path);
        String url = "https://api.learn-platform.example/wisdomlearn/base/fileUpload";
        new OkHttpUtil(SettingActivity.this).FileSend(list, new HashMap(), url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.optString("retCode").equals("00000")) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                    JSONArray array = jsonObject2.getJSONArray("path");
                    Log.e("上传头像返回","========" + "http://media-files.example/" + array.get(0));
                    // Loads the uploaded image from the media host and then saves its path to the
                    // profile; mUserPhoto changes only when http_photo succeeds.
                    GlidLoad.CircleImage(SettingActivity.this, "http://media-files.example/" + array.get(0), photoCv);
                    http_photo(array.get(0).toString());

                } else {
                    ToastUtils.showErrorToasty(SettingActivity.this, jsonObject.optString("retInfo"));
                    // Upload failures reload the last confirmed avatar, replacing the local crop
                    // preview.
                    GlidLoad.CircleImage(SettingActivity.this, "http://media-files.example/" + mUserPhoto, photoCv);
                }
            }

            @Override
            public void onError(String data) {
                ToastUtils.showErrorToasty(SettingActivity.this, "修改失败，请稍后重试");
                GlidLoad.CircleImage(SettingActivity.this, "http://media-files.example/" + mUserPhoto, photoCv);
            }
        });
    }

    /**
     * Saves the uploaded path as pictureUrl with the other fields empty; on failure the avatar
     * view falls back to mUserPhoto.
     */
    private void http_photo(String pictureUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("position", "");
            jsonObject.put("phone", "");
            jsonObject.put("age", "");
            jsonObject.put("birthday", "");
            jsonObject.put("nativePlace", "");
            jsonObject.put("pictureUrl", pictureUrl);
            jsonObject.put("password", "");
            jsonObject.put("sex", "");
            String url = "https://api.learn-platform.example/wisdomlearn/user/v1/updateUserInfo";
            new OkHttpUtil(SettingActivity.this).postCustomJson(url, jsonObject.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject1 = new JSONObject(data);
                    if (jsonObject1.optString("retCode").equals("00000")) {
                        String retInfo = jsonObject1.optString("retInfo");
                        ToastUtils.showSuccessToasty(SettingActivity.this, retInfo);
                        // Caching the path here means later failed uploads restore this new avatar
                        // rather than the older one.
                        mUserPhoto = pictureUrl;
                    } else {
                        ToastUtils.showErrorToasty(SettingActivity.this, "修改失败，请稍后重试");
                        GlidLoad.CircleImage(SettingActivity.this, "http://media-files.example/" + mUserPhoto, photoCv);
                    }
                }

                @Override
                public void onError(String data) {
                    ToastUtils.showErrorToasty(SettingActivity.this, "修改失败，请稍后重试");
                    GlidLoad.CircleImage(SettingActivity.this, "http://media-files.example/" + mUserPhoto, photoCv);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes the whole image through the content resolver. Any exception is printed and null is
     * returned, and setImageBitmap(null) then clears the view.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result lets PermissionsManager call the PermissionsResultAction passed in
        // onViewClicked.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
