/*
 * Checks that initialising the score-analysis view model with a school id loads that school's
 * yearly score data for a province the model selects by itself, without any login.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScoreAnalysisViewModelTest {
    private val graph = AppGraph()


    @Test
    fun aSchoolsScoresOverTheYearsInAProvince() {
        val model = ScoreAnalysisViewModel(SchoolRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore))
        model.init("5003")
        graph.awaitUntil { model.uiState.value.enrollmentAnalysisDataDetail != null && model.uiState.value.selectedProvince != null }
        val detail = model.uiState.value.enrollmentAnalysisDataDetail!!
        assertEquals("江淮理工大学", detail.schoolName)
        // The detail is passed as the failure message, so a failed check prints what was loaded.
        assertTrue(detail.toString(), !detail.schoolScoreList.isNullOrEmpty())
    }
}
