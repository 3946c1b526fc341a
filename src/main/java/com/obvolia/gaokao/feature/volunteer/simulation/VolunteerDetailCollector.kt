/*
 * Applies volunteer-detail loading states to the view model. A success with data replaces the
 * whole volunteer with one built from the detail. An error shows a toast and logs, and other
 * states are ignored.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.VolunteerDetailResult
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 志愿详情 Flow 收集器
 */
class VolunteerDetailCollector(
    private val viewModel: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<VolunteerDetailResult>> {
    override suspend fun emit(value: LoadingState<VolunteerDetailResult>) {
        when (value) {
            is LoadingState.Success -> {
                // A success without data changes nothing and logs nothing.
                value.data?.let { detailData ->
                    viewModel._volunteer.value = Volunteer.fromDetail(detailData)
                    Timber.i("loadVolunteerDetailForEdit: 志愿详情加载成功，学校数量=${detailData.schoolScores?.size}")
                }
            }
            is LoadingState.Error -> {
                // Uses a fixed message when the error has none, while the log line still prints
                // the raw, possibly null, message.
                showToast(value.message ?: "加载志愿详情失败")
                Timber.e("loadVolunteerDetailForEdit: 加载失败，${value.message}")
            }
            else -> {}
        }
    }
}
