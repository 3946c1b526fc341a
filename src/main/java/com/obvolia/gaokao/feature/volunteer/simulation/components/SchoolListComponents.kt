/*
 * Renders the school recommendation list: SchoolFirstContent passes a list of MatchSchoolItem to
 * PullRefreshList along with the refresh, paging, error and empty settings, and
 * SchoolFirstContentSlot builds each row. SchoolListItem wraps one item in a flat white card. The
 * whole card triggers onClick, while SchoolListItemContent receives the narrower per-action
 * callbacks. Callers own all state, including the list, the loading flags and the scroll state,
 * and every event goes back out through lambdas. Three previews render a single card from fixed
 * sample data with different rateType values.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.HistoryItem
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.SchoolSpecialItem
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.loading.PullRefreshList

/**
 * 单个学校卡片
 */
@Composable
fun SchoolListItem(
    data: MatchSchoolItem,
    index: Int = 0,
    onClick: () -> Unit,
    onAdmissionAnalysisClick: () -> Unit,
    onFillableMajorClick: () -> Unit,
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {}
) {
    // The card has square corners, a white container, 8 dp of elevation and no border.
    // noRippleClickable makes the entire card surface the tap target for onClick, with no ripple
    // feedback.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(onClick = onClick),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        ),
        border = null
    ) {
        // Only the card's own onClick is handled here; the remaining callbacks and the index go
        // straight through to the content composable.
        SchoolListItemContent(
            item = data,
            onPrimaryAction = onPrimaryAction,
            onSecondaryAction = onSecondaryAction,
            onAdmissionAnalysisClick = onAdmissionAnalysisClick,
            onFillableMajorClick = onFillableMajorClick,
            index = index
        )

    }
}

/**
 * 学校首页内容
 */
@Composable
fun SchoolFirstContent(
    schoolList: List<MatchSchoolItem>,
    onSchoolClick: (MatchSchoolItem) -> Unit,
    onAdmissionAnalysisClick: (MatchSchoolItem) -> Unit,
    onFillableMajorClick: (MatchSchoolItem) -> Unit,
    isRefreshing: Boolean = false,
    isLoadingMore: Boolean = false,
    canLoadMore: Boolean = true,
    errorMessage: String? = null,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    state: LazyListState = rememberLazyListState(),
    onBackToTop: () -> Unit = {},
    onScrollEnd: () -> Unit = {},
    onVipClick: (MatchSchoolItem) -> Unit = {},
    showVipPromotion: Boolean = false,
    vipData: VipPromotionData = VipPromotionData(),
    rankOf: (MatchSchoolItem) -> Int = { 0 },
) {
    // The empty flag is recomputed from schoolList on every recomposition, so it always matches
    // the list passed in. canLoadMore is renamed to hasMore for PullRefreshList.
    PullRefreshList(
        items = schoolList,
        isRefreshing = isRefreshing,
        isLoadingMore = isLoadingMore,
        hasMore = canLoadMore,
        errorMessage = errorMessage,
        isEmpty = schoolList.isEmpty(),
        emptyText = "根据当前分数段暂无志愿推荐，建议扩大分数范围进行查看",
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        modifier = Modifier.fillMaxSize(),
        listState = state,
    ) { index, item ->

        SchoolFirstContentSlot(
            onAdmissionAnalysisClick,
            onFillableMajorClick,
            onScrollEnd,
            onVipClick,
            canLoadMore,
            schoolList,
            showVipPromotion,
            vipData,
            onBackToTop,
            rankOf,
            onSchoolClick,
        )(index, item)
    }
}


/**
 * Exercises SchoolListItem with only its required arguments, so index stays 0 and both action
 * callbacks keep their empty defaults.
 */
