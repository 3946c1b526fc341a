/*
 * Supplies a fixed composable lambda that renders PreferenceGuideContent from literals and a
 * mocked GetMemberPreferenceConfigResult instead of live data. Every event callback is an empty
 * lambda, so no click, selection or submit from the screen changes the values this caller passes
 * in, and each recomposition gets the same inputs.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.obvolia.gaokao.model.PreferenceSelection

/**
 * Renders stage 2 in the 本科 mode with a single batch (code 450, sort 1). The 一线城市 scope has 北京 and
 * 上海 chosen, there is no local province, major and career each hold only the code "0" entry, and
 * hideMajorSelection is false.
 */
internal val PreferenceGuideLambda4: @Composable () -> Unit = {
    PreferenceGuideContent(
        stage = 2,
        selectedModeTag = "本科",
        batchItems = listOf(BatchListItem(batchName = "本科", batchCode = 450, sort = 1)),
        preferenceConfig = GetMemberPreferenceConfigResult.mock(),
        selectedGradeScopeTag = "一线城市",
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
        hideMajorSelection = false,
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
