/*
 * Walks the exam flows end to end against the test server. It covers the exam lists for both exam
 * types, and the whole-paper exam with grading, timer, question grid, result and wrong-answer
 * review. It also covers mock mode with its shown answers, the per-question exam opened from a
 * paper dialog, the custom exam and the test record. Small helpers fetch a tab's list from the
 * pager adapter, build row views through an adapter, tick options by item clicks, read the
 * question text and confirm alert dialogs. startExam chains list, info screen and exam screen for
 * a given examType. The result screens show grades that follow from the choices made earlier in
 * the same test.
 */
package com.project.xycloud.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.project.xycloud.AppTestBase;
import com.project.xycloud.R;
import com.project.xycloud.adapter.ViewPageAdapter;
import com.project.xycloud.bean.ChoiceItem;
import com.project.xycloud.fragment.ExamInfoFragment;
import com.project.xycloud.ui.exam.CustomSubjectActivity;
import com.project.xycloud.ui.exam.ExamInfoActivity;
import com.project.xycloud.ui.exam.ExamListActivity;
import com.project.xycloud.ui.exam.ExamResultActivity;
import com.project.xycloud.ui.exam.FalseSubjectActivity;
import com.project.xycloud.ui.exam.SubjectActivity;
import com.project.xycloud.ui.exam.SubjectAllActivity;
import com.project.xycloud.ui.me.TestRecordActivity;
import com.project.xycloud.view.PaperInfoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamJobsTest extends AppTestBase {

    private static ListView tabList(ExamListActivity exams, int tab) {
        // Takes the tab's fragment straight from the pager adapter and returns its list, so the
        // fragment must already have a view.
        ViewPageAdapter pages = (ViewPageAdapter) ((ViewPager) exams.findViewById(R.id.myintegral_vp)).getAdapter();
        return ((ExamInfoFragment) pages.getItem(tab)).getView().findViewById(R.id.fragment_kyjf_list);
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter with no recycled view, so its texts come from
        // the adapter's data for that position.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Ticks options of the question on screen, as taps on its rows. */
    private static void choose(android.app.Activity screen, int... positions) {
        ListView options = screen.findViewById(R.id.subject_choice_list);
        for (int position : positions) {
            // Each tap passes the row view, its position and the position as id. A multiple-choice
            // question gets one tap per position, and idle lets the handlers run afterwards.
            options.performItemClick(row(options, position), position, position);
        }
        idle();
    }

    private static String question(android.app.Activity screen) {
        return text(screen, R.id.subject_question_tv);
    }

    private static void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** From the online exam list to the first question of exam 1. */
    private SubjectAllActivity startExam(int examType) {
        ExamListActivity exams = Robolectric.buildActivity(ExamListActivity.class,
                new Intent().putExtra("examType", examType)).setup().get();
        ListView upcoming = tabList(exams, 0);
        waitFor("upcoming exams", () -> upcoming.getCount() == 1);
        click(row(upcoming, 0).findViewById(R.id.exam_info_item_start_btn));
        ExamInfoActivity info = next(exams, ExamInfoActivity.class);
        click(info, R.id.exam_info_start_btn);
        // The info screen finishes itself as soon as the exam starts.
        assertTrue(info.isFinishing());
        SubjectAllActivity exam = next(info, SubjectAllActivity.class);
        // The question comes from a reply, so the wait lasts until its text is non-empty.
        waitFor("questions", () -> !question(exam).isEmpty());
        return exam;
    }

    @Test
    public void examListsShowUpcomingAndEndedExams() {
        login();
        ExamListActivity exams = Robolectric.buildActivity(ExamListActivity.class, new Intent().putExtra("examType", 1)).setup().get();
        // examType 1 titles the screen "online exam", with tabs "unfinished exams" and "finished
        // exams"; examType 0 below uses the mock titles.
        assertEquals("线上考试", text(exams, R.id.title_context));
        assertEquals("未完成考试", text(exams, R.id.myintegral_kyjf_tv));
        assertEquals("已完成考试", text(exams, R.id.myintegral_ydhjf_tv));
        ListView upcoming = tabList(exams, 0);
        ListView ended = tabList(exams, 1);
        waitFor("both tabs", () -> upcoming.getCount() == 1 && ended.getCount() == 1);
        assertEquals("安全生产月度考试", rowText(upcoming, 0, R.id.exam_info_item_name));
        // The time line joins the start date, its weekday and the start and end hours and minutes.
        // An upcoming exam's button reads "enter exam", an ended one's reads "ended".
        assertEquals("考试时间：2026-12-01 星期二 09:00—18:00", rowText(upcoming, 0, R.id.exam_info_item_time_tv));
        assertEquals("进入考试", rowText(upcoming, 0, R.id.exam_info_item_start_btn));
        assertEquals("电工上岗考试", rowText(ended, 0, R.id.exam_info_item_name));
        assertEquals("考试时间：2020-03-02 星期一 09:00—11:00", rowText(ended, 0, R.id.exam_info_item_time_tv));
        assertEquals("已结束", rowText(ended, 0, R.id.exam_info_item_start_btn));
        // Refreshing through the list's parent reloads without doubling the row.
        pullToRefresh((View) upcoming.getParent(), upcoming);
        assertEquals(1, upcoming.getCount());

        TextView first = exams.findViewById(R.id.myintegral_kyjf_tv);
        TextView second = exams.findViewById(R.id.myintegral_ydhjf_tv);
        // Tapping a header moves the pager, and the selected header turns bold while the other
        // turns normal.
        click(second);
        assertEquals(1, ((ViewPager) exams.findViewById(R.id.myintegral_vp)).getCurrentItem());
        click(first);
        assertEquals(Typeface.BOLD, first.getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, second.getTypeface().getStyle());

        ExamListActivity mock = Robolectric.buildActivity(ExamListActivity.class, new Intent().putExtra("examType", 0)).setup().get();
        assertEquals("真题模考", text(mock, R.id.title_context));
        assertEquals("未完成测试", text(mock, R.id.myintegral_kyjf_tv));
        ListView mockUpcoming = tabList(mock, 0);
        waitFor("mock exams", () -> mockUpcoming.getCount() == 1);
        assertEquals("消防知识模拟测试", rowText(mockUpcoming, 0, R.id.exam_info_item_name));
    }

    @Test
    public void takingAnExamGradesUploadsAndShowsTheResultAndWrongAnswers() throws Exception {
        login();
        ExamListActivity exams = Robolectric.buildActivity(ExamListActivity.class, new Intent().putExtra("examType", 1)).setup().get();
        ListView upcoming = tabList(exams, 0);
        waitFor("upcoming exams", () -> upcoming.getCount() == 1);
        click(row(upcoming, 0).findViewById(R.id.exam_info_item_start_btn));
        ExamInfoActivity info = next(exams, ExamInfoActivity.class);
        // The info screen shows the initiator, department, full score and time from the exam
        // reply.
        assertEquals("考试发起人：张老师", text(info, R.id.exam_info_provider_tv));
        assertEquals("发起部门：安全部", text(info, R.id.exam_info_deptname_tv));
        assertEquals("试卷满分：100", text(info, R.id.exam_info_score_tv));
        assertEquals("考试时间：90", text(info, R.id.exam_info_time_tv));
        click(info, R.id.exam_info_start_btn);
        assertTrue(info.isFinishing());
        // peekNextStartedActivity reads the intent without consuming it, so next below can still
        // open the exam screen.
        Intent started = shadowOf(info).peekNextStartedActivity();
        assertEquals(1, started.getIntExtra("examId", 0));
        // paperTime travels as the string "90", while examId, score and mExamType are ints;
        // reading an extra with the wrong type gets the default.
        assertEquals("90", started.getStringExtra("paperTime"));
        assertEquals(100, started.getIntExtra("score", 0));
        assertEquals(1, started.getIntExtra("mExamType", -1));
        SubjectAllActivity exam = next(info, SubjectAllActivity.class);
        waitFor("questions", () -> !question(exam).isEmpty());
        assertEquals("考试中", text(exam, R.id.subject_title_tv));
        // Advancing the main looper ticks the countdown. 90 minutes start at 01:30:00, and by this
        // point the timer reads two seconds less.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("时间01:29:58", text(exam, R.id.subject_timer_tv));

        assertEquals("安全帽的主要作用是什么？", question(exam));
        // Five questions are answered: A right, A wrong, AB wrong, true right and false right,
        // giving 3 of 5 right.
        choose(exam, 0);                       // A, right
        click(exam, R.id.subject_sure_tv);
        assertEquals("发生火灾时应拨打的电话是？", question(exam));
        choose(exam, 0);                       // A, wrong
        click(exam, R.id.subject_sure_tv);
        assertEquals("以下哪些属于个人防护用品？", question(exam));
        choose(exam, 0, 1);                    // AB, wrong
        click(exam, R.id.subject_sure_tv);
        choose(exam, 0);                       // 对, right
        click(exam, R.id.subject_sure_tv);
        assertEquals("可以用湿手触摸电器开关。", question(exam));
        // On the last question the button reads "hand in".
        assertEquals("交卷", text(exam, R.id.subject_sure_tv));
        choose(exam, 1);                       // 错, right
        click(exam, R.id.subject_sure_tv);

        click(exam, R.id.subject_choose_subject_iv);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_subject_gridview);
        // In the grid, the correctly answered question 0 gets green_fill_yuan and the wrongly
        // answered question 1 gets red_fill_yuan.
        assertEquals(R.drawable.green_fill_yuan, shadowOf(grid.getAdapter().getView(0, null, grid).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.red_fill_yuan, shadowOf(grid.getAdapter().getView(1, null, grid).getBackground()).getCreatedFromResId());
        // An answered question is not graded again when it is passed once more.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        idle();
        // Passing question 0 again moves on to question 1 without grading it a second time, and
        // the 3/5 result below confirms it.
        click(exam, R.id.subject_sure_tv);
        assertEquals("发生火灾时应拨打的电话是？", question(exam));

        // Back asks to confirm leaving, and confirming ends the exam with the time-used dialog.
        click(exam, R.id.subject_title_back_linear);
        confirm(ShadowDialog.getLatestDialog());
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) end.findViewById(R.id.dialog_timeend_costtime_tv)).getText().toString().startsWith("共计用时："));
        click(end.findViewById(R.id.dialog_timeend_next_tv));
        ExamResultActivity result = next(exam, ExamResultActivity.class);
        waitFor("result", () -> !text(result, R.id.exam_result_info_integral_tv).isEmpty());
        // 3 right of 5 gives 60 points, 60% accuracy, +3 points, 5 questions and progress 3/5.
        assertEquals("60分", text(result, R.id.exam_result_info_restlt_tv));
        assertEquals("60%", text(result, R.id.exam_result_info_right_tv));
        assertEquals("+3", text(result, R.id.exam_result_info_integral_tv));
        assertEquals("5道", text(result, R.id.exam_result_info_allnum_tv));
        assertEquals("3/5", text(result, R.id.exam_result_progresstext_tv));

        // A result whose accuracy is missing still shows the rest.
        answerAll("{\"retCode\":\"00000\",\"retInfo\":\"成功\",\"data\":{\"finalScore\":80,\"score\":4}}");
        ExamResultActivity partial = Robolectric.buildActivity(ExamResultActivity.class, result.getIntent()).setup().get();
        waitFor("partial result", () -> "+4".equals(text(partial, R.id.exam_result_info_integral_tv)));
        assertEquals("80分", text(partial, R.id.exam_result_info_restlt_tv));
        // networkBack restores the normal replies after answerAll.
        networkBack();

        click(result, R.id.exam_result_cthg_tv);
        assertTrue(result.isFinishing());
        // "Wrong answer review" holds only the two wrongly answered questions. Each one shows the
        // options the user ticked as checked.
        FalseSubjectActivity review = next(result, FalseSubjectActivity.class);
        assertEquals("错题回顾", text(review, R.id.title_context));
        waitFor("wrong answers", () -> !question(review).isEmpty());
        ListView options = review.findViewById(R.id.subject_choice_list);
        assertEquals("发生火灾时应拨打的电话是？", question(review));
        assertEquals(0, options.getCheckedItemPosition());
        // Last on the first question stays put. Next moves to the multiple-choice one with A and B
        // checked and C not. Next there stays put, so one press of last returns to the first.
        click(review, R.id.subject_last_tv);
        assertEquals("发生火灾时应拨打的电话是？", question(review));
        click(review, R.id.subject_next_tv);
        assertEquals("以下哪些属于个人防护用品？", question(review));
        assertTrue(options.getCheckedItemPositions().get(0) && options.getCheckedItemPositions().get(1));
        assertFalse(options.getCheckedItemPositions().get(2));
        click(review, R.id.subject_next_tv);
        click(review, R.id.subject_last_tv);
        assertEquals("发生火灾时应拨打的电话是？", question(review));
    }

    @Test
    public void mockModeShowsTheAnswerAndExplanationBeforeMovingOn() throws Exception {
        login();
        SubjectAllActivity exam = startExam(0);
        // Mock mode is titled "mock exam in progress". Pressing sure with nothing ticked leaves
        // the first question unanswered and moves on.
        assertEquals("模考中", text(exam, R.id.subject_title_tv));
        assertEquals("发生火灾时应拨打的电话是？", question(exam));
        click(exam, R.id.subject_sure_tv);
        assertEquals("高处作业是指距坠落基准面多高以上的作业？", question(exam));
        choose(exam, 0);
        // An answer that cannot be sent is not lost silently.
        networkDown();
        // With the network down the question is still graded on screen, and a toast reports that
        // the answer failed to submit.
        click(exam, R.id.subject_sure_tv);
        waitForToast("答案提交失败，请检查网络");
        networkBack();
        // Once graded, the button reads "next question" and the answer panel shows the right
        // answer, B.
        assertEquals("下一题", text(exam, R.id.subject_sure_tv));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.subject_answer_linear).getVisibility());
        assertTrue(text(exam, R.id.subject_answer_right_tv).contains("B"));
        // The explanation icon opens a dialog that holds the explanation text.
        click(exam, R.id.subject_jiexi_iv);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("国家标准规定坠落高度基准面2米以上为高处作业。"));
        ShadowDialog.getLatestDialog().dismiss();
        // Back to the skipped first question through the grid: the next press grades it.
        click(exam, R.id.subject_choose_subject_iv);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_subject_gridview);
        // Back on question 0 through the grid, ticking option 1 and pressing sure grades it, and
        // the question stays on screen with its answer shown.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        idle();
        choose(exam, 1);
        click(exam, R.id.subject_sure_tv);
        assertEquals("发生火灾时应拨打的电话是？", question(exam));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.subject_answer_linear).getVisibility());
        // Two more presses end on the third question.
        click(exam, R.id.subject_sure_tv);
        click(exam, R.id.subject_sure_tv);
        assertEquals("电气火灾可以使用哪些灭火器？", question(exam));
    }

    @Test
    public void paperDialogStartsThePerQuestionExam() throws Exception {
        MainActivity main = login();
        // A paper the server's check refuses does not open.
        answerAll("{\"retCode\":\"00001\",\"retInfo\":\"本周已答过该试卷\"}");
        PaperInfoDialog refused = new PaperInfoDialog(main, "8", "1", "每周一练", "30", "100", "20", "2", "5", "4", "5", "2", "张老师");
        refused.show();
        click(refused.findViewById(R.id.paper_info_start_tv));
        waitForToast("本周已答过该试卷");
        assertNull(shadowOf(main).getNextStartedActivity());
        networkBack();

        PaperInfoDialog paper = new PaperInfoDialog(main, "8", "1", "每周一练", "30", "100", "20", "2", "5", "4", "5", "2", "张老师");
        paper.show();
        // The paper time is shown in minutes, built from the "30" passed to the dialog.
        assertEquals("考试时间：30分钟", ((TextView) paper.findViewById(R.id.paper_info_paperTime_tv)).getText().toString());
        click(paper.findViewById(R.id.paper_info_start_tv));
        SubjectActivity exam = waitForNext(main, SubjectActivity.class);
        // examId and score reach SubjectActivity as int extras.
        assertEquals(1, exam.getIntent().getIntExtra("examId", 0));
        assertEquals(100, exam.getIntent().getIntExtra("score", 0));
        assertEquals("考试中", text(exam, R.id.title_context));
        waitFor("first question", () -> "安全帽的主要作用是什么？".equals(question(exam)));
        choose(exam, 0);
        click(exam, R.id.subject_sure_tv);
        // Each press of sure fetches the next question from the server.
        waitFor("second question", () -> "发生火灾时应拨打的电话是？".equals(question(exam)));

        // Back to the first question through the grid, then on: the question fetched next shows.
        click(exam, R.id.subject_choose_subject_iv);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_subject_gridview);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        idle();
        // The grid returns to the already loaded first question. Pressing sure there then shows
        // the third question, not the second again.
        assertEquals("安全帽的主要作用是什么？", question(exam));
        click(exam, R.id.subject_sure_tv);
        waitFor("third question", () -> "高处作业是指距坠落基准面多高以上的作业？".equals(question(exam)));
        // A question that does not come is asked for again by the next press.
        networkDown();
        // A failed fetch shows the network toast and keeps the current question, and the next
        // press asks again and gets a fourth.
        click(exam, R.id.subject_sure_tv);
        waitForAnswers();
        assertTrue(ShadowToast.showedToast("网络请求失败，请稍后重试"));
        networkBack();
        click(exam, R.id.subject_sure_tv);
        waitFor("fourth question", () -> !question(exam).isEmpty() && !"高处作业是指距坠落基准面多高以上的作业？".equals(question(exam)));

        // Two back presses bring up the time-used dialog, whose text is minutes and seconds after
        // "total time used".
        exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog end = ShadowDialog.getLatestDialog();
        String used = ((TextView) end.findViewById(R.id.dialog_timeend_costtime_tv)).getText().toString();
        assertTrue(used, used.matches("共计用时：\\d+分\\d+秒"));
        click(end.findViewById(R.id.dialog_timeend_next_tv));
        ExamResultActivity result = next(exam, ExamResultActivity.class);
        waitFor("result", () -> "+1".equals(text(result, R.id.exam_result_info_integral_tv)));
        // The result reads 20 points and +1.
        assertEquals("20分", text(result, R.id.exam_result_info_restlt_tv));
        // The first question was passed twice but counts once.
        assertEquals(1, result.getIntent().getIntExtra("allRightNum", -1));

        // The dialog shows its arguments in order: score, right count, wrong count, time and
        // points. Each is shown with its label, followed by the back and continue buttons.
        com.project.xycloud.view.PaperResultDialog summary = new com.project.xycloud.view.PaperResultDialog(main, "20分", "1", "2", "1分5秒", "1");
        summary.show();
        assertEquals(java.util.List.of("本次成绩", "20分", "答对数：1", "错题数：2", "用时：1分5秒", "积分 +1", "返回", "继续"),
                texts(summary.getWindow().getDecorView()));
    }

    @Test
    public void customExamAsksForAnAnswerKeepsOptionOrderAndEndsOnTheResult() {
        login();
        Intent intent = new Intent().putExtra("examId", 2).putExtra("score", 100).putExtra("mExamType", 1).putExtra("paperTime", "10");
        // Built straight from the intent with examId 2 and paperTime "10", skipping the list and
        // info screens.
        CustomSubjectActivity exam = Robolectric.buildActivity(CustomSubjectActivity.class, intent).setup().get();
        waitFor("question", () -> !question(exam).isEmpty());
        click(exam, R.id.subject_sure_tv);
        // Sure with no option ticked is refused with "choose an answer before submitting", and the
        // question stays.
        assertEquals("请选择答案后提交", toast());
        choose(exam, 1);
        click(exam, R.id.subject_sure_tv);
        waitFor("multiple choice", () -> "以下哪些属于个人防护用品？".equals(question(exam)));
        ListView options = exam.findViewById(R.id.subject_choice_list);
        // The five options keep the order of the reply, from 安全帽 first to 防护眼镜 last.
        assertEquals(5, options.getAdapter().getCount());
        assertEquals("安全帽", ((ChoiceItem) options.getAdapter().getItem(0)).getText());
        assertEquals("防护眼镜", ((ChoiceItem) options.getAdapter().getItem(4)).getText());
        choose(exam, 0, 1, 2, 4);
        click(exam, R.id.subject_sure_tv);
        waitFor("judgement", () -> "进入施工现场必须正确佩戴安全帽。".equals(question(exam)));
        choose(exam, 0);
        // On the last question, sure ends the exam straight into the time-used dialog.
        click(exam, R.id.subject_sure_tv);
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) end.findViewById(R.id.dialog_timeend_costtime_tv)).getText().toString().matches("共计用时：\\d+分\\d+秒"));
        click(end.findViewById(R.id.dialog_timeend_next_tv));
        ExamResultActivity result = next(exam, ExamResultActivity.class);
        waitFor("result", () -> !text(result, R.id.exam_result_info_integral_tv).isEmpty());
        assertEquals("+2", text(result, R.id.exam_result_info_integral_tv));
    }

    @Test
    public void testRecordListsTheExamsTakenInThePeriod() throws Exception {
        login();
        // Posting a result for question 101 of exam 1 gives the record one taken exam.
        post("exam/v1/updateExamQuestionsResult", "{\"id\":101,\"examQuestionResult\":\"A\",\"examId\":1}");
        TestRecordActivity record = Robolectric.buildActivity(TestRecordActivity.class).setup().get();
        Spinner spinner = record.findViewById(R.id.test_record_spinner);
        // The spinner's three time types come from a reply, the first being "past week".
        waitFor("time types", () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3);
        assertEquals("近一周", spinner.getAdapter().getItem(0));
        ListView rows = record.findViewById(R.id.test_record_list);
        waitFor("taken exams", () -> rows.getCount() == 1);
        assertEquals("安全生产月度考试", rowText(rows, 0, R.id.test_record_item_name_tv));
        pullToRefresh((View) rows.getParent(), rows);
        assertEquals(1, rows.getCount());
        // Record rows show the full start and end date-times, unlike the exam list's hours and
        // minutes.
        assertEquals("考试时间：2026-12-01 09:00:00—2099-12-31 18:00:00", rowText(rows, 0, R.id.test_record_item_time_tv));
        // The spinner's first selection shows the toast "selected [past week]".
        assertEquals("选择了[近一周]", toast());
    }
}
