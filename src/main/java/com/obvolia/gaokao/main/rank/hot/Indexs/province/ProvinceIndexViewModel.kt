/*
 * Loads the province index list from RankRepository for a province and year and publishes it as
 * one immutable UI state. All loading goes through getProvinceIndex, which cancels any earlier
 * collection before starting another. A searched item chosen with setSelectedProvinceIndex
 * replaces the list with that one item and blocks every load until the selection is cleared.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.province

import androidx.lifecycle.viewModelScope

import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetProvinceIndexReq
import com.mj.data.college.model.result.ProvinceIndexItem
import com.mj.data.college.repository.RankRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProvinceIndexViewModel @Inject constructor(
    private val rankRepository: RankRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(ProvinceIndexUiState())
    val uiState: StateFlow<ProvinceIndexUiState> = _uiState.asStateFlow()

    /**
     * Kept so each new request cancels the previous collection, and an older response cannot
     * overwrite newer results.
     */
    private var loadJob: Job? = null

    /**
     * Defaults are read from the state at call time, so a call without arguments reuses the last
     * successfully loaded filter.
     */
    fun getProvinceIndex(
        province: String? = _uiState.value.province,
        year: String? = _uiState.value.year,
        forceRefresh: Boolean = false
    ) {
        if (_uiState.value.selectedSearchProvinceIndex != null) return

        // For example, with province X and year Y already loaded with items, a repeat call returns
        // here, but an empty list reloads.
        if (!forceRefresh && province == _uiState.value.province
            && year == _uiState.value.year
            && _uiState.value.provinceList.isNotEmpty()
        ) return
        _uiState.update { it.copy(isLoading = true) }
        val req = GetProvinceIndexReq(province, year)
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            rankRepository.getProvinceIndex(req)
                .collect { state ->
                    when(state) {
                        is LoadingState.Initial -> {
                            // Initial clears the list but leaves isLoading as set above.
                            _uiState.update {
                                it.copy(
                                   provinceList = emptyList()
                                )
                            }
                        }
                        is LoadingState.Loading -> {
                            _uiState.update { it.copy(isLoading = true) }
                        }
                        is LoadingState.Success -> {
                            // Null entries are dropped and null data gives an empty list; a
                            // selection made during loading keeps its single-item list.
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    provinceList = if (it.selectedSearchProvinceIndex != null) it.provinceList
                                        else state.data?.filterNotNull() ?: emptyList(),
                                    province = province,
                                    year = year
                                )
                            }
                        }
                        is LoadingState.Error -> {
                            // Error keeps the previous list and filter and only stops the loading
                            // indicator.
                            _uiState.update {
                                it.copy(
                                    isLoading = false
                                )
                            }
                        }
                    }
                }
        }
    }

    fun refresh() {
        getProvinceIndex(forceRefresh = true)
    }

    fun updateFilter(province: String? = _uiState.value.province, year: String? = _uiState.value.year) {
        // 参数与当前筛选条件不同时，先清空列表和选中项
        if (province != _uiState.value.province || year != _uiState.value.year) {
            // Clearing the selection lets the forced load below pass the selection guard; with an
            // unchanged filter the selection stays and that load returns early.
            _uiState.update {
                it.copy(
                    provinceList = emptyList(),
                    selectedSearchProvinceIndex = null
                )
            }
        }
        getProvinceIndex(province, year, forceRefresh = true)
    }

    fun setSelectedProvinceIndex(provinceIndex: ProvinceIndexItem) {
        // A load still in flight is not cancelled, but its Success keeps this single-item list.
        _uiState.update {
            it.copy(
                isLoading = false,
                provinceList = listOf(provinceIndex),
                selectedSearchProvinceIndex = provinceIndex
            )
        }
    }

    fun clearSelectedProvinceIndex() {
        _uiState.update {
            it.copy(
                provinceList = emptyList(),
                selectedSearchProvinceIndex = null
            )
        }
        // Reloads with the stored filter once the list and selection are cleared.
        getProvinceIndex(forceRefresh = true)
    }
}
