/*
 * Exercises ScoreInputPopupViewModel's score entry. Edits go into editingScore, each edit's check
 * updates uiState.canConfirm, and onConfirmScore either saves through ScoreRepository or shows a
 * toast and leaves saveScoreState Initial. One model per test instance shares the AppGraph's
 * remote and DataStore with the UserRepository that reads the saved user back from the server.
 * enterACompleteJiangsuScore builds the valid input that the tests start from.
 */
package com.obvolia.gaokao.main.home

import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.PreferenceRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.model.provinceList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScoreInputPopupViewModelTest {
    private val graph = AppGraph()
    private val users = UserRepository(graph.remote, graph.dataStore)
    /**
     * Built as a field before any login. Each test logs in first and then calls initEditingScore,
     * so the model works on that user.
     */
    private val model = ScoreInputPopupViewModel(
        ScoreRepository(graph.remote, graph.dataStore), users, graph.dataStore,
        AspirationRepository(graph.remote, graph.dataStore), PreferenceRepository(graph.remote, graph.dataStore),
    )

    @Test
    fun aConfirmedScoreIsSavedWithItsRankAndScoreFloat() {
        graph.login("13500000002")
        enterACompleteJiangsuScore()
        model.onConfirmScore()
        // Both values must arrive, because the save result and the score float result are set
        // separately.
        graph.awaitUntil { model.uiState.value.saveScoreState is LoadingState.Success && model.uiState.value.scoreFloatResult != null }
        val user = runBlocking { users.getUserInfoFromServer() }!!
        assertEquals(600, user.score)
        assertEquals("32", user.province)
        // The rank the model worked out while editing is the one the server stored; the comparison
        // is on text because myRank is a String.
        assertEquals(model.editingScore.value.myRank, user.rankNum.toString())
    }

    @Test
    fun aScoreWithoutProvinceIsRefused() {
        graph.login("13500000003")
        // Taken before any action, so it gathers only the toasts this test causes.
        val shown = AppGraph.toasts()
        model.initEditingScore()
        model.onMyScoreInput("600")
        // canConfirm is already false before the score check runs, so without this pause the wait
        // below could pass at once on the initial state.
        Thread.sleep(300)
        graph.awaitUntil { !model.uiState.value.canConfirm }
        model.onConfirmScore()
        graph.awaitUntil { shown.isNotEmpty() }
        // With no province chosen, the only message is 请选择省份 and nothing is saved.
        assertEquals(listOf("请选择省份"), shown)
        assertTrue(model.uiState.value.saveScoreState is LoadingState.Initial)
    }

    @Test
    fun aScoreWhoseSubjectsAProvinceChangeClearedIsRefused() {
        graph.login("13500000006")
        val shown = AppGraph.toasts()
        enterACompleteJiangsuScore()
        // A new province empties the subject picks, so the input is no longer complete.
        model.onSelectProvinceConfirm(provinceList.first { it.name == "浙江" })
        // Gives the check started by the province change time to run on IO before canConfirm is
        // read.
        Thread.sleep(300)
        graph.awaitUntil { !model.uiState.value.canConfirm }
        model.onConfirmScore()
        graph.awaitUntil { shown.isNotEmpty() }
        // The subjects were cleared, not the province, so the message names the subjects.
        assertEquals(listOf("请选择正确的科目"), shown)
        assertTrue(model.uiState.value.saveScoreState is LoadingState.Initial)
    }

    /** 江苏, 物理 + 化学/生物, 600, and waits until it can be confirmed. */
    private fun enterACompleteJiangsuScore() {
        model.initEditingScore()
        model.onSelectProvinceConfirm(provinceList.first { it.name == "江苏" })
        model.onSelectSubjectList1(setOf("物理"))
        model.onSelectSubjectList2(setOf("化学", "生物"))
        model.onMyScoreInput("600")
        // Each edit's check runs on IO and they may finish out of order (an earlier one, made before the score,
        // last): once the rank has come, the content is checked again, as the next edit would.
        graph.awaitUntil { model.editingScore.value.myRank.isNotEmpty() }
        model.checkScoreInputContent()
        graph.awaitUntil { model.uiState.value.canConfirm }
    }
}
