/*
 * Tests AspirationInputViewModel over AppGraph's wiring against BackendServer. model() prepares a
 * logged-in user with a saved score, builds the view model and starts it from the home entry. It
 * then runs the main looper until the score range and a first page of matched schools have loaded.
 * Each test then acts on the model and runs the looper until its state shows the result, and each
 * logs in with a phone number of its own.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.common.preferences.CommonPrefs
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.repository.AspirationCacheRepository
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AspirationInputViewModelTest {
    private val graph = AppGraph()
    /**
     * Kept apart from the model so that the test can ask the server for the saved aspiration list
     * itself.
     */
    private val aspirations = AspirationRepository(graph.remote, graph.dataStore)

    /** A view model for a user with 600 points in Jiangsu (physics, chemistry + biology), its matched schools loaded as the screen loads them (after the score range). */
    private fun model(phone: String): AspirationInputViewModel {
        graph.login(phone)
        val users = UserRepository(graph.remote, graph.dataStore)
        val scores = ScoreRepository(graph.remote, graph.dataStore)
        runBlocking {
            // The score is saved and the profile fetched before the view model is built.
            scores.saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
            users.getUserInfoFromServer()
            graph.dataStore.save(CommonPrefs.IS_PRIVACY_AGREED, true)
        }
        val model = AspirationInputViewModel(aspirations, scores, users, graph.dataStore, AspirationCacheRepository(graph.dataStore))
        model.initData("home")
        // The model loads its list itself once the score range has come (ScoreFloatCollector); a refresh of
        // our own before that would hold the default range and make the model drop its own refresh.
        graph.awaitUntil { model.uiState.value.scoreFloatState is LoadingState.Success && !model.listUiState.value.isRefreshing && model.listUiState.value.items.isNotEmpty() }
        return model
    }

    @Test
    fun aTableOfTwoSchoolsIsNotSaved() {
        val model = model("13800002101")
        // Collection starts after loading, so only toasts caused by the save below are caught.
        val shown = AppGraph.toasts()
        // Adds the first major of each of the first two schools; a school with no major list fails
        // the test on !!.
        model.listUiState.value.items.take(2).forEach { model.onAddToAspiration(it, it.specialList!!.first()) }
        assertEquals(2, model.uiState.value.aspiration.specialGroupList.size)
        model.saveAspiration()
        graph.awaitUntil { shown.isNotEmpty() }
        // Exactly one toast is expected: the save is refused because fewer than three schools were
        // chosen.
        assertEquals(listOf("至少填报三个院校"), shown)
        assertTrue(model.uiState.value.closePreviewPopup)
        // Nothing reached the server either, since the user's aspiration list there is still
        // empty.
        assertEquals(emptyList<Any>(), (runBlocking { aspirations.getAspirationList().last() } as LoadingState.Success).data)
    }

    @Test
    fun theMajorFilterOffersAndFindsMajorsOfTheMatchedBatch() {
        val model = model("13800002103")
        // Loads the full major filter list and then searches; the wait holds until both the list
        // and a match for the search text have arrived.
        model.getAllSpecialFilterList()
        model.onSpecialSearchValueChange("海洋")
        graph.awaitUntil { model.uiState.value.let { s -> s.allGrade2SpecialFilterList.isNotEmpty() && s.specialSearchResultList.any { it.name == "海洋科学" } } }
    }

    @Test
    fun aProvinceFilterNarrowsTheMatchedSchools() {
        val model = model("13800002102")
        val all = model.listUiState.value.items.map { it.province }
        // The province whose name begins the province string of the last school.
        val province = provinceList.first { p -> all.last()!!.startsWith(p.name) }
        // Guards the test: at least one school lies elsewhere, so a working filter must change the
        // list.
        assertTrue("all matched schools are in ${province.name}: $all", all.any { !it!!.startsWith(province.name) })
        model.onFilterClick(ProvinceFilter(province.name, province.code))
        // The filter takes effect through a refresh.
        model.refresh()
        // Waits for a finished, non-empty list that differs from the unfiltered one.
        graph.awaitUntil { model.listUiState.value.let { s -> !s.isRefreshing && s.items.isNotEmpty() && s.items.map { it.province } != all } }
        val filtered = model.listUiState.value.items.map { it.province }
        // Every school left must be in the chosen province.
        assertTrue("$filtered", filtered.all { it!!.startsWith(province.name) })
    }
}
