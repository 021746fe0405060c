/*
 * Robolectric tests that drive the Me tab and the screens it opens, checking what they show
 * against expected text, counts and started intents. Every test calls openMe, which logs in,
 * selects the Me tab and waits for the profile name, and stores the main activity and Me fragment
 * in fields that the other helpers read. When a screen is started for a result, the tests take its
 * recorded intent from the shadow, build or answer it, and feed the result back with
 * receiveResult. withText and withClass search dialog view trees, and image writes small files
 * into the cache directory for the pickers and the crop step.
 */
package com.project.xycloud.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.project.xycloud.AppTestBase;
import com.project.xycloud.R;
import com.project.xycloud.fragment.IntegralDetailFragment;
import com.project.xycloud.fragment.MeFragment;
import com.project.xycloud.adapter.ViewPageAdapter;
import com.project.xycloud.ui.courseware.CoursewareDetailActivity;
import com.project.xycloud.ui.me.EditInfoActivity;
import com.project.xycloud.ui.me.MessageDetailActivity;
import com.project.xycloud.ui.me.MyCollectionActivity;
import com.project.xycloud.ui.me.MyIntegralActivity;
import com.project.xycloud.ui.me.MyMessageActivity;
import com.project.xycloud.ui.me.MySuggestionActivity;
import com.project.xycloud.ui.me.SettingActivity;
import com.project.xycloud.ui.me.TestRecordActivity;
import com.project.xycloud.utils.SharedPreUtils;
import com.project.xycloud.utils.photopicker.PhotoPagerActivity;
import com.project.xycloud.utils.photopicker.PhotoPickerActivity;
import com.project.xycloud.utils.photopicker.widget.AddPicLayout;
import com.project.xycloud.view.SignInSuccessDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test begins from a fresh login, so records posted in one test are not assumed to exist in
 * another.
 */
public class MeJobsTest extends AppTestBase {

    /**
     * Both fields stay null until openMe runs, so meView, meText and reshowMe must not be called
     * before it.
     */
    private MainActivity main;
    private MeFragment me;

    /**
     * Looks up the view in the fragment's current view, so it fails if the fragment has no view
     * yet.
     */
    private View meView(int id) {
        return me.getView().findViewById(id);
    }

    private String meText(int id) {
        return ((TextView) meView(id)).getText().toString();
    }

    /**
     * The wait on a non-empty name makes sure the header has been filled before any test reads it
     * or clicks it.
     */
    private void openMe() {
        main = login();
        click(main, R.id.main_tab_me_linear);
        me = fragment(main, MeFragment.class);
        waitFor("profile", () -> !meText(R.id.fragment_me_name_tv).isEmpty());
    }

    /** Shows the Me tab again, as a user does by switching tabs. */
    private void reshowMe() {
        // The header is read again when the Me tab is shown, which is how later counts become
        // visible without reopening the activity.
        click(main, R.id.main_tab_home_linear);
        click(main, R.id.main_tab_me_linear);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text matches exactly, or null
     * if none matches; a partial match does not count.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks a dialog entry by its visible label, so it depends on that label text being unique
     * inside the dialog window.
     */
    private static void tap(Dialog dialog, String text) {
        click(withText(dialog.getWindow().getDecorView(), text));
    }

    /**
     * Writes the same fixed bytes on every call, replacing any file of that name in the
     * application cache directory, and returns the file so tests can build file URIs from it.
     */
    private static File image(String name) throws Exception {
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        }
        return file;
    }

    @Test
    public void headerShowsNamePointsAndDaysAndSignInRaisesThem() throws Exception {
        openMe();
        // A new account starts with zero points and zero sign-in days, and the later assertions
        // are measured from these values.
        waitFor("counts", () -> meText(R.id.fragment_me_integral_tv).equals("0积分") && meText(R.id.fragment_me_sigin_nums_tv).equals("0天"));
        assertEquals("演示用户", meText(R.id.fragment_me_name_tv));
        click(meView(R.id.fragment_me_sigin_linear));
        waitFor("sign-in dialog", () -> ShadowDialog.getLatestDialog() instanceof SignInSuccessDialog);
        waitForToast("积分+2");
        // Switching tabs re-reads the header, which should then show 2 points and 1 day after the
        // single sign-in.
        reshowMe();
        waitFor("raised", () -> meText(R.id.fragment_me_integral_tv).equals("2积分") && meText(R.id.fragment_me_sigin_nums_tv).equals("1天"));
        // A second sign-in on the same day is refused with a toast and leaves the counts as they
        // were.
        click(meView(R.id.fragment_me_sigin_linear));
        waitForToast("今天已经签到过了");
    }

