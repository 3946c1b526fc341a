/*
 * Supplies a fixed composable lambda that renders PreferenceGuideContent from literals and a
 * mocked config, with every callback an empty lambda. It differs from PreferenceGuideLambda4 in
 * only two arguments: the grade scope tag and hideMajorSelection.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.obvolia.gaokao.model.PreferenceSelection

/**
 * Selects the 本省 scope while selectedHigherCities still holds 北京 and 上海 and selectedLocalCities is
 * empty. hideMajorSelection is true, yet the major entry with code "0" is still passed.
 */
internal val PreferenceGuideLambda5: @Composable () -> Unit = {
    PreferenceGuideContent(
        stage = 2,
        selectedModeTag = "本科",
        batchItems = listOf(BatchListItem(batchName = "本科", batchCode = 450, sort = 1)),
        preferenceConfig = GetMemberPreferenceConfigResult.mock(),
        selectedGradeScopeTag = "本省",
        selectedHigherCities = setOf("北京", "上海"),
        selectedLocalProvince = null,
        selectedLocalCities = emptySet(),
        selectedMajorSelections = setOf(
            PreferenceSelection(
                code = "0",
                name = "不限专业"
            )
        ),
        selectedCareerSelections = setOf(
            PreferenceSelection(
                code = "0",
                name = "不限职业"
            )
        ),
        customCareerCode = null,
        customCareerName = null,
        hideMajorSelection = true,
        isSubmitInProgress = false,
        onBackClick = { },
        onSkipToMatching = { },
        onSkipClick = { },
        onHigherBatchSelected = { },
        onLocalSelected = { },
        onExtremeMatchingRuleChange = { },
        onHigherCitiesChange = { },
        onLocalCityChange = { },
        onLocalCityClear = { },
        onMajorSelectionChange = { },
        onCareerSelectionChange = { },
        onCustomCareerCodeChange = { },
        onCustomCareerNameChange = { },
        onSubmitMatchingPreference = { },
        onSubmitMajorPreference = { },
        onCareerSelectionClear = { },
        onMajorSelectionClear = { },
    )
}
