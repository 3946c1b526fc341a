/*
 * Draws the header card of a risk diagnosis report from a single RiskDiagnosisReportDetailResult:
 * a title, the creation time, a fixed note, and then a divider area that holds two info rows with
 * an image over its top-right corner. The composable holds no state and reads only the result
 * passed to it, so it redraws whenever a new result is passed in. Every nullable field is shown
 * with a fallback (empty text, a default title or 0), so a partly filled result still draws the
 * card. The preview at the end calls it with a fully filled sample result.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.RiskDiagnosisReportDetailResult
import com.obvolia.gaokao.R

/**
 * 风险诊断报告头部卡片组件
 * 包含标题、日期、信息行等
 */
@Composable
fun RiskReportHeaderCard(
    reportDetail: RiskDiagnosisReportDetailResult
) {
    // The outer column sets the white background and the 16dp side and 20dp vertical padding for
    // the whole card, so the inner Box and rows need no side padding of their own.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        // 标题
        Text(
            text = reportDetail.title ?: "志愿表风险评估诊断报告",
            color = Color(0xFF0F172B),
            fontSize = 18.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
        )

        // The spacing is 8dp under the title but only 4dp between the date and the note line, so
        // the date and note read as one block.
        Spacer(modifier = Modifier.height(8.dp))

        // 日期
        Text(
            text = reportDetail.createTime ?: "",
            color = Color(0xFF62748E),
            fontSize = 12.sp,
        )

        Spacer(modifier = Modifier.height(4.dp))

        // 说明文字
        Text(
            text = "本报告由AI生成，共4个部分",
            color = Color(0xFF62748E),
            fontSize = 12.sp,
        )

        // Box children are drawn in the order written. The dashed line sits 15dp down, the rows
        // start 30dp down, and the image is placed last so it draws on top of both.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // 虚线
            DashedLine(
                color = Color(0xFFF1F2F6),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp)
            )

            // 内容区域
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
            ) {
                // 信息行
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null province shows as empty text, but the " | " separator after it still
                    // shows, so the row can start with a bare separator.
                    Text(
                        text = reportDetail.province ?: "",
                        color = Color(0xFF0F172B),
                        fontSize = 12.sp
                    )
                    Text(
                        text = " | ",
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                    Text(
                        text = reportDetail.subject ?: "",
                        color = Color(0xFF0F172B),
                        fontSize = 12.sp
                    )
                    Text(
                        text = " | ",
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                    // A missing score shows as "0分" rather than as empty text, and the same goes
                    // for rank as "0位" below.
                    Text(
                        text = "${reportDetail.score ?: 0}分",
                        color = Color(0xFF0F172B),
                        fontSize = 12.sp
                    )
                    Text(
                        text = " | ",
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                    Text(
                        text = "${reportDetail.rank ?: 0}位",
                        color = Color(0xFF0F172B),
                        fontSize = 12.sp
                    )
                    Text(
                        text = " | ",
                        color = Color(0xFF0F172B),
                        fontSize = 12.sp
                    )
                    Text(
                        text = reportDetail.batchName ?: "",
                        color = Color(0xFF0F172B),
                        fontSize = 12.sp
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // 第二行信息
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the name whatever width is left after the separator and the
                    // counts text. A name too long for that width stays on one line and scrolls,
                    // starting after 1000 ms at 50dp per second, with Int.MAX_VALUE iterations so
                    // it keeps looping.
                    Text(
                        text = reportDetail.aspirationName ?: "",
                        modifier = Modifier
                            .weight(1f)
                            .basicMarquee(
                                iterations = Int.MAX_VALUE, // 无限循环
                                initialDelayMillis = 1000,
                                velocity = 50.dp // 滚动速度
                            ),
                        color = Color(0xFF0F172B),
                        fontSize = 12.sp,
                        overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = " | ",
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                    // With both counts missing, the label reads "总数 0/0".
                    val actCount = reportDetail.actCount ?: 0
                    val allCount = reportDetail.allCount ?: 0
                    // The fields ending in 1 win over the plain ones whenever they are non-null.
                    // In the preview, chongCount1 = 10 is used instead of chongCount = 4, giving
                    // "冲10", and wenCount1 = 19 and baoCount1 = 16 give "稳19" and "保16". The plain
                    // field is used only when its 1-suffixed partner is null, and 0 is used when
                    // both are null.
                    val chongCount = reportDetail.chongCount1 ?: reportDetail.chongCount ?: 0
                    val wenCount = reportDetail.wenCount1 ?: reportDetail.wenCount ?: 0
                    val baoCount = reportDetail.baoCount1 ?: reportDetail.baoCount ?: 0
                    Text(
                        text = "总数 $actCount/$allCount   冲$chongCount   稳$wenCount   保$baoCount",
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                }
            }

            // 右上角AI图标（叠加在虚线上）
            Image(
                painter = painterResource(R.mipmap.bg_report_risk_ai),
                contentDescription = "AI",
                modifier = Modifier
                    .size(60.dp)
                    .align(Alignment.TopEnd)
                    .padding(end = 0.dp)
                    .offset(y = (-10).dp)
            )
        }
    }
}

/**
 * The preview fills every field, so none of the fallbacks above show in it. The rows render as "湖南
 * | 史地政 | 650分 | 112位 | 本科批" and "总数 4/45   冲10   稳19   保16".
 */
@Preview(showBackground = true)
@Composable
private fun RiskReportHeaderCardPreview() {
    RiskReportHeaderCard(
        reportDetail = RiskDiagnosisReportDetailResult(
            id = "preview_report_001",
            title = "志愿表风险评估诊断报告",
            province = "湖南",
            subject = "史地政",
            score = 650,
            rank = 112,
            batchName = "本科批",
            aspirationName = "志愿表20260101_1",
            actCount = 4,
            allCount = 45,
            chongCount = 4,
            wenCount = 0,
            baoCount = 0,
            chongCount1 = 10,
            wenCount1 = 19,
            baoCount1 = 16,
            createTime = "2026-01-01 18:00"
        )
    )
}
