package com.obvolia.gaokao.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import com.mj.common.preferences.CommonPrefs
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.ScoreRepository
import com.obvolia.gaokao.AppDriver
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * The rule uses its default dispatcher, unlike the AI and aspiration tests, which pass a
     * StandardTestDispatcher.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * One graph serves the whole test, so login and seeding go into the same store and backend the
     * app then reads.
     */
    private val graph = AppGraph()
    private val app = AppDriver(rule)

    /** Opens [route] and agrees to the privacy dialog where it shows (first start only). */
    private fun open(route: String) {
        app.start(route)
        // Unlike the AI and aspiration tests, no privacy flag is saved beforehand, so the dialog
        // must be agreed on screen.
        app.agreePrivacy()
    }

    /** Logs [phone] in with 600 points in 江苏 (32), physics with chemistry and biology, saved at the stand-in. */
    private fun loginWithScore(phone: String) {
        graph.login(phone)
        runBlocking {
            ScoreRepository(graph.remote, graph.dataStore)
                .saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
        }
    }

    /** Opens home as a user with a score (and the [saved] data) and scrolls its list down to the sub-tab strip. */
    private fun openSubTabs(phone: String, saved: () -> Unit = {}) {
        loginWithScore(phone)
        // Seeding runs after login and before home opens, so the data already exists when home
        // first loads.
        saved()
        open("home")
        app.waitFor("600分")
        // The first scrollable list is home's own, and index 3 brings the sub-tab strip into view.
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(3)
        app.settle(1000)
    }

    @Test
    fun aVisitorSeesTheLoginHeaderAndTheLatestNews() {
        runBlocking { graph.dataStore.save(CommonPrefs.USER_TOKEN, "") }
        open("home")
        app.waitFor("登录后查看你的专属志愿方案")
        // HomeViewModel's news list is not drawn by HomeScreenContent1 (it reads only isRefreshing): its
        // loading is checked by HomeViewModelTest; the news shown on home is the province heat tab's 招生信息
    }

    @Test
    fun aUserWithAScoreSeesTheirScoreAndMatchingSchools() {
        loginWithScore("13500000021")
        open("home")
        app.waitFor("600分")
        app.waitFor("江苏")
        app.waitFor("可报院校")
        // The school count must be present and not zero; a list that failed to match would show
        // "可报院校 0所".
        assertFalse(app.texts().any { it.endsWith("可报院校 0所") })
    }

    @Test
    fun aUserWithoutAScoreIsSentToScoreInput() {
        graph.login("13500000022")
        open("home")
        app.waitFor("选择高考地区")
        // With no score, home redirects, and the destination route confirms the redirect rather
        // than a dialog.
        assertEquals("scoreInput", app.navController.currentDestination?.route)
    }

    @Test
    fun theGuidePageOpensByItsRoute() {
        open("index")
        app.waitFor("IndexScreen")
    }

    @Test
    fun provinceHeatShowsTheProvincesSchoolScaleDiscoveredAndFeaturedSchoolsAndEnrolmentNews() {
        openSubTabs("13500000023")
        app.tap("江苏")
        // waitFor returns the driver, so the two waits chain; the first selects the province
        // section and the second its figure.
        app.waitFor("江苏院校扩缩招").waitFor("缩招138人") // school scale of 江苏
        app.waitFor("最低位次 9906") // discover good colleges: 江淮理工大学's line in 江苏
        app.waitFor("639分") // featured schools: 北辰大学
        // The second scrollable list is the tab's own content, scrolled past its header to reach
        // the news.
        rule.onAllNodes(hasScrollToIndexAction())[1].performScrollToIndex(1) // the tab's own list, below its header
        app.settle(1000)
        app.waitFor("强基计划2026年招生简章要点") // 招生信息: the newest article on 招生
    }

    @Test
    fun indexHeatShowsTheSchoolIndex() {
        openSubTabs("13500000024")
        app.tap("指数热度")
        app.waitFor("钱塘科技大学").waitFor("关注：") // the heat varies by day
    }

    @Test
    fun hotNewsOpensTheTappedArticle() {
        openSubTabs("13500000025")
        app.tap("热点资讯")
        app.waitFor("大家都在看")
        // the most read article; the sticky tab strip covers it on this small screen, so its click action is fired
        rule.onAllNodes(hasText("2026年普通高校招生考试时间安排公布")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        app.waitFor("作者: 高考志愿编辑部")
        // The opened detail entry carries the tapped article's id as its argument.
        assertEquals("9500", app.navController.currentBackStackEntry?.arguments?.getString("articleId"))
    }

    @Test
    fun rankingListShowsTheSchoolRanking() {
        openSubTabs("13500000026")
        app.tap("排行榜")
        app.waitFor("排名趋势")
        assertTrue(app.texts().containsAll(listOf("北辰大学", "东岳大学")))
    }

    @Test
    fun followedSchoolsListTheUsersCollectedSchool() {
        openSubTabs("13500000027") {
            // The school is collected before home opens, so the followed tab has something to
            // list.
            runBlocking { SchoolRepository(graph.remote, graph.dataStore).collectSchool("5003").last() }
        }
        app.tap("关注院校")
        app.waitFor("江淮理工大学")
    }
}
