/*
 * Checks that the member centre splits the card list by kind: two cards in vipPackages in a fixed
 * order, and two in superVipPackages priced 298.0 and 398.0.
 */
package com.obvolia.gaokao.main.member

import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberViewModelTest {
    private val graph = AppGraph()

    @Test
    fun memberCentreShowsTheCardsByKind() {
        val model = MemberViewModel(UserRepository(graph.remote, graph.dataStore))
        // Only vipPackages is awaited and superVipPackages is read right after, so both lists must
        // be set together.
        graph.awaitUntil { model.uiState.value.vipPackages.isNotEmpty() }
        assertEquals(listOf("gaokao_vip_2026", "gaokao_vip_2027"), model.uiState.value.vipPackages.map { it.thirdId })
        assertEquals(listOf(298.0, 398.0), model.uiState.value.superVipPackages.map { it.price })
    }
}
