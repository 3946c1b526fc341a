/*
 * Applies filter-parameter loading states to the view model: a success stores the result, marks
 * the parameters as loaded and seeds the sort type from the first sort option. An error only shows
 * a toast, and any other state is ignored.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchSchoolFilterParamResult
import com.obvolia.gaokao.util.showToast

import kotlinx.coroutines.flow.FlowCollector

/**
 * 刷新筛选参数
 */
internal class RefreshWithFilterStateCollector(private val model: VolunteerSimulationViewModel) :
    FlowCollector<LoadingState<MatchSchoolFilterParamResult>> {
    override suspend fun emit(value: LoadingState<MatchSchoolFilterParamResult>) {
        when (value) {
            is LoadingState.Success -> {
                // 加载成功，设置筛选参数
                model._filterParamResult.value = value.data
                // The flag is set even when data is null, since only the Success case is checked.
                model.isFilterParamLoaded = true // 标记筛选参数已加载

                // 默认选择第一个排序方式
                value.data?.sortList?.firstOrNull()?.value?.let { sortValue ->
                    model.silentUpdateFilterState {
                        // copy keeps every other filter field and replaces only sortType. If data,
                        // sortList, its first entry or that entry's value is null, the filter
                        // state is left as it was.
                        it.copy(
                            sortType = sortValue,
                        )
                    }
                }

            }

            is LoadingState.Error -> {
                // 出错时显示提示
                showToast(value.message)
            }

            else -> {}
        }
    }
}
