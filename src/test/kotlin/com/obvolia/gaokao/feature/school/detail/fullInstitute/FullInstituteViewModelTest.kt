/*
 * Checks that loading a school's institute settings gives a map keyed by id strings, in which id_0
 * holds the category list and id_101 holds the majors of one category, both in the order served.
 */
package com.obvolia.gaokao.feature.school.detail.fullInstitute

import com.mj.data.college.repository.SchoolRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullInstituteViewModelTest {
    private val graph = AppGraph()

    @Test
    fun theSchoolsInstitutesWithTheirMajors() {
        val model = FullInstituteViewModel(SchoolRepository(graph.remote, graph.dataStore))
        model.loadData("5001")
        graph.awaitUntil { model.uiState.value.schoolSetting != null }
        val setting = model.uiState.value.schoolSetting!!
        assertEquals(listOf("计算机类", "经济学类", "法学类", "中国语言文学类"), setting["id_0"]!!.map { it.name })
        assertEquals(listOf("计算机科学与技术", "人工智能"), setting["id_101"]!!.map { it.name })
    }
}
