/*
 * Draws a full-width, tappable card for the volunteer-table diagnosis entry, with a different
 * layout for each evaluation state. The public entry point turns a nullable integer status code
 * into an EvaluationStatus with fromCode, and a when picks one private card composable for that
 * state. Each card gets only the inputs it uses: riskLevel reaches only the evaluated card,
 * hasVolunteer only the not-evaluated card, and all of them get the same onClick. Nothing is
 * stored between recompositions, so a new status code switches the card on the next composition.
 * The preview functions at the end call the public entry with each status code.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail.components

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.EvaluationStatus
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.aiGradientBrush
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 志愿表诊断入口组件
 * 根据evaluationStatusCode显示不同状态的UI
 *
 *   NOT_EVALUATED - 未评估（有志愿/无志愿两种文案）
 *  EVALUATED     - 已评估
 *  EXPIRED       - 失效（重新评估）
 *  EVALUATING    - 评估中
 *  FAILED        - 失败
 *   */
@Composable
fun VolunteerEvaluationEntry(
    evaluationStatusCode: Int?,
    riskLevel: String? = null,
    hasVolunteer: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The raw code may be null, and only the enum returned here decides which card is drawn.
    // riskLevel and hasVolunteer never affect which branch is taken.
    val status = EvaluationStatus.fromCode(evaluationStatusCode)

    // Every branch forwards the same onClick, so a tap on any card calls the one handler. If the
    // caller needs different actions per state, it must check the status itself.
    when (status) {
        // Only this branch reads hasVolunteer. With the default false, the member-upsell icon and
        // texts are shown.
        EvaluationStatus.NOT_EVALUATED -> NotEvaluatedEntry(hasVolunteer, onClick)
        // Only this branch reads riskLevel, which defaults to null. On null the card shows its
        // fallback label.
        EvaluationStatus.EVALUATED -> EvaluatedEntry(riskLevel, onClick)
        EvaluationStatus.EXPIRED -> ExpiredEntry(onClick)
        EvaluationStatus.EVALUATING -> EvaluatingEntry(onClick)
        EvaluationStatus.FAILED -> FailedEntry(onClick)
    }
}

/**
 *   未评估入口（有志愿/无志愿两种文案）
 */
@Composable
private fun NotEvaluatedEntry(hasVolunteer: Boolean, onClick: () -> Unit) {
    // The background comes before the padding, so the tinted colour fills the whole card,
    // including the inset. The click modifier comes after the padding, so it is attached to the
    // inset content area. The start padding is only 2dp against 15dp at the end, which puts the
    // icon close to the left edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF0F9FF))
            .padding(start = 2.dp, top = 10.dp, end = 15.dp, bottom = 10.dp)
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this inner row all the width left after the arrow. A long subtitle
            // then wraps inside it instead of pushing the 18dp arrow out. SpaceBetween on the
            // outer row keeps the arrow at the end.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 图标
                Image(
                    painter = painterResource(
                        if (hasVolunteer) R.mipmap.ic_volunteer_ill else R.mipmap.ic_ai_vip
                    ),
                    contentDescription = "志愿表诊断",
                    modifier = Modifier.size(60.dp, 50.dp)
                )

                Spacer(modifier = Modifier.width(12.dp))

                // 文案区域
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The title and the subtitle below both switch on hasVolunteer, together with
                    // the icon above. With true the card shows the diagnosis texts; with false it
                    // shows the membership texts.
                    Text(
                        text = if (hasVolunteer) "志愿表诊断" else "开通会员，AI帮你诊断志愿风险",
                        color = Color(0xFF155DFC),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = if (hasVolunteer) "诊断志愿表是否有风险点，提前避坑，录取稳操胜券" else "填报前诊断风险点，优化填报方案，提升录取把握",
                        color = Color(0xFF62748E),
                        fontSize = 10.sp
                    )
                }
            }
            // The arrow is fixed and does not depend on hasVolunteer. It shares its blue resource
            // with the evaluating card.
            Image(
                painter = painterResource(R.mipmap.ic_arrow_right_blue),
                contentDescription = "进入志愿表诊断",
                modifier = Modifier.size(18.dp)
            )
        }
    }
}

