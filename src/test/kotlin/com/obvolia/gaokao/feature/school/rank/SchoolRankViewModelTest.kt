/*
 * Checks the ranking overview and the paged list of one ranking. The overview map is keyed by
 * ranking title, and the test waits until both titles it reads are present before comparing school
 * names. The vocational ranking and the list are compared without regard to order.
 */
package com.obvolia.gaokao.feature.school.rank

import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolRankViewModelTest {
    private val graph = AppGraph()

    @Test
    fun eachRankingListsItsOwnSchools() {
        val model = SchoolRankViewModel(UserRepository(graph.remote, graph.dataStore), SchoolRepository(graph.remote, graph.dataStore))
        graph.awaitUntil { model.uiState.value.rankDataMap.keys.containsAll(listOf("985院校", "高职高专排行")) }
        assertEquals(listOf("北辰大学"), model.uiState.value.rankDataMap["985院校"]!!.map { it.name })
        assertEquals(setOf("云岭职业技术学院", "渤海交通职业学院"), model.uiState.value.rankDataMap["高职高专排行"]!!.map { it.name }.toSet())

        val list = SchoolRankListViewModel(SchoolRepository(graph.remote, graph.dataStore))
        list.initData("2")
        graph.awaitUntil { list.listUiState.value.items.isNotEmpty() }
        // Both sides are sorted, so only membership is checked, not rank order.
        assertEquals(listOf("北辰大学", "东岳大学", "江淮理工大学", "临海海洋大学", "华庭政法大学").sorted(), list.listUiState.value.items.map { it.name!! }.sorted())
    }
}
