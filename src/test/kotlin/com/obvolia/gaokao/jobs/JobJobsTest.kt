package com.obvolia.gaokao.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.obvolia.gaokao.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs tab, enterprises, public exams and job comparison, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class JobJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = AppDriver(rule)

    @Test
    fun jobTabShowsSalaryRanksAndEnterprises() {
        // The chained waits check the salary ranks and the enterprise list, two separate sections
        // of the same tab.
        app.start("job").waitFor("¥32800").waitFor("星河云计算有限公司")
    }

    @Test
    fun occupationCompensationRanksJobsBySalary() {
        app.start("occupationCompensation").waitFor("基金经理")
    }

    @Test
    fun allJobsListsACategorysJobs() {
        app.start("allJobs").waitFor("后端开发工程师")
    }

    @Test
    fun jobDetailShowsTheJobsDescription() {
        app.start("jobDetail/4001/后端开发工程师").waitFor("后端开发工程师主要负责技术研发相关工作")
        // zipWithNext pairs each text with the next one, so this takes the figure shown just
        // before the "元/月" unit.
        assertEquals("17,800", app.texts().zipWithNext().first { it.second == "元/月" }.first) // the headline is December's median
    }

    @Test
    fun publicExamShowsTheNationalExam() {
        app.start("publicExam").waitFor("97:1").waitFor("公安学类")
    }

    @Test
    fun nationalExamAnalysisShowsExamStatistics() {
        app.start("nationalExamAnalysis").waitFor("3718000")
    }

    @Test
    fun enterpriseListFiltersByIndustry() {
        app.start("enterprise").waitFor("星河云计算有限公司")
        app.tap("金融")
        app.waitFor("华信证券股份有限公司")
    }

    @Test
    fun enterpriseDetailShowsItsJobsByKind() {
        app.start("enterpriseDetail/6001").waitFor("岗位偏好：技术研发 53%")
    }

    @Test
    fun jobComparisonEntryOffersTheSameCareer() {
        // The entry shows the job's own salary and offers another career from the same field.
        app.start("jobComparison?jobId=4001").waitFor("17,800元/月").waitFor("前端开发工程师")
    }

    @Test
    fun jobComparisonDetailComparesSalaries() {
        // The ids in the route are compared in the order given, and the verdict names the first
        // job.
        app.start("jobComparisonDetail?jobIds=4001,4002").waitFor("后端开发工程师：平均高，中位数高，更难替代")
    }
}
