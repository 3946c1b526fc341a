/*
 * Walks the step-by-step score-input view model through province, first and second subjects, and
 * score, after which it stores the score with its rank. The first test follows the valid path and
 * reads the user back from the server. The second test triggers each validation toast in turn and
 * checks that the guide is left at step 3.
 */
package com.obvolia.gaokao.feature.user.prefer

import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.model.provinceList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScoreInputGuideViewModelTest {
    private val graph = AppGraph()

    private val users = UserRepository(graph.remote, graph.dataStore)

    @Test
    fun aSavedScoreIsStoredWithItsRank() {
        graph.login("13600000001")
        val model = ScoreInputGuideViewModel(users, ScoreRepository(graph.remote, graph.dataStore))
        model.selectProvince(provinceList.first { it.name == "江苏" })
        model.nextStep()
        model.confirmProvinceAndNext()
        graph.awaitUntil { model.uiState.value.currentStep == 2 }
        model.onSelectSubjectList1(setOf("物理"))
        model.onSelectSubjectList2(setOf("化学", "生物"))
        model.nextStep()
        model.onMyScoreInput("600")
        // The rank is looked up from the entered score asynchronously, so it is awaited before the
        // final step, which stores it.
        graph.awaitUntil { model.uiState.value.myRank.isNotEmpty() }
        model.nextStep()
        graph.awaitUntil { model.uiState.value.currentStep == 4 }
        // The stored user must carry both the score and the same rank that the model displayed.
        val user = runBlocking { users.getUserInfoFromServer() }!!
        assertEquals(600, user.score)
        assertEquals(model.uiState.value.myRank, user.rankNum?.toString())
    }

    @Test
    fun noProvinceAndAScoreBelowTheMinimumAreRefused() {
        graph.login("13600000002")
        val model = ScoreInputGuideViewModel(users, ScoreRepository(graph.remote, graph.dataStore))
        val shown = AppGraph.toasts()
        // With no province selected, this nextStep is refused with the first toast.
        model.nextStep()
        graph.awaitUntil { shown.isNotEmpty() }
        model.selectProvince(provinceList.first { it.name == "江苏" })
        model.confirmProvinceAndNext()
        graph.awaitUntil { model.uiState.value.currentStep == 2 }
        model.onSelectSubjectList1(setOf("物理"))
        // Only the first subject list is set, so this nextStep is refused with the second-subject
        // toast.
        model.nextStep()
        graph.awaitUntil { shown.size == 2 }
        model.onSelectSubjectList2(setOf("化学", "生物"))
        model.nextStep()
        // 99 is below the minimum of 100, so the following nextStep is refused and the guide stays
        // on step 3.
        model.onMyScoreInput("99")
        model.nextStep()
        graph.awaitUntil { shown.size == 3 }
        assertEquals(listOf("请选择高考地区", "请选择次选科目", "高考成绩最小为100"), shown)
        assertEquals(3, model.uiState.value.currentStep)
    }
}
