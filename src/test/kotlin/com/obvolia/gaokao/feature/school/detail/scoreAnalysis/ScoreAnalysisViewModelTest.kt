package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ScoreAnalysisViewModelTest {
    private val graph = AppGraph()

    /** As [AppGraph.awaitUntil], and lets the main looper's clock run too, so the view model's delay() calls end. */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun aSchoolsScoresOverTheYearsInAProvince() {
        val model = ScoreAnalysisViewModel(SchoolRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore))
        model.init("5003")
        awaitUntil { model.uiState.value.enrollmentAnalysisDataDetail != null && model.uiState.value.selectedProvince != null }
        val detail = model.uiState.value.enrollmentAnalysisDataDetail!!
        assertEquals("江淮理工大学", detail.schoolName)
        assertTrue(detail.toString(), !detail.schoolScoreList.isNullOrEmpty())
    }
}
