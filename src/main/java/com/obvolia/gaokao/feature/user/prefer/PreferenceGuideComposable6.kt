/*
 * Renders PreferenceGuideContent in state 3 with fixed sample values, so the guide screen can be
 * shown without loading real data. The batch list holds one undergraduate batch, member config
 * comes from GetMemberPreferenceConfigResult.mock(), and the specialty and profession sets each
 * hold one entry with id "0". All seventeen callbacks are empty lambdas, so taps change nothing.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.obvolia.gaokao.model.PreferenceSelection

/** 偏好引导页示例数据 state 3 */
@Composable
fun PreferenceGuideComposable6() {
    // Budget filters are empty and hasDirectionPreference is false; PreferenceGuideComposable7
    // passes these same arguments except for those two. The trailing lambdas are positional, so
    // their order must match the callback parameters that follow hasDirectionPreference.
    PreferenceGuideContent(
        state = 3,
        entranceSubjectStr = "本科",
        batchList = listOf(
            BatchListItem(
                batchS = "本科",
                collegeBatchId = 450,
                canSubjectCategory = 1
            )
        ),
        family = null,
        getMemberPreferenceConfigResult = GetMemberPreferenceConfigResult.mock(),
        canSubjectCategoryStr = "本省",
        batchResult = emptySet(),
        canSubjectFilter = "必须是“双一流”/211/985，有名校情结",
        budgetFilters = emptySet(),
        specialtyFilters = setOf(
            PreferenceSelection(
                id = "0",
                selectName = "不限专业"
            )
        ),
        professionFilters = setOf(
            PreferenceSelection(
                id = "0",
                selectName = "不限职业"
            )
        ),
        preSubmitGuidanceInfoResult = null,
        exception = null,
        tongkao = false,
        hasDirectionPreference = false,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}
