/*
 * Robolectric tests that drive the app's screens from given navigation routes and check the text
 * they show. Each test calls open, which logs a phone number in through AppGraph, starts an
 * AppDriver on the compose rule at that route and dismisses the privacy dialog. The test then
 * taps, types, scrolls or navigates through the driver and waits for an expected string. Since
 * waitFor returns the driver, a single-line test can be written as one call chain.
 */
package com.obvolia.gaokao.jobs

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import com.obvolia.gaokao.AppDriver
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Schools through MainActivity and the nav graph, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SchoolJobsTest {
    /**
     * An empty compose rule launches no activity itself, so the AppDriver start call in open is
     * what brings the app up in every test.
     */
    @get:Rule val rule = createEmptyComposeRule()

    /** Logs [phone] in, opens [route] and agrees to the privacy dialog where it shows. */
    private fun open(route: String, phone: String = "13500000001"): AppDriver {
        // Login runs before start, so the route opens with that phone already logged in.
        AppGraph().login(phone)
        val app = AppDriver(rule).start(route)
        app.agreePrivacy()
        return app
    }

    @Test fun findSchoolsShowsTheHotRankingAndSearchesByName() {
        val app = open("schoolFind").waitFor("钱塘科技大学")
        // Taps the search field by its hint text and then types the partial name, which should
        // match the full school name awaited below.
        app.tap("请输入大学名称"); app.type("青川")
        app.waitFor("青川农业大学")
    }

    @Test fun filterSchoolsByProvince() {
        val app = open("schoolFind")
        app.tap("院校省份"); app.tap("四川"); app.tap("确定")
        // The results follow the hot ranking in the same list, below the screen's end.
        rule.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp() }; app.settle(1000)
        app.waitFor("青川农业大学")
    }

    @Test fun schoolDetailShowsTheSchoolAndCollectsIt() {
        val app = open("schoolDetail/5001", "13500000003").waitFor("现有在校生约23千人")
        // The pause gives the collect action time to finish before leaving the screen.
        rule.onNode(hasContentDescription("收藏")).performClick(); app.settle(1500)
        // Navigates straight through the nav controller rather than tapping through the UI.
        app.navController.navigate("collectionList")
        app.waitFor("北辰大学")
    }

    @Test fun schoolLifeSectionShowsTheSchoolsOwnCampus() {
        val app = open("schoolDetail/5001").waitFor("现有在校生约23千人")
        app.scroll("校园生活")
        val texts = app.texts()
        // The campus name must be the text right after the label. If the label were missing,
        // indexOf would give -1 and the check would read texts[0] instead.
        assertEquals("北辰大学", texts[texts.indexOf("(校区位置)") + 1])
    }

    @Test fun fullIntroductionShowsTheSchoolsSiteAndAddress() {
        val app = open("schoolDetail/5001").waitFor("完整介绍")
        app.tap("完整介绍")
        app.waitFor("北京市高新区287号")
    }

    @Test fun fullMajorsConfigurationListsEveryAssessedSubject() {
        open("fullSpecialConfig/5001").waitFor("汉语言文学")
    }

    @Test fun fullInstitutesListTheSchoolsMajorCategories() {
        open("fullInstitute/5001").waitFor("中国语言文学类")
    }

    @Test fun campusLifeShowsTheFacilities() {
        open("fullSchoolLife/5001").waitFor("图书馆藏书丰富")
    }

    @Test fun scoreAnalysisShowsTheMajorsPlannedOverTheYears() {
        open("scoreAnalysis/5001").waitFor("2025年 北辰大学 招生专业数量为 2个")
    }

    @Test fun rankingsShowThe985List() {
        open("schoolRank").waitFor("北辰大学")
    }

    @Test fun oneRankingListShowsItsSchools() {
        // Query parameters select the ranking type and supply the page title.
        open("schoolRankList?type=211&title=211院校").waitFor("华庭政法大学")
    }

    @Test fun enrolmentPlanLookUpShowsThePlannedNumbers() {
        open("admissionPlan").waitFor("计划招生129人")
    }

    @Test fun articleDetailShowsTheArticleFromTheServer() {
        // The title, date and read count are filler query values, so the awaited author line can
        // only come from the article the screen loads.
        open("articleDetail?articleId=9500&articleTitle=x&articleDate=x&articleReadCount=0&articleType=gk_kepu")
            .waitFor("作者: 高考志愿编辑部")
    }
}
