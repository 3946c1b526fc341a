/*
 * Loads the school index of the province 山东 by heat through SchoolIndexViewModel, then checks the
 * exact set of schools, their sort values and that count falls down the list.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs

import com.mj.data.college.repository.RankRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolIndexViewModelTest {
    private val graph = AppGraph()
    private val model = SchoolIndexViewModel(RankRepository(graph.remote, graph.dataStore))

    @Test
    fun schoolIndexOfAProvinceByHeat() {
        model.getSchoolIndex(type = "1", province = "山东", date = null)
        graph.awaitUntil { model.uiState.value.schoolList.isNotEmpty() }
        val list = model.uiState.value.schoolList
        assertEquals(setOf("东岳大学", "临海海洋大学"), list.map { it.schoolName }.toSet())
        // This is compared as a list, so order matters: the first school must carry sort 1 and the
        // second sort 2.
        assertEquals(listOf(1, 2), list.map { it.sort })
        assertEquals(list.sortedByDescending { it.count }, list)
    }
}
