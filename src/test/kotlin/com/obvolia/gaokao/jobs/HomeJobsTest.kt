package com.obvolia.gaokao.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.mj.common.preferences.CommonPrefs
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.ScoreRepository
import com.obvolia.gaokao.AppDriver
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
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
    fun aVisitorSeesTheLoginHeaderAndTheLatestNews() {
        runBlocking { graph.dataStore.save(CommonPrefs.USER_TOKEN, "") }
        open("home")
        app.waitFor("登录后查看你的专属志愿方案")
        // the news list of stubs/backend/data/articles.json sits below the screen's edge here: checked
        // by HomeViewModelTest.aVisitorSeesTheNewsWithoutAUser
    }

    @Test
    fun aUserWithAScoreSeesTheirScoreAndMatchingSchools() {
        graph.login("13500000021")
        runBlocking {
            ScoreRepository(graph.remote, graph.dataStore)
                .saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
        }
        open("home")
        app.waitFor("600分")
        app.waitFor("江苏")
        app.waitFor("可报院校")
        assertFalse(app.texts().any { it.endsWith("可报院校 0所") })
    }

    @Test
    fun aUserWithoutAScoreIsSentToScoreInput() {
        graph.login("13500000022")
        open("home")
        app.waitFor("选择高考地区")
        assertEquals("scoreInput", app.navController.currentDestination?.route)
    }

    @Test
    fun theGuidePageOpensByItsRoute() {
        open("index")
        app.waitFor("IndexScreen")
    }
}
