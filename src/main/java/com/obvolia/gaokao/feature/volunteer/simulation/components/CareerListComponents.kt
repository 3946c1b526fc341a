/*
 * Builds the Jetpack Compose pieces of a career-destination list in a volunteer simulation screen.
 * The pieces are two-part career/grade tags, a wrapped tag block with a count and an analysis
 * link, a card per matched school item, a centered empty placeholder, and the paginated list that
 * ties them together. CareerFirstContent hands the items, paging flags and per-item callbacks to
 * PullRefreshList and builds each row through careerFirstContentLambda. That lambda also receives
 * the whole list, hasMore and the VIP promotion data. Beyond the default remembered list state,
 * the components keep no state, and every click is passed upward through lambdas.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.HistoryItem
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.RelatedCareerItem
import com.mj.data.college.model.result.SchoolSpecialItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.loading.PullRefreshList

/**
 * 气泡标签组件：展示职业名称和等级
 * 超长文本省略显示
 *
 */
@Composable
fun CareerMatchTag(relatedCareer: RelatedCareerItem) {
    // The thin border wraps both texts, and only the grade half gets a shaded background, so name
    // and grade read as one pill split into two cells. A null name or grade renders as empty text
    // instead of failing.
    Row(
        modifier = Modifier
            .border(0.5.dp, color = Color(0xffCAD5E2), shape = RoundedCornerShape(2.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = relatedCareer.name ?: "",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            color = Color(0xff314158),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The background is applied before the padding, so the shade fills the padded cell up to
        // the shared border.
        Text(
            text = relatedCareer.grade ?: "",
            modifier = Modifier
                .background(Color(0xffF8FAFC))
                .padding(horizontal = 10.dp, vertical = 4.dp),
            color = Color(0xff262626),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The isTargetMatch flag switches both the header and the count label between target-career and
 * employment-destination wording. The onClick callback fires only from the right-hand "完整就业分析"
 * row, not from the tags or the count.
 */
@Composable
fun CareerMatchTagList(relatedCareers: List<RelatedCareerItem>, isTargetMatch :Boolean = false, onClick: () -> Unit = {}){
    Column {
        Text(text = if(isTargetMatch) "匹配目标职业：" else "专业就业去向：", color = Color(0xff62748E), fontSize = 12.sp)
        Spacer(Modifier.height(10.dp))
        // Because maxLines is 2, tags that do not fit in two rows are not drawn, while the count
        // below still uses the full list size. For example, 12 careers of which 7 fit would still
        // be shown as 12.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            maxLines = 2
        ) {
            relatedCareers.forEach {
                CareerMatchTag(relatedCareer = it)
            }
        }
        Spacer(Modifier.height(20.dp))
        Row{
            // The weight(1f) setting lets the icon and count take all remaining width, which
            // pushes the analysis link to the right edge.
            Row(modifier = Modifier.weight(1f)) {
                // 上下三角图标
                Column(verticalArrangement = Arrangement.Center) {
                    // The same downward triangle is drawn twice: this copy is rotated 180° to
                    // point up. The -4 dp and -1 dp offsets pull the two copies together into one
                    // up/down glyph.
                    Image(
                        painter = painterResource(R.mipmap.ic_triangle_down_gray),
                        contentDescription = "查看完整就业分析",
                        modifier = Modifier
                            .rotate(180f)
                            .offset(y = (-4).dp)
                    )
                    Image(
                        painter = painterResource(R.mipmap.ic_triangle_down_gray),
                        contentDescription = "查看完整就业分析",
                        modifier = Modifier
                            .offset(y = (-1).dp)
                    )
                }
                // The label text is followed directly by the list size, giving for example "就业去向职业
                // 3" for three careers.
                Text(
                    text = (if(isTargetMatch) "匹配目标职业数 " else "就业去向职业 " )+ relatedCareers.size,
                    color = Color(0xff62748E),
                    fontSize = 12.sp
                )
            }
            // Only this row carries the click handler, so the tappable area is just the link text
            // and its arrow.
            Row(
                modifier = Modifier.noRippleClickable(onClick = onClick),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "完整就业分析",
                    color = Color(0xff62748E),
                    fontSize = 12.sp
                )

                Image(
                    painter = painterResource(R.mipmap.ic_triangle_right_middle_gray),
                    contentDescription = "查看完整就业分析"
                )
            }
        }
    }
}

/**
 * 就业去向Item组件
 */
@Composable
fun CareerFirstItem(
    data: MatchSchoolItem,
    onClick: () -> Unit,
    // 指定位置点击事件处理函数
    onAdmissionAnalysisClick: () -> Unit,
    onAddToVolunteerClick: () -> Unit,
    isVolunteerSelected: Boolean = false,
    onEquivalentRankDiffClick: () -> Unit = {},
    onFullAnalysisClick: () -> Unit = {},
    hasCareerFilter: Boolean = false,
    onSchoolClick: () -> Unit = {},
    onSpecialDetailClick: () -> Unit = {},
    onFillableMajorClick: () -> Unit = {}
) {
    // The whole card reports taps through onClick, while the inner regions use their own
    // callbacks. The zero corner radius with 8 dp elevation gives square-edged, shadowed cards.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(onClick = onClick),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        // The arguments are passed by position, in an order that differs from this function's own
        // parameter list. Most of them share the type () -> Unit, so reordering either signature
        // would silently wire a tap to the wrong callback without a compile error.
        CareerFirstItemContent(
            data,
            onEquivalentRankDiffClick,
            onSchoolClick,
            onSpecialDetailClick,
            hasCareerFilter,
            onFullAnalysisClick,
            onAdmissionAnalysisClick,
            onFillableMajorClick,
            isVolunteerSelected,
            onAddToVolunteerClick,
        )
    }
}

/**
 * The caller's modifier gets fillMaxSize appended, so the icon and "暂无数据" text are centered in
 * whatever space the caller provides.
 */
@Composable
fun CareerFirstEmptyView(
    modifier: Modifier = Modifier
) {
    // 内容区域占满屏幕，居中显示
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center // 内容垂直水平居中
    ) {
        // The column centers the icon and text horizontally against each other, and the outer Box
        // centers the pair as a whole.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 内容图标
            Image(
                painter = painterResource(R.mipmap.ic_volunteer_no_data),
                contentDescription = null,
                modifier = Modifier.size(120.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // 提示文案
            Text(
                text = "暂无数据",
                color = Color(0xff94A3B8),
                fontSize = 14.sp
            )
        }
    }
}

/**
 * 就业去向列表
 */
@Composable
fun CareerFirstContent(
    careerList: List<MatchSchoolItem>,
    onCareerClick: (MatchSchoolItem) -> Unit,
    // 点击事件处理函数
    onAdmissionAnalysisClick: (MatchSchoolItem) -> Unit,
    onAddToVolunteerClick: (MatchSchoolItem) -> Unit,
    filter: (String) -> Boolean = { false },
    isRefreshing: Boolean = false,
    isLoadingMore: Boolean = false,
    hasMore: Boolean = true,
    hint: String? = null,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    state: LazyListState = rememberLazyListState(),
    onEquivalentRankDiffClick: () -> Unit = {},
    onActionB: () -> Unit = {},
    onFullAnalysisClick: (MatchSchoolItem) -> Unit = {},
    hasCareerFilter: Boolean = false,
    flagE: Boolean = false,
    vipPromotion: VipPromotionData = VipPromotionData(),
    onSchoolClick: (MatchSchoolItem) -> Unit = {},
    onSpecialDetailClick: (MatchSchoolItem) -> Unit = {},
    onFillableMajorClick: (MatchSchoolItem) -> Unit = {},
) {
    // The empty flag comes from the current list only, so a list still refreshing with no items is
    // reported as empty alongside its emptyText. Item keys join docId and the special's
    // volunteerSpecialID with "_", for example "12_5", so one school listed with different majors
    // gets distinct keys. A null special contributes the text "null" to the key. The filter
    // predicate is forwarded as isVolunteerSelected, and its default always returns false, so
    // nothing is marked selected unless the caller supplies one. The flagE and onActionB arguments
    // are forwarded as isVip and onVipPromotionClick.
    val empty = careerList.isEmpty()
    // hasMore drives both the load-end footer and the content.
    PullRefreshList(
        items = careerList,
        itemKey = { it.docId + "_" + it.special?.volunteerSpecialID },
        isRefreshing = isRefreshing,
        isLoadingMore = isLoadingMore,
        hasMore = hasMore,
        errorMessage = hint,
        isEmpty = empty,
        emptyText = "根据当前分数段暂无志愿推荐，建议扩大分数范围进行查看",
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        modifier = Modifier.fillMaxSize(),
        listState = state,
        isScrollEnabled = true,
        itemContent = careerFirstContentLambda(
            onCareerClick = onCareerClick,
            onAddToVolunteerClick = onAddToVolunteerClick,
            onAdmissionAnalysisClick = onAdmissionAnalysisClick,
            isVolunteerSelected = filter,
            onEquivalentRankDiffClick = onEquivalentRankDiffClick,
            onFullAnalysisClick = onFullAnalysisClick,
            hasCareerFilter = hasCareerFilter,
            onSchoolClick = onSchoolClick,
            onSpecialDetailClick = onSpecialDetailClick,
            onFillableMajorClick = onFillableMajorClick,
            hasMore = hasMore,
            careerList = careerList,
            isVip = flagE,
            vipPromotionData = vipPromotion,
            onVipPromotionClick = onActionB,
        )
    )
}
