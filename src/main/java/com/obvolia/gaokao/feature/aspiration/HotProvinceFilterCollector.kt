/*
 * Records every same-choice school response in UI state and, on Success, turns the returned
 * province codes into the hot province filters. Every emission, whatever its state, is stored as
 * getSchoolSameSelectListState before any other handling. Province codes are looked up in the
 * static provinceList from the model package, and codes missing there are skipped. Errors are
 * shown as a toast.
 */
package com.obvolia.gaokao.feature.aspiration

import com.obvolia.gaokao.model.toProvinceFilter
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class HotProvinceFilterCollector(private val viewModel: AspirationInputViewModel) :
    FlowCollector<com.mj.data.college.common.LoadingState<com.mj.data.college.model.result.GetSchoolSameSelectResult>> {

    override suspend fun emit(schoolSameSelectLoading: com.mj.data.college.common.LoadingState<com.mj.data.college.model.result.GetSchoolSameSelectResult>) {
        // Stored first for every emission, including non-final states, so the UI can follow the
        // request's progress.
        viewModel._uiState.update { it.copy(getSchoolSameSelectListState = schoolSameSelectLoading) }
        if (schoolSameSelectLoading is com.mj.data.college.common.LoadingState.Success) {
            // When the list is null, hotProvinceFilterList keeps its previous value because no
            // update runs.
            schoolSameSelectLoading.data.list?.let { provinceLimitedList ->
                val hotProvinceFilterList = mutableListOf<com.obvolia.gaokao.model.ProvinceFilter>()
                // Map each returned province code to the first known province
                provinceLimitedList.forEach { province ->
                    com.obvolia.gaokao.model.provinceList.firstOrNull { filter ->
                        filter.code == province.province
                    }?.let {
                        hotProvinceFilterList.add(it.toProvinceFilter())
                    }
                }
                // Written only after the whole response has been mapped, so the hot list is
                // replaced in a single step.
                viewModel._uiState.update { it.copy(hotProvinceFilterList = hotProvinceFilterList.toList()) }
            }
        } else if (schoolSameSelectLoading is com.mj.data.college.common.LoadingState.Error) {
            showToast(schoolSameSelectLoading.message)
        }
    }
}