@Preview(name = "浅色模式", showBackground = true)
@Composable
private fun SchoolListItemPreview() {
    // HistoryItem is built positionally from ten arguments. Any change to its constructor order
    // would silently shift these sample values into different fields.
    val sampleHistoryData = listOf<HistoryItem>(
        HistoryItem(2025, "660", "55", null, "26", "差8分", null, "差57位", null, null),
        HistoryItem(2024, "656", "50", null, "26", "差8分", null, "差62位", null, null),
        HistoryItem(2023, "658", "49", null, "24", "差8分", null, "差63位", null, null),
    )

    // Each sample specials entry sets only spName; every other field takes SchoolSpecialItem's
    // defaults.
    val sampleProfessionalGroups: List<SchoolSpecialItem> = listOf(
        SchoolSpecialItem(
            spName = "专业1",
        ),
        SchoolSpecialItem(
            spName = "专业2",
        )
    )

    // 创建标签
    val sez = "985,211,双一流"

    // The labels are passed as one comma-separated string, sez, rather than as a list.
    val sampleMatchSchoolItem = MatchSchoolItem(
        docId = "1",
        schoolId = "1",
        schoolName = "北京大学",
        province = "北京市",
        city = "海淀区",
        schoolType = "综合",
        schoolNature = "公办",
        schoolLabel = sez,
        schoolRank = "2",
        xkSimple = "历史+不限",
        rate = "26%",
        rateType = "冲",
        lowerScore = 60,
        his = sampleHistoryData,
        specials = sampleProfessionalGroups,
    )


    // The click lambdas do nothing, so the preview shows layout only.
    SchoolListItem(
        data = sampleMatchSchoolItem,
        onClick = {},
        onAdmissionAnalysisClick = {},
        onFillableMajorClick = {}
    )
}

/**
 * Pins the background to opaque white so the white card's elevation shadow is visible against it.
 */
@Preview(name = "浅色模式 - 历史（文科）", showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun SchoolListItemWenPreview() {
    // Only two history rows are given here, which shows how the card renders a shorter history.
    val sampleHistoryData = listOf<HistoryItem>(
        HistoryItem(2025, "680", "30", null, "30", "超10分", null, "超30位", null, null),
        HistoryItem(2024, "678", "35", null, "28", "超8分", null, "超25位", null, null),
    )

    val sampleProfessionalGroups: List<SchoolSpecialItem> = listOf(
        SchoolSpecialItem(
            spName = "专业1",
        ),
        SchoolSpecialItem(
            spName = "专业2",
        )
    )

    // schoolNature is omitted, so this card shows whatever default MatchSchoolItem gives it.
    // rateType is 稳 and rate is 65%.
    val sampleMatchSchoolItem = MatchSchoolItem(
        docId = "2",
        schoolId = "2",
        schoolName = "清华大学",
        province = "北京市",
        city = "海淀区",
        schoolType = "综合",
        schoolLabel = "985,211,双一流",
        schoolRank = "1",
        xkSimple = "物理+不限",
        rate = "65%",
        rateType = "稳",
        lowerScore = 60,
        his = sampleHistoryData,
        specials = sampleProfessionalGroups,
    )

    SchoolListItem(
        data = sampleMatchSchoolItem,
        onClick = {},
        onAdmissionAnalysisClick = {},
        onFillableMajorClick = {}
    )
}

/**
 * Covers the rateType value 保 with a single history year.
 */
@Preview(name = "浅色模式 - 历史（保）", showBackground = true)
@Composable
private fun SchoolListItemBaoPreview() {
    // A one-element history list, for checking the card when only one year of data exists.
    val sampleHistoryData = listOf<HistoryItem>(
        HistoryItem(2025, "650", "100", null, "20", "超15分", null, "超100位", null, null),
    )

    val sampleProfessionalGroups: List<SchoolSpecialItem> = listOf(
        SchoolSpecialItem(
            spName = "专业1",
        ),
        SchoolSpecialItem(
            spName = "专业2",
        )
    )

    // lowerScore is 50 here, against 60 in the other two previews.
    val sampleMatchSchoolItem = MatchSchoolItem(
        docId = "3",
        schoolId = "3",
        schoolName = "复旦大学",
        province = "上海市",
        city = "杨浦区",
        schoolType = "综合",
        schoolNature = "公办",
        schoolLabel = "985,211,双一流",
        schoolRank = "5",
        xkSimple = "物理+化学",
        rate = "85%",
        rateType = "保",
        lowerScore = 50,
        his = sampleHistoryData,
        specials = sampleProfessionalGroups,
    )

    // Like the other previews, this renders one card outside of PullRefreshList and
    // SchoolFirstContent.
    SchoolListItem(
        data = sampleMatchSchoolItem,
        onClick = {},
        onAdmissionAnalysisClick = {},
        onFillableMajorClick = {}
    )
}
