/*
 * Sends requests that the server must refuse, through order and job repositories built on
 * AppGraph's wiring, and compares the error message each flow ends with against the server's own
 * text.
 */
package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.CreateMemberCardOrderReq
import com.mj.data.college.model.req.GetOrderReq
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backend stand-in refuses a request without a needed token, with an unknown id or without a needed field. */
@RunWith(RobolectricTestRunner::class)
class RefusedRequestsTest {
    private val graph = AppGraph()
    private val orders = OrderRepository(graph.remote, graph.dataStore)
    private val jobs = JobRepository(graph.remote, graph.dataStore)

    /**
     * Casts to Error, so a request that unexpectedly succeeds fails the test with a
     * ClassCastException rather than with a message mismatch.
     */
    private fun message(state: LoadingState<*>) = (state as LoadingState.Error).message

    @Test
    fun refusedWithTheServersMessage() = runBlocking {
        // Runs before login, so no token is stored yet; the later requests run logged in, and each
        // is refused for its argument alone.
        assertEquals("Token为空", message(orders.createMemberCardOrder(CreateMemberCardOrderReq(id = "101")).last()))
        graph.login("13900000401")
        assertEquals("会员卡不存在", message(orders.createMemberCardOrder(CreateMemberCardOrderReq(id = "999")).last()))
        assertEquals("订单不存在", message(orders.getOrder(GetOrderReq("1")).last()))
        assertEquals("城市不能为空", message(jobs.getJobSalaryYear("4001", "").last()))
    }
}
