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
    val f0: () -> Unit = { onMajorClick(item) }
    val f1: () -> Unit = { onAdmissionAnalysisClick(item) }
    val f2: () -> Unit = { onAddToVolunteerClick(item) }
    val volunteerSpecialID: String = item.special?.volunteerSpecialID.orEmpty()
    val volunteerSelected: Boolean = isVolunteerSelected(volunteerSpecialID)
    val f3: () -> Unit = onEquivalentRankDiffClick
    val f4: () -> Unit = { onSchoolClick(item) }
    val f5: () -> Unit = { onSpecialDetailClick(item) }
    val f6: () -> Unit = { onFillableMajorClick(item) }
    MajorFirstItem(
        item = item,
        onMajorClick = f0,
        onAdmissionAnalysisClick = f1,
        onAddToVolunteerClick = f2,
        isVolunteerSelected = volunteerSelected,
        onEquivalentRankDiffClick = f3,
        onSchoolClick = f4,
        onSpecialDetailClick = f5,
        onFillableMajorClick = f6
    )
    if (hasMore || index != majorList.size - 1) {
        // The footer needs hasMore false and the last index of majorList, so majorList must match
        // the rendered rows. With 5 rows and hasMore false, rows 0–3 get this divider and row 4
        // gets the footer. While more pages can load, the last loaded row still gets a plain
        // divider.
        Divider(color = Color(0xFFF1F5F9), thickness = 10.dp)
    } else {
        if (isVip) {
            // The VIP footer has no divider before it, unlike the promotion branch below.
            VipHintRecommendScoreItem()
        } else {
            Divider(color = Color(0xFFF1F5F9), thickness = 10.dp)
            VipPromotionListItem(
                data = vipPromotionData,
                onClick = onVipPromotionClick
            )
        }
    }
}
