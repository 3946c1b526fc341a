/*
 * Loads a school index detail from the repository and exposes it as one state flow. Each request
 * cancels the previous collection and maps each loading state onto the UI state. Filter values are
 * recorded only on success. refresh and updateFilter both force a reload through the same path.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.school

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSchoolIndexDetailReq
import com.mj.data.college.repository.RankRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SchoolIndexDetailViewModel @Inject constructor(
    private val rankRepository: RankRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(SchoolIndexDetailUiState())
    val uiState: StateFlow<SchoolIndexDetailUiState> = _uiState.asStateFlow()

    /**
     * Holds the running collection so that a newer request can cancel it; it is null before the
     * first load.
     */
    private var loadJob: Job? = null



    /**
     * Each default value reads the current state at call time, so any omitted argument keeps the
     * last successful filter.
     */
    fun getSchoolIndexDetail(
        type: String? = _uiState.value.type,
        province: String? = _uiState.value.province,
        date: String? = _uiState.value.date,
        schoolId: String? = _uiState.value.schoolId,
        forceRefresh: Boolean = false
    ) {
        // 如果参数没变化且不是强制刷新，直接返回
        if (!forceRefresh &&
            type == _uiState.value.type &&
            province == _uiState.value.province &&
            date == _uiState.value.date &&
            schoolId == _uiState.value.schoolId &&
            _uiState.value.detail != null) {
            // Returns early only when nothing changed and a detail is already held; for example,
            // if the first load failed, detail is still null, so the same call fetches again.
            return
        }

        val req = GetSchoolIndexDetailReq(type, province, date, schoolId)
        // Cancelling first stops an older, slower response from overwriting the state after a
        // newer request.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            rankRepository.getSchoolIndexDetail(req).collect { state ->
                when (state) {
                    is LoadingState.Initial -> _uiState.update {
                        it.copy(isLoading = false, detail = null)
                    }

                    is LoadingState.Loading -> _uiState.update {
                        it.copy(isLoading = true)
                    }

                    is LoadingState.Success -> _uiState.update {
                        it.copy(
                            isLoading = false,
                            detail = state.data,
                            type = type,
                            province = province,
                            date = date,
                            schoolId = schoolId
                        )
                    }

                    is LoadingState.Error -> _uiState.update {
                        // Error keeps the previous detail and filter values, so the screen still
                        // shows the last successful result.
                        it.copy(isLoading = false)
                    }
                }
            }
        }
    }

    // 刷新数据的方法
    fun refresh() {
        getSchoolIndexDetail(forceRefresh = true)
    }

    // 更新筛选参数并刷新
    fun updateFilter(
        type: String? = _uiState.value.type,
        province: String? = _uiState.value.province,
        date: String? = _uiState.value.date,
        schoolId: String? = _uiState.value.schoolId
    ) {
        getSchoolIndexDetail(type, province, date, schoolId, forceRefresh = true)
    }
}
