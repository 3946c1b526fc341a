/*
 * Checks that the message list shows at least one unread message, and that markAllAsRead sets
 * every item to read. The repository's unread count must then be 0.
 */
package com.obvolia.gaokao.main.mine.messegeList

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MessageItem
import com.mj.data.college.repository.MessegeRepository
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessegeListViewModelTest {
    private val graph = AppGraph()

    @Test
    fun listsMessagesAndMarksThemAllRead() {
        graph.login("13100000005")
        val messages = MessegeRepository(graph.remote, graph.dataStore)
        val model = MessegeListViewModel(messages)
        model.init()
        graph.awaitUntil { model.listUiState.value.items.isNotEmpty() }
        // isRead is 0 for an unread message and 1 for a read one, as both checks use it.
        assertTrue(model.listUiState.value.items.any { (it as MessageItem).isRead == 0 })
        model.markAllAsRead()
        // The wait also needs the refresh to finish, so the items it checks are the reloaded ones.
        graph.awaitUntil { !model.listUiState.value.isRefreshing && model.listUiState.value.items.all { (it as MessageItem).isRead == 1 } }
        // The count is asked from the repository directly, so it checks more than what the list
        // shows.
        assertEquals(0, (runBlocking { messages.getUnreadCount().last() } as LoadingState.Success).data.count)
    }
}