/**
 * 已评估入口
 */
@Composable
private fun EvaluatedEntry(riskLevel: String?, onClick: () -> Unit) {
    // The card uses the same modifier order as the not-evaluated card, so the background covers
    // the padding. It uses a symmetric 16dp by 12dp inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFFF2F0))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The header row puts the risk label at the start and the report link at the end. The
            // label prints riskLevel as given and picks its colour by exact string match. For
            // example, "低风险" is green (0xFF52C41A) and "中高风险" is red (0xFFFF4D4F). Null shows
            // "已诊断", and null or any unmatched string falls back to blue (0xFF155DFC).
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 风险等级文字（动态颜色）
                Text(
                    text = riskLevel ?: "已诊断",
                    color = when (riskLevel) {
                        "中风险" -> Color(0xFFFF7A45)
                        "低风险" -> Color(0xFF52C41A)
                        "中高风险" -> Color(0xFFFF4D4F)
                        else -> Color(0xFF155DFC)
                    },
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                // The link text and small gray triangle form one group, so SpaceBetween pushes
                // them to the end as a unit. The 4dp spacer separates the text from the triangle.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "查看完整报告",
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.mipmap.ic_triangle_right_small_gray),
                        contentDescription = "查看报告",
                        modifier = Modifier.size(14.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // This sentence is fixed and stays the same whatever riskLevel is passed.
            Text(
                text = "当前志愿表存在一定结构性风险，中后段承接和整体分散度仍需进一步优化。",
                color = Color(0xFF62748E),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * 失效入口
 */
@Composable
private fun ExpiredEntry(onClick: () -> Unit) {
    // The layout matches the evaluated card: a header row, an 8dp gap, then a description. All
    // texts here are constant, and the slate background 0xFFF1F5F9 is shared with the failed card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF1F5F9))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "诊断报告已失效",
                    color = Color(0xFF0F172B),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                // The "重新诊断" label and gray triangle mirror the report link in the evaluated card.
                // Tapping still just calls onClick, so starting a new diagnosis is up to the
                // caller.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "重新诊断",
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.mipmap.ic_triangle_right_small_gray),
                        contentDescription = "重新诊断",
                        modifier = Modifier.size(14.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "因当前志愿表已更新，当前诊断报告已失效，请重新进行志愿诊断",
                color = Color(0xFF62748E),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * 评估中入口
 */
@Composable
private fun EvaluatingEntry(onClick: () -> Unit) {
    // Each gradient stop has alpha 0x0D, which is 13/255, or about 5% opacity, so the tint stays
    // faint. The RoundedCornerShape applies only to the drawn background. This is the only card
    // with rounded corners; the others are square.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(Color(0x0D7F22FE), Color(0x0D155DFC), Color(0x0D00BCFF))
                ),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Text colour and a gradient brush in the style are both supplied here. The brush is
            // the shared aiGradientBrush from the theme package.
            Text(
                text = "志愿表正在诊断中，点击前往AI对话页面查看",
                color = Color(0xFF155DFC),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                style = TextStyle(brush = aiGradientBrush)
            )
            // 评估中状态 - 蓝色箭头
            Image(
                painter = painterResource(R.mipmap.ic_arrow_right_blue),
                contentDescription = "查看诊断进度",
                modifier = Modifier.size(18.dp)
            )
        }
    }
}

/**
 * 失败入口
 */
@Composable
private fun FailedEntry(onClick: () -> Unit) {
    // The failed card reuses the expired card's background and inset. Its texts sit in a column on
    // the left instead of a header row above a description.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF1F5F9))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = "志愿表诊断失败",
                    color = Color(0xFF0F172B),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "点击前往AI对话页面查看",
                    color = Color(0xFF62748E),
                    fontSize = 12.sp
                )
            }
            // This is the only card that uses the gray arrow resource. The not-evaluated and
            // evaluating cards use the blue one.
            Image(
                painter = painterResource(R.mipmap.ic_arrow_right_gray),
                contentDescription = "查看失败详情",
                modifier = Modifier.size(18.dp)
            )
        }
    }
}

