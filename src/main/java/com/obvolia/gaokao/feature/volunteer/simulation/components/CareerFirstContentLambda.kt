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
    val f0: () -> Unit = { onCareerClick(item) }
    val f1: () -> Unit = { onAdmissionAnalysisClick(item) }
    val f2: () -> Unit = { onAddToVolunteerClick(item) }
    val volunteerSpecialID: String = item.special?.volunteerSpecialID.orEmpty()
    val volunteerSelected: Boolean = isVolunteerSelected(volunteerSpecialID)
    val f3: () -> Unit = onEquivalentRankDiffClick
    val f4: () -> Unit = { onFullAnalysisClick(item) }
    val f5: () -> Unit = { onSchoolClick(item) }
    val f6: () -> Unit = { onSpecialDetailClick(item) }
    val f7: () -> Unit = { onFillableMajorClick(item) }
    CareerFirstItem(
        data = item,
        onClick = f0,
        onAdmissionAnalysisClick = f1,
        onAddToVolunteerClick = f2,
        isVolunteerSelected = volunteerSelected,
        onEquivalentRankDiffClick = f3,
        onFullAnalysisClick = f4,
        hasCareerFilter = hasCareerFilter,
        onSchoolClick = f5,
        onSpecialDetailClick = f6,
        onFillableMajorClick = f7
    )
    if (hasMore || index != careerList.size - 1) {
        // The footer appears only when paging is done and this is the last row. With 3 items and
        // hasMore false, rows 0 and 1 get this divider and row 2 gets the footer. While hasMore is
        // true, every row gets a divider, including the last one loaded. index is checked against
        // careerList.size, so careerList must be the list being rendered.
        Divider(color = Color(0xFFF1F5F9), thickness = 10.dp)
    } else {
        if (isVip) {
            VipHintRecommendScoreItem()
        } else {
            // The non-VIP footer keeps the same 10dp gap above the promotion as between cards.
            Divider(color = Color(0xFFF1F5F9), thickness = 10.dp)
            VipPromotionListItem(
                data = vipPromotionData,
                onClick = onVipPromotionClick
            )
        }
    }
}
