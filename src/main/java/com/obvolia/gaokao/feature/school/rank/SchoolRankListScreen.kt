/*
 * Shows a ranked list of schools for one ranking type: a title, a description and a source note
 * sit above a white card that holds a column header and a paged list with pull-to-refresh.
 * SchoolRankListScreen is the stateful entry point. It asks the view model to load data for the
 * type, collects its list state, and passes plain values and callbacks to
 * SchoolRankListScreenContent, which the previews also call with mock data. The type string sets
 * three flags that decide both the right-hand column heading and what SchoolRankListItem shows at
 * the right of each row: the city for types 1–4, and the rank text for types 5–12.
 */
package com.obvolia.gaokao.feature.school.rank

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.mj.data.college.model.result.GetSchoolRank2Item
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.PullRefreshList

/**
 * Stateful wrapper. The view model defaults to the Hilt-provided instance, and a caller may pass
 * another instance instead.
 */
@Composable
fun SchoolRankListScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    type: String,
    title: String,
    viewModel: SchoolRankListViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Keyed on type, so initData runs on first composition and again whenever a different type is
    // passed, but not on every recomposition.
    LaunchedEffect(type) {
        viewModel.initData(type)
    }
    // Lifecycle-aware collection: updates pause while the lifecycle is below STARTED, and each new
    // state value recomposes the content below.
    val state = viewModel.listUiState.collectAsStateWithLifecycle()
    // Derived from the title only; the type plays no part in the description text.
    val description = getRankingDescription(title)
    // Every list field is read from the same state value, and the refresh and load-more callbacks
    // are forwarded to the view model unchanged.
    SchoolRankListScreenContent(
        backToLastPage = { navActions.backToLastPage(context as ComponentActivity) },
        title = title,
        description = description,
        items = state.value.items,
        isRefreshing = state.value.isRefreshing,
        isLoadingMore = state.value.isLoadingMore,
        hasMore = state.value.hasMore,
        errorMessage = state.value.errorMessage,
        onRefresh = { viewModel.refresh() },
        onLoadMore = { viewModel.loadMore() },
        type = type
    )
}

/**
 * Stateless: all data and callbacks arrive as parameters, which is what lets the preview functions
 * below render it without a view model.
 */
@Composable
fun SchoolRankListScreenContent(
    backToLastPage: () -> Unit,
    title: String,
    description: String,
    items: List<GetSchoolRank2Item>,
    isRefreshing: Boolean,
    isLoadingMore: Boolean,
    hasMore: Boolean,
    errorMessage: String?,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    type: String
) {
    ScreenContainer(
        bgRes = R.drawable.admission_plan_page_bg
    ) {
        // 根据 type 判断是哪种类型
        // type 1-4: 院校排名（教育部）
        // type 5-8: 国内排名
        // type 9-12: 国际排名
        val isMinistryOfEducation = type in listOf("1", "2", "3", "4")
        // The three flags never overlap. A type outside "1" to "12" leaves all of them false, so
        // the header then shows only the school column.
        val isDomestic = type in listOf("5", "6", "7", "8")
        val isInternational = type in listOf("9", "10", "11", "12")
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header is given an empty title because the page title is drawn larger in the text
            // block below.
            PageHeader(
                false,
                title = "",
                onBackClick = backToLastPage
            )
            Column(
                modifier = Modifier.padding(horizontal = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 21.dp),
                    color = Color(0xFF052167),
                    fontSize = 24.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 24.dp),
                    color = Color(0xFF052167),
                    fontSize = 14.sp,
                    lineHeight = 18.sp
                )
                Text(
                    text = "数据来源：中国教育在线（本榜单排列不分先后）",
                    modifier = Modifier.padding(top = 13.dp),
                    color = Color(0xFF052167),
                    fontSize = 10.sp
                )
            }
            // Modifier order matters here. The outer padding keeps the card off the screen sides
            // and above the bottom navigation bar plus 15dp. weight(1f) gives the card the height
            // left under the text block. The background then paints the rounded white card, and
            // the last padding insets the content inside it.
            Column(
                modifier = Modifier
                    .padding(top = 20.dp, bottom = getBottomNavigationBarHeight() + 15.dp)
                    .padding(horizontal = 14.dp)
                    .weight(1f)
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) pushes the second heading to the far right edge, matching the
                    // weighted text column in each row.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 0.dp),
                        color = Color(0xFF999999),
                        fontSize = 10.sp,
                        text = "院校"
                    )
                    // This heading follows the same flag order as the right-hand value in
                    // SchoolRankListItem, so each heading sits above the values it describes.
                    if (isMinistryOfEducation) { // 重点排名：显示 城市
                        Text(
                            color = Color(0xFF999999),
                            fontSize = 10.sp,
                            text = "城市"
                        )
                    } else if (isDomestic) { // 国内排名：显示 排名
                        Text(
                            color = Color(0xFF999999),
                            fontSize = 10.sp,
                            text = "排名"
                        )
                    } else if (isInternational) { // 国际排名：显示 排名
                        Text(
                            color = Color(0xFF999999),
                            fontSize = 10.sp,
                            text = "排名"
                        )
                    }
                }
                HorizontalDivider(
                    modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 5.dp),
                    thickness = 1.dp,
                    color = Color(0xFFF2F2F2)
                )
                // itemContent receives a zero-based index and hands index + 1 to the row. isEmpty
                // is recomputed from the current list on each recomposition.
                PullRefreshList(
                    items = items,
                    isRefreshing = isRefreshing,
                    isLoadingMore = isLoadingMore,
                    hasMore = hasMore,
                    errorMessage = errorMessage,
                    isEmpty = items.isEmpty(),
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    modifier = Modifier.fillMaxSize(),
                    itemContent = { index: Int, school: GetSchoolRank2Item ->
                        SchoolRankListItem(school, index + 1, isMinistryOfEducation, isDomestic, isInternational)
                    }
                )
            }
        }
    }
}

