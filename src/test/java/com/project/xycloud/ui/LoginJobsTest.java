/*
 * Robolectric tests drive the login, user-agreement, registration, QQ login, password-recovery and
 * points-rule screens against the test server reached through AppTestBase, checking toasts,
 * dialogs, started activities and stored preferences. Each test builds its activities with
 * Robolectric, types and clicks through the shared helpers, and waits for asynchronous server
 * answers before asserting. The register helper walks both register screens, including their
 * rejections, and hands back the login screen it ends on, so a test can log the new user in. The
 * preference values "userId" and "accessToken" show whether a session was stored, and "u1" is the
 * id the server reports for the seeded account.
 */
package com.project.xycloud.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.project.xycloud.AppTestBase;
import com.project.xycloud.R;
import com.project.xycloud.commonality.IntegralRulesActivity;
import com.project.xycloud.commonality.JiFenGuiZeWebActivity;
import com.project.xycloud.commonality.UserAgreementActivity;
import com.project.xycloud.fragment.MeFragment;
import com.project.xycloud.ui.register.BindingActivity;
import com.project.xycloud.ui.register.ForgetPasswordActivity;
import com.project.xycloud.ui.register.RegisterActivity;
import com.project.xycloud.ui.register.RegisterPassWordActivity;
import com.project.xycloud.ui.register.ResetPasswordActivity;
import com.project.xycloud.utils.SharedPreUtils;
import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits the server, the network switches and the view helpers (type, click, text, toast,
 * waitFor, next, login) from AppTestBase or its supertypes.
 */
public class LoginJobsTest extends AppTestBase {

    /**
     * Gives the resource id the ImageView's current drawable was created from, so a tick box state
     * can be compared with the mipmap ids; a view that is not an ImageView makes the cast throw
     * ClassCastException.
     */
    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the whole response body and decodes it as UTF-8; try-with-resources closes the stream
     * on success or failure, and any network error propagates and fails the test.
     */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void startFillsTheRememberedPhoneButNotThePassword() {
        // A full login through the base helper makes the screen remember the phone; a freshly
        // built LoginActivity must then prefill only that field.
        login();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000000", text(again, R.id.login_person_et));
        assertEquals("", text(again, R.id.login_password_et));
        // Checks every value in the "xycloud" preferences file, so the password must not be kept
        // under any key at all.
        assertFalse(again.getSharedPreferences("xycloud", Context.MODE_PRIVATE).getAll().containsValue("123456"));
    }

