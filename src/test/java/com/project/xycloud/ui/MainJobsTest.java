/*
 * Robolectric tests for the main screen after login: bottom-tab switching and back-to-exit, the
 * requested-tab extra with recreate and destroy, the home banner, news and unread badge, the home
 * shortcuts, QR sign-in through a scanner result, news columns with paging, article pages and
 * courseware search. Each test first logs in through the base helper, then drives views and waits
 * for the server's answers. networkDown and answerAll change how the server answers, for offline
 * and short-list cases. post calls the server directly to set up or read data, such as creating QR
 * codes, marking messages read or counting sign-in days.
 */
package com.project.xycloud.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.project.xycloud.AppTestBase;
import com.project.xycloud.R;
import com.project.xycloud.fragment.HomeFragment;
import com.project.xycloud.fragment.MeFragment;
import com.project.xycloud.fragment.MyStudyFragment;
import com.project.xycloud.fragment.NewsCustomFragment;
import com.project.xycloud.fragment.NewsFragment;
import com.project.xycloud.ui.courseware.CourseWareListActivity;
import com.project.xycloud.ui.courseware.CoursewareDetailActivity;
import com.project.xycloud.ui.exam.ExamListActivity;
import com.project.xycloud.ui.me.MyMessageActivity;
import com.project.xycloud.ui.news.NewsDetailActivity;
import com.project.xycloud.ui.news.NewsWebActivity;
import com.project.xycloud.utils.TimeUtil;
import com.project.xycloud.view.SignInSuccessDialog;
import com.youth.banner.Banner;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainJobsTest extends AppTestBase {

    /**
     * Checks one bottom tab against the icon resource and text color given; a selected tab shows
     * its blue icon and colorPrimary, the others their white icon and colorText.
     */
    private static void assertTab(MainActivity main, int iconId, int icon, int textId, int color) {
        assertEquals(icon, shadowOf(((ImageView) main.findViewById(iconId)).getDrawable()).getCreatedFromResId());
        assertEquals(main.getColor(color), ((TextView) main.findViewById(textId)).getCurrentTextColor());
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        MainActivity main = login();
        HomeFragment home = fragment(main, HomeFragment.class);
        assertTrue(home.isVisible());
        click(main, R.id.main_tab_search_linear);
        assertTrue(fragment(main, NewsFragment.class).isVisible());
        assertFalse(home.isVisible());
        assertTab(main, R.id.main_tab_news_iv, R.mipmap.main_news_icon_blue, R.id.main_tab_news_tv, R.color.colorPrimary);
        assertTab(main, R.id.main_tab_home_iv, R.mipmap.main_home_icon_white, R.id.main_tab_home_tv, R.color.colorText);
        click(main, R.id.main_tab_consult_linear);
        assertTrue(fragment(main, MyStudyFragment.class).isVisible());
        assertTab(main, R.id.main_tab_mystudy_iv, R.mipmap.main_mystudy_icon_blue, R.id.main_tab_mystudy_tv, R.color.colorPrimary);
        assertTab(main, R.id.main_tab_news_iv, R.mipmap.main_news_icon_white, R.id.main_tab_news_tv, R.color.colorText);
        click(main, R.id.main_tab_me_linear);
        assertTrue(fragment(main, MeFragment.class).isVisible());
        assertTab(main, R.id.main_tab_me_iv, R.mipmap.main_me_icon_blue, R.id.main_tab_me_tv, R.color.colorPrimary);
        click(main, R.id.main_tab_home_linear);
        assertTrue(home.isVisible());
        assertTab(main, R.id.main_tab_home_iv, R.mipmap.main_home_icon_blue, R.id.main_tab_home_tv, R.color.colorPrimary);
        assertTab(main, R.id.main_tab_me_iv, R.mipmap.main_me_icon_white, R.id.main_tab_me_tv, R.color.colorText);

        // onKeyDown is called directly; the first back press only shows the press-again-to-exit
        // toast, and the second, right after it, finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void requestedTabOpensAndARecreatedOrClosedMainLeavesNothingBehind() {
        login();
        // Counts the application's receivers before this MainActivity exists, so after destroy the
        // count must fall back to exactly this number.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("fragmentIndex", 3)).setup();
        waitForAnswers();
        assertTrue(fragment(controller.get(), MeFragment.class).isVisible());
        assertTab(controller.get(), R.id.main_tab_me_iv, R.mipmap.main_me_icon_blue, R.id.main_tab_me_tv, R.color.colorPrimary);
        // A recreated screen holds one set of tab fragments, not the saved ones under new ones.
        controller.recreate();
        waitForAnswers();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof MeFragment).count());
        // Destroying the screen must unregister every receiver it registered.
        controller.destroy();
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void homeWithoutTwoNewsShowsWhatCameAndIgnoresEmptySlots() throws Exception {
        login();
        // With the network down no news arrives, so both news slots are empty and clicking them
        // must start nothing.
        networkDown();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForAnswers();
        click(offline, R.id.home_news1_linear);
        click(offline, R.id.home_news2_linear);
        assertNull(shadowOf(offline).getNextStartedActivity());

        // answerAll replies with a one-item list, so the first slot is filled and the second stays
        // empty.
        answerAll("{\"retCode\":\"00000\",\"retInfo\":\"成功\",\"data\":{\"total\":1,\"list\":[{\"id\":\"only\","
                + "\"title\":\"唯一一条资讯\",\"createTime\":\"2026-12-15 08:30:00\",\"browseNumber\":5}]}}");
        MainActivity one = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("news", () -> !text(one, R.id.home_news1_title_tv).isEmpty());
        assertEquals("唯一一条资讯", text(one, R.id.home_news1_title_tv));
        assertEquals("", text(one, R.id.home_news2_title_tv));
        click(one, R.id.home_news2_linear);
        assertNull(shadowOf(one).getNextStartedActivity());
        // The filled slot opens the article with the id from the answer.
        assertEquals("only", open(one, R.id.home_news1_linear, NewsWebActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void homeShowsBannerNewestNewsAndUnreadCount() throws Exception {
        MainActivity main = login();
        // The banner, the second news title and the badge each come from separate answers, so all
        // three are waited for together.
        waitFor("home", () -> !text(main, R.id.home_news2_title_tv).isEmpty()
                && ((Banner) main.findViewById(R.id.home_banner)).getAdapter() != null
                && main.findViewById(R.id.home_message_num_tv).getVisibility() == View.VISIBLE);
        assertEquals(2, ((Banner) main.findViewById(R.id.home_banner)).getAdapter().getCount());
        assertEquals("公司召开安全生产工作会议", text(main, R.id.home_news1_title_tv));
        assertEquals("冬季防火安全提示", text(main, R.id.home_news2_title_tv));
        // The browse count of 100 is shown with the suffix "人".
        assertEquals("100人", text(main, R.id.home_news1_num_tv));
        // The expected time text comes from TimeUtil's own formatting, so the check does not
        // depend on today's date.
        assertEquals(TimeUtil.getTimeFormatText(TimeUtil.stringToDate("2026-12-15 08:30:00")), text(main, R.id.home_news1_time_tv));
        // The badge shows the three unread messages.
        assertEquals("3", text(main, R.id.home_message_num_tv));

        // Marks all three messages read on the server directly, outside the app.
        for (String id : new String[]{"m1", "m2", "m3"}) {
            post("base/selectSysMssage", "{\"id\":\"" + id + "\"}");
        }
        HomeFragment home = fragment(main, HomeFragment.class);
        // Leaving the home tab and coming back makes home ask again, and the badge must disappear
        // once nothing is unread.
        click(main, R.id.main_tab_me_linear);
        click(main, R.id.main_tab_home_linear);
        waitFor("badge hidden", () -> main.findViewById(R.id.home_message_num_tv).getVisibility() == View.GONE);
        assertTrue(home.isVisible());
    }

    /**
     * Clicks a view on the main screen and returns the activity it started, which must be of the
     * expected class.
     */
    private static <T extends Activity> T open(MainActivity main, int id, Class<T> expected) {
        click(main, id);
        return next(main, expected);
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        MainActivity main = login();
        waitFor("news", () -> !text(main, R.id.home_news1_title_tv).isEmpty());
        // One exam shortcut passes examType 1 and the other 0; -1 would mean the extra is missing.
        assertEquals(1, open(main, R.id.home_kaoshirumen_linear, ExamListActivity.class).getIntent().getIntExtra("examType", -1));
        assertEquals(0, open(main, R.id.home_zhenticeshi_linear, ExamListActivity.class).getIntent().getIntExtra("examType", -1));
        open(main, R.id.home_kejian_linear, CourseWareListActivity.class);
        open(main, R.id.home_message_relative, MyMessageActivity.class);
        open(main, R.id.home_search_relative, SearchActivity.class);
        NewsWebActivity news = open(main, R.id.home_news2_linear, NewsWebActivity.class);
        assertEquals("news2", news.getIntent().getStringExtra("id"));
        assertEquals("冬季防火安全提示", news.getIntent().getStringExtra("title"));
        // The VR shortcut only shows the not-yet-open toast and starts nothing.
        click(main, R.id.home_vr_linear);
        assertEquals("新功能尚未开放", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // "More news" switches to the news tab, which also turns its tab text blue.
        click(main, R.id.home_more_news_tv);
        assertTrue(fragment(main, NewsFragment.class).isVisible());
        assertEquals(main.getColor(R.color.colorPrimary), ((TextView) main.findViewById(R.id.main_tab_news_tv)).getCurrentTextColor());
    }

    /**
     * Clicks the scan shortcut, checks that it launched the zxing CaptureActivity for a result,
     * then feeds back the scanned text under "codedContent" with RESULT_OK.
     */
    private void scan(MainActivity main, String code) {
        click(main, R.id.home_saoma_linear);
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
    }

    @Test
    public void qrSignInShowsTheCodesPhotosOrTheSuccessDialog() throws Exception {
        MainActivity main = login();
        String plain = "QR1";
        // A QR code without photos must end in the sign-in success dialog when "QR1" is scanned.
        assertEquals("00000", post("qrCode/createQrCode", "{\"title\":\"晨会\",\"content\":\"签到\"}").getString("retCode"));
        scan(main, plain);
        waitFor("sign-in dialog", () -> ShadowDialog.getLatestDialog() instanceof SignInSuccessDialog);

        String withPhotos = "QR2";
        // The photos field is a JSON array held inside a string, hence the double escaping;
        // scanning then shows a dialog paging through both images.
        post("qrCode/createQrCode", "{\"title\":\"培训\",\"content\":\"签到\",\"photos\":\"[\\\"media/slide1.png\\\",\\\"media/slide2.png\\\"]\"}");
        scan(main, withPhotos);
        waitFor("photo dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.cw_detail_ppt_vp) != null);
        ViewPager photos = ShadowDialog.getLatestDialog().findViewById(R.id.cw_detail_ppt_vp);
        assertEquals(2, photos.getAdapter().getCount());
        // After both scans the server reports one sign-in day.
        assertEquals(1, post("userSign/userSignDays", "{}").getInt("data"));

        // A code the server does not know gives the invalid sign-in QR code toast.
        scan(main, "QR-UNKNOWN");
        waitForToast("无效的签到二维码");
    }

    @Test
    public void newsTabListsEachColumnPageByPage() {
        MainActivity main = login();
        click(main, R.id.main_tab_search_linear);
        NewsFragment news = fragment(main, NewsFragment.class);
        TabLayout tabs = news.getView().findViewById(R.id.courseware_tablayout);
        // The column tabs come from the server, and all three must be present before checking
        // them.
        waitFor("columns", () -> tabs.getTabCount() == 3);
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("公司新闻", tabs.getTabAt(1).getText());
        assertEquals("行业动态", tabs.getTabAt(2).getText());
        // Item 0 of the pager adapter is the "全部" (all) column's fragment.
        NewsCustomFragment all = (NewsCustomFragment) ((com.project.xycloud.adapter.ViewPageAdapter)
                ((ViewPager) news.getView().findViewById(R.id.courseware_viewPage)).getAdapter()).getItem(0);
        ListView list = all.getView().findViewById(R.id.fragment_courseware_list);
        // The first page holds 10 rows; loading more appends 2 to make 12, and pulling to refresh
        // replaces them with the first 10 again.
        waitFor("first page", () -> list.getCount() == 10);
        loadMore(all.getView().findViewById(R.id.fragment_courseware_refreshLayout), list);
        waitFor("second page", () -> list.getCount() == 12);
        pullToRefresh(all.getView().findViewById(R.id.fragment_courseware_refreshLayout), list);
        assertEquals(10, list.getCount());

        NewsCustomFragment industry = (NewsCustomFragment) ((com.project.xycloud.adapter.ViewPageAdapter)
                ((ViewPager) news.getView().findViewById(R.id.courseware_viewPage)).getAdapter()).getItem(2);
        ListView industryList = industry.getView().findViewById(R.id.fragment_courseware_list);
        // The industry column holds 4 rows.
        waitFor("column rows", () -> industryList.getCount() == 4);
        // Builds the first row through the adapter, because the list in a test has no laid-out
        // children to read.
        View row = industryList.getAdapter().getView(0, null, industryList);
        assertEquals("行业新规：高处作业管理办法", ((TextView) row.findViewById(R.id.news_item_title_tv)).getText().toString());
        assertEquals("121人", ((TextView) row.findViewById(R.id.news_item_num_tv)).getText().toString());
        // Clicking the row opens the article in NewsWebActivity with that row's id.
        industryList.performItemClick(row, 0, 0);
        NewsWebActivity web = next(main, NewsWebActivity.class);
        assertEquals("news4", web.getIntent().getStringExtra("id"));
    }

    @Test
    public void articlePagesLoadThroughTheServer() throws Exception {
        login();
        Intent intent = new Intent().putExtra("id", "news3").putExtra("title", "新员工岗前培训圆满结束");
        NewsWebActivity web = Robolectric.buildActivity(NewsWebActivity.class, intent).setup().get();
        assertEquals("资讯详情", text(web, R.id.title_context));
        String url = shadowOf((WebView) web.findViewById(R.id.teachvideo_webview)).getLastLoadedUrl();
        // The WebView loads the server's detail URL with the article id as a query parameter.
        assertEquals(server.url() + "/wisdomlearn/informationDetail/findInformationInfoDetail?id=news3", url);
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("新员工岗前培训圆满结束"));
        }

        // The column's page holds several articles; the chosen one is shown, not the page's last.
        Intent chosen = new Intent().putExtra("id", "n2").putExtra("title", "行业新规：高处作业管理办法（2）");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, chosen).setup().get();
        waitFor("detail", () -> !text(detail, R.id.news_detail_content).isEmpty());
        assertEquals("行业新规：高处作业管理办法（2）", text(detail, R.id.news_detail_title));
        assertTrue(text(detail, R.id.news_detail_content).startsWith("行业新规：高处作业管理办法（2）"));
        // The browse count is shown with "人阅读" (people read) appended.
        assertEquals("156人阅读", text(detail, R.id.news_detail_browseNumber));
    }

    @Test
    public void searchFindsCoursewareByNameAndPagesOn() {
        login();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.message_list);
        // Searching with an empty box shows no rows.
        click(search, R.id.search_iv);
        idle();
        assertEquals(0, list.getCount());
        type(search, R.id.search_et, "安全");
        click(search, R.id.search_iv);
        // The first page of results for "安全" holds 10 courseware rows.
        waitFor("first page", () -> list.getCount() == 10);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("施工现场安全须知", ((TextView) row.findViewById(R.id.courseware_item_title_tv)).getText().toString());
        assertEquals("安全", ((TextView) row.findViewById(R.id.courseware_item_tag1_tv)).getText().toString());
        assertEquals("入门", ((TextView) row.findViewById(R.id.courseware_item_tag2_tv)).getText().toString());
        loadMore(search.findViewById(R.id.message_refreshLayout), list);
        // Loading more appends the next 2 below, so the first rows stay in place and row 1 is
        // unchanged.
        waitFor("next page added below", () -> list.getCount() == 12);
        // getJavabean2 holds the courseware title for row 1.
        assertEquals("电气设备安全操作", ((com.project.xycloud.bean.JavaBean) list.getAdapter().getItem(1)).getJavabean2());

        // A new search starts again from the first page.
        type(search, R.id.search_et, "专题");
        click(search, R.id.search_iv);
        // The new search replaces the 12 earlier rows with its own 9.
        waitFor("new search", () -> list.getCount() == 9);
        pullToRefresh(search.findViewById(R.id.message_refreshLayout), list);
        // Refreshing repeats the current search, so the count stays 9.
        assertEquals(9, list.getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Clicking the first result opens its courseware detail with id "cw6".
        assertEquals("cw6", next(search, CoursewareDetailActivity.class).getIntent().getStringExtra("coursewareId"));
    }
}
