/*
 * Builds the item lambda for the school-first list instead of being a composable itself. The
 * returned function takes each index and item, draws the card with the rank from rankOf, and
 * decides what follows it. The end-of-list branch reports that the end was reached and chooses
 * between the VIP footer and the recommend-score hint.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.MatchSchoolItem

// Item content of the school list: the school card, then a divider or, after the last item, the VIP footer.
internal fun SchoolFirstContentSlot(
    onAdmissionAnalysisClick: (MatchSchoolItem) -> Unit,
    onFillableMajorClick: (MatchSchoolItem) -> Unit,
    onScrollEnd: () -> Unit,
    onVipClick: (MatchSchoolItem) -> Unit,
    canLoadMore: Boolean,
    schoolList: List<MatchSchoolItem>,
    showVipPromotion: Boolean,
    vipData: VipPromotionData,
    onBackToTop: () -> Unit,
    rankOf: (MatchSchoolItem) -> Int,
    onSchoolClick: (MatchSchoolItem) -> Unit
): @Composable (Int, MatchSchoolItem) -> Unit = { index, item ->
    SchoolListItem(
        data = item,
        index = rankOf(item),
        onClick = { onSchoolClick(item) },
        onAdmissionAnalysisClick = { onAdmissionAnalysisClick(item) },
        onFillableMajorClick = { onFillableMajorClick(item) }
    )
    if (canLoadMore || index != schoolList.size - 1) {
        // Every row gets a 10 dp gap unless it is the last item and no further page can load. For
        // example, with 20 items and canLoadMore false, only index 19 takes the else branch.
        Divider(color = Color(0xFFF1F5F9), thickness = 10.dp)
    } else {
        // The last row of the last page: the end of the list has been reached.
        LaunchedEffect(Unit) { onScrollEnd() }
        // The effect above runs each time this last row enters composition, not once per list.
        // With the promotion, the footer card follows the same gap, and its tap passes the last
        // item to onVipClick.
        if (showVipPromotion) {
            Divider(color = Color(0xFFF1F5F9), thickness = 10.dp)
            VipPromotionListItem(data = vipData, onClick = { onVipClick(item) })
        } else {
            VipHintRecommendScoreItem()
        }
    }
}
