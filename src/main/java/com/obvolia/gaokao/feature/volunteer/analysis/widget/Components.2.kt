/*
 * Draws part of an admission analysis in Jetpack Compose: a caption naming the user's interval
 * position, a gradient rank bar with a ring marking the user, a "你在这" bubble pointing at that
 * ring, and a row of minimum and average rank figures. The marker's horizontal place is computed
 * twice from the same progressBar section and percentage. It is computed once in dp, for the
 * bubble laid out inside BoxWithConstraints, and once in pixels, for the ring drawn in the Canvas,
 * so both formulas must change together. The bubble is positioned by an offset that overlaps the
 * Canvas rather than by normal layout flow. TagChip is a standalone coloured label, and the
 * preview feeds one fixed middle-section sample.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.AdmissionAnalysis
import com.mj.data.college.model.result.ProgressBar
import com.mj.data.college.model.result.RankRegion
import com.mj.data.college.model.result.TagItem
import com.mj.data.college.model.result.TextDescription
import com.mj.data.college.model.result.YearDataItem
import com.obvolia.gaokao.ui.theme.changeAlpha

// ═══════════════════════════════════════════════════════════
//  Three-section rank position bar with a "你在这" marker,
//  followed by the recent-year minimum / average rank stats.
//  Sections: left 0-40%, middle 40-60%, right 60-100% of the width.
// ═══════════════════════════════════════════════════════════
@Composable
fun AdmissionProbabilityBar(
    analysis: AdmissionAnalysis,
) {
    // Nothing is rendered, not even the caption, when either the rank region or the progress bar
    // data is missing.
    val rankRegion = analysis.rankRegion ?: return
    val progressBar = analysis.progressBar ?: return

    Column(modifier = Modifier.fillMaxWidth()) {
        Row() {
            Text(text = "对比近三年录取位次范围：", fontSize = 14.sp, color = Color(0xFF64748B))
            // Shows the name of the first tag whose type is "区间位置". let runs even when the chain
            // yields null, so a missing tag list, no matching tag, or a null or empty name all
            // fall back to "-".
            Text(
                text = analysis.tags?.firstOrNull{
                    it.tagType == "区间位置"
                }?.tagName.let { if (it.isNullOrEmpty()) "-" else it.toString() },
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF0F172A)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // An absent section is treated as "left", and any value other than "middle" or "right"
        // also lands in the left branch below. An absent position becomes 0, which is the start of
        // the section.
        val mySection  = progressBar.mySection ?: "left"
        val myPosition = (progressBar.myPosition ?: 0.0).toFloat()
        val barH = 8.dp
        val markerH = 24.dp
        val ringRadius = 6.dp
        val ringStroke = 3.dp

        // The bar's bottom edge sits 40dp down the 72dp box, giving a top of 32dp and a centre of
        // 36dp. These dp values feed the bubble offset, and the pixel copies below feed the
        // Canvas, so both must describe the same bar.
        val barTop = 40.dp - barH
        val barCenter = barTop + barH / 2f

        // The ring size and bar geometry are converted with the current density so the Canvas
        // draws exactly where the dp values used for the bubble say.
        val density = LocalDensity.current
        val ringPxRadius = with(density) { ringRadius.toPx() }
        val ringPxStroke = with(density) { ringStroke.toPx() }
        val barTopPx = with(density) { barTop.toPx() }
        val barHPx = with(density) { barH.toPx() }
        val barCenterPx = barTopPx + barHPx / 2f

        // Supplies maxWidth so the bubble position can be computed in dp from the same width the
        // Canvas fills.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp),
            contentAlignment = Alignment.TopStart
        ) {
            val totalWidth = maxWidth
            val boxWidth = 54.dp
            // The section borders fall at 40% and 60% of the width. For example, a 300dp width
            // gives borders at 120dp and 180dp.
            val leftBound  = totalWidth * 0.4f
            val rightBound = totalWidth * 0.2f + leftBound


            // myPosition is read as a 0–100 percentage within the chosen section. With the preview
            // data at a 300dp width (middle, 62), the marker lands at 120 + 60 × 0.62 = 157.2dp.
            val markerX: Dp = when (mySection) {
                "middle" -> leftBound + (rightBound - leftBound) * (myPosition / 100f)
                "right"  -> rightBound + (totalWidth - rightBound) * (myPosition / 100f)
                else     -> leftBound * (myPosition / 100f)
            }

            // Centres the 54dp bubble on the marker: 157.2 − 27 = 130.2dp in the example.
            val tooltipX = markerX - boxWidth / 2

            // The Canvas fills the whole 72dp box, so size.width equals maxWidth in pixels and its
            // section borders line up with leftBound and rightBound.
            Canvas(modifier = Modifier.fillMaxSize()) {
                val w = size.width
                val totalW = w
                // 虚线底端，距画布底部 10dp
                val bottomY = size.height - 10.dp.toPx()
                val arrowW = 3.dp.toPx()  // 箭头宽度
                val leftPx = w * 0.4f
                val middlePx = w * 0.2f

                val c1 = Color(0xFFFF6467)
                val c2 = Color(0xFFFB64B6)
                val c3 = Color(0xFF2B7FFF)
                val c4 = Color(0xFF5EE9B5)
                // 中间区间上方的渐变底色
                val fadeAlpha = Brush.verticalGradient(
                    colors = listOf(
                        Color(changeAlpha(0xFF00D3F3, 0)),
                        Color(changeAlpha(0xFF00D3F3, 5)),
                        Color(changeAlpha(0xFF00D3F3, 15)),
                    ),
                    startY = 0f,
                    endY = barTopPx
                )

// Bar 渐变
                val brush = Brush.horizontalGradient(listOf(c1, c2, c3, c4), 0f, totalW)

                // All three segments share one gradient running from 0 to the full width, so the
                // colours flow on across the section borders instead of restarting in each
                // segment. No corner radius is passed, so the segments draw as plain rectangles.
                drawRoundRect(brush,
                    Offset(0f, barTopPx),
                    Size(leftPx,
                        barHPx))
                val rightPx = leftPx + middlePx
                drawRoundRect(brush,
                    Offset(leftPx, barTopPx),
                    Size(
                        middlePx,
                        barHPx
                    ))
                // The right segment spans the remaining 40% and ends at the full width.
                drawRoundRect(brush,
                    Offset(rightPx, barTopPx),
                    Size(w * 0.4f, barHPx))
                val c = Color(0xFF314158)
                // Draws 1dp dashes separated by 2dp gaps.
                val dashEffect = PathEffect.dashPathEffect(floatArrayOf(1.dp.toPx(), 2.dp.toPx()), 0f)
                
                drawLine(c, Offset(leftPx, 0f), Offset(leftPx, bottomY), 1.dp.toPx(), pathEffect = dashEffect)
                // The tip sits at bottomY and the base 3dp lower, so the small triangle points up
                // at the end of the dashed line.
                val leftTipPath = Path().apply {
                    moveTo(leftPx, bottomY)           // 尖端
                    lineTo(leftPx - arrowW, bottomY + arrowW)   // 左下角
                    lineTo(leftPx + arrowW, bottomY + arrowW)   // 右下角
                    close()
                }
                drawPath(leftTipPath, c)

                // Draws the same dashed line and arrowhead at the middle section's right border.
                drawLine(c, Offset(rightPx, 0f), Offset(rightPx, bottomY), 1.dp.toPx(), pathEffect = dashEffect)
                val rightTipPath = Path().apply {
                    moveTo(rightPx, bottomY)
                    lineTo(rightPx - arrowW, bottomY + arrowW)
                    lineTo(rightPx + arrowW, bottomY + arrowW)
                    close()
                }
                drawPath(rightTipPath, c)
                // Drawn after the dashed lines, so the tinted band over the middle section, above
                // the bar, is layered on top of them.
                drawRect(
                    brush = fadeAlpha,
                    topLeft = Offset(leftPx, 0f),
                    size = Size(rightPx - leftPx, barTopPx)
                )


                // This is the pixel twin of markerX. Keep the two formulas identical, or the ring
                // and the bubble drift apart.
                val cxPx = when (mySection) {
                    "middle" -> leftPx + (rightPx - leftPx) * (myPosition / 100f)
                    "right"  -> rightPx + (totalW - rightPx) * (myPosition / 100f)
                    else     -> leftPx * (myPosition / 100f)
                }

// 圆心y = barCenterPx

                drawCircle(Color.White,  ringPxRadius, Offset(cxPx, barCenterPx))
                // Drawn after the white disc, so the blue stroke outlines it while the disc hides
                // the bar inside the ring.
                drawCircle(Color(0xFF155DFC), ringPxRadius, Offset(cxPx, barCenterPx),
                    style = Stroke(width = ringPxStroke))

            }
            // The y offset works out to 36 − (6 + 3 + 8) − 5 − 24 = −10dp. The bubble therefore
            // starts above the box's top edge, and its arrow tip ends well clear of the ring's
            // top.
            Column(modifier = Modifier
                .offset(x = tooltipX, y = barCenter - (ringRadius + ringStroke + 8.dp) - 5.dp - markerH )
                .width(boxWidth),
                horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(markerH)
                        .background(Color.White, RoundedCornerShape(6.dp))
                        .border(1.dp, Color(0xFF155DFC), RoundedCornerShape(6.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text       = "你在这",
                        fontSize   = 12.sp,
                        color      = Color(0xFF0F172B),
                        textAlign  = TextAlign.Center
                    )
                }
                // 气泡下方的小三角
                Canvas(
                    modifier = Modifier
                        .size(boxWidth, 5.dp)
                        .offset(y = -1.dp)
                ){
                    val w = size.width
                    val h = size.height
                    // arrowH equals the 5dp canvas height, so the downward triangle is 10dp wide
                    // at its top and 5dp tall.
                    val arrowH = 5.dp.toPx()
                    val path = Path().apply {
                        // The tip sits at the bottom centre, and the base runs along the top edge.
                        moveTo(w / 2f, h)
                        lineTo(w / 2f - arrowH, 0f)
                        lineTo(w / 2f + arrowH, 0f)
                        close()
                    }
                    drawPath(path, Color.White)
                    // Only the two slanted sides get a blue outline, and the top edge is left open
                    // so the arrow joins the bubble. The −1dp offset pulls the arrow over the
                    // bubble's bottom border, and the white fill paints over that stretch of the
                    // border.
                    drawLine(
                        color = Color(0xFF155DFC),
                        start = Offset(w / 2f - arrowH, 0f),
                        end   = Offset(w / 2f, h),
                        strokeWidth = 1.dp.toPx()
                    )
                    drawLine(
                        color = Color(0xFF155DFC),
                        start = Offset(w / 2f + arrowH, 0f),
                        end   = Offset(w / 2f, h),
                        strokeWidth = 1.dp.toPx()
                    )
                }
            }
        }

        // The minimum and average ranks come straight from rankRegion, and a null value shows as
        // "--".
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween ,
            verticalAlignment = Alignment.Top
        ){

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "近三年最低位次:", fontSize = 11.sp, color = Color(0xFF314158))
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = rankRegion.minRank?.toString() ?: "--", fontSize = 11.sp, color = Color(0xFF314158))
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "近三年平均位次:", fontSize = 11.sp, color = Color(0xFF314158))
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = rankRegion.avgRank?.toString() ?: "--", fontSize = 11.sp, color = Color(0xFF314158))
            }

        }
    }
}

/**
 * The background colour is a packed 0xAARRGGBB Long converted with Color(Long). The text colour
 * stays fixed whatever the background is.
 */
