/*
 * Checks that the materials view model's download log shows a paper the logged-in user downloaded
 * through the paper repository. After one paper is downloaded with type cc, loading the log yields
 * that single paper in the cc list and nothing in the zj list.
 */
package com.obvolia.gaokao.feature.materials

import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyMaterialsViewModelTest {
    private val graph = AppGraph()
    private val papers = PaperRepository(graph.remote, graph.dataStore)

    @Test
    fun myMaterialsListsWhatTheUserDownloaded() {
        graph.login("13900000202")
        // last() blocks until the download flow completes, so the log already holds the paper when
        // the model is built.
        runBlocking { papers.downloadPaper("9002", "cc").last() }
        val model = MyMaterialsViewModel(papers, UserRepository(graph.remote, graph.dataStore))
        model.loadDownloadLog()
        graph.awaitUntil { model.uiState.value.ccList.isNotEmpty() }
        assertEquals("2026届八省联考模拟卷·语文", model.uiState.value.ccList.single().name)
        assertEquals(emptyList<Any>(), model.uiState.value.zjList)
    }
}