    @Test
    public void qrCodeFormPicksPreviewsUploadsAndCreatesTheCode() throws Exception {
        openMe();
        click(meView(R.id.me_erweima_relative));
        // The form is recognised by its picture layout, because other dialogs may already be the
        // latest one.
        waitFor("form", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_addPicLayout) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        // Submitting the empty form must fail validation before any upload starts.
        click(form.findViewById(R.id.dialog_erweima_sure_tv));
        assertEquals("标题和内容不能为空", toast());

        AddPicLayout pics = form.findViewById(R.id.dialog_addPicLayout);
        click(withText(pics, "+"));
        // The picker is started from the main activity, so its intent is taken from that
        // activity's shadow and then used to build the picker.
        Intent pickIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pickIntent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Intent picked = new Intent();
        // Two file URIs go into the ClipData; the picker returns them as two paths in the
        // SELECTED_PHOTOS extra.
        picked.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(image("a.png"))));
        picked.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(image("b.png"))));
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, picked);
        assertTrue(picker.isFinishing());
        ArrayList<String> paths = shadowOf(picker).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        assertEquals(2, paths.size());
        shadowOf(main).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Two photos plus the add entry make three children.
        assertEquals(3, pics.getChildCount());

        // Opening the second child previews the two photos, with the pager starting on item 1.
        click(pics.getChildAt(1));
        Intent previewIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(2, previewIntent.getStringArrayListExtra("photos").size());
        PhotoPagerActivity preview = Robolectric.buildActivity(PhotoPagerActivity.class, previewIntent).setup().get();
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.photo_pager_vp)).getCurrentItem());
        // Deleting the shown photo and returning the pager's result leaves one photo and the add
        // entry, so two children.
        click(preview, R.id.photo_pager_delete_tv);
        preview.finish();
        shadowOf(main).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        assertEquals(2, pics.getChildCount());

        ((TextView) form.findViewById(R.id.dialog_erweima_biaoti_et)).setText("安全例会");
        ((TextView) form.findViewById(R.id.dialog_erweima_nerong_et)).setText("每周一早上八点");
        // A refused upload closes the waiting dialog and keeps the form.
        answerAll("{\"retCode\":\"00001\",\"retInfo\":\"上传文件过大\"}");
        click(form.findViewById(R.id.dialog_erweima_sure_tv));
        waitForToast("上传文件过大");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(form.isShowing());
        // The retry after networkBack is expected to succeed and replace the form with the
        // generated code image.
        networkBack();
        click(form.findViewById(R.id.dialog_erweima_sure_tv));
        waitFor("QR image", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_erweima_iv) != null);

        // The code now exists: a scan of it signs in and shows its photo.
        click(main, R.id.main_tab_home_linear);
        click(main, R.id.home_saoma_linear);
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        // The scan result is passed back with the content in the codedContent extra, as the home
        // screen reads it.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", "QR1"));
        waitFor("photo dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.cw_detail_ppt_vp) != null);
        // The dialog's pager holds one page, so one photo.
        assertEquals(1, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.cw_detail_ppt_vp)).getAdapter().getCount());

        click(main, R.id.main_tab_me_linear);
        // Clearing the recorded dialogs stops the earlier code dialog from satisfying the wait
        // below; only a dialog opened by this click can pass it.
        ShadowDialog.reset();
        click(meView(R.id.me_erweima_relative));
        waitFor("stored QR image", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_erweima_iv) != null);
    }

    @Test
    public void advisorDialogDialsOrCloses() {
        openMe();
        click(meView(R.id.me_myquestion_relative));
        Dialog advisor = ShadowDialog.getLatestDialog();
        // Confirming starts a dial intent with a tel: URI and does not place the call itself.
        click(advisor.findViewById(R.id.dialog_kefu_sure_tv));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // Cancelling only dismisses the dialog.
        click(advisor.findViewById(R.id.dialog_kefu_cancle_tv));
        assertFalse(advisor.isShowing());
    }

    @Test
    public void myPointsListsEachTypePageByPage() throws Exception {
        openMe();
        // Eleven earned records with scores 1 to 11 add up to 66; one spent record of 5 follows,
        // so the expected total is 66 - 5 = 61.
        for (int i = 1; i <= 11; i++) {
            post("score/v1/scoreDeal", "{\"type\":1,\"score\":" + i + ",\"desc\":\"任务" + i + "\"}");
        }
        post("score/v1/scoreDeal", "{\"type\":2,\"score\":5,\"desc\":\"兑换礼品\"}");
        click(meView(R.id.me_integral_linear));
        MyIntegralActivity points = next(main, MyIntegralActivity.class);
        waitFor("total", () -> text(points, R.id.title_context).equals("积分总额  61"));
        ViewPageAdapter pages = (ViewPageAdapter) ((ViewPager) points.findViewById(R.id.myintegral_vp)).getAdapter();
        // Both tabs use the same fragment type and list id, so each list is taken from its own
        // fragment's view.
        ListView earned = ((IntegralDetailFragment) pages.getItem(0)).getView().findViewById(R.id.fragment_kyjf_list);
        ListView spent = ((IntegralDetailFragment) pages.getItem(1)).getView().findViewById(R.id.fragment_kyjf_list);
        // The earned list shows 10 of its 11 records on the first page, and the spent list shows
        // its single record.
        waitFor("first pages", () -> earned.getCount() == 10 && spent.getCount() == 1);
        // The first row is the last record posted, task 11 with +11, so the newest record comes
        // first.
        View row = earned.getAdapter().getView(0, null, earned);
        assertEquals("任务11", ((TextView) row.findViewById(R.id.integral_item_name)).getText().toString());
        assertEquals("+11积分", ((TextView) row.findViewById(R.id.integral_item_info)).getText().toString());
        View spentRow = spent.getAdapter().getView(0, null, spent);
        assertEquals("兑换礼品", ((TextView) spentRow.findViewById(R.id.integral_item_name)).getText().toString());
        assertEquals("-5积分", ((TextView) spentRow.findViewById(R.id.integral_item_info)).getText().toString());
        // Loading more brings in the eleventh record; a pull to refresh then goes back to the
        // first page of 10.
        loadMore(((IntegralDetailFragment) pages.getItem(0)).getView().findViewById(R.id.fragment_kyjf_refreshLayout), earned);
        waitFor("next page", () -> earned.getCount() == 11);
        pullToRefresh(((IntegralDetailFragment) pages.getItem(0)).getView().findViewById(R.id.fragment_kyjf_refreshLayout), earned);
        assertEquals(10, earned.getCount());

        TextView first = points.findViewById(R.id.myintegral_kyjf_tv);
        TextView second = points.findViewById(R.id.myintegral_ydhjf_tv);
        // Switching away and back checks that the selected tab text is bold and the other one is
        // normal.
        click(second);
        click(first);
        assertEquals(android.graphics.Typeface.BOLD, first.getTypeface().getStyle());
        assertEquals(android.graphics.Typeface.NORMAL, second.getTypeface().getStyle());
    }

    @Test
    public void collectionsAndTestRecordOpenFromTheMeTab() throws Exception {
        openMe();
        // Two collection records are posted before the screen opens, so the first load shows
        // exactly two rows.
        post("userCollection/insertUserCollectionInfo", "{\"type\":\"2\",\"collectionId\":\"cw3\"}");
        post("userCollection/insertUserCollectionInfo", "{\"type\":\"2\",\"collectionId\":\"cw4\"}");
        click(meView(R.id.me_shoucang_linear));
        MyCollectionActivity collections = next(main, MyCollectionActivity.class);
        ListView rows = collections.findViewById(R.id.message_list);
        waitFor("collections", () -> rows.getCount() == 2);
        pullToRefresh(collections.findViewById(R.id.message_refreshLayout), rows);
        assertEquals(2, rows.getCount());
        // Row 1 belongs to the second record, cw4, and clicking it passes that id to the
        // courseware detail in the coursewareId extra.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("高处作业防护", ((TextView) row.findViewById(R.id.courseware_item_title_tv)).getText().toString());
        rows.performItemClick(row, 1, 1);
        assertEquals("cw4", next(collections, CoursewareDetailActivity.class).getIntent().getStringExtra("coursewareId"));
        // The test record screen is opened from the main activity, which still hosts the Me
        // fragment.
        click(meView(R.id.me_test_record_linear));
        next(main, TestRecordActivity.class);
    }

    @Test
    public void messagesOpenTheirDetailAndTheBadgeCountsOneFewer() {
        openMe();
        click(meView(R.id.me_message_linear));
        MyMessageActivity messages = next(main, MyMessageActivity.class);
        assertEquals("我的消息", text(messages, R.id.title_context));
        ListView rows = messages.findViewById(R.id.message_list);
        // The account starts with three messages, and a pull to refresh must keep the count at
        // three.
        waitFor("messages", () -> rows.getCount() == 3);
        pullToRefresh(messages.findViewById(R.id.message_refreshLayout), rows);
        assertEquals(3, rows.getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("考试安排", ((TextView) row.findViewById(R.id.message_item_title_tv)).getText().toString());
        assertEquals("安全生产月度考试已开放，请按时参加。", ((TextView) row.findViewById(R.id.message_item_info_tv)).getText().toString());
        // Before it is opened, row 1 has its flag hidden; after the detail is viewed the flag
        // becomes visible.
        assertEquals(View.GONE, row.findViewById(R.id.message_flag_tv).getVisibility());
        rows.performItemClick(row, 1, 1);
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        assertEquals("消息详情", text(detail, R.id.title_context));
        assertEquals("考试安排", text(detail, R.id.news_detail_title));
        assertEquals("安全生产月度考试已开放，请按时参加。", text(detail, R.id.news_detail_content));
        assertFalse(text(detail, R.id.news_detail_time).isEmpty());

        click(main, R.id.main_tab_home_linear);
        // Reading one of the three messages lowers the home badge from 3 to 2.
        waitFor("badge", () -> "2".equals(text(main, R.id.home_message_num_tv)));
        // A new message list is built directly so that it loads the read state again instead of
        // reusing the rows already shown.
        MyMessageActivity again = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView readRows = again.findViewById(R.id.message_list);
        waitFor("read flag", () -> readRows.getCount() == 3
                && readRows.getAdapter().getView(1, null, readRows).findViewById(R.id.message_flag_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void feedbackIsSentAndClosesTheScreen() {
        openMe();
        click(meView(R.id.me_suggestion_relative));
        MySuggestionActivity advice = next(main, MySuggestionActivity.class);
        assertEquals("意见反馈", text(advice, R.id.title_context));
        click(advice, R.id.advice_btn);
        // An empty submit is rejected before the box is filled.
        assertEquals("内容不能为空", toast());
        type(advice, R.id.advice_edittext, "希望增加更多课件");
        // The counter shows the typed length over the 1000 limit; the sample text has eight
        // characters.
        assertEquals("8/1000", text(advice, R.id.advice_num_tv));
        // Pasted text far over the limit is cut to it at once.
        EditText box = advice.findViewById(R.id.advice_edittext);
        ((android.content.ClipboardManager) advice.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("", new String(new char[6000]).replace('\0', '长')));
        // Pasting 6000 characters at the end of the box is cut to 1000 at once, and the counter
        // shows the box as full.
        box.setSelection(box.length());
        box.onTextContextMenuItem(android.R.id.paste);
        assertEquals(1000, box.length());
        assertEquals("1000/1000", text(advice, R.id.advice_num_tv));
        type(advice, R.id.advice_edittext, "希望增加更多课件");
        click(advice, R.id.advice_btn);
        waitForToast("提交成功，感谢您的反馈");
        assertTrue(advice.isFinishing());
    }

    /**
     * Waits for the name field, because the screen fills its fields only after the profile loads.
     */
    private SettingActivity openProfile() {
        click(meView(R.id.me_setting_relative));
        SettingActivity setting = next(main, SettingActivity.class);
        waitFor("profile", () -> !text(setting, R.id.setting_name_tv).isEmpty());
        return setting;
    }

    /**
     * Runs the shared edit flow for one row: an empty submit is rejected, then the value is typed
     * and saved, and the edit screen finishes.
     */
    private void edit(SettingActivity setting, int row, String value) {
        click(setting, row);
        EditInfoActivity edit = next(setting, EditInfoActivity.class);
        assertEquals("修改信息", text(edit, R.id.title_context));
        click(edit, R.id.edit_info_btn);
        assertEquals("内容不能为空", toast());
        type(edit, R.id.edit_info_et, value);
        click(edit, R.id.edit_info_btn);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
    }

    @Test
    public void profileChangesShowWhenItReopens() throws Exception {
        openMe();
        SettingActivity setting = openProfile();
        assertEquals("个人信息", text(setting, R.id.title_context));
        assertEquals("演示用户", text(setting, R.id.setting_name_tv));
        assertEquals("13800000000", text(setting, R.id.setting_phone_tv));
        assertEquals("安全员", text(setting, R.id.setting_job_tv));
        assertEquals("男", text(setting, R.id.setting_sex_tv));
        assertEquals("V1.0", text(setting, R.id.setting_updata_tv));

        // Sex is changed by tapping the dialog entry by its label, and each change is saved at
        // once with its own success toast.
        click(setting, R.id.setting_sex_linear);
        tap(ShadowDialog.getLatestDialog(), "女");
        waitForToast("修改成功");
        click(setting, R.id.setting_birthday_linear);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) withClass(picker.getWindow().getDecorView(), DatePicker.class)).updateDate(1991, 4, 3);
        tap(picker, "确定");
        waitForToast("修改成功");
        click(setting, R.id.setting_nativeplace_linear);
        AlertDialog places = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker province = (NumberPicker) withClass(places.getWindow().getDecorView(), NumberPicker.class);
        // Scrolls the first NumberPicker found in the dialog by a large negative offset before
        // confirming, and the text asserted below is the place the picker settles on.
        province.scrollBy(0, -10000);
        places.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending work so the place field is updated before it is read.
        idle();
        assertEquals("江苏省南京市玄武区", text(setting, R.id.setting_nativeplace_tv));
        waitForToast("修改成功");
        edit(setting, R.id.setting_job_linear, "班组长");
        edit(setting, R.id.setting_age_linear, "31");
        // The password is changed through the same edit flow, and the login at the end checks that
        // the new password works.
        edit(setting, R.id.setting_change_password_linear, "changed1");

        // Opening the profile again loads it fresh, so each asserted value must have been saved
        // rather than only shown.
        SettingActivity reopened = openProfile();
        assertEquals("女", text(reopened, R.id.setting_sex_tv));
        assertEquals("1991-05-03", text(reopened, R.id.setting_birthday_tv));
        assertEquals("江苏省南京市玄武区", text(reopened, R.id.setting_nativeplace_tv));
        assertEquals("班组长", text(reopened, R.id.setting_job_tv));
        assertEquals("31", text(reopened, R.id.setting_age_tv));
        login("13800000000", "changed1");
    }

    /**
     * Depth-first search like withText, but it matches the first view that is an instance of the
     * given class.
     */
    private static View withClass(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withClass(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndKept() throws Exception {
        // External storage is set as mounted before the profile opens, so the photo flow has
        // storage to write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openMe();
        SettingActivity setting = openProfile();
        click(setting, R.id.setting_photo_linear);
        tap(ShadowDialog.getLatestDialog(), "从相册选择");
        Intent gallery = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picked file URI is returned to the screen, which then starts a crop intent.
        shadowOf(setting).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("face.png"))));
        Intent crop = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Writes image bytes to the path given in the crop intent's output extra, so a file is
        // there when the crop result is delivered.
        Uri output = crop.getParcelableExtra("output");
        java.nio.file.Files.copy(image("cropped.png").toPath(), new File(output.getPath()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitForToast("修改成功");
        // The stored picture URL is read back from the server to check that the upload was saved.
        assertEquals("upload/1.jpg", post("user/v1/queryuserInfo", "{}").getJSONObject("data").getString("pictureUrl"));
    }

    @Test
    public void signOutClearsTheSessionAndReturnsToLogin() {
        openMe();
        SettingActivity setting = openProfile();
        click(setting, R.id.setting_xieyi_linear);
        // The agreement screen is started with a setting extra whose value is also setting.
        assertEquals("setting", next(setting, com.project.xycloud.commonality.UserAgreementActivity.class).getIntent().getStringExtra("setting"));
        click(setting, R.id.setting_signout_linear);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否确定退出当前账户"));
        // Confirming sign-out must clear both stored values checked below and open the login
        // screen.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", SharedPreUtils.getInstance().getString("userId", ""));
        assertEquals("", SharedPreUtils.getInstance().getString("personEtValue", ""));
        next(setting, LoginActivity.class);
    }
}
