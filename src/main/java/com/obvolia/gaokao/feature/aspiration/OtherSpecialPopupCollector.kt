/*
 * Fills the current school's specialList from a list of SchoolCloud results, using the entry whose
 * schoolId matches the one given at construction. Errors are only logged and leave the UI state
 * unchanged.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SchoolCloud
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

class OtherSpecialPopupCollector(
    private val viewModel: AspirationInputViewModel,
    private val schoolId: String?
) : FlowCollector<LoadingState<List<SchoolCloud>>> {
    override suspend fun emit(value: LoadingState<List<SchoolCloud>>) {
        when (value) {
            is LoadingState.Success -> {
                // The first match wins. With no match, specialList becomes null, and a null
                // currentSchool stays null.
                val schoolCloudModel = value.data.find { it.schoolId == schoolId }
                viewModel._uiState.update {
                    it.copy(currentSchool = it.currentSchool?.copy(specialList = schoolCloudModel?.specialList))
                }
            }

            is LoadingState.Error -> {
                Timber.e("获取学校专业列表失败: ${value.message}")
            }

            else -> {}
        }
    }
}
