/*
 * Checks the volunteer table detail view model. It must refuse a table owned by another user and
 * refuse a blank rename while keeping the stored name. It must also rename a table while a search
 * keyword filters it, without dropping the hidden schools. Tables are created through tableOf,
 * which logs a user in, saves a score and then saves the table. Results are checked both in the
 * model's states and directly in the stub backend's table store.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.repository.AiChatHistoryRepository
import com.obvolia.gaokao.util.VolunteerUIHelper
import com.obvolia.gaokao.widget.loading.LoadingDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.VolunteerApi

@RunWith(RobolectricTestRunner::class)
class VolunteerDetailViewModelTest {
    private val graph = AppGraph()
    private val aspirations = AspirationRepository(graph.remote, graph.dataStore)

    /**
     * Builds a model in which the chat history repository is the same instance given to the UI
     * helper.
     */
    private fun detail(): VolunteerDetailViewModel {
        val chats = AiChatHistoryRepository(graph.dataStore)
        return VolunteerDetailViewModel(
            aspirations, ScoreRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore),
            graph.dataStore, chats, VolunteerUIHelper(chats, graph.remote), LoadingDialogState(),
        )
    }

    /** Logs [phone] in with a score and saves a table named [name] holding [enrollIds] (one major by default); returns its id. */
    private fun tableOf(phone: String, name: String, vararg enrollIds: String = arrayOf("5002-1001")): String {
        // Logging in first makes the new table belong to this phone's user.
        graph.login(phone)
        return runBlocking {
            ScoreRepository(graph.remote, graph.dataStore).saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
            // Each enroll id becomes one major entry with adjustment accepted, the map shape that
            // saveAspiration2026 is given.
            val majors = enrollIds.map { mapOf("specialId" to it, "acceptAdjustment" to 1) }
            (aspirations.saveAspiration2026(mapOf("name" to name, "specialIds" to majors)).last() as LoadingState.Success).data
        }
    }

    @Test
    fun anotherUsersTableIsRefused() {
        val id = tableOf("13800002103", "别人的表")
        // Switching users after the save makes the loaded id belong to someone else.
        graph.login("13800002104")
        val model = detail()
        model.setVolunteerId(id)
        graph.awaitUntil { model.volunteerDetailState.value is LoadingState.Error }
        assertEquals("志愿表不存在", (model.volunteerDetailState.value as LoadingState.Error).message)
    }

    @Test
    fun aBlankNameIsRefusedAndTheStoredNameStays() {
        val id = tableOf("13800002105", "原名表")
        val model = detail()
        model.setVolunteerId(id)
        graph.awaitUntil { model.volunteerDetailState.value is LoadingState.Success }
        val results = mutableListOf<NameUpdateResult>()
        // Collection starts undispatched on Main, so the collector is already subscribed when the
        // rename emits its result.
        CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) { model.nameUpdateResult.collect { results += it } }
        model.updateVolunteerName("  ")
        graph.awaitUntil { results.isNotEmpty() }
        assertEquals(listOf<NameUpdateResult>(NameUpdateResult.Error("名称不能为空")), results)
        // Reads the backend stub directly, so the check does not depend on the model's own copy of
        // the name.
        assertEquals("原名表", VolunteerApi.tables[id]!!.name)
    }

    @Test
    fun renamingWhileASearchFiltersTheTableKeepsEverySchoolSaved() {
        val id = tableOf("13800002106", "搜索表", "5002-1001", "5003-1002")
        val model = detail()
        model.setVolunteerId(id)
        graph.awaitUntil { model.volunteerDetailState.value is LoadingState.Success }
        // The keyword narrows the shown schools to one, so the rename must save from the full list
        // and not from the filtered view.
        model.setSearchKeyword("东岳")
        val results = mutableListOf<NameUpdateResult>()
        CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) { model.nameUpdateResult.collect { results += it } }
        model.updateVolunteerName("新名表")
        graph.awaitUntil { results.isNotEmpty() }
        assertEquals(listOf<NameUpdateResult>(NameUpdateResult.Success), results)
        assertEquals("新名表", VolunteerApi.tables[id]!!.name)
        // Both majors remain in their saved order, showing that the entry hidden by the search was
        // not dropped.
        assertEquals(listOf("5002-1001", "5003-1002"), VolunteerApi.tables[id]!!.entries.map { it.enrollId })
    }
}
