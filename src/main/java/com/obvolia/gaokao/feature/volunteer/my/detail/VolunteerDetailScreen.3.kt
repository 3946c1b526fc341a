/*
 * Draws the fixed top of a volunteer detail page: a tappable name row with a scrolling name and an
 * edit icon, a one-line summary, and two bordered buttons for diagnosis and export. Each displayed
 * value is read from `result` first and falls back to `item` when null, so the header can render
 * with only one source filled. The look of the diagnose button comes from
 * `result.evaluationStatus` and `hasVip`. Taps are passed out through the callback parameters, and
 * the only state kept here is the remembered interaction source of the diagnose button.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.mj.data.college.model.result.VolunteerDetailResult
import com.mj.data.college.model.result.isEvaluating
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.aiGradientBrush
import com.obvolia.gaokao.ui.theme.page
import com.obvolia.gaokao.ui.theme.vipGradientBrush
import com.obvolia.gaokao.util.noRippleClickable

// Fixed header: volunteer name with summary line, plus the diagnose and export buttons.
@Composable
internal fun VolunteerDetailFixedHeader(
    result: VolunteerDetailResult,
    item: Volunteer2026ListItem?,
    hasVip: Boolean,
    isEvaluating: Boolean,
    onNameClick: () -> Unit = {},
    onHeaderClick: () -> Unit = {},
    onVipClick: () -> Unit = {},
    onNoVipClick: () -> Unit ={},
    onExportClick: () -> Unit = {},
){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .page(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The click handler covers the whole row, so taps on the name, the edit icon or the
        // summary line call `onNameClick`; the two buttons below carry their own click handlers.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable{
                    onNameClick.invoke()
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            Column(
                modifier = Modifier.weight(1f)
            ){
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // `weight(1f)` lets the name take the leftover width, which keeps the edit
                    // icon on screen. `basicMarquee` scrolls the text without end, after a
                    // one-second delay, when one line cannot hold it. The name falls back from
                    // `result.name` to `item?.name` and then to "-".
                    Text(
                        modifier = Modifier.weight(1f).basicMarquee(
                            iterations = Int.MAX_VALUE,
                            initialDelayMillis = 1000,
                            velocity = 50.dp
                        ),
                        text = result.name ?: item?.name ?: "-",
                        color = Color(0xFF0F172B),
                        fontSize = 17.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(Modifier.width(8.dp))
                    Image(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(R.mipmap.ic_edit_gray),
                        contentDescription = "编辑名称"
                    )
                }

                // Each part after the batch is added with a two-space gap, and only when `result`
                // or `item` has it. For example, batch "本科批", score 620, no subject and rank 5000
                // give "本科批  620分  5000位". With no batch, the line starts with the gap.
                Text(
                    buildString {
                        append(result.batchNo ?: item?.batchNo ?: "")
                        if (result.score!=null || item?.score!=null){
                            append("  ${result.score ?: item?.score}分")
                        }
                        // The subject is left out only when both sources are null or empty. `?:`
                        // skips only null, so a non-null `result.selectedSubject` is used even
                        // when `item` also has one.
                        if (!(result.selectedSubject.isNullOrEmpty() && item?.selectedSubject.isNullOrEmpty())){
                            append("  ${result.selectedSubject ?: item?.selectedSubject}")
                        }
                        if (result.rankNum != null || item?.rankNum != null){
                            append("  ${result.rankNum ?: item?.rankNum}位")
                        }
                    },
                    color = Color(0xFF62748E),
                    fontSize = 12.sp
                )
            }
            Spacer(Modifier.width(5.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement =  Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ){
                // The border is drawn before the clip, so it stays visible at the rounded corners.
                // While evaluating, the background is a faint three-stop gradient. Otherwise it is
                // a solid dark blue for non-VIP users and transparent for VIP users.
                Row(
                    modifier = Modifier
                        .border(0.5.dp, color = Color(0xFFCAD5E2),RoundedCornerShape(4.dp))
                        .clip(RoundedCornerShape(4.dp))
                        .then(if (result.evaluationStatus.isEvaluating) Modifier.background(Brush.horizontalGradient(listOf(Color(0x0D7F22FE), Color(0x0D155DFC), Color(0x0D00BCFF)))) else Modifier.background(
                            if (!hasVip) Color(0xFF1C398E) else Color.Transparent, RoundedCornerShape(4.dp)
                        ))
                        .padding(horizontal = 10.dp)
                        .height(30.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ){
                            // The callback depends only on `hasVip`, not on the evaluation state.
                            // A tap while the label reads "诊断中..." still calls `onVipClick` or
                            // `onNoVipClick`, and the caller decides what to do with it.
                            if (!hasVip){
                                onNoVipClick.invoke()
                            }else{
                                onVipClick.invoke()
                            }
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // The label comes straight from the raw status code: 4 shows in-progress, 2, 3
                    // and 5 show re-diagnose, and any other value shows not diagnosed. This choice
                    // is separate from the `isEvaluating` extension that drives the colours.
                    val expertText = when(result.evaluationStatus){
                        4 -> "诊断中..."//正在测评中
                        2, 3, 5 -> "重新诊断"//重新测评
                        else -> "未诊断"//未测评
                    }
                    // The VIP flag is shown only to non-VIP users when no evaluation is running,
                    // so it never appears next to the in-progress styling.
                    if (!hasVip && !result.evaluationStatus.isEvaluating){
                        Image(
                            modifier = Modifier.size(15.dp),
                            painter = painterResource(R.mipmap.ic_vip_flag_btn),
                            contentDescription = "请开通Vip后再去诊断"
                        )
                        Spacer(Modifier.width(3.dp))
                    }

                    // The checks run in a fixed order: evaluating first, then VIP. For example,
                    // `hasVip = false` with a running evaluation gives `aiGradientBrush`, not
                    // `vipGradientBrush`. The font weight on the label depends only on `hasVip`.
                    val textBrush = if (result.evaluationStatus.isEvaluating) {
                        aiGradientBrush
                    } else if (hasVip) {
                        SolidColor(Color(0xFF0F172B))
                    } else {
                        vipGradientBrush
                    }

                    Text(
                        text = expertText,
                        style = TextStyle(
                            brush = textBrush,
                            fontSize = 14.sp,
                            fontWeight = if (hasVip) FontWeight.Medium else FontWeight.Normal
                        )
                    )
                }

                // Unlike the diagnose button, the export button has a border but no clip or
                // background, and it hands `onExportClick` straight to `noRippleClickable`.
                Row(
                    modifier = Modifier
                        .border(0.5.dp, color = Color(0xFFCAD5E2),RoundedCornerShape(4.dp))
                        .padding(horizontal = 10.dp)
                        .height(30.dp)
                        .noRippleClickable(onClick = onExportClick),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Icon(
                        painter = painterResource(R.mipmap.ic_export),
                        contentDescription = "导出",
                        modifier = Modifier.size(12.dp)
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        "导出",
                        color = Color(0xFF0F172B),
                        fontSize = 14.sp
                    )
                }
            }
        }

        // This adds 8 dp of space below the button row, on top of the column's own `page(vertical
        // = 8.dp)` spacing.
        Spacer(Modifier.height(8.dp))
    }
}
