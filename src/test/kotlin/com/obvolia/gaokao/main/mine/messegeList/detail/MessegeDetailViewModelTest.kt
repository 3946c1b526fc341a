/*
 * Checks that the message detail model loads a known message's title and content by id, and that
 * an unknown id leaves an error message instead.
 */
package com.obvolia.gaokao.main.mine.messegeList.detail

import com.mj.data.college.repository.MessegeRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessegeDetailViewModelTest {
    private val graph = AppGraph()

    @Test
    fun opensOneMessageAndRefusesAnUnknownOne() {
        graph.login("13100000006")
        val model = MessegeDetailViewModel(MessegeRepository(graph.remote, graph.dataStore))
        model.init("9900")
        graph.awaitUntil { model.uiState.value.title.isNotEmpty() }
        assertEquals("欢迎使用高考志愿填报助手", model.uiState.value.title)
        assertTrue(model.uiState.value.content.isNotEmpty())

        // A fresh model is used for the unknown id, so state from the first load does not mix into
        // this check.
        val unknown = MessegeDetailViewModel(MessegeRepository(graph.remote, graph.dataStore))
        unknown.init("0")
        graph.awaitUntil { unknown.uiState.value.errorMessage != null }
        assertEquals("消息不存在", unknown.uiState.value.errorMessage)
    }
}
