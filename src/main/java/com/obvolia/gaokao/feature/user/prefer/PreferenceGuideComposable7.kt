/*
 * Shows the same state 3 guide screen as PreferenceGuideComposable6, with the direction preference
 * switched on and two budget filters chosen, so that variant can be viewed alone. Every other
 * argument is a fixed sample value, and member config comes from
 * GetMemberPreferenceConfigResult.mock(). Each callback is an empty lambda, so nothing the user
 * does changes the screen.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.obvolia.gaokao.model.PreferenceSelection

/** 偏好引导页示例数据 state 3，含方向偏好 */
@Composable
fun PreferenceGuideComposable7() {
    // The only differences from PreferenceGuideComposable6 are budgetFilters, holding "综合" and
    // "理工", and hasDirectionPreference set to true. The seventeen trailing empty lambdas are
    // matched to callback parameters by position, so adding or reordering a callback in
    // PreferenceGuideContent means changing this list as well.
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
        budgetFilters = setOf("综合", "理工"),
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
        hasDirectionPreference = true,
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
