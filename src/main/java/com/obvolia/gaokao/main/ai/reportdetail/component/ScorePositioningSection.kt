/*
 * Renders a score-positioning report section from a LocationAnalysisResult: a score bubble placed
 * over a five-segment progress bar, the analysis topic lines, a historical-equivalence table and a
 * competition-pattern block. ScorePositioningSection is the entry point; it returns early on a
 * null result and hands fields of the result down to private composables, which only read their
 * parameters and keep no state. The progress bar uses a custom Layout whose measure block indexes
 * children by the order they are emitted (bubble, arrow, rank label, five segments, ring), so that
 * order and the measurables indices must change together. The equivalence and competition blocks
 * are skipped when their lists are empty.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.EquivalentResult
import com.mj.data.college.model.result.LayoutResult
import com.mj.data.college.model.result.LocationAnalysisResult
import com.obvolia.gaokao.ui.theme.alimamaBold

/**
 * 成绩定位分析区域
 * @param result 成绩定位分析数据
 * @param modifier Modifier
 */
@Composable
fun ScorePositioningSection(result: LocationAnalysisResult?, index: Int, modifier: Modifier = Modifier) {
    // A null result emits no UI at all, so callers can pass an optional result without checking it
    // first.
    if (result == null) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        // 标题
        SectionTitle(index, "成绩定位分析")

        Spacer(modifier = Modifier.height(16.dp))

        // ========================= 1. 成绩排名卡片 =========================
        ScoreRankCard(
            score = result.score,
            rank = result.rank,
            totalCandidates = result.allRankCount
        )

        Spacer(modifier = Modifier.height(16.dp))

        // ========================= 2. 三个分析要点 =========================
        result.threeTopics.forEach { topic ->
            Text(
                text = topic,
                fontSize = 14.sp,
                color = Color(0xFF475569),
                lineHeight = 22.sp
            )
            // Each topic gets its own 8dp gap, so the last topic ends up with 8dp plus the
            // following 12dp, 20dp in all, before the next block.
            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(12.dp))

        // ========================= 3. 历史等效分析 =========================
        if (result.equivalents.isNotEmpty()) {
            // The table and its explanation text are drawn only when there is at least one
            // equivalent, so equivalentStr is hidden whenever the list is empty.
            HistoricalEquivalenceSection(
                equivalents = result.equivalents,
                equivalentStr = result.equivalentStr
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        // ========================= 4. 竞争格局 =========================
        if (result.layouts.isNotEmpty()) {
            // Gated on layouts, so layoutStr1 and layoutStr2 are also not shown when the list is
            // empty.
            CompetitionPatternSection(
                layoutStr1 = result.layoutStr1,
                layoutStr2 = result.layoutStr2,
                layouts = result.layouts,
                myScore = result.score,
                segmentStartScore = result.startScore,
                segmentEndScore = result.endScore
            )
        }
    }
}

/**
 * 成绩排名卡片
 */
@Composable
private fun ScoreRankCard(
    score: Int,
    rank: Int,
    totalCandidates: Int
) {
    Column {
        // 分段进度条（分数标签 + 小三角 + 进度条段 + 位次）
        ScoreProgressBar(
            rank = rank,
            total = totalCandidates,
            score = score
        )
    }
}

/**
 * 分段进度条
 *
 * 结构：
 *   分数气泡（score 标签，以圆环中心居中）
 *   小三角箭头（位于气泡下方，指向圆环位置）
 *   位次标签 "位次：XX 位"（位于气泡一侧）
 *   5 段进度条（activeIndex 段渐变点亮，其余灰色）
 *   圆环指示器（按百分比定位在进度条上）
 */
@Composable
private fun ScoreProgressBar(
    rank: Int,
    total: Int,
    score: Int
) {
    // ── Layout 方案参数 ──
    val barWidth = 4.dp
    val barHeight = 6.dp
    val indicatorSize = 16.dp
    val scoreBoxHeight = 44.dp
    val triangleHeight = 8.dp
    // totalSegments sets both how many segment children are emitted and the ring's measurables
    // index (totalSegments + 3). barWidth is used as the horizontal gap between segments, not as a
    // segment width.
    val totalSegments = 5  // 5段进度条

    // 百分比和段索引
    val percent = if (total > 0) (1f - rank.toFloat() / total) else 0f
    // percent is the share of candidates ranked below this one, 1 - rank/total. In the preview,
    // rank 15000 of 45000 gives 0.667, and (5 * 0.667).toInt() = 3 lights the fourth segment. A
    // zero total gives percent 0 and index 0. Rank 0 gives 5, which coerceIn clamps to 4.
    val activeIndex = (totalSegments * percent).toInt().coerceIn(0, totalSegments - 1)

    // 渐变色
    val gradientBrush = Brush.linearGradient(
        colors = listOf(
            Color(0xFF7F22FE),  // 紫色
            Color(0xFF155DFC),  // 蓝色
            Color(0xFF00BCFF)   // 浅蓝
        )
    )

    // ── Layout：精确测量 + 定位，无 IntrinsicSize ──
    Layout(
        content = {
            // = measurables[0]: 分数气泡
            Box(
                modifier = Modifier
                    .height(scoreBoxHeight)
                    .background(Color(0xFF1E293B), RoundedCornerShape(4.dp))
                    .padding(10.dp)
            ) {
                // The box has a fixed 44dp height with 10dp padding, and the text is centered
                // inside it; its measured width later sets where the rank label goes.
                Text(
                    text = "${score}分",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            // = measurables[1]: 小三角
            Canvas(modifier = Modifier.size(triangleHeight)) {
                // The path runs from the bottom center to the top-left and then the top-right
                // corner, giving a downward-pointing arrow in the same dark color as the bubble.
                val path = Path().apply {
                    moveTo(size.width / 2, size.height)
                    lineTo(0f, 0f)
                    lineTo(size.width, 0f)
                    close()
                }
                drawPath(path, Color(0xFF1E293B))
            }

            // = measurables[2]: 位次标签
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The measure block forces this row to the bubble's 44dp height, so
                // CenterVertically lines the text up with the bubble's middle.
                Text(
                    text = "位次：",
                    fontSize = 14.sp,
                    color = Color(0xFF64748B)
                )
                Text(
                    text = rank.toString(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF1E293B)
                )
                Text(
                    text = " 位",
                    fontSize = 14.sp,
                    color = Color(0xFF64748B)
                )
            }

            // = measurables[3..7]: 进度条段
            for (i in 0 until totalSegments) {
                // Only the one segment at activeIndex gets the gradient; segments before and after
                // it stay grey.
                val isActive = i == activeIndex
                Box(
                    modifier = Modifier
                        .height(barHeight)
                        .then(
                            if (isActive) {
                                Modifier.background(gradientBrush, RoundedCornerShape(3.dp))
                            } else {
                                Modifier.background(Color(0xFFF1F5F9), RoundedCornerShape(3.dp))
                            }
                        )
                )
            }

            // = measurables[8]: 圆环
            Box(
                modifier = Modifier
                    .width(indicatorSize)
                    .height(indicatorSize)
                    .background(Color(0xFF4F39F6), RoundedCornerShape(50))
            ) {
                // The white inner circle is inset by 3dp, which leaves a 3dp colored ring.
                // RoundedCornerShape(50) is a 50 percent corner, which makes both boxes circles.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(3.dp)
                        .background(Color.White, RoundedCornerShape(50))
                )
            }
        },
        modifier = Modifier.fillMaxWidth().height(70.dp)
    ) { measurables, constraints ->
        val totalWidth = constraints.maxWidth
        // h comes from the fixed 70dp height in the Layout modifier when the parent allows it, and
        // it is passed straight to layout().
        val h = constraints.maxHeight

        // ── 测量各子项（强制精确尺寸） ──
        val scoreH = scoreBoxHeight
        val arrowW = triangleHeight
        val arrowH = triangleHeight

        // The bubble's width is left free up to the full width, but its height is pinned to 44dp.
        val scoreMp = measurables[0].measure(
            constraints.copy(minWidth = 0, maxWidth = constraints.maxWidth, minHeight = scoreH.roundToPx(), maxHeight = scoreH.roundToPx())
        )
        val scoreMeasuredW = scoreMp.width

        // The arrow is forced to an exact triangleHeight square, so its drawn size does not depend
        // on the incoming constraints.
        val arrowMp = measurables[1].measure(
            constraints.copy(minWidth = arrowW.roundToPx(), maxWidth = arrowW.roundToPx(), minHeight = arrowH.roundToPx(), maxHeight = arrowH.roundToPx())
        )

        // Measured with the bubble's exact height so the two sit on the same band at y = 0.
        val rankMp = measurables[2].measure(
            constraints.copy(minWidth = 0, maxWidth = constraints.maxWidth, minHeight = scoreH.roundToPx(), maxHeight = scoreH.roundToPx())
        )
        val rankMeasuredW = rankMp.width

        // 进度段宽度（全部等分）
        val segW = ((totalWidth - (totalSegments - 1) * barWidth.roundToPx()) / totalSegments)
        // Segment width is integer division after removing four gaps. For example, a 360 px width
        // with a 4 px gap gives (360 - 16) / 5 = 68, and the 4 px remainder stays empty at the
        // right end.
        val segH = barHeight.roundToPx()

        // 先测量所有进度段
        val segMeasurables = (0 until totalSegments).map { i ->
            measurables[i + 3].measure(
                constraints.copy(minWidth = segW, maxWidth = segW, minHeight = segH, maxHeight = segH)
            )
        }

        // 测量后再定位圆环
        val indicatorIdx = totalSegments + 3  // measurables[indicatorIdx] = 圆环
        // With five segments the ring index is 5 + 3 = 8, which is the child emitted right after
        // the segment loop.
        val indicatorMp = measurables[indicatorIdx].measure(
            constraints.copy(minWidth = indicatorSize.roundToPx(), maxWidth = indicatorSize.roundToPx(), minHeight = indicatorSize.roundToPx(), maxHeight = indicatorSize.roundToPx())
        )

        // ── 计算位置 ──
        val barW = barWidth.roundToPx()

        // 圆环中心按 percent 在进度条总宽上定位
        val indicatorCenterX = percent * (totalWidth - barW) + barW / 2
        // 分数气泡以圆环中心居中
        var indicatorLeft = (indicatorCenterX - scoreMeasuredW / 2).toInt().coerceAtMost(totalWidth - scoreMeasuredW)
        // The ring center is percent * (totalWidth - gap) + gap / 2. For example, width 1000, gap
        // 11 and percent 0.667 give about 664. With a bubble width of 200, left = 564 and right =
        // 764. coerceAtMost keeps the bubble's right edge inside the width; the left edge is
        // handled further down.
        val indicatorRight = indicatorLeft + scoreMeasuredW

        // 小三角以圆环中心居中
        val triangleX = (indicatorCenterX - arrowW.roundToPx() / 2).toInt()

        // 位次在分数气泡右侧
        var rankX = indicatorRight + 10.dp.roundToPx()
        // The rank label starts 10dp to the right of the bubble. rankOnLeft records a flip to the
        // left side so the later left-edge clamp keeps that side.
        var rankOnLeft = false

        // 防止位次溢出右边界
        if (rankX + rankMeasuredW > totalWidth) {
            // If the label would overflow, it moves to the left of the bubble. For example, when
            // the bubble is clamped to left 800 and right 1000, a 150 px label with a 27 px gap
            // would end past 1000, so rankX becomes 800 - 150 - 27 = 623.
            rankX = indicatorLeft - rankMeasuredW - 10.dp.roundToPx()
            rankOnLeft = true
        }
        // A low percent pulls the centered bubble past 0. It is pinned to 0 and rankX is rebuilt
        // from the new left edge, because the earlier value was based on the unclamped position.
        if (indicatorLeft < 0) {
            // 分数气泡贴左边界，位次按原方向重新定位
            indicatorLeft = 0
            rankX = if (rankOnLeft) {
                indicatorLeft - rankMeasuredW - 10.dp.roundToPx()
            } else {
                indicatorLeft + scoreMeasuredW + 10.dp.roundToPx()
            }
        }

        // 进度段 y 坐标
        val rankY = scoreBoxHeight.roundToPx() + arrowH.roundToPx() + 4.dp.roundToPx()

        // 圆环 y 坐标（进度段中心）
        val indicatorY = rankY + segH / 2 - indicatorSize.roundToPx() / 2

        // Segments start at rankY = 44dp + 8dp + 4dp = 56dp. The 16dp ring is centered on the 6dp
        // bar at 56 + 3 - 8 = 51dp, so it ends at 67dp, inside the 70dp height. The arrow uses the
        // ring center rather than the bubble, so it still points at the ring after the bubble is
        // clamped.
        layout(totalWidth, h) {
            // ① 分数气泡
            scoreMp.placeRelative(indicatorLeft, 0)

            // ② 小三角
            arrowMp.placeRelative(triangleX, scoreBoxHeight.roundToPx())

            // ③ 位次标签
            rankMp.placeRelative(rankX, 0)

            // ④ 5 段进度条
            var x = 0
            // Segments are laid out left to right from x = 0, each stepping by segW plus the gap,
            // matching the widths used in measurement.
            for (i in 0 until totalSegments) {
                segMeasurables[i].placeRelative(x, rankY)
                x += segW + barWidth.roundToPx()
            }

            // ⑤ 圆环（indicator）
            indicatorMp.placeRelative(
                (indicatorCenterX - indicatorSize.roundToPx() / 2).toInt(),
                indicatorY
            )
        }
    }
}

/**
 * 历史等效分析表格
 */
@Composable
private fun HistoricalEquivalenceSection(
    equivalents: List<EquivalentResult>,
    equivalentStr: String
) {
    // The same equivalents list is iterated once per row, so column i of the year, rank and score
    // rows always refers to the same item. Each value column takes an equal weight after a fixed
    // 80dp label column.
    Column {
        // 分节标题
        Text(
            text = "历史等效",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF62748E),
            fontFamily = alimamaBold
        )
        Spacer(modifier = Modifier.height(12.dp))

        // 表头行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF8FAFC)),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "类型/年份",
                fontSize = 12.sp,
                color = Color(0xFF62748E),
                modifier = Modifier.width(80.dp)
            )
            // The index is ignored; only list order decides column order.
            equivalents.forEachIndexed { _, item ->
                Text(
                    text = "${item.year}",
                    fontSize = 12.sp,
                    color = Color(0xFF62748E),
                    modifier = Modifier.weight(1f)
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        // 等效位次行
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "等效位次",
                fontSize = 12.sp,
                color = Color(0xFF62748E),
                modifier = Modifier.width(80.dp)
            )
            equivalents.forEach { item ->
                Text(
                    text = "${item.rankNum}",
                    fontSize = 12.sp,
                    color = Color(0xFF0F172B),
                    modifier = Modifier.weight(1f)
                )
            }
        }
        // A 0.5dp-high Spacer with a background serves as a horizontal divider line under the rank
        // row.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(Color(0xFFE2E8F0)))
        Spacer(modifier = Modifier.height(8.dp))

        // 等效分行
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "等效分",
                fontSize = 12.sp,
                color = Color(0xFF62748E),
                modifier = Modifier.width(80.dp)
            )
            equivalents.forEach { item ->
                Text(
                    text = "${item.score}",
                    fontSize = 12.sp,
                    color = Color(0xFF0F172B),
                    modifier = Modifier.weight(1f)
                )
            }
        }
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(Color(0xFFE2E8F0)))

        // 等效分析文字
        if (equivalentStr.isNotEmpty()) {
            // The explanation text and its 12dp gap are added only when the string is non-empty.
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = equivalentStr,
                fontSize = 14.sp,
                color = Color(0xFF314158)
            )
        }
    }
}