@Composable
fun TagChip(tagName: String, color: Long) {
    Box(
        modifier = Modifier
            .background(Color(color), RoundedCornerShape(4.dp))
            .padding(horizontal = 10.dp, vertical = 5.dp) ,
        contentAlignment = Alignment.TopStart
    ) {
        Text(text = tagName, fontSize = 11.sp, color = Color(0xFF314158))
    }
}


/**
 * Renders the bar with fixed sample data in the middle section at 62%. None of the sample tags has
 * type "区间位置", so the caption shows "-".
 */
@Preview(showBackground = true)
@Composable
fun preview() {
    AdmissionProbabilityBar(
        analysis = AdmissionAnalysis(
            rankRegion = RankRegion(
                yearDataList = listOf(
                    YearDataItem(year = "2023", rank = 187, hasData = true),
                    YearDataItem(year = "2024", rank = 315, hasData = true),
                    YearDataItem(year = "2025", rank = 251, hasData = true),
                ),
                minRank = 187,
                avgRank = 251,
                myRank = 200,
            ),
            progressBar = ProgressBar(
                minRange = 251,
                maxRange = 315,
                myPosition = 62.0,
                mySection = "middle",
            ),
            tags = listOf(
                TagItem(tagName = "扩招", tagType = "参考价值"),
                TagItem(tagName = "分数有波动", tagType = "参考价值"),
                TagItem(tagName = "竞争缓和", tagType = "风险"),
            ),
            textDescription = TextDescription(
                paragraph1 = "从位次位置看，你当前位次明显优于该专业组近三年的常规录取范围，处在相对有利的位置。",
                paragraph2 = "今年招生计划有所增加，整体报考环境相对更宽松一些。近三年录取位次波动较大，往年数据的参考价值需要结合年份变化一起看。",
                paragraph3 = "结合招生计划和近年门槛变化来看，今年整体竞争态势相对缓和。结合当前录取概率与风险等级看，该专业组属于中低风险区间，整体把握相对较低，可作为稳妥偏保底的志愿配置。",
            ),
            riskLevel = "中低风险",
            admissionRate = "62%",
        )
    )
}
