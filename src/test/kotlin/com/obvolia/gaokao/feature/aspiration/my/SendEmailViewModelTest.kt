/*
 * Checks that the email view model refuses a blank address and a malformed one before anything is
 * sent. The test saves a one-major table, initialises the model with it and captures toasts. Both
 * refusals must appear as toasts in call order, the model's send state must stay Initial, and the
 * repository's sent-email list must stay empty.
 */
package com.obvolia.gaokao.feature.aspiration.my

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SaveAspirationReq
import com.mj.data.college.repository.AspirationRepository
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SendEmailViewModelTest {
    private val graph = AppGraph()
    private val aspirations = AspirationRepository(graph.remote, graph.dataStore)

    @Test
    fun aBlankOrMalformedAddressIsNotSent() {
        graph.login("13800002103")
        val id = runBlocking {
            (aspirations.saveAspiration(SaveAspirationReq(batchNo = "本科批", specialId = "5003-1002-2025-32-物理类", name = "邮件表")).last()
                as LoadingState.Success).data
        }
        val model = SendEmailViewModel(aspirations)
        model.initAspirationInfo(id, "邮件表", "1", "40", "本科批", "600", "2026-06-25")
        // Toast capture starts before either send, so both messages are recorded.
        val shown = AppGraph.toasts()
        model.updateEmailText("   ")
        model.sendEmail()
        model.updateEmailText("kaosheng.example.com")
        model.sendEmail()
        // Waits for both toasts because they can arrive asynchronously; the expected order follows
        // the order of the two sends.
        graph.awaitUntil { shown.size == 2 }
        assertEquals(listOf("请输入邮箱地址", "请输入正确的邮箱地址"), shown)
        assertEquals(LoadingState.Initial, model.uiState.value.sendEmailResponse)
        assertEquals(emptyList<Any>(), (runBlocking { aspirations.getSendEmailList("1", "10").last() } as LoadingState.Success).data)
    }
}
