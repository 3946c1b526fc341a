/*
 * Drives the expert-data detail view model for one item. Init and the range request fill in the
 * detail and its list of score ranges. Interval requests then set an interval state that is
 * Success for a listed range and Error for a range with no data.
 */
package com.obvolia.gaokao.feature.expertData

import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpertDataDetailViewModelTest {
    private val graph = AppGraph()
    private val model = ExpertDataDetailViewModel(PaperRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore))

    @Test
    fun expertDataDetailWithItsRangesAndOneInterval() {
        model.init("7001")
        model.getExpertDataRange("7001")
        graph.awaitUntil { model.uiState.value.expertDataDetail != null && model.uiState.value.expertDataRange != null }
        assertEquals("2025年北京本科批投档线汇总", model.uiState.value.expertDataDetail?.name)
        assertEquals(listOf("500-550", "550-600", "600-650"), model.uiState.value.expertDataRange)

        // A range taken from the list just loaded succeeds, and the loaded interval keeps that
        // range string.
        model.getExpertDataInterval("7001", "550-600")
        graph.awaitUntil { model.uiState.value.intervalState is LoadingState.Success }
        assertEquals("550-600", model.uiState.value.expertDataInterval?.rangeStr)
        // The state changes only when this second request answers, so the test waits for Error
        // before it reads the message.
        model.getExpertDataInterval("7001", "0-1")
        graph.awaitUntil { model.uiState.value.intervalState is LoadingState.Error }
        assertEquals("该区间暂无资料", (model.uiState.value.intervalState as LoadingState.Error).message)
    }
}
