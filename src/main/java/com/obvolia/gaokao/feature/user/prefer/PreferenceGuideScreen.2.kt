/*
 * Wraps the preference guide in a screen container by passing hoisted state and event callbacks
 * through one private composable. It reads no state and decides nothing: the caller owns the step
 * index, selections, search keyword, sort mode and loading flags, and each user action flows back
 * out through a lambda so the caller can update that state and recompose. Batch items, school type
 * filters and the interest config have defaults of empty lists or null, so a caller may omit them.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.widget.ScreenContainer

// Lays out the preference guide steps inside a screen container.
@Composable
private fun PreferenceGuideContent(
    stepIndex: Int,
    selectedBatchName: String,
    batchListItems: List<BatchListItem> = emptyList(),
    schoolTypeFilters: List<SchoolTypeFilter> = emptyList(),
    interestConfig: GetMemberPreferenceConfigResult? = null,
    selectedSubjectName: String,
    selectedSubjectCodes: Set<String>,
    provinceName: String,
    selectedSchoolTypeCodes: Set<String>,
    preferenceSelections: Set<PreferenceSelection>,
    selectedSchools: Set<PreferenceSelection>,
    keyword: String,
    sortMode: String,
    isLoading: Boolean,
    isConfigLoading: Boolean,
    onSelectBatch: (String) -> Unit,
    onSelectSubject: (String) -> Unit,
    onSelectSubjectMulti: (String) -> Unit,
    onSelectProvince: (String) -> Unit,
    onSelectSchoolTypeOption: (String) -> Unit,
    onSelectPreference: (String) -> Unit,
    onContinueStepOne: () -> Unit,
    onToggleSelectedSchool: (String) -> Unit,
    onContinueStepTwo: () -> Unit,
    onKeywordChange: (String) -> Unit,
    onSortModeChange: (String) -> Unit,
    onRetry: () -> Unit,
    onRetryConfig: () -> Unit,
    onBack: () -> Unit,
    onOpenPreferenceFilter: () -> Unit,
    onApplyPreferenceFilter: () -> Unit,
    onClosePreferenceFilter: () -> Unit,
) {
    // The body is the container's content lambda, so it is composed inside whatever layout
    // ScreenContainer supplies.
    ScreenContainer {
        // All 32 parameters are forwarded unchanged under the same names. Because the arguments
        // are named, the order here can differ from the declaration order without mismatching
        // values. A parameter added to one composable but not the other fails to compile, unless
        // the body gives it a default.
        PreferenceGuideContentBody(
            onBack = onBack,
            stepIndex = stepIndex,
            batchListItems = batchListItems,
            isLoading = isLoading,
            onRetry = onRetry,
            isConfigLoading = isConfigLoading,
            onRetryConfig = onRetryConfig,
            interestConfig = interestConfig,
            keyword = keyword,
            onKeywordChange = onKeywordChange,
            sortMode = sortMode,
            onSortModeChange = onSortModeChange,
            selectedBatchName = selectedBatchName,
            onSelectBatch = onSelectBatch,
            selectedSubjectName = selectedSubjectName,
            onSelectSubject = onSelectSubject,
            selectedSubjectCodes = selectedSubjectCodes,
            onSelectSubjectMulti = onSelectSubjectMulti,
            provinceName = provinceName,
            onSelectProvince = onSelectProvince,
            schoolTypeFilters = schoolTypeFilters,
            selectedSchoolTypeCodes = selectedSchoolTypeCodes,
            onSelectSchoolTypeOption = onSelectSchoolTypeOption,
            preferenceSelections = preferenceSelections,
            onSelectPreference = onSelectPreference,
            onContinueStepOne = onContinueStepOne,
            selectedSchools = selectedSchools,
            onToggleSelectedSchool = onToggleSelectedSchool,
            onContinueStepTwo = onContinueStepTwo,
            onOpenPreferenceFilter = onOpenPreferenceFilter,
            onApplyPreferenceFilter = onApplyPreferenceFilter,
            onClosePreferenceFilter = onClosePreferenceFilter,
        )
    }
}
