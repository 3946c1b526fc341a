/*
 * Loads one school's index detail by heat, with a null date, for the scope 全国 and school id 5003.
 * It then checks the school name the detail carries.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.school

import com.mj.data.college.repository.RankRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolIndexDetailViewModelTest {
    private val graph = AppGraph()
    private val model = SchoolIndexDetailViewModel(RankRepository(graph.remote, graph.dataStore))

    @Test
    fun schoolIndexDetailOfOneSchool() {
        model.getSchoolIndexDetail(type = "1", province = "全国", date = null, schoolId = "5003")
        graph.awaitUntil { model.uiState.value.detail != null }
        assertEquals("江淮理工大学", model.uiState.value.detail?.schoolName)
    }
}
