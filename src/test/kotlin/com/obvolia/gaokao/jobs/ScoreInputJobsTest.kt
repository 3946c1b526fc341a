/*
 * Covers score entry and preference settings. One test walks the score screens from the province
 * to the saved score with rank. The others use scoreSaved to store a score, and optionally a
 * preference, through the repositories before the app starts, so the screens open with data.
 * preferencesOpened chains that setup with starting preferChange and opening its preference tab;
 * foundByNameIsSaved and the guide test build on it, each with its own phone number.
 */
package com.obvolia.gaokao.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import com.mj.data.college.model.req.MemberPreferenceReq
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.PreferenceRepository
import com.mj.data.college.repository.ScoreRepository
import com.obvolia.gaokao.AppDriver
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScoreInputJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * One AppGraph per test instance, used to log in and to build the repositories that write the
     * setup data.
     */
    private val graph = AppGraph()
    private val app = AppDriver(rule)

    /** Logs [phone] in with a saved score of 612 (江苏, 物理+化学+生物) and, where given, a saved preference. */
    private fun scoreSaved(phone: String, preference: MemberPreferenceReq? = null) {
        graph.login(phone)
        // runBlocking with last() waits until each save's flow completes, so the data is stored
        // before app.start.
        runBlocking {
            ScoreRepository(graph.remote, graph.dataStore)
                .saveScore(SaveScoreReq(score = "612", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
            // The preference is saved only after the score, and only when one is given.
            if (preference != null) PreferenceRepository(graph.remote, graph.dataStore).addMemberPreference(preference).last()
        }
    }

    @Test
    fun aScoreWithProvinceAndSubjectsIsSavedWithItsRank() {
        graph.login("13500000031")
        // The privacy dialog is agreed right after start, before any screen tap.
        app.start("scoreInput").agreePrivacy()
        app.tap("江苏")
        app.tap("下一步")
        // Confirms the chosen province before the subject step.
        app.tap("确定无误")
        app.waitFor("选择选考科目（江苏）")
        app.tap("物理")
        app.tap("化学")
        app.tap("生物")
        app.tap("下一步")
        app.waitFor("填写高考成绩")
        // Tapping the hint text focuses the score field so that app.type fills it.
        app.tap("填写后可任意修改")
        app.type("600")
        app.tap("保存")
        app.waitFor("成绩已保存")
        // The summary line carries the province, the score and a rank, so the saved score came
        // back with its rank.
        app.waitFor("江苏 600分 位次")
    }

    @Test
    fun thePreferencesOverviewShowsTheSavedScore() {
        scoreSaved("13500000032")
        app.start("preferChange").agreePrivacy()
        app.waitFor("成绩设置")
        // The overview shows the score that scoreSaved stored, 612.
        app.waitFor("612")
    }

    @Test
    fun theBatchIsChangedFromThePreferencesOverview() {
        preferencesOpened("13500000033")
        // The batch row opens its choices; the one picked must read back on the overview after
        // saving.
        app.tap("批次选择")
        app.waitFor("专科批")
        app.tap("专科批")
        app.tap("保存")
        app.waitFor("你的偏好设置")
        app.waitFor("专科批")
    }

    /** A plain choice list (the region) and the province grid beneath it, saved together. */
    @Test
    fun aRegionAndAProvinceChoiceIsSaved() {
        preferencesOpened("13500000034")
        app.tap("地域偏好")
        app.tap("一线城市")
        app.tap("展开全部省份")
        app.tap("北京")
        app.tap("保存")
        app.waitFor("你的偏好设置")
        app.waitFor("一线城市")
        app.waitFor("北京")
    }

    /** The major sheet searches the stand-in's majors by name (specialSearch). */
    @Test
    fun aMajorFoundByNameIsSaved() = foundByNameIsSaved("13500000035", "专业偏好", "选择更多专业", "机器人", "机器人工程")

    /** The career sheet searches the stand-in's job list by name. */
    @Test
    fun aCareerFoundByNameIsSaved() = foundByNameIsSaved("13500000036", "职业偏好", "选择更多职业", "药剂", "药剂师")

    /** Opens the [row]'s page, its sheet through [more], searches [query], picks [name], saves and reads it back. */
    private fun foundByNameIsSaved(phone: String, row: String, more: String, query: String, name: String) {
        preferencesOpened(phone)
        // Click actions, not touches, since the rows and the save button may lie off the small
        // screen.
        click(row)
        click(more)
        // The first node that accepts text input is the sheet's search box; 1500 ms lets the
        // results load.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(query)
        app.settle(1500)
        app.tap(name)
        app.tap("确定")
        click("保存")
        app.waitFor("你的偏好设置")
        app.waitFor(name)
    }

    /** From step 1 (the overview's 设置偏好) through step 7, then read back on the overview. */
    @Test
    fun theGuideSavesEveryStepFromTheGivenStart() {
        // Passes null so that no preference is saved, and the overview offers the guide's start.
        preferencesOpened("13500000037", preference = null)
        app.tap("设置偏好")
        // One choice per step, each followed by the next button; the last step's choice is tapped
        // separately and ends with the finish button.
        val choices = listOf("本科批", "省会城市", "公办普通本科即可", "计算机类", "数据分析师", "专业优先")
        for (choice in choices) {
            app.tap(choice)
            app.tap("下一步")
        }
        app.tap("学费较低的")
        app.tap("完成")
        // Dismisses the prompt shown after the guide finishes, then the overview's preference tab
        // is opened.
        app.tap("稍后再说")
        app.tap("成绩与偏好")
        app.tap("偏好设置")
        (choices + "学费较低的").forEach { app.waitFor(it) }
    }

    /** With a score saved (and [preference], where given), opens the overview's preference tab. */
    private fun preferencesOpened(phone: String, preference: MemberPreferenceReq? = MemberPreferenceReq(batchName = "本科批", cityReq = "不限地域")) {
        // The default preference fills the batch and region, which the tests that use this helper
        // then change.
        scoreSaved(phone, preference)
        app.start("preferChange").agreePrivacy()
        app.tap("偏好设置")
    }

    /** Fires the click of the first element showing [text], wherever the small screen has scrolled it. */
    private fun click(text: String) {
        // Substring match with a click action, so an element off screen still gets the click;
        // settles 1000 ms.
        rule.onAllNodes(hasText(text, substring = true)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        app.settle(1000)
    }
}
