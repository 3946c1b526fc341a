/*
 * Renders PreferenceGuideContent once with fixed sample inputs and callbacks that do nothing, so
 * the guide's first step can be drawn from constants alone. The interest and batch lists are
 * empty, the config comes from GetMemberPreferenceConfigResult.mock(), and major and career each
 * start with a single PreferenceSelection whose id is "0".
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.obvolia.gaokao.model.PreferenceSelection

internal object PreferenceGuideLambda1 {
    /**
     * Every callback is an empty lambda, so tapping selection, expand or navigation controls
     * changes nothing. The content stays at currentStep 0 with cityExpanded and batchExpanded both
     * false.
     */
    val lambda1: @Composable () -> Unit = {
        val interests = emptyList<InterestOptionItem>()
        val batches = emptyList<com.mj.data.college.model.result.BatchListItem>()
        val config = GetMemberPreferenceConfigResult.mock()
        PreferenceGuideContent(
            currentStep = 0,
            feature = null,
            batches = batches,
            interests = interests,
            config = config,
            province = "不限地域",
            city = emptySet(),
            batch = null,
            graduate = emptySet(),
            major = setOf(PreferenceSelection("0", "不限专业")),
            career = setOf(PreferenceSelection("0", "不限职业")),
            educationLevel = null,
            jobCity = null,
            cityExpanded = false,
            batchExpanded = false,
            onProvinceSelect = {},
            onToggleCity = {},
            onRemoveCity = {},
            onSelectBatch = {},
            onSelectGraduate = {},
            onClearGraduate = {},
            onToggleMajor = {},
            onClearMajor = {},
            onToggleCareer = {},
            onClearCareer = {},
            onSelectEducation = {},
            onSelectJobCity = {},
            onToggleCityExpanded = {},
            onToggleBatchExpanded = {},
            onPrevious = {},
            onNext = {},
            onSave = {},
        )
    }
}
