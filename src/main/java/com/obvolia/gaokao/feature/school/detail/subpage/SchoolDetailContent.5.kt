/*
 * Shows a school's rank block: a title row with a link to the full ranking, four cards for the
 * rank sources 软科, 校友会, QS and USNews, and a bar chart of up to five recent years for the chosen
 * source. One remembered string, selectedRankType, ties these together. Card taps set it, and it
 * then picks the highlighted card, the history list read from result.schoolRankHistory, the chart
 * background and the bar that is selected first. A null result, a missing source or a zero value
 * is drawn as "-" or as an empty chart, not as an error.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.GetSchoolDetailNewResult
import com.obvolia.gaokao.R

// 院校排名区块：标题与完整排名入口、四个排名卡片、近5年排名柱状图
@Composable
fun SchoolRankSection(
    result: GetSchoolDetailNewResult?,
    onFullRankClick: () -> Unit
) {
    // Starts on 软科. The string has to equal both the type field in schoolRankList and the map keys
    // of schoolRankHistory exactly, because every lookup below uses plain equality.
    var selectedRankType by remember { mutableStateOf("软科") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .background(Color.White)
    ) {
        // 标题
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "院校排名",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The weighted spacer takes up all the free width, which pushes the "查看完整排名" link to
            // the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // indication = null removes the ripple. The remembered interaction source keeps the
            // same instance across recompositions.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onFullRankClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "查看完整排名",
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )
                Image(
                    painter = painterResource(R.drawable.shape_arrow_right_gray),
                    contentDescription = "查看完整排名",
                    modifier = Modifier
                        .width(16.dp)
                        .height(16.dp)
                        .padding(start = 2.dp),
                )
            }
        }

        // 排名分数（4个可点击的卡片，横向等宽排列）
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // 软科
            val rkValue = result?.schoolRankList?.find { it.type == "软科" }?.value
            // find returns the first entry of that type, so later duplicates are ignored. A value
            // of 12 shows "12", while 0 or a missing entry shows "-".
            RankCard(
                rank = rkValue?.takeIf { it != 0 }?.toString() ?: "-",
                type = "软科",
                isSelected = selectedRankType == "软科",
                onCardClick = { selectedRankType = "软科" },
                modifier = Modifier.weight(1f)
            )
            // The cards share weight(1f), so after the three fixed 12dp gaps the remaining width
            // is split equally among the four cards.
            Spacer(modifier = Modifier.width(12.dp))
            // 校友会
            val xyhValue = result?.schoolRankList?.find { it.type == "校友会" }?.value
            RankCard(
                rank = xyhValue?.takeIf { it != 0 }?.toString() ?: "-",
                type = "校友会",
                isSelected = selectedRankType == "校友会",
                onCardClick = { selectedRankType = "校友会" },
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(12.dp))
            // QS
            val qsValue = result?.schoolRankList?.find { it.type == "QS" }?.value
            RankCard(
                rank = qsValue?.takeIf { it != 0 }?.toString() ?: "-",
                type = "QS",
                isSelected = selectedRankType == "QS",
                onCardClick = { selectedRankType = "QS" },
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(12.dp))
            // USNews
            val usValue = result?.schoolRankList?.find { it.type == "USNews" }?.value
            RankCard(
                rank = usValue?.takeIf { it != 0 }?.toString() ?: "-",
                type = "USNews",
                isSelected = selectedRankType == "USNews",
                onCardClick = { selectedRankType = "USNews" },
                modifier = Modifier.weight(1f)
            )
        }

        // 近5年排名趋势（按排名类型动态展示）
        var selectedBarIndex by remember { mutableStateOf<Int?>(null) }
        // This is a fixed 140dp box. The background image is stretched over the whole box, and the
        // bars are drawn on top of it along the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
        ) {
            val rankHistoryByType = result?.schoolRankHistory
            // If the selected type has no key in the map, or the result is null, the list becomes
            // empty and only the background image is drawn.
            val currentTypeHistory = rankHistoryByType?.get(selectedRankType)
            // 按年份降序排列，取最近5年
            val historyList = currentTypeHistory
                ?.sortedByDescending { it.year }
                ?.take(5) ?: emptyList()
            // Null and zero ranks are left out here, so they cannot pull the min or max used for
            // scaling the bars.
            val values = historyList.mapNotNull { it.value?.takeIf { v -> v != 0 } }
            // The fallbacks 1 and 0 only apply when no year has a valid rank. In that case every
            // bar takes the 0dp branch, so these numbers never affect a height.
            val maxValue = values.maxOrNull() ?: 1
            val minValue = values.minOrNull() ?: 0
            // A range of 0 (a single valid year, or all years equal) is replaced by 1 to avoid
            // dividing by zero. Each such bar then normalizes to 0 and gets the minimum height of
            // 10dp.
            val range = (maxValue - minValue).let { if (it == 0) 1 else it }

            // This runs on the first composition and again whenever the type changes. It
            // highlights index 0, the newest year. When the new list is empty, the previous index
            // stays as it is.
            LaunchedEffect(selectedRankType) {
                if (historyList.isNotEmpty()) {
                    selectedBarIndex = 0
                }
            }

            // The else branch covers any other string, because a when on a String needs it. It
            // falls back to the 软科 background.
            val backgroundPainter = when (selectedRankType) {
                "校友会" -> painterResource(R.drawable.school_detail_info_rank_chart_bg2)
                "软科" -> painterResource(R.drawable.school_detail_info_rank_chart_bg1)
                "QS" -> painterResource(R.drawable.school_detail_info_rank_chart_bg3)
                "USNews" -> painterResource(R.drawable.school_detail_info_rank_chart_bg4)
                else -> painterResource(R.drawable.school_detail_info_rank_chart_bg1)
            }
            Image(
                painter = backgroundPainter,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // The list is sorted by descending year, so the leftmost bar is the most recent
                // year. With fewer than five years, each weighted column simply gets wider.
                historyList.forEachIndexed { idx, item ->
                    val value = item.value
                    // Selection is stored by position, not by year, so after switching type the
                    // same index points at that type's bar.
                    val isSelected = selectedBarIndex == idx
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // 柱体顶部显示排名数值
                        Text(
                            text = value?.takeIf { it != 0 }?.toString() ?: "-",
                            modifier = Modifier.padding(bottom = 8.dp),
                            color = if (isSelected) Color(0xFF0078FE) else Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // 柱体：高度根据排名值动态计算（排名越小柱子越高）
                        Box(
                            modifier = Modifier
                                .width(38.dp)
                                .height(
                                    when {
                                        // Higher bars mean better ranks. For ranks 5, 10 and 25:
                                        // max is 25 and range is 20, so 5 gives (25-5)/20 = 1 and
                                        // a 50dp bar, 10 gives 0.75 and a 40dp bar, and 25 gives 0
                                        // and a 10dp bar. Null and zero give a 0dp bar under a "-"
                                        // label.
                                        value == null -> 0.dp
                                        value == 0 -> 0.dp
                                        else -> {
                                            // 将排名值归一化到 0~1 范围，然后映射到 10~50dp
                                            val normalizedRank = (maxValue - value).toFloat() / range
                                            (10 + normalizedRank * 40).dp
                                        }
                                    }
                                )
                                .background(
                                    color = if (isSelected) Color(0xFF0078FE) else Color(
                                        0xFF0078FE
                                    ).copy(alpha = 0.1f),
                                    shape = androidx.compose.foundation.shape.RoundedCornerShape(
                                        topStart = 5.dp, topEnd = 5.dp
                                    )
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Tapping a bar only changes which bar and label are
                                    // highlighted. Nothing is reported outside this composable.
                                    selectedBarIndex = idx
                                }
                        )
                        // 底部显示年份
                        Text(
                            text = item.year.toString(),
                            modifier = Modifier.padding(top = 8.dp),
                            color = Color(0xFF999999),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}
