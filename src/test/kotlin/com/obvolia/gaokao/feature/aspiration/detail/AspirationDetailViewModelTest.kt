/*
 * Checks that reordering the schools of a saved aspiration table enables saving only while the
 * order differs from the loaded one. The test saves a three-school table through the repository
 * and builds the view model over that repository and a cache repository on the same data store. It
 * loads the table by the returned id and waits for all three rows before moving any.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SaveAspirationReq
import com.mj.data.college.repository.AspirationRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.repository.AspirationCacheRepository
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AspirationDetailViewModelTest {
    private val graph = AppGraph()
    private val aspirations = AspirationRepository(graph.remote, graph.dataStore)

    @Test
    fun aSchoolMovedDownAndBackUpLeavesNothingToSave() {
        graph.login("13800002104")
        val id = runBlocking {
            (aspirations.saveAspiration(SaveAspirationReq(batchNo = "本科批", name = "详情表",
                specialId = listOf("5003-1002", "5007-1024", "5002-1001").joinToString(",") { "$it-2025-32-物理类" })).last()
                as LoadingState.Success).data
        }
        val model = AspirationDetailViewModel(aspirations, AspirationCacheRepository(graph.dataStore))
        model.getAspirationDetail(id)
        graph.awaitUntil { model.uiState.value.aspirationDetail?.list?.size == 3 }
        // Reads the names from the current state on every call, so each assertion sees the list
        // after the latest move.
        val schools = { model.uiState.value.aspirationDetail!!.list!!.map { it.schoolName } }
        val loaded = schools()
        model.moveDownShool(0)
        assertEquals(listOf(loaded[1], loaded[0], loaded[2]), schools())
        assertTrue(model.uiState.value.isSaveEnabled)
        // Moving index 1 up undoes the earlier move of index 0 down, so [b, a, c] goes back to [a,
        // b, c] and saving is disabled again.
        model.moveUpSchool(1)
        assertEquals(loaded, schools())
        assertFalse(model.uiState.value.isSaveEnabled)
    }
}
