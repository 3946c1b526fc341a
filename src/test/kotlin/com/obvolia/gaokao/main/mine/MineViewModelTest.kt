/*
 * Checks that once a user is logged in, the mine screen shows their phone, a non-zero unread count
 * and a finished aspiration list load, which is empty for this user.
 */
package com.obvolia.gaokao.main.mine

import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.MessegeRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineViewModelTest {
    private val graph = AppGraph()

    @Test
    fun showsTheUserTheirTablesAndUnreadMessages() {
        graph.login("13100000001")
        // The model is built after login, so the token is already in dataStore when it starts
        // loading.
        val model = MineViewModel(graph.dataStore, UserRepository(graph.remote, graph.dataStore),
            AspirationRepository(graph.remote, graph.dataStore), MessegeRepository(graph.remote, graph.dataStore))
        // All three conditions are awaited together because they come from separate repositories.
        graph.awaitUntil { model.uiState.value.userInfo.phone == "13100000001" && model.uiState.value.unreadCount > 0 && model.uiState.value.getAspirationListState is LoadingState.Success }
        assertTrue(model.uiState.value.hasLogin)
        assertEquals(emptyList<Any>(), model.uiState.value.aspirationList)
    }
}
