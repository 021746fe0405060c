/*
 * Checks four rules the app's screens rest on: relative and formatted times from TimeUtil, the
 * rewrite of request URLs onto the test server, the order of request callbacks, and the
 * registration form's checks. The URL and callback tests go through the local server from
 * AppTestBase. The registration test cuts the network while the screen is built and restores it
 * afterwards. One test clears the xycloud.server system property and another sets it to an
 * unreachable port, so these tests change a JVM-wide setting that toServer reads.
 */
package com.project.xycloud;

import com.project.xycloud.ui.register.RegisterActivity;
import com.project.xycloud.utils.OkHttpUtil;
import com.project.xycloud.utils.TimeUtil;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the jobs rest on: times as the lists show them, the server setting, and the request callbacks. */
public class RulesTest extends AppTestBase {

    /**
     * Formats a moment the given number of seconds before now. Multiplying by 1000 gives the
     * milliseconds Date expects, so ago(90) is a Date 90,000 ms in the past.
     */
    private static String ago(long seconds) {
        return TimeUtil.getTimeFormatText(new Date(System.currentTimeMillis() - seconds * 1000));
    }

    @Test
    public void timesReadAsTheListsShowThem() throws Exception {
        // The expected strings fix the buckets: 30 s reads "just now", 5 min "5 minutes ago", 3 h
        // "3 hours ago", 2 days "2 days ago", 65 days "2 months ago" and 400 days "1 year ago".
        assertEquals("刚刚", ago(30));
        assertEquals("5分钟前", ago(5 * 60));
        assertEquals("3小时前", ago(3 * 3600));
        assertEquals("2天前", ago(2 * 86400));
        assertEquals("2个月前", ago(65L * 86400));
        assertEquals("1年前", ago(400L * 86400));
        // A null date gives an empty string rather than an exception, and onlyHm behaves the same
        // way below.
        assertEquals("", TimeUtil.getTimeFormatText(null));
        // A string already in yyyy-MM-dd HH:mm:ss form comes back unchanged, and 2026-12-01 reads
        // as Tuesday (星期二).
        assertEquals("2026-12-01 09:00:00", TimeUtil.dealDateFormat("2026-12-01 09:00:00"));
        assertEquals("星期二", TimeUtil.getWeek("2026-12-01 09:00:00"));
        assertEquals("", TimeUtil.onlyHm(null));
        // 90 × 60 × 1000 = 5,400,000 ms reads as 01:30:00, with hours, minutes and seconds each
        // padded to two digits.
        assertEquals("01:30:00", TimeUtil.formatTime(90 * 60 * 1000L));
        // 09:00:00 to 09:02:05 is 2 × 60 + 5 = 125 seconds, which getTimeExpendToString writes
        // back as 2 minutes 5 seconds.
        assertEquals(125, TimeUtil.getTimeExpend(getClass(), "2026-12-01 09:00:00", "2026-12-01 09:02:05"));
        assertEquals("2分5秒", TimeUtil.getTimeExpendToString(125));
    }

    @Test
    public void theServerSettingKeepsPathAndQuery() {
        // With the property in force, scheme, host and port are replaced by the test server's
        // while path and query stay, whatever the original host was.
        assertEquals(server.url() + "/wisdomlearn/informationDetail/findInformationInfoDetail?id=7",
                OkHttpUtil.toServer("http://203.0.113.10:8034/wisdomlearn/informationDetail/findInformationInfoDetail?id=7"));
        assertEquals(server.url() + "/media/a.png", OkHttpUtil.toServer("http://media.example/media/a.png"));
        // Once the property is cleared, toServer returns the URL unchanged.
        System.clearProperty("xycloud.server");
        assertEquals("https://api.example/wisdomlearn/x", OkHttpUtil.toServer("https://api.example/wisdomlearn/x"));
    }

    @Test
    public void callbacksRunInOrderAndAParseErrorIsCaught() {
        // The callbacks may run off the test thread while the test reads the list, hence the
        // synchronized list.
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        OkHttpUtil.HttpCallback callback = new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                calls.add("success");
                // Throwing here checks that a parse failure inside onSuccess is caught and is not
                // routed to onError.
                throw new JSONException("bad");
            }

            @Override
            public void onError(String msg) {
                calls.add("error");
            }
        };
        new OkHttpUtil(null).postCustomJson("https://api.example/wisdomlearn/base/selectAllDepartment", "", "", "", callback);
        // Nothing has run yet: even onStart happens only after postCustomJson has returned.
        assertEquals(Collections.emptyList(), calls);
        waitFor("answer", () -> calls.size() == 2);
        // Exactly start then success, with no error entry after the JSONException.
        assertEquals(List.of("start", "success"), calls);

        // No server answers on port 1: the transport failure reaches onError.
        System.setProperty("xycloud.server", "http://127.0.0.1:1");
        // Cleared so that only the second request's two entries are counted.
        calls.clear();
        new OkHttpUtil(null).postCustomJson("https://api.example/wisdomlearn/base/selectAllDepartment", "", "", "", callback);
        waitFor("failure", () -> calls.size() == 2);
        assertEquals(List.of("start", "error"), calls);
    }

    @Test
    public void registrationChecksThePhoneFormatAndTheIdCardLength() throws Exception {
        // Without the department and work type lists, confirming a picker chooses nothing.
        networkDown();
        // The screen is built while the network is down, so the department and work type lists
        // never arrive.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        waitForAnswers();
        // Each picker's dialog is confirmed with its positive button, and with no list loaded the
        // placeholder text stays.
        for (int picker : new int[]{R.id.register_bumen_tv, R.id.register_worktype_tv}) {
            click(register, picker);
            ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        assertEquals("请选择部门", text(register, R.id.register_bumen_tv));
        assertEquals("请选择工种", text(register, R.id.register_worktype_tv));
        networkBack();

        // Seven digits fail the phone format check before any code request.
        type(register, R.id.register_phone_et, "1380000");
        click(register, R.id.register_yanzhengma_tv);
        assertEquals("手机号格式错误", toast());
        // A rejected phone sends no code, so the button is not locked.
        assertEquals("获取验证码", text(register, R.id.register_yanzhengma_tv));
        type(register, R.id.register_name_et, "新学员");
        type(register, R.id.register_idcard_et, "110101199202021234");
        type(register, R.id.register_yanzhengma_et, "123456");
        // Next is refused with "please complete the registration info" while the phone is still
        // seven digits and no department or work type is chosen, and no screen starts.
        click(register, R.id.register_next_btn);
        assertEquals("请完善注册信息", toast());
        assertNull(org.robolectric.Shadows.shadowOf(register).getNextStartedActivity());

        // A rejected ID card stops Next, though an earlier Next read a complete form.
        type(register, R.id.register_phone_et, "13800000001");
        type(register, R.id.register_idcard_et, "");
        click(register, R.id.register_next_btn);
        assertEquals("请完善注册信息", toast());
        // Nineteen characters, one over the 18 allowed, give the length toast instead of the
        // completeness toast.
        type(register, R.id.register_idcard_et, "32010619950712344X9");
        click(register, R.id.register_next_btn);
        assertEquals("身份证号码长度不能超过18位", toast());
        assertNull(org.robolectric.Shadows.shadowOf(register).getNextStartedActivity());
    }
}
