package com.obvolia.gaokao.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.mj.data.college.model.req.SaveScoreReq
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
    private val graph = AppGraph()
    private val app = AppDriver(rule)

    /** Opens [route] and agrees to the privacy dialog where it shows (first start only). */
    private fun open(route: String) {
        app.start(route)
        app.agreePrivacy()
    }

    @Test
    fun aScoreWithProvinceAndSubjectsIsSavedWithItsRank() {
        graph.login("13500000031")
        open("scoreInput")
        app.tap("江苏")
        app.tap("下一步")
        app.tap("确定无误")
        app.waitFor("选择选考科目（江苏）")
        app.tap("物理")
        app.tap("化学")
        app.tap("生物")
        app.tap("下一步")
        app.waitFor("填写高考成绩")
        app.tap("填写后可任意修改")
        app.type("600")
        app.tap("保存")
        app.waitFor("成绩已保存")
        app.waitFor("江苏 600分 位次")
    }

    @Test
    fun thePreferencesOverviewShowsTheSavedScore() {
        graph.login("13500000032")
        runBlocking {
            ScoreRepository(graph.remote, graph.dataStore)
                .saveScore(SaveScoreReq(score = "612", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
        }
        open("preferChange")
        app.waitFor("成绩设置")
        app.waitFor("612")
    }
}