// ==================== Preview ====================

@Preview(showBackground = true)
@Composable
private fun VolunteerEvaluationEntryNotEvaluatedPreview() {
    // Each single-state preview wraps the entry in MaterialTheme and passes a status code taken
    // from the enum. That sends it through the same fromCode mapping as real callers.
    MaterialTheme {
        VolunteerEvaluationEntry(
            evaluationStatusCode = EvaluationStatus.NOT_EVALUATED.code,
            hasVolunteer = false,
            onClick = {}
        )
    }
}

/**
 * This preview hits the "中高风险" colour branch, so the label renders red. hasVolunteer is left at
 * its default, which the evaluated card ignores.
 */
@Preview(showBackground = true)
@Composable
private fun VolunteerEvaluationEntryEvaluatedHighRiskPreview() {
    MaterialTheme {
        VolunteerEvaluationEntry(
            evaluationStatusCode = EvaluationStatus.EVALUATED.code,
            riskLevel = "中高风险",
            onClick = {}
        )
    }
}

/**
 * This preview hits the "低风险" branch to show the green label. That makes it easy to compare with
 * the red high-risk preview above.
 */
@Preview(showBackground = true)
@Composable
private fun VolunteerEvaluationEntryEvaluatedLowRiskPreview() {
    MaterialTheme {
        VolunteerEvaluationEntry(
            evaluationStatusCode = EvaluationStatus.EVALUATED.code,
            riskLevel = "低风险",
            onClick = {}
        )
    }
}

/**
 * Previews from here on pass no riskLevel or hasVolunteer, because their cards read neither.
 */
@Preview(showBackground = true)
@Composable
private fun VolunteerEvaluationEntryExpiredPreview() {
    MaterialTheme {
        VolunteerEvaluationEntry(
            evaluationStatusCode = EvaluationStatus.EXPIRED.code,
            onClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun VolunteerEvaluationEntryEvaluatingPreview() {
    MaterialTheme {
        VolunteerEvaluationEntry(
            evaluationStatusCode = EvaluationStatus.EVALUATING.code,
            onClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun VolunteerEvaluationEntryFailedPreview() {
    MaterialTheme {
        VolunteerEvaluationEntry(
            evaluationStatusCode = EvaluationStatus.FAILED.code,
            onClick = {}
        )
    }
}

/**
 * This preview stacks every state in one column so their colours and heights can be compared
 * together.
 */
@Preview(showBackground = true)
@Composable
private fun VolunteerEvaluationEntryAllStatesPreview() {
    MaterialTheme {
        // spacedBy(0.dp) leaves no gap, so the cards touch as they would when swapped in place.
        Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {
            VolunteerEvaluationEntry(
                evaluationStatusCode = EvaluationStatus.NOT_EVALUATED.code,
                hasVolunteer = false,
                onClick = {}
            )
            VolunteerEvaluationEntry(
                evaluationStatusCode = EvaluationStatus.EVALUATED.code,
                riskLevel = "中高风险",
                onClick = {}
            )
            VolunteerEvaluationEntry(
                evaluationStatusCode = EvaluationStatus.EXPIRED.code,
                onClick = {}
            )
            VolunteerEvaluationEntry(
                evaluationStatusCode = EvaluationStatus.EVALUATING.code,
                onClick = {}
            )
            VolunteerEvaluationEntry(
                evaluationStatusCode = EvaluationStatus.FAILED.code,
                onClick = {}
            )
        }
    }
}
