/*
 * Checks the VIP payment flow from start to end. Creating an order for card 103 with WeChat leaves
 * the order unpaid in Store and the user's vipType at 0. Only after BackendServer marks the order
 * paid and a success event goes through EventBus does the model report isPaySuccess, and the
 * user's vipType becomes 1. The event is sent only after markPaid has returned true.
 */
package com.obvolia.gaokao.main.member.pay

import android.app.Activity
import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.OrderRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.util.EventBus
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.Store

@RunWith(RobolectricTestRunner::class)
class VipPayViewModelTest {
    private val graph = AppGraph()
    private val users = UserRepository(graph.remote, graph.dataStore)
    private val model = VipPayViewModel(OrderRepository(graph.remote, graph.dataStore), users)

    @Test
    fun anOrderStaysUnpaidUntilPaidAndOnlyThenRaisesTheVipLevel() {
        val phone = "13900000301"
        // Logging in first ties the order and the vipType change to this phone's entry in
        // Store.users.
        graph.login(phone)
        // last() takes the final emission of the card list flow, which must be a Success that
        // holds a card with id 103.
        val card = (runBlocking { users.getMemberCardList().last() } as LoadingState.Success).data.first { it.id == 103L }
        model.onChooseWeChatPay()
        // An Activity built through Robolectric's setup() fills the Activity parameter of
        // onConfirmPayClick.
        model.onConfirmPayClick(card, Robolectric.buildActivity(Activity::class.java).setup().get())
        graph.awaitUntil { model.uiState.value.createOrderResult != null }
        val order = model.uiState.value.createOrderResult!!.orderMain!!
        assertEquals(1, order.status) // 待支付: WeChat can't complete the payment here
        assertFalse(Store.orders[order.id!!]!!.paid)
        assertFalse(model.uiState.value.isPaySuccess)
        assertEquals(0, Store.users[phone]!!.vipType)

        assertTrue(BackendServer.markPaid(order.id!!))
        // GlobalScope.launch sends the event without blocking the test thread, which then waits on
        // isPaySuccess.
        GlobalScope.launch { EventBus.sendPaymentResultEvent(EventBus.PaymentResultEvent("success", 0, null, 5)) }
        graph.awaitUntil { model.uiState.value.isPaySuccess }
        assertEquals(1, Store.users[phone]!!.vipType)
    }
}
