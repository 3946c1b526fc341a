/*
 * Drives the member centre and VIP payment. A test logs a phone in, opens the member route and
 * clicks through the pay buttons, and payFromMemberCentre then reads the order this created
 * straight from the stub backend's Store, matched by the user's id. An order stays unpaid until a
 * test calls BackendServer.markPaid, which is how the second test sees a paid order and the user's
 * changed vipType. Each payment test uses its own phone so that the one-order lookup finds exactly
 * one.
 */
package com.obvolia.gaokao.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import com.obvolia.gaokao.AppDriver
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.Store

/** Membership, VIP payment and orders, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MemberJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * JUnit creates a new test instance for every test, so each test gets a fresh driver.
     */
    private val app = AppDriver(rule)

    /** Clicks the element showing [text] by its click action (the bottom bar lies over the screen's foot). */
    private fun click(text: String) {
        // The substring match finds a button whose text holds more than the given words. Running
        // the semantics click action skips touch hit-testing, which the bottom bar would otherwise
        // catch.
        rule.onAllNodes(hasText(text, substring = true)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // Waits 2000 ms for the screen change or request that the click started.
        app.settle(2000)
    }

    @Test
    fun memberCentreShowsTheCardsToANonMember() {
        AppGraph().login("13900000022")
        // A non-member sees the card prices and the pay button with the first card's amount.
        app.start("member").waitFor("高三版").waitFor("¥598.0").waitFor("同意协议并支付 298 元")
    }

    @Test
    fun rightsDetailShowsTheRights() {
        app.start("rightsDetail").waitFor("会员权益介绍")
    }

    /** Logs [phone] in, opens the member centre and pays for the first card: the order it creates at the stand-in. */
    private fun payFromMemberCentre(phone: String): Store.Order {
        AppGraph().login(phone)
        app.start("member").waitFor("同意协议并支付 298 元")
        click("同意协议并支付")
        app.waitFor("确认订单")
        click("立即开通")
        // single throws unless this user has exactly one order, so paying twice with the same
        // phone fails the test here; getValue throws if the phone has no user in Store.
        return Store.orders.values.single { it.userId == Store.users.getValue(phone).id }
    }

    @Test
    fun vipPayCreatesAnOrderThatStaysUnpaid() {
        val order = payFromMemberCentre("13900000020")
        assertEquals("101", order.cardId)
        assertFalse(order.paid)
        // While the order is unpaid, the user's vipType stays 0.
        assertEquals(0, Store.users.getValue("13900000020").vipType)
        app.navController.navigate("orderList")
        app.settle(1500)
        // The unpaid order is listed under the pending tab of the order list.
        app.tap("待支付")
        app.waitFor("高三版-26高考")
    }

    @Test
    fun anOrderPaidAtTheStandInListsAsDoneAndGrantsTheVip() {
        val order = payFromMemberCentre("13900000021")
        // Marks the order paid directly at the backend, without any payment screen.
        BackendServer.markPaid(order.id)
        app.navController.navigate("orderList")
        app.waitFor("高三版-26高考")
        app.tap("订单详情")
        app.waitFor("订单名称").waitFor("¥298")
        // Once the order is marked paid, Store holds vipType 2 for this user.
        assertEquals(2, Store.users.getValue("13900000021").vipType)
    }
}