    @Test
    public void passwordLoginOpensHomeAndStoresTheSession() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_person_et, "13800000000");
        type(login, R.id.login_password_et, "123456");
        // The agreement must be ticked first, or the login button only shows the agreement toast,
        // as the mistakes test below shows.
        click(login, R.id.login_agreement_linear);
        click(login, R.id.login_btn);
        // The "Logging in..." progress dialog must be up while the request is still pending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("正在登录..."));
        // waitForNext keeps waiting until the server answers and MainActivity is started.
        MainActivity main = waitForNext(login, MainActivity.class);
        assertEquals("u1", SharedPreUtils.getInstance().getString("userId", ""));
        assertFalse(SharedPreUtils.getInstance().getString("accessToken", "").isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_banner).getVisibility());
    }

    @Test
    public void loginMistakesAreShownAndNothingOpens() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_btn);
        assertEquals("用户名不能为空", toast());
        type(login, R.id.login_person_et, "13800000000");
        click(login, R.id.login_btn);
        assertEquals("密码不能为空", toast());
        type(login, R.id.login_password_et, "wrong");
        click(login, R.id.login_btn);
        assertEquals("请确认APP用户使用协议书", toast());
        click(login, R.id.login_agreement_linear);
        click(login, R.id.login_btn);
        waitForToast("用户名或密码错误");
        // A rejected login must start no screen and store no user id.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedPreUtils.getInstance().getString("userId", ""));

        // With the network down the same request fails, so the generic failure toast appears and
        // the progress dialog must have been closed.
        networkDown();
        click(login, R.id.login_btn);
        waitForToast("登录失败，请稍后重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreementTicksAndOpensThePage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // login_kuang_wxz is the unticked image and login_kuang_xz the ticked one; each click on
        // the row flips between them.
        assertEquals(R.mipmap.login_kuang_wxz, image(login, R.id.login_agreement_iv));
        click(login, R.id.login_agreement_linear);
        assertEquals(R.mipmap.login_kuang_xz, image(login, R.id.login_agreement_iv));
        click(login, R.id.login_agreement_linear);
        assertEquals(R.mipmap.login_kuang_wxz, image(login, R.id.login_agreement_iv));

        click(login, R.id.login_agreement_tv);
        // The intent is only peeked, so next() can still take the started activity; it is kept so
        // the result can be delivered back to the login screen afterwards.
        Intent opened = shadowOf(login).peekNextStartedActivityForResult().intent;
        UserAgreementActivity agreement = next(login, UserAgreementActivity.class);
        assertEquals("APP用户使用协议书", text(agreement, R.id.title_context));
        String url = shadowOf((WebView) agreement.findViewById(R.id.agreement_webview)).getLastLoadedUrl();
        assertEquals(server.url() + "/wisdomlearn/agreement.html", url);
        assertTrue(page(url).contains("APP用户使用协议书"));
        // Agreeing must finish the page and return result code 1002.
        click(agreement, R.id.agree_tv_agree);
        assertTrue(agreement.isFinishing());
        assertEquals(1002, shadowOf(agreement).getResultCode());
        // Delivering 1002 back ticks the box on the login screen, even though the two clicks above
        // left it unticked.
        shadowOf(login).receiveResult(opened, 1002, null);
        assertEquals(R.mipmap.login_kuang_xz, image(login, R.id.login_agreement_iv));

        // The "setting" extra opens the agreement read-only, with the agree button hidden.
        Intent fromSetting = new Intent(login, UserAgreementActivity.class).putExtra("setting", "setting");
        UserAgreementActivity readOnly = Robolectric.buildActivity(UserAgreementActivity.class, fromSetting).setup().get();
        assertEquals(View.GONE, readOnly.findViewById(R.id.agree_tv_agree).getVisibility());
    }

    /** Registers a new user through the two register screens and returns the login screen. */
    private LoginActivity register(Intent first, String phone, String password) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, first).setup().get();
        // Waits under this label for the screen to load its choices, passing as long as the screen
        // has not finished itself.
        waitFor("departments and work types", () -> !register.isFinishing());
        click(register, R.id.register_yanzhengma_tv);
        assertEquals("手机号不能为空", toast());
        type(register, R.id.register_phone_et, phone);
        click(register, R.id.register_yanzhengma_tv);
        waitForToast("获取验证码成功");
        type(register, R.id.register_name_et, "新学员");
        type(register, R.id.register_idcard_et, "110101199202021234");
        click(register, R.id.register_next_btn);
        // Name and ID number are filled but the code is still empty, so the first screen refuses
        // to go on.
        assertEquals("请完善注册信息", toast());
        // server.smsCode reads the code the test server sent to this phone.
        type(register, R.id.register_yanzhengma_et, server.smsCode(phone));
        click(register, R.id.register_next_btn);
        RegisterPassWordActivity second = next(register, RegisterPassWordActivity.class);
        type(second, R.id.register_passord_et, password);
        // An appended "x" makes the confirmation differ from the password, so the first attempt
        // must be refused as a mismatch.
        type(second, R.id.register_passord2_et, password + "x");
        // Ticks the agreement on the second register screen; registering needs it here as well.
        click(second, R.id.login_agreement_iv);
        click(second, R.id.register_resigster_btn);
        assertEquals("输入密码不一致", toast());
        type(second, R.id.register_passord2_et, password);
        click(second, R.id.register_resigster_btn);
        waitForToast("注册成功");
        // A successful registration returns to the login screen, which is handed back to the
        // caller.
        return next(second, LoginActivity.class);
    }

    @Test
    public void registrationPicksDepartmentAndWorkTypeAndCreatesAUserWhoCanLogIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Opens the department picker until the dialog's wheel holds all three departments; an
        // incomplete dialog is dismissed each time so pickers do not pile up.
        waitFor("departments", () -> {
            click(register, R.id.register_bumen_tv);
            WheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheelview);
            boolean loaded = wheel.getDisplayedValues() != null && wheel.getDisplayedValues().length == 3;
            if (!loaded) {
                ShadowDialog.getLatestDialog().dismiss();
            }
            return loaded;
        });
        WheelView departments = ShadowDialog.getLatestDialog().findViewById(R.id.wheelview);
        assertEquals("工程部", departments.getDisplayedValues()[1]);
        // Scrolling far upward stops the wheel at its first entry, so confirming picks index 0
        // rather than "工程部" at index 1.
        departments.scrollBy(0, -10000);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("设备部", text(register, R.id.register_bumen_tv));
        click(register, R.id.register_worktype_tv);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("安全员", text(register, R.id.register_worktype_tv));

        // A plain Intent carries no QQ openid, so this is an ordinary phone registration.
        LoginActivity login = register(new Intent(), "13900000001", "pass01");
        MainActivity main = login("13900000001", "pass01");
        // The new account must get its own id, not the seeded "u1".
        assertFalse(SharedPreUtils.getInstance().getString("userId", "").equals("u1"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void qqLoginRegistersWhenNoUserIsStoredThenBindsAndLogsIn() {
        // The system property supplies the QQ openid used under test; the finally block clears it
        // so later tests never see it.
        System.setProperty("xycloud.qq.openid", "QQ-OPENID-TEST");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(login, R.id.qq_login_iv);
            assertEquals("请确认APP用户使用协议书", toast());
            click(login, R.id.login_agreement_linear);
            click(login, R.id.qq_login_iv);
            // With no user stored, an unknown openid leads to registration, and the openid is
            // passed on in "mQQOpenId".
            RegisterActivity register = waitForNext(login, RegisterActivity.class);
            assertEquals("QQ-OPENID-TEST", register.getIntent().getStringExtra("mQQOpenId"));

            // With a stored user, an unbound openid leads to binding it to that user. The QQ
            // session of the first login is still valid, and its openid is used again.
            MainActivity main = login();
            LoginActivity qq = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(qq, R.id.login_agreement_linear);
            click(qq, R.id.qq_login_iv);
            BindingActivity binding = waitForNext(qq, BindingActivity.class);
            assertEquals("绑定手机号", text(binding, R.id.title_context));
            type(binding, R.id.forgetpassword_phone_et, "13800000000");
            click(binding, R.id.forgetpassword_next_btn);
            // The phone alone is not enough; the next button refuses while the code field is
            // empty.
            assertEquals("验证码不能为空", toast());
            click(binding, R.id.forgetpassword_yanzhengma_tv);
            waitForToast("获取验证码成功");
            // The phone is bound only with the code sent to it.
            type(binding, R.id.forgetpassword_yanzhengma_et, "000000".equals(server.smsCode("13800000000")) ? "111111" : "000000");
            click(binding, R.id.forgetpassword_next_btn);
            // The wrong code makes binding fail with the modification-failed toast.
            waitForToast("修改失败，请稍后重试");
            type(binding, R.id.forgetpassword_yanzhengma_et, server.smsCode("13800000000"));
            click(binding, R.id.forgetpassword_next_btn);
            waitForNext(binding, LoginActivity.class);

            // Clearing the stored preferences removes the stored user, so the next QQ login can
            // only succeed through the openid that is now bound.
            SharedPreUtils.getInstance().sharedPreClear();
            LoginActivity bound = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(bound, R.id.login_agreement_linear);
            click(bound, R.id.qq_login_iv);
            waitForNext(bound, MainActivity.class);
            // The bound openid logs in as the account whose phone it was bound to.
            assertEquals("u1", SharedPreUtils.getInstance().getString("userId", ""));
        } finally {
            System.clearProperty("xycloud.qq.openid");
        }
    }

    @Test
    public void forgottenPasswordSetsANewPasswordThatLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_forgetpassword_tv);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        assertEquals("找回密码", text(forget, R.id.title_context));
        type(forget, R.id.forgetpassword_phone_et, "13800000000");
        click(forget, R.id.forgetpassword_yanzhengma_tv);
        waitForToast("获取验证码成功");
        // The sent code keeps the button counting down, so no second code is asked for at once.
        assertTrue(text(forget, R.id.forgetpassword_yanzhengma_tv).endsWith("秒"));
        click(forget, R.id.forgetpassword_next_btn);
        assertEquals("验证码不能为空", toast());
        type(forget, R.id.forgetpassword_yanzhengma_et, server.smsCode("13800000000"));
        // The code is right, but with the network down verification fails, and the toast appears
        // with the progress dialog closed.
        networkDown();
        click(forget, R.id.forgetpassword_next_btn);
        waitForToast("验证失败，请稍后重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        networkBack();
        click(forget, R.id.forgetpassword_next_btn);
        ResetPasswordActivity reset = waitForNext(forget, ResetPasswordActivity.class);
        // The "Verifying..." dialog was shown for the successful attempt that opened the reset
        // screen.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("正在验证..."));
        type(reset, R.id.reset_password_et, "newpass");
        type(reset, R.id.reset_password2_et, "other");
        click(reset, R.id.reset_password_btn);
        assertEquals("输入密码不一致", toast());
        type(reset, R.id.reset_password2_et, "newpass");
        click(reset, R.id.reset_password_btn);
        // Saving matching passwords returns to the login screen.
        waitForNext(reset, LoginActivity.class);
        // The old password no longer matters; logging in with the new one must reach the main
        // screen.
        login("13800000000", "newpass");
    }

    @Test
    public void pointsRulePagesOpen() throws Exception {
        MainActivity main = login();
        click(main, R.id.main_tab_me_linear);
        MeFragment me = fragment(main, MeFragment.class);
        // The points-rule row on the Me tab opens a web page for the rules.
        click(me.getView().findViewById(R.id.me_jifenguize_relative));
        JiFenGuiZeWebActivity rules = next(main, JiFenGuiZeWebActivity.class);
        assertEquals("积分规则", text(rules, R.id.title_context));
        String url = shadowOf((WebView) rules.findViewById(R.id.agreement_webview)).getLastLoadedUrl();
        assertEquals(server.url() + "/wisdomlearn/integralRule.html", url);
        // The rules page served by the test server must mention sign-in ("签到").
        assertTrue(page(url).contains("签到"));

        // The second points-rule screen is built directly and must show the same title.
        IntegralRulesActivity plain = Robolectric.buildActivity(IntegralRulesActivity.class).setup().get();
        assertEquals("积分规则", text(plain, R.id.title_context));
    }
}
