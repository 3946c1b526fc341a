/*
 * Drives an enterprise detail screen by reading an enterprise id from saved state and, if it is
 * present, starting three independent loads: the enterprise detail, a fixed first page of jobs
 * stored as filter data, and the paged job list. One StateFlow holds the shared state. The detail
 * and filter loads write into it, while fetchData reads the chosen filters from it and writes back
 * the total count. Each filter setter stores its new selection and restarts paging through
 * refresh().
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseListViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetEnterpriseDetailReq
import com.mj.data.college.model.req.GetEnterpriseJobListReq
import com.mj.data.college.model.req.GetEnterpriseJobPageReq
import com.mj.data.college.model.result.EnterpriseJobPageItem
import com.mj.data.college.repository.EnterpriseRepository
import com.mj.data.college.repository.JobRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EnterpriseDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val enterpriseRepository: EnterpriseRepository,
    private val jobRepository: JobRepository
) : BaseListViewModel<EnterpriseJobPageItem>() {

    /**
     * A missing saved-state key leaves the id empty, and init then performs no loading.
     */
    private val _uiState =
        MutableStateFlow(
            EnterpriseDetailUiState(
                enterpriseId = savedStateHandle["enterpriseId"] ?: ""
            )
        )
    val uiState: StateFlow<EnterpriseDetailUiState> = _uiState.asStateFlow()

    init {
        val enterprisId = uiState.value.enterpriseId
        // Skipping an empty id avoids requests for no enterprise; fetchData checks again for later
        // refreshes.
        if (enterprisId.isNotEmpty()) {
            loadDetail(enterprisId)
            loadFilterData(enterprisId)
            refresh()
        }
    }

    private fun loadDetail(id: String) {
        // Each load runs in its own coroutine, so detail and filter results can arrive in either
        // order.
        viewModelScope.launch {
            enterpriseRepository.getEnterpriseDetail(
                GetEnterpriseDetailReq(id = id)
            ).collect { state -> _uiState.update { it.copy(detailState = state) } }
        }
    }

    private fun loadFilterData(id: String) {
        viewModelScope.launch {
            jobRepository.getEnterpriseJobList(
                GetEnterpriseJobListReq(
                    id = id,
                    pageSize = "20",
                    pageNum = "1"
                )
            ).collect { state -> _uiState.update { it.copy(filterState = state) } }
        }
    }

    /**
     * Collects the page flow to completion and keeps the list from the last Success state, so
     * loading or error states alone yield an empty page.
     */
    override suspend fun fetchData(page: Int): List<EnterpriseJobPageItem> {
        val id = uiState.value.enterpriseId
        if (id.isEmpty()) return emptyList()
        var list: List<EnterpriseJobPageItem> = emptyList()
        // Filters are read when the request is built, so pages fetched after a selection change
        // use the new values.
        val req = GetEnterpriseJobPageReq(
            id = id,
            pageSize = pageSize.toString(),
            pageNum = page.toString(),
            city = uiState.value.selectedCity,
            positionType = uiState.value.selectedPositionType,
            identityType = uiState.value.selectedIdentity
        )
        jobRepository.getEnterpriseJobPage(req)
            .collect { state ->
                if (state is LoadingState.Success) {
                    // A null payload or total is treated as zero items.
                    _uiState.update { it.copy(totalCount = state.data?.total ?: 0) }
                    list = state.data?.list ?: emptyList()
                }
            }
        return list
    }

    fun onIdentitySelected(identity: String?) {
        // Repeating the current value, null included, returns early and avoids a redundant
        // refresh.
        if (uiState.value.selectedIdentity == identity) return
        _uiState.update { it.copy(selectedIdentity = identity) }
        refresh()
    }

    fun onPositionTypeSelected(positionType: String?) {
        if (uiState.value.selectedPositionType == positionType) return
        _uiState.update { it.copy(selectedPositionType = positionType) }
        refresh()
    }

    fun onCitySelected(city: String?) {
        if (uiState.value.selectedCity == city) return
        _uiState.update { it.copy(selectedCity = city) }
        refresh()
    }
}
