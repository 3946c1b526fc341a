/*
 * Renders PreferenceGuideContent once with fixed literal values at the step after the
 * no-restriction sample, so that step can be displayed without fetching data. All callbacks are
 * empty lambdas, so interactions have no effect and no state is shared or kept. Both loading and
 * submitting are false, and invoke needs no prior call.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.obvolia.gaokao.model.PreferenceSelection

/**
 * Preview content of the preference guide at step 5 with a selected major category.
 */
internal object PreferenceGuideLambda8 {
    @Composable
    fun invoke() {
        // Only currentStep (5) and the major entry (id "183" with its label) differ from the
        // step-4 sample. The job entry keeps id "0", and both category arguments stay null.
        PreferenceGuideContent(
            currentStep = 5,
            selectedBatchName = "本科",
            batchList = listOf(
                BatchListItem(
                    name = "本科", score = 450, type = 1
                )
            ),
            memberPreferenceConfig = GetMemberPreferenceConfigResult.mock(),
            selectedProvince = "本省",
            provinceOptions = emptySet(),
            cityTitle = "公办普通本科即可",
            cityOptions = emptySet(),
            majorPreferences = setOf(
                PreferenceSelection(
                    "183", "计算机类"
                )
            ),
            jobPreferences = setOf(
                PreferenceSelection(
                    "0", "不限职业"
                )
            ),
            selectedCategories = null,
            selectedCategorySummary = null,
            isLoading = false,
            isSubmitting = false,
            onBatchSelected = {},
            onProvinceSelected = {},
            onFieldSelected = {},
            onRemoveField = {},
            onJobSelected = {},
            onRemoveJob = {},
            onChooseJob = {},
            onMajorSelected = {},
            onChooseMajor = {},
            onRemoveMajor = {},
            onCategorySelected = {},
            onBack = {},
            onGoBatch = {},
            onChooseProvince = {},
            onChooseCity = {},
            onConfirmPreferences = {},
            onOpenCategory = {},
        )
    }
}
