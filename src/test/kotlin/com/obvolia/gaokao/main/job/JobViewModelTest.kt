/*
 * Checks JobViewModel's jobs tab, which loads rankings, enterprise jobs, industry categories and a
 * job list when it is built, with no login. selectIndustry reloads the list for one industry. Both
 * waits require refreshing to have ended, so the items read are the finished result.
 */
package com.obvolia.gaokao.main.job

import com.mj.data.college.repository.JobRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JobViewModelTest {
    private val graph = AppGraph()
    private val model = JobViewModel(JobRepository(graph.remote, graph.dataStore))

    @Test
    fun jobsTabShowsRanksEnterpriseJobsAndMoreJobsOfAnIndustry() {
        graph.awaitUntil {
            model.uiState.value.currentEnterpriseJobs.isNotEmpty() && model.uiState.value.industryCategories.size > 1 &&
                model.listUiState.value.items.isNotEmpty() && !model.listUiState.value.isRefreshing
        }
        val state = model.uiState.value
        // The first enterprise in the ranking is checked by name.
        assertEquals("星河云计算有限公司", state.indexConfig?.ranking?.enterprise?.first()?.name)
        // 全部行业 comes first, and the loaded industries, 金融 among them, follow it.
        assertEquals("全部行业", state.industryCategories.first())
        assertTrue(state.industryCategories.contains("金融"))

        model.selectIndustry("金融")
        graph.awaitUntil { !model.listUiState.value.isRefreshing && model.listUiState.value.items.all { it.firstName == "金融" } }
        // 金融 has three jobs, all shown on the first load.
        assertEquals(3, model.listUiState.value.items.size)
    }
}
