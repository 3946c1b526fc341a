/*
 * Checks JobComparisonViewModel opened with jobId 4001 through SavedStateHandle. It selects that
 * job and offers the jobs of the same career. Adding one of those puts it in checkedJobIds, and
 * adding the same job a second time sets a toast message.
 */
package com.obvolia.gaokao.main.job.comparison

import androidx.lifecycle.SavedStateHandle
import com.mj.data.college.repository.JobRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JobComparisonViewModelTest {
    private val graph = AppGraph()
    private val model = JobComparisonViewModel(JobRepository(graph.remote, graph.dataStore), SavedStateHandle(mapOf("jobId" to "4001")))

    @Test
    fun pickingJobsOffersItsSameCareerJobsAndRefusesARepeat() {
        graph.awaitUntil { model.uiState.value.selectedJobs.isNotEmpty() && model.uiState.value.sameCareerJobs.isNotEmpty() }
        assertEquals("后端开发工程师", model.uiState.value.selectedJobs.single().name)
        assertEquals(listOf("前端开发工程师"), model.uiState.value.sameCareerJobs.map { it.name })
        model.addJob(model.uiState.value.sameCareerJobs.first())
        // checkedJobIds holds the opened job and the one added.
        assertEquals(setOf("4001", "4002"), model.uiState.value.checkedJobIds)
        model.addJob(model.uiState.value.sameCareerJobs.first())
        // The repeat is refused with this message.
        assertEquals("已添加过该职业", model.uiState.value.toastMessage)
    }
}
