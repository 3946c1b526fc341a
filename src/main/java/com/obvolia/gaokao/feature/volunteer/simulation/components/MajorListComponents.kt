/*
 * Displays the list of recommended majors for volunteer simulation, with pull-to-refresh and
 * paging. MajorFirstContent passes its list and loading flags to PullRefreshList. It draws each
 * entry through MajorFirstItem, which wraps MajorContent in a white, square-cornered card. Each
 * per-item callback is a lambda closed over its item, so callers receive the clicked
 * MatchSchoolItem directly. Above the first row it stacks a tip card and, when enabled, a VIP
 * promotion card. MajorFirstEmptyView is a separate centered image-and-text placeholder.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.mj.data.college.model.result.HistoryItem
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.SchoolSpecialItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.loading.PullRefreshList

/**
 * Whole-card taps go to onClick through noRippleClickable, so no ripple is drawn. Every other
 * callback is handed unchanged to MajorContent. The optional callbacks default to no-ops and
 * selected defaults to false.
 */
@Composable
fun MajorFirstItem(
    data: MatchSchoolItem,
    onClick: () -> Unit,
    onAdmissionAnalysisClick: () -> Unit,
    onAddToVolunteerClick: () -> Unit,
    selected: Boolean = false,
    onRemoveClick: () -> Unit = {},
    onMoveUpClick: () -> Unit = {},
    onMoveDownClick: () -> Unit = {},
    onDetailClick: () -> Unit = {}
) {
    // A zero corner radius plus 8 dp elevation gives the item a flat, full-width card with a
    // shadow.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(onClick = onClick),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        MajorContent(
            item = data,
            onRemoveClick = onRemoveClick,
            onMoveUpClick = onMoveUpClick,
            onMoveDownClick = onMoveDownClick,
            onAdmissionAnalysisClick = onAdmissionAnalysisClick,
            onDetailClick = onDetailClick,
            selected = selected,
            onAddToVolunteerClick = onAddToVolunteerClick

        )
    }
}

/**
 * The caller's modifier is extended with fillMaxSize, so the placeholder centers itself in
 * whatever space that modifier allows.
 */
@Composable
fun MajorFirstEmptyView(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null, so accessibility services skip the image and only the
            // text below is announced.
            Image(
                painter = painterResource(R.mipmap.ic_volunteer_no_data),
                contentDescription = null,
                modifier = Modifier.size(120.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = "暂无数据", color = Color(0xFF94A3B8), fontSize = 14.sp)
        }
    }
}

/**
 * List state, loading flags and callbacks are all supplied by the caller. This function only maps
 * them onto PullRefreshList and builds each row. shouldShow defaults to always false, so without
 * it no item is marked selected.
 */
@Composable
fun MajorFirstContent(
    majorList: List<MatchSchoolItem>,
    onMajorClick: (MatchSchoolItem) -> Unit,
    onAdmissionAnalysisClick: (MatchSchoolItem) -> Unit,
    onAddToVolunteerClick: (MatchSchoolItem) -> Unit,
    shouldShow: (String) -> Boolean = { false },
    isRefreshing: Boolean = false,
    isLoadingMore: Boolean = false,
    hasMore: Boolean = true,
    footerText: String? = null,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    listState: LazyListState = rememberLazyListState(),
    onVipPromotionClick: () -> Unit = {},
    onVipPromotionDismiss: () -> Unit = {},
    showVipPromotion: Boolean = false,
    vipPromotion: VipPromotionData = VipPromotionData(),
    onMajorDetailClick: (MatchSchoolItem) -> Unit = {},
    onMajorSelectClick: (MatchSchoolItem) -> Unit = {},
    onMajorDeleteClick: (MatchSchoolItem) -> Unit = {}
) {
    // footerText is passed as errorMessage, and isEmpty is derived from the list size rather than
    // passed in. The item key joins docId with the special's volunteerSpecialID. Two entries for
    // the same school with different specials therefore get different keys. A missing special puts
    // the text null into the key, for example docId 12 gives 12_null.
    PullRefreshList(
        items = majorList,
        isRefreshing = isRefreshing,
        isLoadingMore = isLoadingMore,
        hasMore = hasMore,
        errorMessage = footerText,
        isEmpty = majorList.isEmpty(),
        emptyText = "根据当前分数段暂无志愿推荐，建议扩大分数范围进行查看",
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        modifier = Modifier.fillMaxSize(),
        listState = listState,
        itemKey = { majorItem: MatchSchoolItem ->
            "${majorItem.docId}_${majorItem.special?.volunteerSpecialID}"
        },
        itemContent = { _: Int, majorItem: MatchSchoolItem ->
            Column {
                // The tip card and the VIP promotion sit above the first item
                if (majorList.indexOf(majorItem) == 0) {
                    // When the promotion shows, the tip card loses its bottom padding and keeps
                    // only its top corners rounded. The promotion card sits directly under it and
                    // takes the 10 dp bottom gap, so the two read as one block. Without the
                    // promotion, the tip card is fully rounded and carries the gap itself.
                    ConstraintLayout(
                        modifier = Modifier.fillMaxWidth(),
                        content = {
                        val (card1, card2) = createRefs()
                        com.obvolia.gaokao.widget.scaffold.AppCard(
                            modifier = Modifier.constrainAs(card1) {
                                top.linkTo(parent.top)
                                linkTo(start = parent.start, end = parent.end)
                                // fillToConstraints stretches the width to the start and end
                                // links, so the card spans the parent's full width.
                                width = Dimension.fillToConstraints
                            }.padding(bottom = if (showVipPromotion) 0.dp else 10.dp),
                            shape = if (showVipPromotion) RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp) else RoundedCornerShape(10.dp),
                            containerColor = Color.White,
                            contentPadding = PaddingValues(10.dp)
                        ) {
                            Text(
                                text = "点击专业名称，可进行志愿加、减等操作",
                                fontSize = 13.sp,
                                color = Color(0xFF9C9C9C)
                            )
                        }
                        if (showVipPromotion) {
                            VipPromotionCard(
                                data = vipPromotion,
                                onClick = onVipPromotionClick,
                                onDismiss = onVipPromotionDismiss,
                                modifier = Modifier.constrainAs(card2) {
                                    // Anchoring the promotion to the tip card's bottom keeps it
                                    // below the tip card whatever height the tip text needs.
                                    top.linkTo(card1.bottom)
                                    linkTo(start = parent.start, end = parent.end)
                                    width = Dimension.fillToConstraints
                                }.padding(bottom = 10.dp)
                            )
                        }
                    })
                }
                // A null docId is passed to shouldShow as an empty string. Move-up and move-down
                // are given empty lambdas, so those actions do nothing in this list. Remove is
                // routed to onMajorDeleteClick.
                MajorFirstItem(
                    data = majorItem,
                    onClick = { onMajorClick(majorItem) },
                    onAdmissionAnalysisClick = { onAdmissionAnalysisClick(majorItem) },
                    onAddToVolunteerClick = { onAddToVolunteerClick(majorItem) },
                    selected = shouldShow.invoke(majorItem.docId.orEmpty()),
                    onRemoveClick = { onMajorDeleteClick(majorItem) },
                    onMoveUpClick = { },
                    onMoveDownClick = { },
                    onDetailClick = { onMajorDetailClick(majorItem) }
                )
            }
        }
    )
}
