/*
 * Checks each tab of the rank centre, chosen through the rankTabIndex query on the rank route,
 * plus the name search. Every test starts without logging in and waits for rows that the stub
 * backend serves. The province test changes the region and waits until a school from another
 * province leaves the list.
 */
package com.obvolia.gaokao.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.obvolia.gaokao.AppDriver
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rank centre tabs, indexes and rank search, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class RankJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * A new instance per test, so no driver state carries over.
     */
    private val app = AppDriver(rule)

    @Test
    fun schoolRankListsSchoolsByRank() {
        app.start("rank").waitFor("北辰大学")
        app.tap("全国"); app.tap("北京") // the province grid lies above the dimmed layer, so 北京 is picked
        // waitUntil polls the condition for up to 10 000 ms and throws on timeout; here it waits
        // for a row to disappear rather than for one to appear.
        rule.waitUntil(10_000) { "东岳大学" !in app.texts() } // 山东's school leaves the list
    }

    @Test
    fun professionalRankShowsTheMajorTreeAndAMajorsSchools() {
        // rankTabIndex=1 opens the major tab; tapping a major in the tree lists the schools that
        // offer it.
        app.start("rank?rankTabIndex=1").waitFor("计算机类")
        app.tap("软件工程")
        app.waitFor("江淮理工大学")
    }

    @Test
    fun compensationRanksAnIndustrysJobsBySalary() {
        app.start("rank?rankTabIndex=2").waitFor("¥29520").waitFor("算法工程师")
    }

    @Test
    fun ratingRanksAnIndustrysJobsByScore() {
        app.start("rank?rankTabIndex=3").waitFor("99.70").waitFor("92.40")
    }

    @Test
    fun indexTabShowsTheSchoolIndex() {
        // Only the school and the label are checked, since the heat value changes from day to day.
        app.start("rank?rankTabIndex=4").waitFor("钱塘科技大学").waitFor("综合指数") // the heat varies by day
    }

    @Test
    fun heatRankListsArticlesByReads() {
        app.start("rank?rankTabIndex=5").waitFor("2026年普通高校招生考试时间安排公布")
    }

    @Test
    fun rankSearchFindsASchoolByName() {
        app.start("rank").waitFor("北辰大学")
        // The search icon has no text and is found by its content description; typing goes to the
        // field it opens.
        rule.onNodeWithContentDescription("搜索").performClick()
        app.settle(1000)
        app.type("北辰")
        app.tap("搜索")
        app.waitFor("北辰大学")
    }
}
