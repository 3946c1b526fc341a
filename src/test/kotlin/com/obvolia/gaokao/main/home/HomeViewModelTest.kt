/*
 * Checks what HomeViewModel loads for a logged-in user with a score and for a visitor. The model
 * gets login state and score through UserRepository and the shared DataStore, so each test sets
 * them before calling home(). Its uiState carries the user info, province guide and match count,
 * while listUiState holds the news list, which loads on its own.
 */
package com.obvolia.gaokao.main.home

import com.mj.common.preferences.CommonPrefs
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.GaoKaoRepository
import com.mj.data.college.repository.PreferenceRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val graph = AppGraph()

    private fun home() = HomeViewModel(
        UserRepository(graph.remote, graph.dataStore), GaoKaoRepository(graph.remote, graph.dataStore),
        AspirationRepository(graph.remote, graph.dataStore), PreferenceRepository(graph.remote, graph.dataStore), graph.dataStore,
    )

    @Test
    fun aUserWithAScoreSeesTheirProvinceGuideNewsAndMatchingSchools() {
        graph.login("13500000001")
        // Stored before home() is built, so the model's first load already sees score 600.
        runBlocking { ScoreRepository(graph.remote, graph.dataStore).saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last() }
        val model = home()
        graph.awaitUntil { model.uiState.value.userInfo.score == 600 && model.uiState.value.provinceGuideResult != null }
        assertEquals("江苏", model.uiState.value.provinceGuideResult!!.province)
        // The list fills separately from the user info. Every item has type 资讯, so no other kind
        // is mixed in.
        graph.awaitUntil { model.listUiState.value.items.isNotEmpty() }
        assertTrue(model.listUiState.value.items.all { it.type == "资讯" })
        // The match count is awaited only after this refresh.
        model.onVisibleRefresh()
        graph.awaitUntil { model.uiState.value.matchSchoolCountResult != null }
        assertTrue(model.uiState.value.matchSchoolCountResult!!.total!! > 0)
    }

    @Test
    fun aVisitorSeesTheNewsWithoutAUser() {
        // as after a log out (the test process keeps one DataStore for all tests)
        runBlocking { graph.dataStore.save(CommonPrefs.USER_TOKEN, "") }
        val model = home()
        graph.awaitUntil { model.listUiState.value.items.isNotEmpty() }
        assertFalse(model.uiState.value.hasLogin)
    }
}
