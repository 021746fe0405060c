/*
 * Feedback screen: the user types up to 1000 characters, a counter shows the current length, and
 * the send button posts the text as JSON together with the stored token and user id. onCreate must
 * bind the views before it reads them, and the text watcher trims any typed or pasted overflow
 * around the cursor. A successful server reply closes the screen.
 */
package com.project.xycloud.ui.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.project.xycloud.utils.StringUtil;
import com.project.xycloud.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MySuggestionActivity extends BaseActivity {

    @BindView(R.id.title_context)//标题栏题目
            TextView tv_title;
    @BindView(R.id.advice_num_tv)//字数统计
            TextView tv_num;
    @BindView(R.id.advice_edittext)//提交反馈的输入框
            EditText mAdviceEt;
    @BindView(R.id.advice_btn)//发送反馈
            Button mAdviceSureBtn;

    /**
     * Starts at 100, but onCreate sets it to 1000 before the watcher is attached, so the watcher
     * always sees 1000.
     */
    private int wordLimitNum = 100;
    private String mUserId="",mToken="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_suggestion);
        ButterKnife.bind(this);
        // Both values default to empty strings when nothing is stored, and they are read only once
        // here, so later changes in storage are not seen until the screen is recreated.
        mUserId = SharedPreUtils.getInstance().getString("userId", "");
        mToken = SharedPreUtils.getInstance().getString("accessToken", "");
        tv_title.setText("意见反馈");
        wordLimitNum =1000;
        mAdviceEt.addTextChangedListener(new TextWatcher() {
            private int enteredWords;
            private int selectionStart, selectionEnd;
            private CharSequence enterWords;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the text exactly as passed here; afterTextChanged checks its length
                // against the limit.
                enterWords = s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 1003 characters give enteredWords = -3 and a label of 1003/1000; while
                // the limit is 1000, the label is simply s.length().
                enteredWords = wordLimitNum - s.length();
                tv_num.setText((1000 - enteredWords) + "/" + 1000);

                // The cursor position is read before deleting, so the removed characters are those
                // just typed or pasted, not the last ones in the text.
                selectionStart = mAdviceEt.getSelectionStart();
                selectionEnd = mAdviceEt.getSelectionEnd();

                // Over the limit: drop the excess characters just before the cursor, all at once
                if (enterWords.length() > wordLimitNum) {
                    // Example: after a paste brings the text to 1003 characters with the cursor at
                    // 503, the excess is 3, so characters 500 to 503 are removed.
                    s.delete(selectionStart - (s.length() - wordLimitNum), selectionEnd);
                    int tempSelection = selectionEnd;
                    // setText fires the watcher again on the trimmed text, which now passes the
                    // check and sets the label to 1000/1000; the cursor is then clamped to the new
                    // length.
                    mAdviceEt.setText(s);
                    mAdviceEt.setSelection(Math.min(tempSelection, mAdviceEt.length()));
                }
            }
        });

    }

    @OnClick(R.id.advice_btn)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.advice_btn:
                String advice_txt = mAdviceEt.getText().toString();
                // Blank input never reaches the network; an error toast is shown instead.
                if (!StringUtil.isNull(advice_txt)){
                    http_advice(advice_txt);
                }else {
                    ToastUtils.showErrorToasty(this,"内容不能为空");
                }

                break;
        }

    }

    private void http_advice(String text){//提交意见
        JSONObject json = new JSONObject();
        try {
            json.put("content", text);

            new OkHttpUtil(this).postCustomJson("https://api.example/wisdomlearn/user/v1/insertUserAdvice", json.toString(), mToken, mUserId, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String state) throws JSONException {
                    JSONObject json = new JSONObject(state);
                    // If retCode matches but data is false, no toast is shown and the screen stays
                    // open.
                    if (json.optString("retCode").equals("00000")) {
                        if (json.optBoolean("data")){//成功
                            MySuggestionActivity.this.finish();
                            ToastUtils.showSuccessToasty(MySuggestionActivity.this,json.optString("retInfo"));
                        }

                    } else {
                        ToastUtils.showErrorToasty(MySuggestionActivity.this,json.optString("retInfo"));
                    }
                }

                @Override
                public void onError(String ex) {
                    ToastUtils.showErrorToasty(MySuggestionActivity.this, "提交失败，请稍后重试");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
