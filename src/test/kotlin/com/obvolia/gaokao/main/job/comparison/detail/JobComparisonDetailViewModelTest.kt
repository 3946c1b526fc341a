/*
 * Checks JobComparisonDetailViewModel, which reads a comma-separated jobIds string from
 * SavedStateHandle and loads a detail and a comparison result for each id. model(ids) builds a
 * fresh view model for each case.
 */
package com.obvolia.gaokao.main.job.comparison.detail

import androidx.lifecycle.SavedStateHandle
import com.mj.data.college.repository.JobRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JobComparisonDetailViewModelTest {
    private val graph = AppGraph()

    private fun model(ids: String) = JobComparisonDetailViewModel(
        JobRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore), SavedStateHandle(mapOf("jobIds" to ids)))

    @Test
    fun comparesTheTwoJobsFigures() {
        val model = model("4001,4005")
        // Waits for both lists to hold two entries and for loading to end.
        graph.awaitUntil { model.uiState.value.jobCompareResults.size == 2 && model.uiState.value.jobDetails.size == 2 && !model.uiState.value.isLoading }
        assertEquals(listOf("后端开发工程师", "产品经理"), model.uiState.value.jobDetails.map { it.careeInfo?.name })
        // Of the two jobs, exactly one is tagged 平均高.
        assertEquals(1, model.uiState.value.jobCompareResults.count { it.avgSalaryTag == "平均高" })
    }

    @Test
    fun anUnknownJobIsLeftOutAndSaidSo() {
        val model = model("4001,9999")
        // Either message is accepted for one unknown id among known ones.
        graph.awaitUntil { model.uiState.value.error == "部分职业信息加载失败" || model.uiState.value.error == "职业不存在" }
        // The error can appear before loading ends, so this second wait is what makes the size
        // check below stable.
        graph.awaitUntil { !model.uiState.value.isLoading }
        // The known job still loads; only the unknown one is left out.
        assertEquals(1, model.uiState.value.jobDetails.size)
    }
}
