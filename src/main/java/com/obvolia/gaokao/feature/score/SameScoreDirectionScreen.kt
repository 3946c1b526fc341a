package com.obvolia.gaokao.feature.score

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSameDetailResult
import com.mj.data.college.model.result.SameDetailProvinceItem
import com.mj.data.college.model.result.SameDetailSchoolItem
import com.mj.data.college.model.result.SameDetailScoreInfo
import com.mj.data.college.model.result.SameDetailSpecialItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * 高考同分去向页: 与用户同分数段的考生去了哪些院校、专业和地区.
 */
@Composable
fun SameScoreDirectionScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    model: SameScoreDirectionViewModel = hiltViewModel()
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val ctx = LocalContext.current
    SameScoreDirectionScreenContent(
        uiState,
        backToLastPage = {
            navActions.backToLastPage(ctx as ComponentActivity)
        },
        onRangeSelected = { index ->
            model.onScoreRangeSelected(index)
        }
    )
}

@Composable
fun SameScoreDirectionScreenContent(
    uiState: SameScoreDirectionUiState,
    backToLastPage: () -> Unit,
    onRangeSelected: (Int) -> Unit
) {
    // Four ranges fit across the screen between the 14dp side paddings and the 8dp gaps.
    val itemWidth = (LocalConfiguration.current.screenWidthDp.dp - 28.dp - 24.dp) / 4
    val ranges = uiState.scoreRanges
    val selectedIndex = ranges.indexOf(uiState.selectedRange)
    val result = uiState.getSameDetailResult
    ScreenContainer(
        bgRes = R.drawable.admission_plan_page_bg
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            PageHeader(
                false,
                "同分去向",
                backToLastPage
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 14.dp)
                    .padding(top = 10.dp)
            ) {
                Text(
                    text = "我的成绩：${uiState.userInfo.score}分",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(
                        count = ranges.size,
                        key = ScoreRangeItemKey({ index, item -> "$index-$item" }, ranges),
                        contentType = ScoreRangeItemType(ranges)
                    ) { index ->
                        with(ScoreRangeItemContent(ranges, itemWidth, selectedIndex, onRangeSelected)) {
                            Content(index)
                        }
                    }
                }
                // A failed request shows its message in place of the lists.
                LoadingStateView(
                    isLoading = uiState.loadingState is LoadingState.Loading,
                    isEmpty = result == null,
                    emptyText = (uiState.loadingState as? LoadingState.Error)?.message ?: "数据为空",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 10.dp)
                ) {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        if (result != null) {
                            item {
                                with(GlobalSameScoreDirectionItem(result)) { Content() }
                            }
                        }
                        item {
                            with(SchoolRankItem(result)) { Content() }
                        }
                        item {
                            with(SpecialRankItem(result)) { Content() }
                        }
                        item {
                            with(ProvinceRankItem(result)) { Content() }
                        }
                        item(content = ComposableSingletonsSameScoreDirectionScreenKt.lambda1)
                    }
                }
            }
        }
    }
}

/**
 * 一个分数段按钮, 选中时蓝字浅蓝底.
 */
@Composable
fun ScoreRangeItem(
    width: Dp,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .width(width)
            .height(32.dp)
            .background(
                if (isSelected) Color(0xFFF6FBFF) else Color(0xFFF8F8F8),
                RoundedCornerShape(6.dp)
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (isSelected) color0078FE else Color(0xFF333333),
            fontSize = 12.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
    }
}

/**
 * 高考同分去向: 去向最多的院校、专业和地区.
 */
@Composable
fun GlobalSameScoreDirection(getSameDetailResult: GetSameDetailResult) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .padding(horizontal = 10.dp, vertical = 15.dp)
    ) {
        SectionTitle("高考同分去向")
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .background(Color(0xFFF6FBFF), RoundedCornerShape(6.dp))
                .padding(vertical = 12.dp)
        ) {
            TopDirectionCell("院校", getSameDetailResult.school)
            TopDirectionCell("专业", getSameDetailResult.special)
            TopDirectionCell("地区", getSameDetailResult.province)
        }
    }
}

@Composable
private fun RowScope.TopDirectionCell(label: String, info: SameDetailScoreInfo?) {
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = label, color = Color(0xFF999999), fontSize = 12.sp)
        Text(
            text = info?.name ?: "-",
            modifier = Modifier.padding(top = 6.dp, start = 4.dp, end = 4.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            text = rateText(info?.rate),
            modifier = Modifier.padding(top = 4.dp),
            color = color0078FE,
            fontSize = 12.sp
        )
    }
}

/**
 * 院校去向排名.
 */
@Composable
fun SchoolRankList(schoolList: List<SameDetailSchoolItem>?) {
    RankListCard("院校去向", schoolList.orEmpty().size) { index ->
        val school = schoolList!![index]
        RankRow(
            index,
            school.name,
            listOfNotNull(school.province, school.city, school.levelLabel?.takeIf { it.isNotEmpty() })
                .joinToString(" · ") + (school.rankNum?.let { "  最低位次$it" } ?: ""),
            school.rate
        )
    }
}

/**
 * 专业去向排名.
 */
@Composable
fun SpecialRankList(specialList: List<SameDetailSpecialItem>?) {
    RankListCard("专业去向", specialList.orEmpty().size) { index ->
        val special = specialList!![index]
        RankRow(index, special.name, null, special.rate)
    }
}

/**
 * 地区去向排名, 每行带一条按占比画的横条.
 */
@Composable
fun ProvinceRankList(provinceList: List<SameDetailProvinceItem>?) {
    RankListCard("地区去向", provinceList.orEmpty().size) { index ->
        val province = provinceList!![index]
        val fraction = ((province.rate?.toFloatOrNull() ?: 0f) / 100f).coerceIn(0f, 1f)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = province.name ?: "-",
                modifier = Modifier.width(64.dp),
                color = Color(0xFF333333),
                fontSize = 14.sp
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(8.dp)
                    .background(Color(0xFFF2F2F2), RoundedCornerShape(4.dp))
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction)
                        .fillMaxHeight()
                        .background(color0078FE, RoundedCornerShape(4.dp))
                )
            }
            Text(
                text = rateText(province.rate),
                modifier = Modifier.width(56.dp),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                textAlign = TextAlign.End
            )
        }
    }
}

@Composable
private fun RankListCard(title: String, count: Int, row: @Composable (Int) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 10.dp, vertical = 15.dp)
    ) {
        SectionTitle(title)
        if (count == 0) {
            Text(
                text = "暂无数据",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp),
                color = Color(0xFF999999),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
        for (index in 0 until count) {
            row(index)
        }
    }
}

@Composable
private fun RankRow(index: Int, name: String?, detail: String?, rate: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "${index + 1}",
            modifier = Modifier.width(28.dp),
            color = if (index < 3) color0078FE else Color(0xFF999999),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = name ?: "-",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            if (!detail.isNullOrEmpty()) {
                Text(
                    text = detail,
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        Text(
            text = rateText(rate),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
    }
}

@Composable
private fun SectionTitle(title: String) {
    Text(
        text = title,
        color = Color(0xFF333333),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

private fun rateText(rate: String?): String = if (rate.isNullOrEmpty()) "-" else "$rate%"
