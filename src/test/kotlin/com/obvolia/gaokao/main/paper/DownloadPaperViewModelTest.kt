/*
 * Checks that downloading a paper is recorded and counted, and that a user who is not a member is
 * refused a fourth download on the same day.
 */
package com.obvolia.gaokao.main.paper

import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.PaperRepository
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadPaperViewModelTest {
    private val graph = AppGraph()
    private val papers = PaperRepository(graph.remote, graph.dataStore)
    private val model = DownloadPaperViewModel(papers, graph.app)

    @Test
    fun aDownloadIsRecordedAndANonMemberHasThreeADay() {
        graph.login("13900000201")
        model.sendMSG("9002", "cc", true)
        graph.awaitUntil { model.uiState.value.downloadCountInfo != null }
        assertEquals(2, model.uiState.value.downloadCountInfo?.downloadCount)
        // isIdDownloaded must report 9002 once sendMSG has finished.
        assertTrue(model.isIdDownloaded("9002"))

        // Paper 9002 plus two downloads of 9003 make three for the day, so the fourth request, for
        // 9004, must end in an Error carrying the quota message.
        runBlocking { repeat(2) { papers.downloadPaper("9003", "cc").last() } }
        val refused = runBlocking { papers.downloadPaper("9004", "cc").last() }
        assertEquals("今日免费下载次数已用完，开通会员无限量下载", (refused as LoadingState.Error).message)
    }
}
