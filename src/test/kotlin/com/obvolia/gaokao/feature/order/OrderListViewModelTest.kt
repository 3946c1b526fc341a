/*
 * Checks that a newly created member-card order, still unpaid, appears only under the to-pay
 * status of the order list view model. The order is created through the repository before the
 * model exists. Init loads the default tab, which the test expects to be empty; switching to
 * status 2 reloads the list with the new order's id and name.
 */
package com.obvolia.gaokao.feature.order

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.CreateMemberCardOrderReq
import com.mj.data.college.repository.OrderRepository
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderListViewModelTest {
    private val graph = AppGraph()
    private val orders = OrderRepository(graph.remote, graph.dataStore)

    @Test
    fun myOrdersListsTheUnpaidOrderUnderToPay() {
        graph.login("13900000302")
        val created = runBlocking { orders.createMemberCardOrder(CreateMemberCardOrderReq(id = "101", payType = "")).last() }
        val id = (created as LoadingState.Success).data.orderMain!!.id
        val model = OrderListViewModel(orders)
        model.init()
        // Waiting for refreshing to stop makes sure the initial load has answered before the list
        // is asserted empty.
        graph.awaitUntil { !model.listUiState.value.isRefreshing }
        assertTrue(model.listUiState.value.items.isEmpty()) // tab 3: paid orders
        model.updateOrderStatus(2) // 待付款
        graph.awaitUntil { model.listUiState.value.items.isNotEmpty() }
        assertEquals(listOf(id), model.listUiState.value.items.map { it.id })
        assertEquals("高三版-26高考", model.listUiState.value.items.single().orderName)
    }
}
