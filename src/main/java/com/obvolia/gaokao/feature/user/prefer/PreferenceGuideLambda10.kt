/*
 * Renders PreferenceGuideContent at currentStep 6 with most choices already filled in, as a fixed
 * sample of a later step. It passes one BatchListItem carrying 450, a chosen batch and education
 * level, a single major selection with id "183", and the same mock config. Every handler is a
 * no-op, so the content stays in exactly this state.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.obvolia.gaokao.model.PreferenceSelection

internal object PreferenceGuideLambda10 {
    /**
     * No interests argument is passed, so PreferenceGuideContent's default for that parameter
     * applies. jobCity is null and cityExpanded and batchExpanded are both false.
     */
    val lambda10: @Composable () -> Unit = {
        PreferenceGuideContent(
            currentStep = 6,
            feature = "本科",
            batches = listOf(BatchListItem("本科", null, 450, null, null, null, null, 1)),
            config = GetMemberPreferenceConfigResult.mock(),
            province = "本省",
            city = emptySet(),
            batch = "公办普通本科即可",
            graduate = emptySet(),
            major = setOf(PreferenceSelection("183", "计算机类")),
            career = setOf(PreferenceSelection("0", "不限职业")),
            educationLevel = "院校优先",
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
