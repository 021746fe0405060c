/*
 * Drives the courseware screens through the test server. It covers the list with its column tabs,
 * filter popups and paging, the detail screen with video, slides and collecting, the catalogue,
 * full-screen slides and the "my study" list. Helpers at the top open a filter popup and tap an
 * entry, read a row's name, read a compound drawable's resource id, and build a detail screen once
 * all its parts have loaded. Several tests change what the server holds, such as collections and
 * opened courseware, through the screens or direct posts. Later assertions in the same test then
 * read that state back.
 */
package com.project.xycloud.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.project.xycloud.AppTestBase;
import com.project.xycloud.R;
import com.project.xycloud.adapter.ViewPageAdapter;
import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.fragment.CourseCatalogFragment;
import com.project.xycloud.fragment.CoursewareFragment;
import com.project.xycloud.fragment.MyStudyFragment;
import com.project.xycloud.ui.courseware.CourseWareListActivity;
import com.project.xycloud.ui.courseware.CoursewareActivity;
import com.project.xycloud.ui.courseware.CoursewareDetailActivity;
import com.project.xycloud.ui.exam.ExamListActivity;
import com.project.xycloud.ui.me.MyCollectionActivity;
import com.project.xycloud.view.CustomJzPlayer;
import com.project.xycloud.view.DrawableTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoursewareJobsTest extends AppTestBase {

    /**
     * Casts the adapter item to JavaBean and returns getJavabean2. The tests compare it with the
     * courseware name the row shows.
     */
    private static String name(ListView list, int position) {
        return ((JavaBean) list.getAdapter().getItem(position)).getJavabean2();
    }

    /** Picks an entry of the filter popup that the given filter button opens; waits for the reload. */
    private static void pick(CoursewareFragment fragment, int button, int position) {
        choose(fragment, button, position);
        // Lets the reload's reply reach the list before the caller counts rows.
        waitForAnswers();
    }

    /** Picks a filter without waiting: its reload is sent, and no answer is shown yet. */
    private static void choose(CoursewareFragment fragment, int button, int position) {
        assertTrue(fragment.getView().findViewById(button).performClick());
        // The popup is not part of the fragment's view tree, so it is fetched as the latest popup
        // the application shadow recorded.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView grid = popup.getContentView().findViewById(R.id.spinnerpop_recycleview);
        // The holder is created and bound by hand for the wanted position. The click then runs the
        // adapter's own binding for that entry whether or not the grid has laid out any children.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, position);
        assertTrue(holder.itemView.performClick());
    }

    @Test
    public void coursewareListFiltersByWorkTypeAndTimeAndPages() throws Exception {
        login();
        CourseWareListActivity list = Robolectric.buildActivity(CourseWareListActivity.class).setup().get();
        assertEquals("全部课件", text(list, R.id.title_context));
        TabLayout tabs = list.findViewById(R.id.courseware_tablayout);
        // Tabs arrive from a reply: index 0 is the all-courseware page, followed by the two
        // columns the server sends, "safety production" and "fire knowledge".
        waitFor("columns", () -> tabs.getTabCount() == 3);
        assertEquals("安全生产", tabs.getTabAt(1).getText());
        assertEquals("消防知识", tabs.getTabAt(2).getText());
        ViewPageAdapter pages = (ViewPageAdapter) ((ViewPager) list.findViewById(R.id.courseware_viewPage)).getAdapter();
        CoursewareFragment all = (CoursewareFragment) pages.getItem(0);
        ListView rows = all.getView().findViewById(R.id.fragment_courseware_list);
        // A page holds 10 rows, and loading more adds the remaining 4, so 10 + 4 = 14 means both
        // pages are shown.
        waitFor("first page", () -> rows.getCount() == 10);
        loadMore(all.getView().findViewById(R.id.fragment_courseware_refreshLayout), rows);
        waitFor("second page", () -> rows.getCount() == 14);
        // A new filter reloads the first page; pulling up at its end asks for the next page again.
        rows.setSelection(0);
        pick(all, R.id.courseware_time_tv, 0);
        // Picking the first time entry, "newest", reloads from page one: 10 rows again, with the
        // entry's label replacing the button text.
        assertEquals(10, rows.getCount());
        assertEquals("最新", ((TextView) all.getView().findViewById(R.id.courseware_time_tv)).getText().toString());
        loadMore(all.getView().findViewById(R.id.fragment_courseware_refreshLayout), rows);
        waitFor("second page after the filter", () -> rows.getCount() == 14);
        pullToRefresh(all.getView().findViewById(R.id.fragment_courseware_refreshLayout), rows);
        // A refresh also drops back to the first 10 rows, discarding the second page.
        assertEquals(10, rows.getCount());
        // A failed refresh shows the state view; a filter reload that succeeds shows the list again.
        networkDown();
        pullToRefresh(all.getView().findViewById(R.id.fragment_courseware_refreshLayout), rows);
        // With the network down the refresh fails and the list is hidden behind the state view.
        assertFalse(rows.isShown());
        networkBack();

        pick(all, R.id.courseware_worktype_tv, 1);
        // Work type entry 1, "electrician", narrows the list to 2 rows, and because this reload
        // succeeds the list is shown again.
        assertEquals(2, rows.getCount());
        assertTrue(rows.isShown());
        assertEquals("电工", ((TextView) all.getView().findViewById(R.id.courseware_worktype_tv)).getText().toString());
        assertEquals("高处作业防护", name(rows, 0));
        // Of two filters picked before any answer came, only the second one's rows are shown.
        choose(all, R.id.courseware_time_tv, 0);
        pick(all, R.id.courseware_time_tv, 1);
        assertEquals(2, rows.getCount());
        assertEquals("电气设备安全操作", name(rows, 0));

        CoursewareFragment fire = (CoursewareFragment) pages.getItem(2);
        ListView fireRows = fire.getView().findViewById(R.id.fragment_courseware_list);
        // The fire column loads its own 7 rows, independently of the all page.
        waitFor("column rows", () -> fireRows.getCount() == 7);
        View row = fireRows.getAdapter().getView(0, null, fireRows);
        assertEquals("消防器材的使用", ((TextView) row.findViewById(R.id.courseware_item_title_tv)).getText().toString());
        fireRows.performItemClick(row, 0, 0);
        // The row at position 0 carries id cw3, which reaches the detail screen as the
        // "coursewareId" extra.
        assertEquals("cw3", next(list, CoursewareDetailActivity.class).getIntent().getStringExtra("coursewareId"));
    }

    @Test
    public void refusedColumnsOrCoursewareShowTheStateView() throws Exception {
        login();
        // An id the server does not know is refused with "courseware does not exist".
        CoursewareDetailActivity gone = Robolectric.buildActivity(CoursewareDetailActivity.class,
                new Intent().putExtra("coursewareId", "cw404")).setup().get();
        waitForToast("课件不存在");
        // The loading view's texts include "load failed", and the catalogue tab stays hidden.
        assertTrue(texts(gone.findViewById(R.id.fragment_courseware_loading)).contains("加载失败"));
        assertFalse(gone.findViewById(R.id.cw_detail_course_catalog_tv).isShown());

        // From here every request gets a refusal with retCode 00001, so the list screen shows its
        // retInfo as a toast and the state view instead of rows.
        answerAll("{\"retCode\":\"00001\",\"retInfo\":\"系统繁忙\"}");
        CourseWareListActivity list = Robolectric.buildActivity(CourseWareListActivity.class).setup().get();
        waitForToast("系统繁忙");
        // The state view holds exactly one text.
        assertEquals(Arrays.asList("加载失败"), texts(list.findViewById(R.id.fragment_news_loading)));
    }

    private static int icon(TextView view) {
        // Index 1 of getCompoundDrawables is the top drawable. The shadow reports the resource id
        // it was created from, so assertions compare it with R.drawable constants.
        return shadowOf(view.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private CoursewareDetailActivity detail(String id) {
        Intent intent = new Intent().putExtra("coursewareId", id);
        CoursewareDetailActivity detail = Robolectric.buildActivity(CoursewareDetailActivity.class, intent).setup().get();
        // The name, the slide adapter and the collect icon fill in at different moments, so the
        // wait lasts until all three are there before the screen is handed to the caller.
        waitFor("detail", () -> !text(detail, R.id.cw_detail_cwname).isEmpty()
                && ((ViewPager) detail.findViewById(R.id.cw_detail_ppt_vp)).getAdapter() != null
                && ((TextView) detail.findViewById(R.id.cw_detail_sc_tv)).getCompoundDrawables()[1] != null);
        return detail;
    }

    @Test
    public void detailShowsTheCoursewareAndCollectingMovesTheCount() {
        login();
        CoursewareDetailActivity detail = detail("cw2");
        assertEquals("课件详情", text(detail, R.id.cw_detail_title_context));
        assertEquals("电气设备安全操作", text(detail, R.id.cw_detail_cwname));
        assertEquals("2026-12-02", text(detail, R.id.cw_detail_creattime));
        // The collect count starts at "0人" (0 people); collecting raises it to 1 and uncollecting
        // lowers it back.
        assertEquals("0人", text(detail, R.id.cw_detail_sc_tv));
        DrawableTextView collect = detail.findViewById(R.id.cw_detail_sc_tv);
        assertEquals(R.drawable.sc_wxz, icon(collect));
        CustomJzPlayer player = detail.findViewById(R.id.cw_detail_jz);
        // The video URL from the reply is rewritten onto the test server.
        assertEquals(server.url() + "/media/video2.mp4", player.jzDataSource.getCurrentUrl());
        ViewPager slides = detail.findViewById(R.id.cw_detail_ppt_vp);
        assertEquals(3, slides.getAdapter().getCount());
        // The arrows move the slides one step each. The introduction and catalogue headers switch
        // the lower pager to pages 1 and 0.
        click(detail, R.id.ppt_next_iv);
        assertEquals(1, slides.getCurrentItem());
        click(detail, R.id.ppt_last_iv);
        assertEquals(0, slides.getCurrentItem());
        ViewPager tabs = detail.findViewById(R.id.cw_detail_course_vp);
        click(detail, R.id.cw_detail_course_introduction_tv);
        assertEquals(1, tabs.getCurrentItem());
        click(detail, R.id.cw_detail_course_catalog_tv);
        assertEquals(0, tabs.getCurrentItem());

        // Collecting updates both the count and the icon. The server then lists the courseware
        // under "my collection", whose row opens the same detail.
        click(collect);
        waitForToast("收藏成功");
        assertEquals("1人", text(detail, R.id.cw_detail_sc_tv));
        assertEquals(R.drawable.sc_xz, icon(collect));
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        assertEquals("我的收藏", text(collections, R.id.title_context));
        ListView rows = collections.findViewById(R.id.message_list);
        waitFor("collected", () -> rows.getCount() == 1);
        assertEquals("电气设备安全操作", name(rows, 0));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertEquals("cw2", next(collections, CoursewareDetailActivity.class).getIntent().getStringExtra("coursewareId"));

        click(collect);
        waitForToast("取消收藏成功");
        assertEquals("0人", text(detail, R.id.cw_detail_sc_tv));
        assertEquals(R.drawable.sc_wxz, icon(collect));
        // A fresh collection screen after uncollecting reads the server again and gets zero rows.
        MyCollectionActivity none = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        idle();
        waitFor("empty", () -> ((ListView) none.findViewById(R.id.message_list)).getCount() == 0);
    }

    @Test
    public void catalogRowSwitchesVideoAndSlidesAndStartExamOpensTheList() throws Exception {
        login();
        CoursewareDetailActivity detail = detail("cw1");
        // cw1 is collected first, so the later collect must follow the picked courseware's own
        // state and not cw1's.
        click(detail, R.id.cw_detail_sc_tv);
        waitForToast("收藏成功");
        CourseCatalogFragment catalog = fragment(detail, CourseCatalogFragment.class);
        ListView rows = catalog.getView().findViewById(R.id.catalog_list);
        waitFor("catalogue", () -> rows.getCount() == 6);
        // Refreshing keeps 6 rows rather than appending a second copy.
        pullToRefresh(catalog.getView().findViewById(R.id.fragment_course_catalog_refreshLayout), rows);
        assertEquals(6, rows.getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        // Row numbers are shown one-based: position 1 shows "2".
        assertEquals("2", ((TextView) row.findViewById(R.id.course_list_item_num_tv)).getText().toString());
        rows.performItemClick(row, 1, 1);
        CustomJzPlayer player = detail.findViewById(R.id.cw_detail_jz);
        // Picking row 1 switches the player to cw5's video and reloads its 3 slides.
        assertEquals(server.url() + "/media/video5.mp4", player.jzDataSource.getCurrentUrl());
        waitFor("slides", () -> ((ViewPager) detail.findViewById(R.id.cw_detail_ppt_vp)).getAdapter().getCount() == 3);
        waitForAnswers();
        // The picked courseware is collected by itself, whatever the first one's state.
        int shown = ShadowToast.shownToastCount();
        click(detail, R.id.cw_detail_sc_tv);
        waitFor("collect answer", () -> ShadowToast.shownToastCount() > shown);
        assertEquals("收藏成功", toast());
        // Asked directly, the server reports cw5 as collected.
        assertTrue(post("userCollection/selectUserCollection", "{\"collectionId\":\"cw5\"}").getBoolean("data"));

        click(detail, R.id.start_exam);
        // The start-exam button opens the exam list with examType 1.
        assertEquals(1, next(detail, ExamListActivity.class).getIntent().getIntExtra("examType", -1));
    }

    @Test
    public void tappingASlideOpensThemFullScreen() {
        login();
        CoursewareDetailActivity detail = detail("cw1");
        ViewPager slides = detail.findViewById(R.id.cw_detail_ppt_vp);
        waitFor("slide pages", () -> slides.getChildCount() > 0);
        // Slide pages exist as children only once the pager has built them, hence the wait before
        // tapping the first.
        click(slides.getChildAt(0));
        CoursewareActivity full = next(detail, CoursewareActivity.class);
        assertEquals("图片详情", text(full, R.id.title_context));
        // The full-screen view keeps the coursewareId and loads the same 3 slides.
        assertEquals("cw1", full.getIntent().getStringExtra("coursewareId"));
        ViewPager pages = full.findViewById(R.id.cw_detail_ppt_vp);
        assertEquals(3, pages.getAdapter().getCount());
        click(full, R.id.ppt_next_iv);
        click(full, R.id.ppt_next_iv);
        // Two presses of next from 0 give page 2, and one press of last gives page 1.
        assertEquals(2, pages.getCurrentItem());
        click(full, R.id.ppt_last_iv);
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void myStudyListsTheOpenedCourseware() throws Exception {
        MainActivity main = login();
        // Opening cw1 to cw12 through the server's selectCourseware records twelve studied
        // courseware before the study tab loads.
        for (int i = 1; i <= 12; i++) {
            post("courseware/selectCourseware", "{\"coursewareId\":\"cw" + i + "\"}");
        }
        click(main, R.id.main_tab_consult_linear);
        MyStudyFragment study = fragment(main, MyStudyFragment.class);
        assertEquals("我的学习", ((TextView) study.getView().findViewById(R.id.title_context)).getText().toString());
        ListView rows = study.getView().findViewById(R.id.fragment_mystudy_list);
        // The first page holds 10 of the 12 records. Loading more brings 12, and a refresh goes
        // back to 10.
        waitFor("records", () -> rows.getCount() == 10);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("施工现场安全须知", ((TextView) row.findViewById(R.id.mystudy_item_title_tv)).getText().toString());
        // The first row, which opens cw1, shows "0% learned" with a progress bar whose maximum is
        // 30.
        assertEquals("已学习0%", ((TextView) row.findViewById(R.id.mystudy_item_info_tv)).getText().toString());
        assertEquals(30, ((android.widget.ProgressBar) row.findViewById(R.id.mystudy_item_progress)).getMax());
        loadMore(study.getView().findViewById(R.id.fragment_mystudy_refreshLayout), rows);
        waitFor("next page", () -> rows.getCount() == 12);
        pullToRefresh(study.getView().findViewById(R.id.fragment_mystudy_refreshLayout), rows);
        assertEquals(10, rows.getCount());
        // The row view built before the refresh is reused for the click. Position 0 decides the
        // target, which is cw1.
        rows.performItemClick(row, 0, 0);
        assertEquals("cw1", next(main, CoursewareDetailActivity.class).getIntent().getStringExtra("coursewareId"));
    }
}
