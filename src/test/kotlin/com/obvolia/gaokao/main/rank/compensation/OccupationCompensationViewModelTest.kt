/*
 * Checks that the compensation ranking loads sorted by average salary, highest first. It also
 * checks that filtering by industry and city gives only that industry's jobs, ranked from 1.
 */
package com.obvolia.gaokao.main.rank.compensation

import com.mj.data.college.repository.RankRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OccupationCompensationViewModelTest {
    private val graph = AppGraph()
    private val model = OccupationCompensationViewModel(RankRepository(graph.remote, graph.dataStore))

    @Test
    fun compensationRankByIndustryAndCity() {
        graph.awaitUntil { model.uiState.value.professionalList.isNotEmpty() }
        val all = model.uiState.value.professionalList
        // Comparing with a sorted copy checks the order without fixing the values.
        assertEquals(all.sortedByDescending { it.salaryAvg }, all)
        // The page reloads when the industry or city changes and its list is empty.
        model.selectIndustry("金融")
        model.selectCity("上海")
        // The load is called after both selections, so the reload uses the industry and the city
        // together.
        model.loadProfessionalCompensation()
        graph.awaitUntil { model.uiState.value.professionalList.isNotEmpty() }
        assertTrue(model.uiState.value.professionalList.all { it.firstName == "金融" })
        assertEquals(1, model.uiState.value.professionalList.first().rank)
    }
}
