/*
 * Drives a job-browsing screen: a paged job list filtered by industry and sorted, plus a panel
 * showing a few jobs of the chosen famous enterprise. Construction starts three loads at once: the
 * index config, the industry list and the first list page. All screen state lives in one
 * StateFlow, and every method changes it through copy updates. The industry list fills
 * industryIdMap, which fetchData reads to turn the chosen industry name into an id.
 */
package com.obvolia.gaokao.main.job

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseListViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetEnterpriseJobPageReq
import com.mj.data.college.model.result.MoreJobResult
import com.mj.data.college.repository.JobRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class JobViewModel @Inject constructor(
    private val jobRepository: JobRepository
) : BaseListViewModel<MoreJobResult>() {

    private val _uiState = MutableStateFlow(JobUiState())
    val uiState: StateFlow<JobUiState> = _uiState.asStateFlow()

    /**
     * Maps an industry display name to its id. A duplicate name keeps the last id, and a missing
     * id is stored as an empty string.
     */
    private val industryIdMap = mutableMapOf<String, String>()

    /**
     * Holds the running enterprise-jobs request so a newer selection can cancel it, and a slow
     * older response cannot overwrite the newer list.
     */
    private var enterpriseJobsJob: Job? = null

    init {
        loadIndexConfig()
        loadAllFirstCareer()
        refresh()
    }

    private fun loadAllFirstCareer() {
        viewModelScope.launch {
            jobRepository.getAllFirstCareer().collect { state ->
                if (state is LoadingState.Success) {
                    val careers = state.data ?: emptyList()
                    // "全部行业" is always the first entry, matching the no-filter check in fetchData.
                    // Careers without a name are skipped.
                    val industryNames = mutableListOf("全部行业")
                    industryIdMap.clear()
                    for (career in careers) {
                        career.name?.let { name ->
                            industryNames.add(name)
                            industryIdMap[name] = career.id ?: ""
                        }
                    }
                    _uiState.update { it.copy(industryCategories = industryNames) }
                }
            }
        }
    }

    override suspend fun fetchData(page: Int): List<MoreJobResult> {
        val sortType = _uiState.value.moreJobSort
        val industryName = _uiState.value.selectedIndustry.trim()
        // "全部行业" (all industries) means no industry filter
        val firstCareerId = if (industryName != "全部行业") {
            // A name not in the map, for example before the industry list arrives, falls back to
            // an empty id, so the page loads unfiltered.
            industryIdMap[industryName] ?: ""
        } else {
            ""
        }
        var resultData: List<MoreJobResult>? = null
        // The whole flow is collected and the last Success wins. An Error throws only when no
        // Success came first, so data followed by an error still returns that data.
        jobRepository.getMoreJob(page.toString(), pageSize.toString(), firstCareerId, sortType).collect { state ->
            when (state) {
                is LoadingState.Success -> resultData = state.data ?: emptyList()
                is LoadingState.Error -> { if (resultData == null) throw Exception(state.message) }
                else -> {}
            }
        }
        // A flow that ends with neither Success nor Error yields an empty page.
        return resultData ?: emptyList()
    }

    private fun loadIndexConfig() {
        viewModelScope.launch {
            jobRepository.getEmploymentIndexConfig().collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                    is LoadingState.Success -> {
                        _uiState.update { it.copy(isLoading = false, indexConfig = state.data) }
                        state.data?.ranking?.enterprise?.let { enterprises ->
                            if (enterprises.isNotEmpty()) {
                                // The first enterprise's jobs are loaded automatically. A null id
                                // becomes "" and loadEnterpriseJobs ignores it.
                                val firstEnterpriseId = enterprises[0].id
                                loadEnterpriseJobs(firstEnterpriseId ?: "")
                            }
                        }
                    }
                    is LoadingState.Error -> {
                        _uiState.update { it.copy(isLoading = false) }
                    }
                    else -> {}
                }
            }
        }
    }

    fun selectIndustryTab(index: Int) {
        _uiState.update { it.copy(selectedIndustryTabIndex = index) }
    }

    fun selectFamousEnterprise(index: Int) {
        _uiState.update { it.copy(selectedEnterpriseIndex = index) }
        // The index is stored even when it is out of range or the config is missing; in that case
        // the shown jobs stay unchanged.
        val enterprises = _uiState.value.indexConfig?.ranking?.enterprise
        enterprises?.getOrNull(index)?.let { enterprise ->
            enterprise.id?.let { loadEnterpriseJobs(it) }
        }
    }

    private fun loadEnterpriseJobs(enterpriseId: String) {
        if (enterpriseId.isEmpty()) return
        enterpriseJobsJob?.cancel()
        enterpriseJobsJob = viewModelScope.launch {
            jobRepository.getEnterpriseJobPage(
                GetEnterpriseJobPageReq(
                    enterpriseId,
                    "3",
                    "1"
                )
            ).collect { state ->
                if (state is LoadingState.Success) {
                    val pageData = state.data
                    // Only Success updates the panel, so loading and error states keep the
                    // previous jobs and count.
                    _uiState.update {
                        it.copy(
                            currentEnterpriseJobs = pageData?.list ?: emptyList(),
                            currentEnterpriseJobCount = pageData?.total ?: 0
                        )
                    }
                }
            }
        }
    }

    fun showSortSheet(visible: Boolean) {
        _uiState.update { it.copy(isSortSheetVisible = visible) }
    }

    fun showIndustrySheet(visible: Boolean) {
        _uiState.update { it.copy(isIndustrySheetVisible = visible) }
    }

    fun selectSort(sort: String) {
        // fetchData reads the sort from state, so this update must come before refresh.
        _uiState.update { it.copy(moreJobSort = sort) }
        refresh()
    }

    fun selectIndustry(industry: String) {
        // The name is stored as given; fetchData trims it before the map lookup.
        _uiState.update { it.copy(selectedIndustry = industry) }
        refresh()
    }
}
