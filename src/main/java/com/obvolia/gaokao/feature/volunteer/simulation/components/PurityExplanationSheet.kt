/*
 * Shows a full-height modal bottom sheet that explains how concentrated a major group's directions
 * are for one school group. The caller passes a PurityDetailData, and the sheet builds a title row
 * from its school name and group code. PurityDetailCard then shows a colour-coded level label and
 * the optional direction and description texts. A fixed explanation of the metric follows the
 * card. Nothing here hides the sheet by itself: both the scrim or swipe dismissal and the close
 * icon only call onDismiss, so the caller must stop composing this sheet.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.volunteer.simulation.data.PurityLevel
import com.obvolia.gaokao.util.noRippleClickable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PurityExplanationSheet(
    data: PurityDetailData = PurityDetailData(),
    onDismiss: () -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Dismissing by swipe or outside tap calls the same callback as the close icon, so the caller
    // handles both paths in one place.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 20.dp),
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The group suffix is added only when groupCode is non-null and non-empty. For
                // example, "清华大学" with "304" renders "清华大学(304组)", and with a null or empty code
                // it renders just "清华大学".
                Text(
                    text = "${data.schoolName}${if (!data.groupCode.isNullOrEmpty()) "(${data.groupCode}组)" else ""}",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF0F172B),
                )
                // Aligned to CenterEnd inside the Box, the icon sits over the right end of the
                // title row. A very long title could run underneath it.
                Image(
                    painter = painterResource(id = R.mipmap.ic_close_gray),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp)
                        .noRippleClickable { onDismiss() },
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            PurityDetailCard(data = data)
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = "什么是专业组纯净度？",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF0F172B),
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "专业组纯净度用于描述一个专业组内部的专业方向是否集中。\n纯净度越高，说明组内专业越集中在相近方向；纯净度越低，说明组内专业跨度越大。\n该指标不代表学校强弱，也不直接代表专业好坏，仅用于帮助你判断一个专业组的方向是否一致。",
                fontSize = 14.sp,
                color = Color(0xFF314158),
                lineHeight = 20.sp,
            )
        }
    }
}

@Composable
private fun PurityDetailCard(data: PurityDetailData) {
    // This when expression has no else branch, so it must cover every PurityLevel value to
    // compile. Each branch yields a (background, title colour) pair that is destructured here.
    val (bgColor, titleColor) = when (data.purityLevel) {
        PurityLevel.HIGH -> Color(0xFFECFDF5) to Color(0xFF00BC7D)
        PurityLevel.HIGH_MEDIUM -> Color(0xFFF7FEE7) to Color(0xFF5EA500)
        PurityLevel.MEDIUM -> Color(0xFFEFF6FF) to Color(0xFF155DFC)
        PurityLevel.LOW -> Color(0xFFFEF2F2) to Color(0xFFFB2C36)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgColor)
            .padding(15.dp),
    ) {
        // The label uses the same four-way mapping as the colours, so a new PurityLevel value
        // needs a branch in both places.
        val levelText = when (data.purityLevel) {
            PurityLevel.HIGH -> "高纯净"
            PurityLevel.HIGH_MEDIUM -> "较高纯净"
            PurityLevel.MEDIUM -> "中纯净"
            PurityLevel.LOW -> "低纯净"
        }
        Text(
            text = levelText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = titleColor,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Each optional text carries its own trailing spacer, so an empty field leaves no gap. If
        // both fields are empty, only the 8dp spacer above sits before the notes heading.
        if (data.majorDirection.isNotEmpty()) {
            Text(
                text = "主要专业方向：${data.majorDirection}",
                fontSize = 12.sp,
                color = Color(0xFF62748E),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        if (data.description.isNotEmpty()) {
            Text(
                text = data.description,
                fontSize = 12.sp,
                color = Color(0xFF62748E),
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        Text(
            text = "补充说明",
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF62748E),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // These four notes are constant and appear for every purity level, whatever the data
        // holds.
        val notes = listOf(
            "组内专业主要集中在同一学科大类内。",
            "该组含\"类\"招生项目，入学后可能存在类内再分流。",
            "该组可参考样本较少，当前方向集中度判断仅供参考。",
            "结合组内招生结构和特殊情况修正后，最终方向集中度有所调整。",
        )
        notes.forEach { note ->
            Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(text = "•", fontSize = 12.sp, color = Color(0xFF62748E))
                // weight(1f) gives the note the rest of the row's width, so wrapped lines stay
                // indented beside the bullet instead of pushing past the edge.
                Text(
                    text = note,
                    fontSize = 12.sp,
                    color = Color(0xFF62748E),
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

@Preview
@Composable
private fun PurityExplanationSheetPreview() {
    // The preview passes a HIGH level with a group code, so it shows the green palette and the
    // "(304组)" title suffix.
    PurityExplanationSheet(
        data = PurityDetailData(
            schoolName = "清华大学",
            groupCode = "304",
            purityLevel = PurityLevel.HIGH,
            majorDirection = "计算机类",
            description = "该专业组以计算机类为主，整体方向较集中，组内包含少量其他相关方向。",
        ),
        onDismiss = {},
    )
}
