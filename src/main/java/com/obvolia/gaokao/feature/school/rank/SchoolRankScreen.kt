/*
 * Shows a school-ranking page with three tabs, each listing a fixed set of ranking sections filled
 * from per-ranking school lists in a view model. SchoolRankScreen collects SchoolRankViewModel's
 * uiState and passes it, with callbacks, to the stateless SchoolRankScreenContent, which the
 * preview also drives with mock data. A tab tap sends the tab title to selectTab, and the selected
 * title decides which ranking names are shown. Each ranking name is the shared key for
 * rankDataMap, getRankingDescription and the type code passed to navigation. RankingSection draws
 * one card per ranking and SchoolItem one row per school, showing a city on the 教育部 tab and a
 * 1-based position on the other tabs.
 */
package com.obvolia.gaokao.feature.school.rank

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSchoolRank2Item
import com.mj.data.college.model.result.mockGetSchoolRank2ItemList
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.container.GradientBackgroundContainer
import com.obvolia.gaokao.widget.head.PageHeader

/**
 * Stateful entry point: it owns the view model and navigation, and everything below it only reads
 * the state and calls back.
 */
@Composable
fun SchoolRankScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    model: SchoolRankViewModel = hiltViewModel()
) {
    // The lifecycle-aware collection stops reading the flow while the screen is below STARTED, and
    // each new state recomposes the content.
    val state by model.uiState.collectAsStateWithLifecycle()
    // The context is read here, during composition, because the back lambda runs later outside
    // composition, where LocalContext cannot be read. The cast inside that lambda requires the
    // host context to be a ComponentActivity.
    val activity = LocalContext.current
    // Tab taps are handed straight to selectTab. "View more" forwards a ranking type code and the
    // display name to the list screen.
    SchoolRankScreenContent(
        backToLastPage = { navActions.backToLastPage(activity as ComponentActivity) },
        uiState = state,
        onTabSelect = model::selectTab,
        onViewMore = { type, name -> navActions.navigateToSchoolRankList(type, name) },
    )
}

/**
 * Holds no state of its own, so the preview can render it with a hand-built SchoolRankUiState.
 */
