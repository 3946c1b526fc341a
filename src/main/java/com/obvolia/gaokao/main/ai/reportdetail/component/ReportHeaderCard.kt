/*
 * Draws the header card of a planning report detail: title, creation time and a note with the
 * report's section count, then a dashed divider and a row of four label/value pairs, with an AI
 * image laid over the top-right. ReportHeaderCard reads the fields of PlanningReportDetailResult
 * and turns them into strings. It hands each pair to InfoItem and the divider to DashedLine. The
 * preview builds a sample result so the card can be rendered in the IDE.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.PlanningReportDetailResult
import com.obvolia.gaokao.R

/**
 * Children of the inner Box stack in declaration order, so the image is drawn last and sits above
 * the line and the row. Its offset moves only where it is drawn, not the space it takes. Laid out
 * at the top, it spans 60dp; the 7dp shift moves it to 7–67dp, across both the line and the row.
 */
@Composable
fun ReportHeaderCard(reportDetail: PlanningReportDetailResult) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        // 标题
       Text(
            text = reportDetail.title,
            color = Color(0xFF0F172B),
            fontSize = 18.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // 时间
        Text(
            text = reportDetail.createTime,
            color = Color(0xFF62748E),
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.height(4.dp))
        // 生成说明
        Text(
            text = "本报告由AI生成，共${reportDetail.count}个部分",
            color = Color(0xFF62748E),
            fontSize = 12.sp
        )
        // 包含虚线和信息行的Box布局
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // 虚线（顶部偏移30.dp）
            DashedLine(
                color = Color(0xFFF1F2F6),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
            )
            // 信息展示行
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The outer SpaceBetween row has this single child, so the four items stay packed
                // at the start with fixed 24dp gaps instead of spreading out. The outer row's 48dp
                // top padding puts it 16dp below the bottom of the 2dp dashed line at 30dp.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // 地区
                    InfoItem("地区", reportDetail.province)
                    Spacer(modifier = Modifier.width(24.dp)) // 调整间距
                    // 选科
                    InfoItem("选科", reportDetail.subject,horizontalAlignment = Alignment.Start)
                    Spacer(modifier = Modifier.width(24.dp)) // 调整间距
                    // 分数
                    InfoItem("分数", "${reportDetail.score}分")
                    Spacer(modifier = Modifier.width(24.dp)) // 调整间距
                    // 位次
                    InfoItem("位次", "${reportDetail.rank}位")
                }
            }
            // 右侧AI图标 - 紧贴右侧边缘，向下偏移7.dp
           Image(
               painter = painterResource(R.mipmap.bg_report_ai),
               contentDescription = "AI",
               modifier = Modifier
                   .size(60.dp)
                   .align(Alignment.TopEnd)
                   .padding(end = 0.dp)
                   .offset(y = 7.dp)
           )
        }
    }
}

// 自定义虚线组件
@Composable
fun DashedLine(
    color: Color,
    modifier: Modifier = Modifier,
    height: Float = 2f,
    dashLength: Float = 8f,
    dashGap: Float = 4f
) {
    // The canvas height treats height as dp, but the stroke width below treats it as pixels. With
    // the default 2f, the canvas is 2dp tall and the stroke is 2px.
    Canvas(
        modifier = modifier.height(height.dp)
    ) {
        // Intervals are alternating on/off pixel lengths. The defaults give an 8px dash and a 4px
        // gap, repeating every 12px. Phase 0 starts with a dash at the left edge.
        val pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashLength, dashGap),
            phase = 0f
        )

        // The stroke is centred on the canvas's vertical midpoint, so a stroke as wide as the
        // canvas fills it from top to bottom.
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = height,
            pathEffect = pathEffect
        )
    }
}

/**
 * The column is only as wide as its wider text, so horizontalAlignment only lines the label and
 * value up against each other.
 */
@Composable
fun InfoItem(
    label: String,
    value: String,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start
) {
    Column(
        horizontalAlignment = horizontalAlignment
    ) {
        Text(
            text = label,
            color = Color(0xFF62748E),
            fontSize = 12.sp,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = value,
            color = Color(0xFF0F172B),
            fontSize = 14.sp,
        )
    }
}

// 预览组件
@Preview(showBackground = true)
@Composable
private fun ReportHeaderCardPreview() {
    // The score and rank values here reach the card as numbers and get their unit suffix only in
    // ReportHeaderCard.
    ReportHeaderCard(
        PlanningReportDetailResult(
            id = "preview_001",
            title = "你的专属志愿规划分析报告",
            count = 6,
            province = "湖北省",
            subject = "物理+化学+生物",
            score = 580,
            rank = 15000,
            createTime = "2024-06-15 14:30"
        )
    )
}
