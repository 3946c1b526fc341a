/*
 * Loads thirteen school ranking lists at the same time and exposes their progress and results as
 * one observable UI state. Construction calls initData, which marks every tab as loading, then
 * starts one coroutine per tab to collect the repository flow for that tab's rank code. Each
 * emission is merged into the shared state under its tab name, so tabs finish independently and in
 * any order.
 */
package com.obvolia.gaokao.feature.school.rank

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSchoolRank2Req
import com.mj.data.college.model.result.GetSchoolRank2Item
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SchoolRankViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val schoolRepository: SchoolRepository
) : BaseViewModel() {

    /**
     * All writes go through update, so the concurrent per-tab collectors merge into the latest
     * state instead of overwriting one another.
     */
    private val _uiState = MutableStateFlow(SchoolRankUiState())
    val uiState: StateFlow<SchoolRankUiState> = _uiState.asStateFlow()

    // ==================== Tab名称 → 排行类型映射 ====================
    private val rankTypeMap = mapOf(
        "985院校" to "1",
        "211院校" to "2",
        "双一流" to "3",
        "教育部直属院校" to "4",
        "软科" to "5",
        "校友会" to "6",
        "QS世界大学排名" to "7",
        "US世界排名" to "8",
        "泰晤士世界排名" to "9",
        "综合排行" to "10",
        "高职高专排行" to "11",
        "民办大学排行" to "12",
        "独立大学排行" to "13"
    )

    init {
        initData()
    }

    /**
     * 初始化所有排行数据
     */
    fun initData() {
        viewModelScope.launch {
            // 初始化所有Tab的loading状态
            val loadingMap = rankTypeMap.keys.associateWith {
                // The cast gives the shared Loading value the element type that rankLoadingMap
                // expects.
                LoadingState.Loading as LoadingState<List<GetSchoolRank2Item>>
            }
            // Replaces the whole loading map, so every tab reads as Loading before any request has
            // started.
            _uiState.update { it.copy(rankLoadingMap = loadingMap) }

            // 并行获取所有排行数据
            rankTypeMap.forEach { (tabName, rankType) ->
                val req = GetSchoolRank2Req(
                    rankType,
                    "1",
                    "3"
                )
                // A separate child launch for each tab lets all thirteen requests run concurrently
                // rather than one after another.
                viewModelScope.launch {
                    schoolRepository.getSchoolRank2(req).collect { result ->
                        when (result) {
                            is LoadingState.Loading -> {
                                _uiState.update { state ->
                                    val newMap = state.rankLoadingMap.toMutableMap()
                                    newMap[tabName] = result
                                    state.copy(rankLoadingMap = newMap)
                                }
                            }

                            is LoadingState.Success -> {
                                _uiState.update { state ->
                                    val newDataMap = state.rankDataMap.toMutableMap()
                                    val newMap = state.rankLoadingMap.toMutableMap()
                                    // An empty list keeps any earlier data for the tab, while the
                                    // loading map still records Success, so the tab can show
                                    // Success with old data or with no entry at all.
                                    if (result.data.isNotEmpty()) {
                                        newDataMap[tabName] = result.data
                                    }
                                    newMap[tabName] = result
                                    state.copy(rankDataMap = newDataMap, rankLoadingMap = newMap)
                                }
                            }

                            is LoadingState.Error -> {
                                _uiState.update { state ->
                                    val newMap = state.rankLoadingMap.toMutableMap()
                                    newMap[tabName] = result
                                    state.copy(rankLoadingMap = newMap)
                                }
                            }

                            // Initial emissions are ignored, so the tab keeps its previous loading
                            // entry.
                            LoadingState.Initial -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * 切换Tab
     */
    fun selectTab(tabName: String) {
        // The name is stored as given and is not checked against rankTypeMap, so an unknown name
        // selects a tab that has no entry in either map.
        _uiState.update { it.copy(selectedTab = tabName) }
    }
}
