/*
 * Handles one page of matched schools for the aspiration view model. The two Ref holders act as
 * out-parameters: after collecting, the code that created this collector can read this page's
 * items from resultList or the error text from errorMessage. The page number decides whether the
 * school list in UI state is replaced or extended.
 */
package com.obvolia.gaokao.feature.aspiration

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MatchSchoolCollector(
    private val resultList: Ref.ObjectRef<List<com.mj.data.college.model.SchoolCloud>>,
    private val viewModel: AspirationInputViewModel,
    private val errorMessage: Ref.ObjectRef<String>,
    private val page: Int
) : FlowCollector<com.mj.data.college.common.LoadingState<com.mj.data.college.model.result.MatchSchoolListResult>> {
    override suspend fun emit(matchSchoolResultLoading: com.mj.data.college.common.LoadingState<com.mj.data.college.model.result.MatchSchoolListResult>) {
        if (matchSchoolResultLoading is com.mj.data.college.common.LoadingState.Success) {
            // A null list counts as empty, so an empty page 1 clears schoolList.
            resultList.element = matchSchoolResultLoading.data.list ?: emptyList()
            // The first page replaces the list, later pages are appended
            viewModel._uiState.update {
                // For example, a page 3 with 20 items added to 40 stored schools gives 60, while
                // any page 1 replaces the list.
                it.copy(
                    schoolList = if (page == 1) resultList.element else it.schoolList + resultList.element
                )
            }
        } else if (matchSchoolResultLoading is com.mj.data.college.common.LoadingState.Error) {
            // The error is only passed back through errorMessage, and the UI state is left
            // unchanged.
            errorMessage.element = matchSchoolResultLoading.message
        }
    }
}
