/*
 * Checks the feedback form. An empty description is refused by validateForm with a message. A
 * description with one image, a type and a contact phone is submitted and stored in
 * MineApi.opinions under the user's id.
 */
package com.obvolia.gaokao.main.mine.advice

import android.net.Uri
import com.mj.data.college.repository.AdviceRepository
import com.obvolia.gaokao.AppGraph
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.MineApi
import stubs.backend.Store

@RunWith(RobolectricTestRunner::class)
class AdviceInputViewModelTest {
    private val graph = AppGraph()

    @Test
    fun feedbackWithAnImageIsStoredAndAnEmptyTextRefused() {
        graph.login("13100000007")
        val model = AdviceInputViewModel(AdviceRepository(graph.remote, graph.dataStore))
        // The advice types are requested explicitly and awaited before the "其他" type's key is
        // looked up.
        model.getAdviceTypeList()
        graph.awaitUntil { !model.uiState.value.adviceTypes.isNullOrEmpty() }
        val type = model.uiState.value.adviceTypes!!.first { it.value == "其他" }.key!!
        assertEquals("请输入反馈描述", model.validateForm("", type))

        val remark = "希望增加更多省份的数据和专业介绍"
        // The file goes in the app's cache directory so that Uri.fromFile gives a file Uri the
        // submit can read.
        val image = File(graph.app.cacheDir, "shot.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32)) }
        model.submitWithImages(remark, type, "13912345678", listOf(Uri.fromFile(image)), graph.app)
        // Waiting for either success or an error lets a failed submit end the wait, and the next
        // line then shows the message.
        graph.awaitUntil { model.uiState.value.submitSuccess || model.uiState.value.errorMessage != null }
        assertEquals(null, model.uiState.value.errorMessage)
        val stored = MineApi.opinions[Store.users["13100000007"]!!.id]!!.single()
        assertEquals(remark, stored["remark"])
        assertEquals(type, stored["type"])
        assertEquals("13912345678", stored["phone"])
        // One image must give exactly one entry in the comma-separated imgUrl string.
        assertEquals(1, (stored["imgUrl"] as String).split(",").size)
    }
}