/**
 * 竞争格局区域
 */
@Composable
private fun CompetitionPatternSection(
    layoutStr1: String,
    layoutStr2: String,
    layouts: List<LayoutResult>,
    myScore: Int,
    segmentStartScore: Int,
    segmentEndScore: Int
) {
    val context = LocalContext.current

    Column {
        // 分区标题
        Text(
            text = "竞争格局",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF62748E),
            fontFamily = alimamaBold
        )
        Spacer(modifier = Modifier.height(8.dp))

        // 竞争格局描述
        if (layoutStr1.isNotEmpty()) {
            // When layoutStr1 is present, its own 8dp gap adds to the unconditional 8dp below,
            // giving 16dp before the chart.
            Text(
                text = layoutStr1,
                fontSize = 14.sp,
                color = Color(0xFF314158)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }


        Spacer(modifier = Modifier.height(8.dp))

        // 竞争格局柱状图
        if (layouts.isNotEmpty()) {
            // The chart receives the full layouts list and the user's score. This check repeats
            // the caller's non-empty test, so the section still lays out when called directly.
            CompetitionBarChart(
                layouts = layouts,
                score = myScore
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // 最终结论
        if (layoutStr2.isNotEmpty()) {
            // The conclusion text uses a 20dp line height so multi-line text stays readable below
            // the chart.
            Text(
                text = layoutStr2,
                fontSize = 14.sp,
                color = Color(0xFF314158),
                lineHeight = 20.sp
            )
        }
    }
}

// ========================= 预览 =========================
@Preview(showBackground = true)
@Composable
private fun ScorePositioningSectionPreview() {
    // The constructor arguments are positional, so which field each value fills depends entirely
    // on the parameter order of LocationAnalysisResult.
    val mockData = LocationAnalysisResult(
        580,
        15000,
        45000,
        listOf(
            "你的成绩超过全省66.7%的考生",
            "位于一本线上30分，属于中上水平",
            "建议采用'冲稳保'策略填报志愿"
        ),
        listOf(
            EquivalentResult(575, 2024, 15200),
            EquivalentResult(578, 2023, 14800),
            EquivalentResult(582, 2022, 15100)
        ),
        "你的成绩相当于2024年的575分，2023年的578分",
        "在570-590分数段，共有约8000名考生",
        listOf(
            LayoutResult(570, 1200),
            LayoutResult(575, 1500),
            LayoutResult(580, 1800),
            LayoutResult(585, 1600),
            LayoutResult(590, 1400)
        ),
        "分数段分布呈现正态分布，580分位于峰值附近",
        550,
        "570-590",
        570,
        590,
        8000
    )

    // Renders the section with sample data, passing 2 as the index given to the section title.
    ScorePositioningSection(
        result = mockData,
        index = 2
    )
}