@Composable
fun SchoolRankScreenContent(
    backToLastPage: () -> Unit,
    uiState: SchoolRankUiState,
    onTabSelect: (String) -> Unit,
    onViewMore: (String, String) -> Unit,
) {
    // Maps each display name to the type code sent to the list screen, for example "软科" sends "5".
    // Keys must match the names in the per-tab lists exactly, or the lookup below falls back to
    // "1".
    val rankTypeMap = mapOf(
        "985院校" to "1",
        "211院校" to "2",
        "双一流" to "3",
        "教育部直属院校" to "4",
        "软科" to "5",
        "校友会" to "6",
        "QS世界大学排名" to "7",
        "US世界排名" to "8",
        "泰晤士世界排名" to "9"
    )

    // Tab titles also act as selection keys. uiState.selectedTab must equal one of them exactly.
    val tabs = listOf("教育部", "国内榜单", "国际榜单")
    // indexOf returns -1 for a title not in tabs, and then no tab is drawn as selected.
    val selectedTabIndex = tabs.indexOf(uiState.selectedTab)
    // The order of these lists is the order of the sections on screen.
    val ministryRankings = listOf("985院校", "211院校", "双一流", "教育部直属院校")
    val domesticRankings = listOf("软科", "校友会")
    val internationalRankings = listOf("QS世界大学排名", "US世界排名", "泰晤士世界排名")

    // The page background comes from the drawable, and the content is laid over it.
    ScreenContainer(
        bgRes = R.drawable.school_rank_page_bg
        ) {
        // The bottom padding keeps the last section clear of the bottom navigation bar.
        Column(
            modifier = Modifier.padding(bottom = getBottomNavigationBarHeight())
        ) {
            PageHeader(false, "", backToLastPage)

            // TabRow
            Box(
                modifier = Modifier
                    .padding(top = 100.dp)
                    .padding(horizontal = 14.dp)
                    .fillMaxWidth()
                    .height(34.dp)
                    .background(Color.White, RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // Each tab is given weight 1f, so the three tabs split the 34dp-high white bar
                // into equal thirds.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One interaction source is remembered per tab position. It is passed with a
                    // null indication, so taps show no ripple.
                    tabs.forEachIndexed { index, title ->
                        val interactionSource = remember { MutableInteractionSource() }
                        // Clipping comes before the background and clickable, so the gradient and
                        // the touch area both follow the 6dp rounded corners.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .clip(RoundedCornerShape(6.dp))
                                .then(
                                    if (selectedTabIndex == index) {
                                        // The selected tab gets a blue left-to-right gradient, and
                                        // its label turns white below.
                                        Modifier.background(
                                            Brush.horizontalGradient(
                                                colors = listOf(
                                                    Color(0xFF0078FE),
                                                    Color(0xFF5DBBFF)
                                                )
                                            )
                                        )
                                    } else {
                                        Modifier.background(Color.Transparent)
                                    }
                                )
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) { onTabSelect(title) }
                            ,
                            contentAlignment = Alignment.Center
                        ) {
                            // Text colour follows the same selectedTabIndex test as the
                            // background, so the label and highlight stay in step.
                            Text(
                                text = title,
                                color = if (selectedTabIndex == index) Color.White else Color(0xFF333333),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }

            // This indexes tabs by selectedTabIndex, so it needs a selectedTab that is in tabs.
            // The else branch cannot be reached while the when covers all three titles.
            val currentTabRankings = when (tabs[selectedTabIndex]) {
                "教育部" -> ministryRankings
                "国内榜单" -> domesticRankings
                "国际榜单" -> internationalRankings
                else -> emptyList()
            }

            // Each ranking becomes one lazy item. Every section renders all of its schools inside
            // that item, so only whole sections are lazy.
            LazyColumn (
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // For example, the 国内榜单 tab yields two items: 软科, then 校友会.
                currentTabRankings.forEach { rankingName ->
                    item {
                        // A ranking with no entry in rankDataMap still shows its card, with the
                        // header row and "view more" but no school rows.
                        RankingSection(
                            title = rankingName,
                            description = getRankingDescription(rankingName),
                            schools = uiState.rankDataMap[rankingName] ?: emptyList(),
                            onViewMore = { onViewMore(rankTypeMap[rankingName] ?: "1", rankingName) },
                            tabType = tabs[selectedTabIndex]
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns the fixed subtitle for a ranking name, or an empty string for any name it does not list.
 */
fun getRankingDescription(rankingName: String): String {
  // Matching is on the exact display string, so a renamed ranking must be changed here as well as
  // in the maps above.
  return when (rankingName) {
    "985院校" -> "985工程是我国政府为建设世界先进水平的一流大学而实施的高等教育建设工程"
    "211院校" -> "211工程是指面向21世纪、重点建设100所左右的高等学校和一批重点学科的建设工程"
    "双一流" -> "双一流是指世界一流大学和一流学科建设，是中国高等教育领域的重大战略决策"
    "教育部直属院校" -> "教育部直属高校是指由中华人民共和国教育部直属管理的一批高等学校"
    "软科" -> "软科中国大学排名是由上海软科教育信息咨询有限公司发布的中国大学排名，具有较高的权威性"
    "校友会" -> "校友会中国大学排名是由艾瑞深校友会网发布的中国大学排名，是中国最具影响力的大学排名之一"
    "QS世界大学排名" -> "QS世界大学排名是由英国QS公司发布的世界大学排名，是全球最具影响力的大学排名之一"
    "US世界排名" -> "US News世界大学排名是由美国新闻与世界报道发布的世界大学排名，具有广泛的国际影响力"
    "泰晤士世界排名" -> "泰晤士高等教育世界大学排名是由英国泰晤士高等教育发布的世界大学排名，是全球最权威的大学排名之一"

    "独立大学排行" -> "全国优质独立大学排名"
    "民办大学排行" -> "全国优质民办大学排名"
    "综合排行" -> "综合考虑多方面因素的大学综合排名"
    "高职高专排行" -> "全国优质高职高专院校排名"
    else -> ""
  }
}

/**
 * tabType switches the right-hand column between city and position. Passing anything other than
 * "教育部" shows positions.
 */
@Composable
fun RankingSection(
    title: String,
    description: String,
    schools: List<GetSchoolRank2Item>,
    onViewMore: () -> Unit,
    tabType: String
) {
    // The gradient runs from light blue into white across the card, with 12dp rounded corners.
    GradientBackgroundContainer(
        colors = listOf(Color(0xFFE2EEFF), Color.White, Color.White),
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = 12.dp


    ) {
        Column(
            modifier = Modifier.padding(20.dp)
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 4.dp),
                fontSize = 16.sp,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Bold
            )
            // The description is cut to one line with an ellipsis, so long subtitles never push
            // the card taller.
            Text(
                text = description,
                modifier = Modifier.padding(bottom = 8.dp),
                fontSize = 12.sp,
                color = Color(0xFF999999),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            HorizontalDivider(
                modifier = Modifier.padding(bottom = 8.dp),
                thickness = 1.dp,
                color = Color(0xFFF2F2F2)
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "院校",
                    fontSize = 10.sp,
                    color = Color(0xFF999999)
                )
                // This header must agree with the showCity flag passed to SchoolItem below, and
                // both use the same tabType test.
                Text(
                    text = if (tabType == "教育部") "城市" else "排名",
                    fontSize = 10.sp,
                    color = Color(0xFF999999)
                )
            }

            // Positions come from list order, not from a field of the item. The third school in
            // the list shows 3.
            schools.forEachIndexed { i, school ->
                SchoolItem(school = school, rank = i + 1, showCity = tabType == "教育部")
            }

            // 查看更多按钮
            val interactionSource = remember { MutableInteractionSource() }
            // Like the tabs, this button uses its own interaction source with no indication, so it
            // has no ripple. The click calls the lambda that already carries the type code.
            Box(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .height(36.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color(0xFFF8F8F8))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) { onViewMore() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "查看更多",
                    fontSize = 12.sp,
                    color = Color(0xFF333333),
                    textAlign = TextAlign.Center
                )
            }

            // 数据来源
            Text(
                text = "数据来源：中国教育在线（本榜单排列不分先后）",
                modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                fontSize = 10.sp,
                color = Color(0xFF999999)
            )
        }
    }
}

/**
 * Draws one school row. rank is shown only when showCity is false.
 */
@Composable
fun SchoolItem(school: GetSchoolRank2Item, rank: Int, showCity: Boolean) {
    // The logo and the right-hand value keep their natural width, while the weighted middle column
    // takes the remaining space.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 学校Logo
        AsyncImage(
            model = school.badgeUrl ?: "",
            contentDescription = school.name,
            modifier = Modifier
                .padding(end = 10.dp)
                .size(44.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        // 学校信息
        Column(
            Modifier.weight(1f)
        ) {
            // A null name is shown as empty text.
            Text(
                text = school.name?:"",
                fontSize = 14.sp,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Bold
            )
            // Nature and type become empty when null, so the spaces between the parts remain.
            Text(
                text = "${school.province} ${school.nature ?: ""} ${school.type ?: ""}",
                fontSize = 12.sp,
                color = Color(0xFF999999)
            )
        }

        // 城市或排名
        if (showCity) {
            // A null city is shown as empty text.
            Text(
                text = school.city ?: "",
                fontSize = 12.sp,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Bold
            )
        } else {
            // The position is shown as plain text with no suffix, for example "1".
            Text(
                text = "$rank",
                fontSize = 12.sp,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Preview with every ranking filled from the same mock list and marked as loaded.
 */
@Preview
@Composable
fun SchoolRankScreenPreview() {
    val mockList = mockGetSchoolRank2ItemList()
    // selectedTab is "国内榜单", so only the 软科 and 校友会 cards render, and their right column shows
    // positions 1, 2, 3 and so on.
    SchoolRankScreenContent(
        backToLastPage = {},
        uiState = SchoolRankUiState(
            rankDataMap = mapOf(
                "985院校" to mockList,
                "211院校" to mockList,
                "双一流" to mockList,
                "教育部直属院校" to mockList,
                "软科" to mockList,
                "校友会" to mockList,
                "QS世界大学排名" to mockList,
                "US世界排名" to mockList,
                "泰晤士世界排名" to mockList,
            ),
            rankLoadingMap = mapOf(
                "985院校" to LoadingState.Success(mockList),
                "211院校" to LoadingState.Success(mockList),
                "双一流" to LoadingState.Success(mockList),
                "教育部直属院校" to LoadingState.Success(mockList),
                "软科" to LoadingState.Success(mockList),
                "校友会" to LoadingState.Success(mockList),
                "QS世界大学排名" to LoadingState.Success(mockList),
                "US世界排名" to LoadingState.Success(mockList),
                "泰晤士世界排名" to LoadingState.Success(mockList)
            ),
            selectedTab = "国内榜单"
        ),
        onTabSelect = {},
        onViewMore = {_,_->},
    )
}
