/*
 * Checks SalaryAnalysisViewModel, which gets its job from updateJobDetail instead of loading it:
 * each test fetches job 4001's detail through JobRepository and passes it in. selectCityTrend and
 * selectCityYear each start a load for a city into salaryChange and salaryYearChange, and
 * allCitySalary loads as well. Each field is a LoadingState that ends in Success or Error.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.JobRepository
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SalaryAnalysisViewModelTest {
    private val graph = AppGraph()
    private val jobs = JobRepository(graph.remote, graph.dataStore)
    private val model = SalaryAnalysisViewModel(jobs)

    @Test
    fun salaryByCityMonthAndByExperience() {
        // .last() waits for the flow's final state; any state other than Success fails the cast.
        val detail = (runBlocking { jobs.getJobDetail("4001").last() } as LoadingState.Success).data
        model.updateJobDetail(detail)
        model.selectCityTrend("北京")
        model.selectCityYear("北京")
        // All three loads run separately, so each must reach Success before any is read.
        graph.awaitUntil {
            model.uiState.value.salaryChange is LoadingState.Success && model.uiState.value.salaryYearChange is LoadingState.Success &&
                model.uiState.value.allCitySalary is LoadingState.Success
        }
        val change = (model.uiState.value.salaryChange as LoadingState.Success).data
        assertEquals("后端开发工程师", change.name)
        // Every city statistic returned is for 北京, the city selected.
        assertTrue(change.cityStatistics!!.all { it.city == "北京" })
    }

    @Test
    fun aCityWithoutSalariesIsRefused() {
        val detail = (runBlocking { jobs.getJobDetail("4001").last() } as LoadingState.Success).data
        model.updateJobDetail(detail)
        model.selectCityYear("拉萨")
        // For 拉萨 the year load ends in Error, and the next line checks its message.
        graph.awaitUntil { model.uiState.value.salaryYearChange is LoadingState.Error }
        assertEquals("该城市暂无薪资数据", (model.uiState.value.salaryYearChange as LoadingState.Error).message)
    }
}
