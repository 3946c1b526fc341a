/*
 * Runs VolunteerSimulationViewModel under Robolectric against repositories built on one AppGraph,
 * which supplies the remote, the data store, login and captured toasts. Each test logs in with its
 * own phone number, builds the model through newModel and calls its public methods. It then polls
 * with graph.awaitUntil until the asynchronous state settles before asserting. Tests that need a
 * match list first save a score and reload user info through loginWithAJiangsuScore, which must
 * run before the model is built.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.lifecycle.SavedStateHandle
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.CollectRepository
import com.mj.data.college.repository.JobRepository
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.SpecialRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.widget.loading.LoadingDialogState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VolunteerSimulationViewModelTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh AppGraph.
     */
    private val graph = AppGraph()

    @Test
    fun theChongTabNarrowsTheListToItsBandWhileTheHeaderStillCountsEveryBand() {
        loginWithAJiangsuScore("13800002101")
        val model = newModel()
        model.loadPrecondition()
        model.refreshWithCache()
        // The list and the counts are separate states, so the test waits for both.
        graph.awaitUntil { model.matchSchool2026List.value.size == 5 && model.matchSchool2026CountResult.value != null }
        model.updateCurrentFindType("chong")
        graph.awaitUntil { model.matchSchool2026List.value.size == 2 }
        assertEquals(listOf("冲", "冲"), model.matchSchool2026List.value.map { it.rateType })
        assertFalse(model.hasMoreData.value)
        val counts = model.matchSchool2026CountResult.value!!
        // The header counts stay those of every band after the tab change: 2 + 1 + 6 = 9, the
        // total, while the list now holds only the two 冲 items.
        assertEquals(listOf(9, 2, 1, 6), listOf(counts.total, counts.chong, counts.wen, counts.bao))
        model.addSelectedSearchSchool("5004", "钱塘科技大学") // 搜索院校 narrows the match to the chosen school
        // The search narrowing is detected by the count total dropping from 9 to 1.
        graph.awaitUntil { model.matchSchool2026CountResult.value!!.total == 1 }
    }

    @Test
    fun aSavedTableIsReadBackForTheSameUserScoreAndBatch() {
        loginWithAJiangsuScore("13800002102")
        val first = newModel()
        // Each model waits for a non-empty userId before the table is written or read back.
        graph.awaitUntil { first.userInfo.value.userId.isNotEmpty() }
        first.updateVolunteer(first.volunteer.value.copy(name = "我的志愿表", batch = "本科批"))
        val reopened = newModel()
        graph.awaitUntil { reopened.userInfo.value.userId.isNotEmpty() }
        // On every poll, the predicate calls the suspend loader through runBlocking, so the load
        // is retried until it returns true or the 5_000 limit is reached.
        graph.awaitUntil(5_000) { runBlocking { reopened.loadVolunteerFromLocalSuspend() } }
        assertEquals("我的志愿表", reopened.volunteer.value.name)
    }

    @Test
    fun twoFilterChangesWithinTheDebounceWindowAreBothApplied() {
        graph.login("13800002103")
        val model = newModel()
        model.updateSelectedProvinces(listOf("浙江"))
        model.updateSortType("score,asc")
        // Only the later change is awaited. The assertion then checks that the earlier province
        // change was not dropped.
        graph.awaitUntil { model.filterState.value.sortType == "score,asc" }
        assertEquals(listOf("浙江"), model.filterState.value.provinces)
    }

    @Test
    fun twoSchoolsAddedFromSearchInQuickSuccessionBothEnterTheFilter() {
        graph.login("13800002104")
        val model = newModel()
        model.addSelectedSearchSchool("5004", "钱塘科技大学")
        model.addSelectedSearchSchool("5005", "东海理工大学")
        // The wait ends as soon as any id is present. The assertion then requires both ids, in the
        // order they were added.
        graph.awaitUntil { model.filterState.value.schoolIds.isNotEmpty() }
        assertEquals(listOf("5004", "5005"), model.filterState.value.schoolIds.map { it.schoolId })
    }

    @Test
    fun pullToRefreshStopsSpinningWhenTheMatchIndexCannotBeHad() {
        graph.login("13800002105") // no score entered: the match index is refused
        val toasts = AppGraph.toasts()
        val model = newModel()
        model.refresh()
        graph.awaitUntil { toasts.any { "请先选择高考省份" in it } }
        // The error toast is awaited first, and then isRefreshing must turn false within the 5_000
        // limit.
        graph.awaitUntil(5_000) { !model.isRefreshing.value }
    }

    private fun loginWithAJiangsuScore(phone: String) {
        graph.login(phone)
        val (remote, store) = graph.remote to graph.dataStore
        runBlocking {
            // last() collects the save flow to completion, so the score is stored before user info
            // is fetched from the server.
            ScoreRepository(remote, store).saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
            UserRepository(remote, store).getUserInfoFromServer()
        }
    }

    private fun newModel(): VolunteerSimulationViewModel {
        val (remote, store) = graph.remote to graph.dataStore
        // Every repository shares the graph's remote and store, the same ones the login helper
        // wrote through.
        return VolunteerSimulationViewModel(
            SavedStateHandle(), ScoreRepository(remote, store), CollectRepository(remote, store), SchoolRepository(remote, store),
            SpecialRepository(remote, store), JobRepository(remote, store), AspirationRepository(remote, store),
            UserRepository(remote, store), store, LoadingDialogState(),
        )
    }
}
