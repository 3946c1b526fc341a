/*
 * Checks AllJobsViewModel's category choice and name search. After jobData loads, both act on it
 * at once, so no waits are needed after the first.
 */
package com.obvolia.gaokao.main.job.alljobs

import com.mj.data.college.repository.JobRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AllJobsViewModelTest {
    private val graph = AppGraph()
    private val model = AllJobsViewModel(JobRepository(graph.remote, graph.dataStore))

    @Test
    fun allJobsByCategoryAndSearchByName() {
        graph.awaitUntil { model.uiState.value.jobData.isNotEmpty() }
        assertEquals("互联网/IT", model.uiState.value.selectedCategory)
        // 人工智能 is not taken: selectedCategory stays 互联网/IT, the one picked on load.
        model.selectCategory("人工智能")
        assertEquals("互联网/IT", model.uiState.value.selectedCategory)
        model.onSearchQueryChange("工程师")
        // filteredItems is read straight after the query change; every match contains 工程师.
        val found = model.uiState.value.filteredItems.map { it.name }
        assertTrue(found.toString(), found.contains("后端开发工程师") && found.all { it!!.contains("工程师") })
        // A name that nothing matches gives an empty list, not the full one.
        model.onSearchQueryChange("不存在的职业")
        assertEquals(emptyList<Any>(), model.uiState.value.filteredItems)
    }
}
