/*
 * Renders PreferenceGuideContent once with fixed literal values, so the guide can be displayed
 * without fetching any data. Every callback is an empty lambda, so taps, selections and navigation
 * change nothing and no state survives between recompositions. The loading and submitting flags
 * are both false, and nothing has to be called before invoke.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.obvolia.gaokao.model.PreferenceSelection

/**
 * Preview content of the preference guide at step 4 with no major restriction.
 */
internal object PreferenceGuideLambda7 {
    @Composable
    fun invoke() {
        // selectedBatchName equals the name of the single BatchListItem, so the chosen batch is in
        // the list. Major and job preferences each hold one entry with id "0", and both category
        // arguments are null.
        PreferenceGuideContent(
            currentStep = 4,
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
                    "0", "不限专业"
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
