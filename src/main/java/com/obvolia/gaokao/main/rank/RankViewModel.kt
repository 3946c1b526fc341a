/*
 * Keeps the rank center's screen state in one StateFlow: the selected tab index and the loading
 * state of the filter options that all ranking lists share. Creating the view model starts the
 * filter-options load. setTab only replaces the index, and the load copies each state the
 * repository emits into the UI state.
 */
package com.obvolia.gaokao.main.rank

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.RankRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 榜单中心 ViewModel：选中的 Tab 与各榜单共用的筛选项
 */
@HiltViewModel
class RankViewModel @Inject constructor(
    private val rankRepository: RankRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(RankUiState())
    val uiState: StateFlow<RankUiState> = _uiState.asStateFlow()

    init {
        getRankingListFilterOptions()
    }

    fun setTab(tab: Int) {
        _uiState.update { it.copy(selectedTab = tab) }
    }

    fun getRankingListFilterOptions() {
        // Returns early only once a Success is stored; from the Initial, loading or error state,
        // each call launches a new collection.
        if (_uiState.value.filterOptions is LoadingState.Success) return
        viewModelScope.launch {
            rankRepository.getRankingListFilterOptions().collectLatest { state ->
                _uiState.update { it.copy(filterOptions = state) }
            }
        }
    }
}
