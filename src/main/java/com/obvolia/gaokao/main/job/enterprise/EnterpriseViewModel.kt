/*
 * Loads enterprises grouped by industry and exposes them as two state flows. One holds the tabs,
 * the selection and the full map; the other holds the list shown for the selected industry.
 * refresh fills the map, and both refresh and onIndustrySelected rebuild the list through
 * updateListState, which slices the map by currentIndustry.
 */
package com.obvolia.gaokao.main.job.enterprise

import androidx.lifecycle.viewModelScope

import com.mj.common.base.BaseViewModel
import com.mj.common.base.ListUiState
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetMoreEnterpriseReq
import com.mj.data.college.model.result.EnterpriseItem
import com.mj.data.college.repository.EnterpriseRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class EnterpriseViewModel @Inject constructor(
    private val repository: EnterpriseRepository
) : BaseViewModel() {

    private val _enterpriseUiState = MutableStateFlow(EnterpriseUiState())
    val enterpriseUiState: StateFlow<EnterpriseUiState> = _enterpriseUiState.asStateFlow()

    private val _listUiState = MutableStateFlow(ListUiState<EnterpriseItem>())
    val listUiState: StateFlow<ListUiState<EnterpriseItem>> = _listUiState.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // Set before the request starts. The Success branch clears it through updateListState
            // and the Error branch clears it directly, while any other state leaves it true.
            _listUiState.update { it.copy(
                isRefreshing = true
            ) }

            repository.getMoreEnterprise(GetMoreEnterpriseReq())
                .collectLatest { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            // A null payload counts as no industries, which gives only the "全部"
                            // tab and an empty list.
                            val result = state.data ?: emptyMap()
                            // "全部" is only prepended when the result does not already contain it
                            val industries = if (result.keys.contains("全部")) {
                                result.keys.toList()
                            } else {
                                // For example, keys [A, B] give ["全部", A, B], and tab order
                                // follows the map's key order.
                                listOf("全部") + result.keys.toList()
                            }
                            _enterpriseUiState.update { it.copy(
                                industries = industries,
                                allData = result,
                            ) }
                            // This runs after the map is stored, because updateListState reads it
                            // back from _enterpriseUiState.
                            updateListState()
                        }
                        is LoadingState.Error -> {
                            // Items from an earlier load stay in place; only refreshing stops and
                            // the message is set.
                            _listUiState.update {
                                it.copy(
                                    isRefreshing = false,
                                    errorMessage = state.message
                                )
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    private fun updateListState() {
        val currentIndustry = _enterpriseUiState.value.currentIndustry
        // An industry missing from the map, including "全部" when the result lacks that key, yields
        // an empty list with isEmpty true.
        val list = _enterpriseUiState.value.allData[currentIndustry] ?: emptyList()
        _listUiState.update {
            it.copy(
                items = list,
                isRefreshing = false,
                false,
                false,
                isEmpty = list.isEmpty()
            )
        }
    }

    fun onIndustrySelected(industry: String) {
        // Reselecting the current industry does nothing, so the list state is not rebuilt.
        if (_enterpriseUiState.value.currentIndustry == industry) return
        // The selection is stored first because updateListState reads currentIndustry from the
        // state.
        _enterpriseUiState.update { it.copy(currentIndustry = industry) }
        updateListState()
    }

    fun loadMore() {

    }
}
