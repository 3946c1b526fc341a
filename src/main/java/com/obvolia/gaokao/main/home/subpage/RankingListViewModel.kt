/*
 * Holds the ranking-list screen state in a StateFlow and starts loading its filter options through
 * the rank repository as soon as the view model is created. Callers only read uiState, while
 * setTab and the filter-option loader change it through update with copy, so each change publishes
 * a new RankUiState.
 */
package com.obvolia.gaokao.main.home.subpage

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.RankRepository
import com.obvolia.gaokao.main.rank.RankUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RankingListViewModel @Inject constructor(
    private val apiCollege: ApiCollege,
    private val rankRepository: RankRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(RankUiState())
    val uiState: StateFlow<RankUiState> = _uiState.asStateFlow()

    init {
        getRankingListFilterOptions()
        Log.d("首页排行榜", "已调用接口")
    }

    fun setTab(tab: Int) {
        _uiState.update { it.copy(selectedTab = tab) }
    }

    /**
     * Returns early when filterOptions already holds Success, so repeat calls make no new request;
     * forceRefresh set to true skips that check, and any non-Success state always proceeds.
     */
    fun getRankingListFilterOptions(forceRefresh: Boolean = false) {
        if (!forceRefresh && _uiState.value.filterOptions is LoadingState.Success) return

        viewModelScope.launch {
            // Each state the repository flow emits replaces filterOptions in turn.
            rankRepository.getRankingListFilterOptions().collectLatest { state ->
                _uiState.update {
                    it.copy(
                        filterOptions = state,
                    )
                }
            }
        }
    }
}
