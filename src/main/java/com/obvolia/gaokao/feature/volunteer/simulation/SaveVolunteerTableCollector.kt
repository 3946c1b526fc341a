/*
 * Handles each save state of a volunteer table. A success clears the view model's volunteer list
 * and shows a toast, and an error shows the message as a toast. Every state, including Loading and
 * Initial, is then copied into the view model's save state.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.util.showToast

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集器：处理志愿表保存结果
 */
internal class SaveVolunteerTableCollector(
    private val model: VolunteerSimulationViewModel,
    private val volunteerId: String
) : FlowCollector<LoadingState<String>> {

    override suspend fun emit(value: LoadingState<String>) {
        when (value) {
            is LoadingState.Loading -> {
                // 加载中不提示
            }

            is LoadingState.Success -> {
                // 清除志愿列表
                model.clearVolunteerList()
                // A non-empty volunteerId selects the "modified" text and an empty one selects the
                // "saved" text.
                showToast(
                    if (volunteerId.isNotEmpty()) "志愿表修改成功" else "志愿表保存成功"
                )


            }

            is LoadingState.Error -> {
                showToast(value.message ?: "保存失败")
            }

            is LoadingState.Initial -> {}
        }

        // This runs after the when for all branches, so observers also receive Loading.
        model._saveVolunteerTableState.value = value
    }
}
