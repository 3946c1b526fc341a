/*
 * Builds the per-row renderer for the major list the same way careerFirstContentLambda does for
 * careers. It has no full-analysis callback or career-filter flag and passes the entry to
 * MajorFirstItem as item. The entry's volunteer special ID, or an empty string when missing, is
 * resolved through isVolunteerSelected on every call. majorList must be the list the host indexes,
 * because the index is compared with its last position.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.MatchSchoolItem

// Item content of the major list: the major card, then a divider or, after the last item, the VIP footer.
internal fun majorFirstContentLambda(
    onMajorClick: (MatchSchoolItem) -> Unit,
    onAdmissionAnalysisClick: (MatchSchoolItem) -> Unit,
    onAddToVolunteerClick: (MatchSchoolItem) -> Unit,
    isVolunteerSelected: (String) -> Boolean,
    onEquivalentRankDiffClick: () -> Unit,
    onSchoolClick: (MatchSchoolItem) -> Unit,
    onSpecialDetailClick: (MatchSchoolItem) -> Unit,
    onFillableMajorClick: (MatchSchoolItem) -> Unit,
    hasMore: Boolean,
    majorList: List<MatchSchoolItem>,
    isVip: Boolean,
    vipPromotionData: VipPromotionData,
    onVipPromotionClick: () -> Unit
): @Composable (Int, MatchSchoolItem) -> Unit = { index, item ->
    val volunteerSpecialID: String = item.special?.volunteerSpecialID.orEmpty()
    val volunteerSelected: Boolean = isVolunteerSelected(volunteerSpecialID)
    MajorFirstItem(
        item = item,
        onMajorClick = { onMajorClick(item) },
        onAdmissionAnalysisClick = { onAdmissionAnalysisClick(item) },
        onAddToVolunteerClick = { onAddToVolunteerClick(item) },
        isVolunteerSelected = volunteerSelected,
        onEquivalentRankDiffClick = onEquivalentRankDiffClick,
        onSchoolClick = { onSchoolClick(item) },
        onSpecialDetailClick = { onSpecialDetailClick(item) },
        onFillableMajorClick = { onFillableMajorClick(item) }
    )
    if (hasMore || index != majorList.size - 1) {
        // While hasMore is true, even the last loaded row gets only a divider. For example, 5
        // items with hasMore true give 5 dividers, and the footer appears only after the final
        // page has loaded.
        Divider(color = Color(0xFFF1F5F9), thickness = 10.dp)
    } else {
        // VIP users get the hint item and no promotion.
        if (isVip) {
            VipHintRecommendScoreItem()
        } else {
            // The divider separates the last card from the promotion, matching the spacing between
            // cards.
            Divider(color = Color(0xFFF1F5F9), thickness = 10.dp)
            VipPromotionListItem(
                data = vipPromotionData,
                onClick = onVipPromotionClick
            )
        }
    }
}
