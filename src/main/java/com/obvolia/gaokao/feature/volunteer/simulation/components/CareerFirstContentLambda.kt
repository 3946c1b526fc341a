/*
 * Returns a composable renderer that a list host calls with each row's position and entry. The
 * callbacks, flags and list are captured once, and each call binds the per-item callbacks to its
 * entry. Selection is checked through isVolunteerSelected with the entry's volunteer special ID,
 * or an empty string when the special or its ID is null. The footer choice compares the index with
 * careerList.size - 1, so careerList must be the same list the host indexes.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.MatchSchoolItem

// Item content of the career list: the career card, then a divider or, after the last item, the VIP footer.
internal fun careerFirstContentLambda(
    onCareerClick: (MatchSchoolItem) -> Unit,
    onAdmissionAnalysisClick: (MatchSchoolItem) -> Unit,
    onAddToVolunteerClick: (MatchSchoolItem) -> Unit,
    isVolunteerSelected: (String) -> Boolean,
    onEquivalentRankDiffClick: () -> Unit,
    onFullAnalysisClick: (MatchSchoolItem) -> Unit,
    hasCareerFilter: Boolean,
    onSchoolClick: (MatchSchoolItem) -> Unit,
    onSpecialDetailClick: (MatchSchoolItem) -> Unit,
    onFillableMajorClick: (MatchSchoolItem) -> Unit,
    hasMore: Boolean,
    careerList: List<MatchSchoolItem>,
    isVip: Boolean,
    vipPromotionData: VipPromotionData,
    onVipPromotionClick: () -> Unit
): @Composable (Int, MatchSchoolItem) -> Unit = { index, item ->
    val volunteerSpecialID: String = item.special?.volunteerSpecialID.orEmpty()
    val volunteerSelected: Boolean = isVolunteerSelected(volunteerSpecialID)
    CareerFirstItem(
        data = item,
        onClick = { onCareerClick(item) },
        onAdmissionAnalysisClick = { onAdmissionAnalysisClick(item) },
        onAddToVolunteerClick = { onAddToVolunteerClick(item) },
        isVolunteerSelected = volunteerSelected,
        onEquivalentRankDiffClick = onEquivalentRankDiffClick,
        onFullAnalysisClick = { onFullAnalysisClick(item) },
        hasCareerFilter = hasCareerFilter,
        onSchoolClick = { onSchoolClick(item) },
        onSpecialDetailClick = { onSpecialDetailClick(item) },
        onFillableMajorClick = { onFillableMajorClick(item) }
    )
    if (hasMore || index != careerList.size - 1) {
        // Each row gets a divider while more pages may load or it is not the final row. For
        // example, with 3 items and hasMore false, indices 0 and 1 get a divider and index 2 gets
        // the footer.
        Divider(color = Color(0xFFF1F5F9), thickness = 10.dp)
    } else {
        // This branch is reached only on the final row once paging has ended.
        if (isVip) {
            VipHintRecommendScoreItem()
        } else {
            // The divider keeps the gap before the promotion equal to the gap between cards.
            Divider(color = Color(0xFFF1F5F9), thickness = 10.dp)
            VipPromotionListItem(
                data = vipPromotionData,
                onClick = onVipPromotionClick
            )
        }
    }
}
