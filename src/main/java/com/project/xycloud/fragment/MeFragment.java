/*
 * Backs the profile screen: once its layout is bound it reads the stored user id and access token,
 * and on each resume and each hidden-state change it posts three requests that refill the name and
 * avatar, the total points and the count of sign-in days. Clicks on the bound rows either open
 * another activity or start a request chain. Signing in posts a sign-in record and then a points
 * award. The QR-code row looks up an existing code and, when none comes back, opens a form whose
 * optional photos are uploaded first so their path can go into the create request. The picker and
 * previewer write into the shared selectedPhotos list through onActivityResult, and picLayout is
 * redrawn from that list.
 */
package com.project.xycloud.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.xycloud.R;
import com.project.xycloud.commonality.JiFenGuiZeWebActivity;
import com.project.xycloud.ui.me.MyCollectionActivity;
import com.project.xycloud.ui.me.MyIntegralActivity;
import com.project.xycloud.ui.me.MyMessageActivity;
import com.project.xycloud.ui.me.MySuggestionActivity;
import com.project.xycloud.ui.me.SettingActivity;
import com.project.xycloud.ui.me.TestRecordActivity;
import com.project.xycloud.utils.GlidLoad;
import com.project.xycloud.utils.LazyFragment;
import com.project.xycloud.utils.LoadingUtils;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.ToastUtils;
import com.project.xycloud.utils.permissions.PermissionsManager;
import com.project.xycloud.utils.permissions.PermissionsResultAction;
import com.project.xycloud.utils.photopicker.PhotoPagerActivity;
import com.project.xycloud.utils.photopicker.utils.PhotoPickerIntent;
import com.project.xycloud.utils.photopicker.widget.AddPicLayout;
import com.project.xycloud.utils.photopicker.widget.OnPreviewListener;
import com.project.xycloud.view.CircleImageView;
import com.project.xycloud.view.SignInSuccessDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends LazyFragment implements OnPreviewListener{

    /**
     * Reused by each navigation case in onViewClicked; it only holds the last intent built.
     */
    private Intent mIntent;
    /**
     * Id and token are sent with every request in this class and stay empty until onCreateViewLazy
     * reads them.
     */
    private String mUserId = "";
    private String mToken = "";
    /**
     * Relative picture path from the user-info response; initView prefixes it with the media host
     * before loading.
     */
    private String mUserPhoto = "";
    /**
     * These three, like the birthday and native place below, are filled from the same user-info
     * response as the name and photo.
     */
    private String mPhone = "";
    private String mAge = "";
    private String mBirthday = "";
    private String mNativePlace = "";
    /**
     * Total points from the last successful query; shown with a points suffix, so a data value of
     * 120 reads "120积分".
     */
    private int mMyIntegral = 0;
    /**
     * Sign-in day count from the last successful query, shown with a day suffix.
     */
    private int mSinNums = 0;
    private String mUserName = "";



    /**
     * The views below are bound by ButterKnife.bind in onCreateViewLazy and are null before that
     * call.
     */
    @BindView(R.id.me_message_linear)
    LinearLayout mMessageLinear; //我的消息

    @BindView(R.id.me_myquestion_relative)
    RelativeLayout mQuestionRelative;  //我的问题

    @BindView(R.id.me_setting_relative)
    RelativeLayout mSettingRelative;  //设置

    @BindView(R.id.me_erweima_relative)
    RelativeLayout mMyErWerMaRelative;  //我的二维码

    @BindView(R.id.me_suggestion_relative)
    RelativeLayout mMysupportRelative; //意见反馈

    @BindView(R.id.fragment_me_cv_photo)
    CircleImageView mUserPhotoCv; //用户头像

    @BindView(R.id.fragment_me_name_tv)
    TextView mNameTv; //用户姓名

    @BindView(R.id.me_title_tv)
    TextView mTitleTv; //标题

    @BindView(R.id.fragment_me_integral_tv)
    TextView mIntegralTv; //我的积分

    @BindView(R.id.me_integral_linear)
    LinearLayout mIntegralLinear; //积分按钮

    @BindView(R.id.me_shoucang_linear)
    LinearLayout mCollectionLinear; //收藏按钮

    @BindView(R.id.fragment_me_sigin_linear)
    LinearLayout mSiginLinear; //签到按钮

    @BindView(R.id.fragment_me_sigin_nums_tv)
    TextView mSigInNumsTv; //签到天数

    @BindView(R.id.me_jifenguize_relative)
    RelativeLayout mMyJiFenGuiZeRelative; //积分规则

    @BindView(R.id.fragment_top_linear)
    LinearLayout mTopLinear; //我的顶部布局

    @BindView(R.id.me_test_record_linear)
    LinearLayout mTestRecordLinear; //测试记录
    /**
     * Created only when the QR form is confirmed with photos, and kept in a field so both the
     * upload step and the create step can close it.
     */
    private Dialog loadingDialog;

    /**
     * The two request codes let onActivityResult tell a picker result from a preview result.
     */
    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_CODE_LOOK = 2;
    /**
     * Assigned each time the QR form is inflated, so picker and preview results redraw the layout
     * of the most recently opened form.
     */
    private AddPicLayout picLayout;
    /**
     * Local paths chosen in the picker; when non-empty at confirm time they are uploaded before
     * the code is created.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Handed to the previewer when it is opened without delete.
     */
    private ArrayList<String> urls = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        Log.e("MeFragment","onCreateViewLazy");
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_me);
        ButterKnife.bind(this,getRootView());
        // Read only here, so later requests use the values stored when the view was created; both
        // fall back to empty when absent.
        mUserId = SharedPreUtils.getInstance().getString("userId","");
        mToken = SharedPreUtils.getInstance().getString("accessToken","");

        // Both result callbacks are empty, so the screen behaves the same whether each permission
        // is granted or denied.
        initPermission();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e("MeFragment","onHiddenChanged");
        super.onHiddenChanged(hidden);
            initUserInfo();
            initTotalIntegral();
            initSignIn();
    }

    /**
     * 初始化签到信息
     */
    private void initSignIn(){
        // The body is an empty JSON object; the user is identified only by the token and id passed
        // alongside it.
        JSONObject jsonObject=new JSONObject();
        OkHttpUtil okHttpUtil=new OkHttpUtil(getContext());
        okHttpUtil.postCustomJson("https://api.learn-platform.example/wisdomlearn/userSign/userSignDays",jsonObject.toString(),mToken,mUserId,new OkHttpUtil.HttpCallback(){
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject=new JSONObject(result);
                // "00000" is the success code every response in this class is checked against; any
                // other code shows the server's retInfo as an error toast.
                if(jsonObject.optString("retCode").equals("00000")){
                    // optInt yields 0 when data is missing or not numeric, so the label would then
                    // read "0天".
                    mSinNums=jsonObject.optInt("data");
                    mSigInNumsTv.setText(mSinNums+"天");

                }else {
                    ToastUtils.showErrorToasty(getContext(),jsonObject.optString("retInfo"));
                }
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    private void initPermission() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(), new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }
            @Override
            public void onDenied(String permission) {
            }
        });

    }
    @Override
    protected void onResumeLazy() {
        Log.e("MeFragment","onResumeLazy");
        super.onResumeLazy();
        initUserInfo(); //初始化用户信息

        initTotalIntegral(); //初始化用户总积分

        initSignIn(); //初始化签到信息
    }

    /**
     * 初始化用户总积分
     */
    private void initTotalIntegral(){
        JSONObject jsonObject=new JSONObject();
        OkHttpUtil okHttpUtil=new OkHttpUtil(getContext());
        okHttpUtil.postCustomJson("https://api.learn-platform.example/wisdomlearn/score/v1/queryTotalScore",jsonObject.toString(),mToken,mUserId,new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject=new JSONObject(result);
                // Same success check as the sign-in query; a failing code leaves mMyIntegral at
                // its previous value.
                if(jsonObject.optString("retCode").equals("00000")){
                    mMyIntegral=jsonObject.optInt("data");
                    mIntegralTv.setText(mMyIntegral+"积分");
                }else {
                    ToastUtils.showErrorToasty(getContext(),jsonObject.optString("retInfo"));
                }
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onStart() {

            }
        });
    }
    /**
     * 显示头像和姓名
     */
    private void initView() {
        // A pictureUrl such as "avatar/1.png" becomes the media host followed by "avatar/1.png".
        String photoUrl="http://media.learn-platform.example/"+mUserPhoto;
        GlidLoad.CircleImage(getContext(),photoUrl,mUserPhotoCv); //头像
        mNameTv.setText(mUserName); //姓名
    }

    /**
     * 初始化个人信息(姓名、头像等)
     */
    private void initUserInfo(){
        JSONObject jsonObject=new JSONObject();
        OkHttpUtil okHttpUtil=new OkHttpUtil(getContext());
        okHttpUtil.postCustomJson("https://api.learn-platform.example/wisdomlearn/user/v1/queryuserInfo",jsonObject.toString(),mToken,mUserId,new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // An answer that comes after this page has left its screen has nothing to show.
                if (getContext() == null) {
                    return;
                }
                JSONObject jsonObject=new JSONObject(result);
                if(jsonObject.optString("retCode").equals("00000")){
                    // getJSONObject throws JSONException when data is missing or not an object,
                    // and onSuccess passes that exception up instead of handling it.
                    JSONObject jsonObject1=jsonObject.getJSONObject("data");
                    mUserName=jsonObject1.optString("username");
                    mPhone=jsonObject1.optString("phone");
                    mAge=jsonObject1.optString("age");
                    mBirthday=jsonObject1.optString("birthday");
                    mNativePlace=jsonObject1.optString("nativePlace");
                    mUserPhoto=jsonObject1.optString("pictureUrl");
                    // Called only after every field is stored, so the name and avatar are drawn
                    // together from one response.
                    initView();
                }else {
                    ToastUtils.showErrorToasty(getContext(),jsonObject.optString("retInfo"));
                }
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onStart() {

            }
        });
    }
    @OnClick({R.id.me_shoucang_linear,R.id.me_message_linear,R.id.me_setting_relative,R.id.me_myquestion_relative,R.id.me_integral_linear,
    R.id.me_suggestion_relative,R.id.me_erweima_relative,R.id.fragment_me_sigin_linear,R.id.me_jifenguize_relative,R.id.me_test_record_linear})
    public void onViewClicked(View view) {
        // Seven cases open another screen directly, while the advisor, QR-code and sign-in cases
        // run flows inside this fragment.
        switch (view.getId()) {
            case R.id.me_shoucang_linear://收藏
                mIntent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.me_integral_linear://我的积分
                mIntent = new Intent(getActivity(), MyIntegralActivity.class);
                startActivity(mIntent);
                break;
            case R.id.me_message_linear://我的消息
                mIntent = new Intent(getActivity(), MyMessageActivity.class);
                startActivity(mIntent);
                break;
            case R.id.me_suggestion_relative://我的意见反馈
                mIntent = new Intent(getActivity(), MySuggestionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.me_myquestion_relative://告诉顾问
                showKeFuDialog();
                break;
            case R.id.me_setting_relative://设置
                mIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(mIntent);
                break;
            case R.id.me_erweima_relative://二维码
                checkQrCode();
                break;
            case R.id.fragment_me_sigin_linear: //签到
                signIn();
                break;
            case R.id.me_test_record_linear: //测试记录
                mIntent = new Intent(getActivity(),TestRecordActivity.class);
                startActivity(mIntent);
                break;
            case R.id.me_jifenguize_relative: //积分规则
                startActivity(new Intent(getActivity(),JiFenGuiZeWebActivity.class));
                break;
        }
    }

    /**
     * 检查是不是已经生成了二维码
     */
    private void checkQrCode(){
        // Posts an empty body; the server is expected to find the user's code from the token and
        // id alone.
        OkHttpUtil okHttpUtil=new OkHttpUtil(getContext());
        okHttpUtil.postCustomJson("https://api.learn-platform.example/wisdomlearn/qrCode/selectQrCode","",mToken,mUserId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject=new JSONObject(result);
                // Any non-success code falls through without a message and leaves the screen
                // unchanged.
                if(jsonObject.optString("retCode").equals("00000")){
                    // optJSONObject returns null when data is absent, null or not an object; that
                    // null is read as "no code yet", which opens the create form.
                    JSONObject jsonObject1=jsonObject.optJSONObject("data");
                    if(jsonObject1!=null){
                        String qrPhoto=jsonObject1.optString("qrPhoto"); //二维码图片
                        String path="http://media.learn-platform.example/"+qrPhoto; //二维码图片全路径
                        showErWeiMaDialog(path);
                    }else {
                        showErWeiMaEtDialog();
                    }
                }
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 显示二维码编辑界面
     */
    private void showErWeiMaEtDialog(){
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_erweima_et,null);
        EditText biaotiEt=view.findViewById(R.id.dialog_erweima_biaoti_et);
        EditText neirongEt=view.findViewById(R.id.dialog_erweima_nerong_et);
        TextView sureTv=view.findViewById(R.id.dialog_erweima_sure_tv);
        picLayout = (AddPicLayout)view.findViewById(R.id.dialog_addPicLayout);
        // The fragment is the form's listener, so the onPick and onPreview taps start activities
        // whose results return through onActivityResult here.
        picLayout.setOnPreviewListener(this);
        AlertDialog alertDialog=new AlertDialog.Builder(getContext()).setView(view).create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setCancelable(true);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither request runs until both the title and the content pass
                // StringUtil.isNull; otherwise only a toast is shown and the form stays open.
                if(StringUtil.isNull(biaotiEt.getText().toString()) || StringUtil.isNull(neirongEt.getText().toString())){
                    ToastUtils.showErrorToasty(getContext(),"标题和内容不能为空");
                }else {
                    // With photos, the loader is shown and the upload runs first, and its returned
                    // path feeds the create call. Without photos, create runs directly with null,
                    // and JSONObject.put with a null value drops the "photos" key from the body.
                    if(selectedPhotos.size()>0){
                        loadingDialog=LoadingUtils.createLoadingDialog(getContext(),"正在上传...");
                        loadingDialog.show();
                     http_update(alertDialog,biaotiEt.getText().toString(),neirongEt.getText().toString());
                    }else {
                        http_creatQrCode(alertDialog,biaotiEt.getText().toString(),neirongEt.getText().toString(),null);
                    }


                }
            }
        });
        alertDialog.show();
    }

    /**
     * Uploads every path in selectedPhotos with no extra form fields; on failure the form stays
     * open with its text, so the user can confirm again.
     */
    private void http_update(AlertDialog dialog,String title,String neirong){
        OkHttpUtil okHttpUtil = new OkHttpUtil(getContext());
        okHttpUtil.FileSend(selectedPhotos, new HashMap<String, String>(),"https://api.learn-platform.example/wisdomlearn/base/fileUpload",new OkHttpUtil.HttpCallback(){
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("retCode").equals("00000")) {
                    JSONObject jsonObject1=jsonObject.getJSONObject("data");
                    // getString throws when path is missing; the returned path string is passed
                    // unchanged as the photos value of the create request.
                    String pathstr=jsonObject1.getString("path");
                    Log.e("pathstr","pathstr ==== "+pathstr);
                    Log.e("pathstr","pathstr ==== "+pathstr);
                    http_creatQrCode(dialog,title,neirong,pathstr);

                } else {
                    ToastUtils.showErrorToasty(getContext(), jsonObject.optString("retInfo")+"");
                    LoadingUtils.closeDialog(loadingDialog);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtils.showErrorToasty(getContext(),"上传失败");
                LoadingUtils.closeDialog(loadingDialog);
            }
        });
    }
    /**
     * Splits on commas: "a,b" gives ["a", "b"], and an empty string gives one empty element.
     * Arrays.asList returns a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    private static List<String> stringToList(String str){
        // 根据逗号分割出每个元素
        List<String> list = Arrays.asList(str.split(","));
        return list;
    }
    /**
     * 生成二维码
     */
    private void http_creatQrCode(AlertDialog alertDialog,String title,String neirong,String photo){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("title",title);
            jsonObject.put("content",neirong);
            jsonObject.put("photos",photo);
            OkHttpUtil okHttpUtil=new OkHttpUtil(getContext());
            okHttpUtil.postCustomJson("https://api.learn-platform.example/wisdomlearn/qrCode/createQrCode",jsonObject.toString(),mToken,mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String result) throws JSONException {
                    // The form and loader are closed before the response is parsed, so a failing
                    // code leaves the form closed and shows only the error toast.
                    alertDialog.dismiss();
                    LoadingUtils.closeDialog(loadingDialog);
                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.optString("retCode").equals("00000")){
                        JSONObject jsonObject1=jsonObject.getJSONObject("data");
                        String qrPhoto=jsonObject1.optString("qrPhoto"); //二维码图片
                        // Built with the same media-host prefix used by checkQrCode, so both paths
                        // show the image the same way.
                        String path="http://media.learn-platform.example/"+qrPhoto; //二维码图片全路径

                        showErWeiMaDialog(path);
                    }else {
                        ToastUtils.showErrorToasty(getContext(),jsonObject.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String e) {
                    alertDialog.dismiss();
                    LoadingUtils.closeDialog(loadingDialog);
                }

                @Override
                public void onStart() {
                    alertDialog.dismiss();
                    LoadingUtils.closeDialog(loadingDialog);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 弹出二维码
     */
    private void showErWeiMaDialog(String path){
        // Shows the image at the full URL in a transparent-backed dialog that the back key can
        // close.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_erweima,null);
        ImageView imageView=view.findViewById(R.id.dialog_erweima_iv);
        GlidLoad.SetImagView(getContext(),path,imageView);
        AlertDialog alertDialog=new AlertDialog.Builder(getContext()).setView(view).create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * 签到
     */
    private void signIn(){
        try {
            JSONObject jsonObject=new JSONObject();
            // type 1 is the same value sent with the points award that follows a successful
            // sign-in.
            jsonObject.put("type",1);
            OkHttpUtil okHttpUtil=new OkHttpUtil(getContext());
            okHttpUtil.postCustomJson("https://api.learn-platform.example/wisdomlearn/userSign/insertUserSign",jsonObject.toString(),mToken,mUserId,new OkHttpUtil.HttpCallback(){
                @Override
                public void onSuccess(String result) throws JSONException {
                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.optString("retCode").equals("00000")){
                       // The award request is asynchronous, so the success dialog below opens at
                       // once without waiting for the points result.
                       http_insertIntegral(); //签到成功，添加积分

                        SignInSuccessDialog signInSuccessDialog = new SignInSuccessDialog(getContext(),mUserId);
                        signInSuccessDialog.show();
                    }else {
                        ToastUtils.showErrorToasty(getContext(),jsonObject.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String e) {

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
     * 签到 添加积分
     */
    private void http_insertIntegral(){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("type",1);
            // Every successful sign-in awards a fixed 2 points; the header total is not redrawn
            // here and updates on the next resume or hidden-state change.
            jsonObject.put("score",2);
            jsonObject.put("desc","签到成功");

            OkHttpUtil okHttpUtil=new OkHttpUtil(getContext());
            okHttpUtil.postCustomJson("https://api.learn-platform.example/wisdomlearn/score/v1/scoreDeal",jsonObject.toString(),mToken,mUserId,new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String result) throws JSONException {
                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.optString("retCode").equals("00000")){
                        // On both success and failure the server's retInfo text is what the toast
                        // shows.
                        ToastUtils.showSuccessToasty(getContext(),jsonObject.optString("retInfo"));
                    }else {
                        ToastUtils.showErrorToasty(getContext(),jsonObject.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String e) {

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
     * 顾问弹窗
     */
    private void showKeFuDialog(){
        // The dialog is not cancellable, so only the cancel button closes it.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_kefu,null);
        TextView cancleTv=view.findViewById(R.id.dialog_kefu_cancle_tv);
        TextView sureTv=view.findViewById(R.id.dialog_kefu_sure_tv);
        TextView phoneTv=view.findViewById(R.id.dialog_kefu_phone_tv);
        AlertDialog alertDialog=new AlertDialog.Builder(getContext()).setView(view).create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setCancelable(false);
        /**
         * 取消
         */
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        /**
         * 确定，跳转拨号界面
         */
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only prefills the dialer with the number shown in the dialog and
                // places no call, so it needs no call permission.
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneTv.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }
    @Override
    public void onPreview(int position, boolean showDelete) {
        Intent intent = new Intent(getContext(), PhotoPagerActivity.class);
        intent.putExtra("current_item", position);
        intent.putExtra("show_delete", showDelete);
        // Preview with delete passes the picked photos; the pager returns those that remain.
        if (showDelete) {
            intent.putExtra("photos", selectedPhotos);
        } else {
            intent.putExtra("photos", urls);
        }
        // The pager's answer returns under REQUEST_CODE_LOOK and replaces selectedPhotos with the
        // photos that remain.
        startActivityForResult(intent, REQUEST_CODE_LOOK);

    }

    @Override
    public void onPick() {
        // Clearing first makes each new pick replace the earlier choice rather than add to it.
        if (!selectedPhotos.isEmpty()) { //如果图片集合不为空
            selectedPhotos.clear(); //就先删除所有已经选择的图片
        }

        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        // The picker is limited to two photos, with the camera and GIFs turned off.
        intent.setPhotoCount(2);
        intent.setShowCamera(false);
        intent.setShowGif(false);
        startActivityForResult(intent, REQUEST_CODE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick leaves selectedPhotos empty, because onPick
        // has already cleared it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) { //如果是从图片选择页返回
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                // Two picked paths give a list of size two; the toast below appears only when more
                // than two are present.
                selectedPhotos.addAll(photos);
            }
            picLayout.setPaths(selectedPhotos); //则设置图片选择和预览布局的数据
            if(selectedPhotos.size()>2){
                ToastUtils.showErrorToasty(getContext(),"最多只能传二张图片");
            }
            picLayout.setPaths(selectedPhotos);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOOK) { //否则如果是从图片预览页返回
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Cleared before refilling, so the list becomes exactly what the pager returned. For
            // example, previewing two photos and deleting one leaves one; with no data the list
            // ends empty.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            picLayout.setPaths(selectedPhotos); //则只需更新图片选择和预览布局的数据即可
        }
    }
}
