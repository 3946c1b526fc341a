/*
 * Checks that the enterprise list loads on its own when the model is built, puts "全部" first among
 * the industries, and narrows the list when an industry is chosen.
 */
package com.obvolia.gaokao.main.job.enterprise

import com.mj.data.college.repository.EnterpriseRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnterpriseViewModelTest {
    private val graph = AppGraph()
    private val model = EnterpriseViewModel(EnterpriseRepository(graph.remote, graph.dataStore))

    @Test
    fun enterprisesByIndustry() {
        graph.awaitUntil { model.listUiState.value.items.isNotEmpty() }
        assertEquals(8, model.listUiState.value.items.size)
        assertEquals("全部", model.enterpriseUiState.value.industries.first())
        // Nothing waits after this call, so the two names must already be in listUiState when
        // onIndustrySelected returns.
        model.onIndustrySelected("金融")
        assertEquals(listOf("华信证券股份有限公司", "中联银行股份有限公司"), model.listUiState.value.items.map { it.name })
    }
}
