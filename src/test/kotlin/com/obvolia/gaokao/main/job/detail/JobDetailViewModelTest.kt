/*
 * Checks JobDetailViewModel for a known and an unknown jobId passed through SavedStateHandle with
 * an empty jobName. The known job is shown with its classification and is saved as recent through
 * the same JobRepository that the test reads. The unknown one leaves jobDetail null and puts the
 * server's message in error.
 */
package com.obvolia.gaokao.main.job.detail

import androidx.lifecycle.SavedStateHandle
import com.mj.data.college.repository.JobRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JobDetailViewModelTest {
    private val graph = AppGraph()
    private val jobs = JobRepository(graph.remote, graph.dataStore)

    private fun model(id: String) = JobDetailViewModel(
        SavedStateHandle(mapOf("jobId" to id, "jobName" to "")), jobs, UserRepository(graph.remote, graph.dataStore))

    @Test
    fun jobDetailShowsTheJobAndRemembersItAsRecent() {
        val model = model("4001")
        graph.awaitUntil { model.uiState.value.jobDetail != null && !model.uiState.value.isLoading }
        assertEquals("后端开发工程师", model.uiState.value.jobDetail?.careeInfo?.name)
        // The classification joins the two category levels with " > ".
        assertEquals("互联网/IT > 技术研发", model.uiState.value.jobClassification)
        // The recent list is read from the repository in a loop until it fills, since it may be
        // written after the detail appears.
        graph.awaitUntil { runBlocking { jobs.getRecentJobs() }.isNotEmpty() }
        assertEquals("4001", runBlocking { jobs.getRecentJobs() }.first().id)
    }

    @Test
    fun anUnknownJobShowsTheServersMessage() {
        val model = model("9999")
        graph.awaitUntil { model.uiState.value.error != null }
        assertEquals("职业不存在", model.uiState.value.error)
        assertNull(model.uiState.value.jobDetail)
    }
}
