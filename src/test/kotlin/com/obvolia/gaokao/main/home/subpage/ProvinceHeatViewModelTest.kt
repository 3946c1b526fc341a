/*
 * Checks ProvinceHeatViewModel for a user whose saved score sets the province, which the model
 * must show as 江苏. After login and the score save, the model loads school scale, discovered
 * schools and featured schools by itself. setFeatureSchoolType reloads the featured list for one
 * type, and refreshAll reloads everything. The second test makes sure that a refresh keeps the
 * chosen type.
 */
package com.obvolia.gaokao.main.home.subpage

import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.GaoKaoRepository
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProvinceHeatViewModelTest {
    private val graph = AppGraph()

    @Test
    fun schoolScaleDiscoveredAndFeaturedSchoolsOfTheUsersProvince() {
        graph.login("13500000004")
        runBlocking { ScoreRepository(graph.remote, graph.dataStore).saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last() }
        val model = ProvinceHeatViewModel(UserRepository(graph.remote, graph.dataStore), SchoolRepository(graph.remote, graph.dataStore), GaoKaoRepository(graph.remote, graph.dataStore))
        // All three parts load independently, so the wait covers each before anything is read.
        graph.awaitUntil { model.uiState.value.schoolScaleListResult?.name == "江苏" && model.uiState.value.discoverSchoolList.isNotEmpty() && model.uiState.value.featureSchoolList.isNotEmpty() }
        assertTrue(model.uiState.value.schoolScaleListResult!!.all!!.isNotEmpty())
        // The default featured list holds only schools labelled 双一流.
        assertTrue(model.uiState.value.featureSchoolList.all { "双一流" in it.levelLabel!! })
        model.setFeatureSchoolType(FeatureSchoolType.KEY)
        // 钱塘科技大学 is in the default list but not the KEY one, so its absence shows the list was
        // reloaded for the new type.
        graph.awaitUntil { model.uiState.value.featureSchoolList.none { it.name == "钱塘科技大学" } }
        assertEquals(FeatureSchoolType.KEY, model.uiState.value.selectedFeatureType)
    }

    @Test
    fun aRefreshKeepsTheFeaturedSchoolsOfTheSelectedType() {
        graph.login("13500000007")
        runBlocking { ScoreRepository(graph.remote, graph.dataStore).saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last() }
        val model = ProvinceHeatViewModel(UserRepository(graph.remote, graph.dataStore), SchoolRepository(graph.remote, graph.dataStore), GaoKaoRepository(graph.remote, graph.dataStore))
        // Waits for the default list first, so that the switch below visibly changes it.
        graph.awaitUntil { model.uiState.value.featureSchoolList.any { it.name == "钱塘科技大学" } }
        model.setFeatureSchoolType(FeatureSchoolType.KEY)
        graph.awaitUntil { model.uiState.value.featureSchoolList.none { it.name == "钱塘科技大学" } }
        model.refreshAll()
        // The spinner is cleared a second after the reloads start, by which time the stand-in has answered.
        graph.awaitUntil { !model.uiState.value.isRefreshing }
        assertEquals(FeatureSchoolType.KEY, model.uiState.value.selectedFeatureType)
        // The school is still absent after the refresh, so the reload used KEY and not the default
        // type.
        assertTrue(model.uiState.value.featureSchoolList.none { it.name == "钱塘科技大学" })
    }
}