/**
 * Preview of the ministry branch (type "1"), where each row's right-hand value is the city.
 */
@Preview
@Composable
fun SchoolRankListScreenPreview() {
    val items = com.mj.data.college.model.result.mockGetSchoolRank2ItemList()
    SchoolRankListScreenContent(
        {},
        title = "985院校",
        description = "985工程是我国政府为建设世界先进水平的一流大学而实施的高等教育建设工程",
        items = items,
        isRefreshing = false,
        isLoadingMore = false,
        hasMore = true,
        errorMessage = null,
        onRefresh = {},
        onLoadMore = {},
        type = "1"
    )
}

/**
 * Preview of the domestic branch (type "5"). The local named city is passed as the title and the
 * one named title as the description.
 */
@Preview
@Composable
fun DomesticRankingPreview() {
    val items = com.mj.data.college.model.result.mockGetSchoolRank2ItemList()
    val city = "软科"
    val title = "软科中国大学排名是由上海软科教育信息咨询有限公司发布的中国大学排名，具有较高的权威性"
    // type = 5（软科）
    SchoolRankListScreenContent(
        {},
        title = city,
        description = title,
        items = items,
        isRefreshing = false,
        isLoadingMore = false,
        hasMore = true,
        errorMessage = null,
        onRefresh = {},
        onLoadMore = {},
        type = "5"
    )
}

/**
 * Preview of the international branch (type "9"), wired the same way as the domestic preview, so
 * rows show rank text.
 */
@Preview
@Composable
fun InternationalRankingPreview() {
    val items = com.mj.data.college.model.result.mockGetSchoolRank2ItemList()
    val city = "ESI国际排名"
    val title = "ESI国际排名是由上海软科公司发布，设置十个评价模块，细分30个评价维度，使用百余项评价指标"
    // type = 9（ESI 国际排名）
    SchoolRankListScreenContent(
        {},
        title = city,
        description = title,
        items = items,
        isRefreshing = false,
        isLoadingMore = false,
        hasMore = true,
        errorMessage = null,
        onRefresh = {},
        onLoadMore = {},
        type = "9"
    )
}

/**
 * The flags are the ones computed in SchoolRankListScreenContent. Because the checks run in order,
 * the first true flag decides the right-hand value.
 */
@Composable
fun SchoolRankListItem(
    school: GetSchoolRank2Item,
    index: Int,
    isMinistryOfEducation: Boolean,
    isDomestic: Boolean,
    isInternational: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null badgeUrl is passed as an empty string. The image is cropped to fill a 44dp circle
        // with a 10dp gap before the text.
        AsyncImage(
            model = school.badgeUrl ?: "",
            contentDescription = school.name,
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                .size(44.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the text column all width not taken by the badge and the right-hand
        // value, so long names wrap inside it instead of squeezing that value.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = school.name ?: "",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // Each missing part shows as "-" so the line always has three space-separated parts.
            // For example, province "北京", nature null and type "综合" gives "北京 - 综合".
            Text(
                text = "${school.province ?: "-"} ${school.nature ?: "-"} ${school.type ?: "-"}",
                modifier = Modifier.padding(top = 2.dp),
                fontSize = 14.sp,
                color = Color(0xFF999999)
            )
            // The fixed 22dp height with horizontal scrolling keeps the chip row one line tall
            // however many chips there are. Each row remembers its own scroll position.
            Row(
                modifier = Modifier
                    .padding(top = 7.dp)
                    .fillMaxWidth()
                    .height(22.dp)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // levelLabel is split on commas. A null value draws no chips, and empty pieces
                // from doubled or trailing commas are skipped, so "985,211," yields two chips, 985
                // and 211.
                school.levelLabel?.split(",")?.forEach { label ->
                    if (label.isNotEmpty()) {
                        // Each chip is a light blue rounded box with a 5dp gap after it and a
                        // small inner padding around the label.
                        Box(
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .background(
                                    color = Color(0xFFEBF5FF),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = label,
                                color = Color(0xFF0078FE),
                                fontSize = 10.sp,
                                lineHeight = 10.sp
                            )
                        }
                    }
                }
            }
        }
        // 根据类型显示不同的数据
        if (isMinistryOfEducation) { // 重点排名：显示 城市
            // Ministry types show the school's city, or "-" when it is missing.
            Text(
                text = school.city ?: "-",
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF333333)
            )
        } else if (isDomestic) { // 国内排名：显示 排名
            // Domestic and international types both show the rank text from the item, or "-" when
            // it is null; the list position plays no part here.
            Text(
                text = school.rankNum ?: "-",
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF333333)
            )
        } else if (isInternational) { // 国际排名：显示 排名
            Text(
                text = school.rankNum ?: "-",
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF333333)
            )
        } else { // 默认：显示 排名
            Text(
                text = (index + 1).toString(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF333333)
            )
        }
    }
}
