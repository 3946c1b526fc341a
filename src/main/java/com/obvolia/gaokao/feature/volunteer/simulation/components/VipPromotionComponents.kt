/*
 * Renders a membership upsell from a VipPromotionData. A shared content block shows the headline,
 * the recommendation count split into three tiers, an AI helper heading and a 2x2 feature grid.
 * Two entry points wrap that block. The bottom sheet passes mode 1, so the block shows a close
 * icon wired to its dismiss callback, and then adds a price block and a confirm button that hands
 * the data's member card to onConfirm. The list card passes mode 0 and a no-op close, and makes
 * its whole white surface one click target.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.MemberCardCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable

/**
 * The mode value changes only the close icon: 1 shows it and any other value hides it. So onClose
 * can only fire when mode is 1.
 */
@Composable
fun VipPromotionContent(
    mode: Int,
    data: VipPromotionData,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    Column {
        // 标题行
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // The title takes all row width left over after the icon, via weight, so the 24dp
            // close icon stays pinned to the right edge. The embedded newline forces a two-line
            // headline.
            Text(
                text = "开通会员\n立即解锁你的志愿推荐方案",
                style = TextStyle(color = Color(0xFF0F172B), fontSize = 17.sp, fontFamily = alimamaBold, lineHeight = 22.sp),
                modifier = Modifier.weight(1f),
            )
            // The list item passes 0 here, so no close icon ever appears inside the inline card.
            if (mode == 1) {
                Image(painterResource(R.mipmap.ic_close_gray), "关闭", Modifier.size(24.dp).noRippleClickable(onClick = onClose))
            }
        }

        Spacer(Modifier.height(20.dp))

        // 统计
        Text(text = buildAnnotatedString {
            withStyle(SpanStyle(color = Color(0xFF0F172B), fontSize = 14.sp, fontFamily = alimamaBold)) { append("解锁") }
            // The three spans sit in one Text, so the large red total flows inline between the
            // 14sp words. totalCount is printed as given.
            withStyle(SpanStyle(color = Color(0xFFFB2C36), fontSize = 35.sp, fontFamily = alimamaBold)) { append(data.totalCount.toString()) }
            withStyle(SpanStyle(color = Color(0xFF0F172B), fontSize = 14.sp, fontFamily = alimamaBold)) { append("个推荐志愿") }
        })

        Spacer(Modifier.height(12.dp))

        // Each tier count is shown as given. Nothing here checks that chong, wen and bao add up to
        // totalCount.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            VipStatTag(data.chongCount, "可冲击", Color(0xFFFB2C36))
            VipStatTag(data.wenCount, "较稳妥", Color(0xFF155DFC))
            VipStatTag(data.baoCount, "可保底", Color(0xFF00BC7D))
        }

        Spacer(Modifier.height(10.dp))
        Text("按分数/选科/偏好 智能匹配", style = TextStyle(Color(0xFF0F172B), 12.sp))
        Spacer(Modifier.height(20.dp))

        // AI 渐变标题
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("并与", style = TextStyle(color = Color(0xFF0F172B), fontSize = 17.sp, fontFamily = alimamaBold))
            Spacer(Modifier.width(4.dp))
            // A brush on TextStyle paints the gradient across the glyphs themselves, not a
            // background. It runs purple to blue to cyan from left to right.
            Text("AI志愿助手", style = TextStyle(
                brush = Brush.horizontalGradient(listOf(Color(0xFF7F22FE), Color(0xFF155DFC), Color(0xFF00BCFF))),
                fontSize = 18.sp, fontFamily = alimamaBold
            ))
            Spacer(Modifier.width(4.dp))
            Text("一起填志愿", style = TextStyle(color = Color(0xFF0F172B), fontSize = 17.sp, fontFamily = alimamaBold))
        }

        Spacer(Modifier.height(20.dp))

        // 功能列表
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Each tile gets weight(1f), so the two tiles in a row split its width equally
            // whatever their text length.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                VipFeatureItem(R.mipmap.ic_volunteer_vip01, "AI志愿规划报告", "填报策略、梯度建议、风险点提示与院校专业解读", Modifier.weight(1f))
                VipFeatureItem(R.mipmap.ic_volunteer_vip02, "AI一键生成志愿表", "冲稳保智能配比，自动生成完整志愿表并诊断风险", Modifier.weight(1f))
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                VipFeatureItem(R.mipmap.ic_volunteer_vip03, "AI志愿表诊断", "诊断志愿表是否有风险点，提前避坑，录取稳操胜券", Modifier.weight(1f))
                VipFeatureItem(R.mipmap.ic_volunteer_vip04, "AI录取分析", "查看录取概率与重点关注，给出填报建议", Modifier.weight(1f))
            }
        }
    }
}

/**
 * The chip has a thin grey outline. Only the count takes the tier colour, while the label stays
 * dark.
 */
@Composable
private fun VipStatTag(count: Int, label: String, color: Color, modifier: Modifier = Modifier) {
    Box(modifier = modifier.border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(2.dp)).padding(horizontal = 10.dp, vertical = 4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(count.toString(), style = TextStyle(color, 14.sp, FontWeight.Bold))
            Spacer(Modifier.width(2.dp))
            Text(label, style = TextStyle(Color(0xFF0F172B), 12.sp))
        }
    }
}

/**
 * The icon and title sit side by side, and the subtitle wraps underneath at the full tile width.
 */
@Composable
private fun VipFeatureItem(iconRes: Int, title: String, subtitle: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier.background(Color(0xFFF8FAFC), RoundedCornerShape(2.dp)).padding(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(iconRes), "", Modifier.size(40.dp))
            Spacer(Modifier.height(5.dp))
            Text(title, style = TextStyle(Color(0xFF0F172B), 12.sp, FontWeight.Medium))
        }
        Spacer(Modifier.height(5.dp))
        Text(subtitle, style = TextStyle(Color(0xFF62748E), 10.sp, lineHeight = 14.sp))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VipPromotionDialog(data: VipPromotionData, onDismiss: () -> Unit, onConfirm: (MemberCardCloud) -> Unit) {
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
    // halfway. Swiping it away or tapping the scrim calls onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
            // With mode 1 the content's close icon also calls onDismiss, so the icon, the swipe
            // and the scrim all end in the same callback.
            VipPromotionContent(mode = 1, data = data, onClose = onDismiss)
            Spacer(Modifier.height(20.dp))

            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Row(verticalAlignment = Alignment.Top) {
                    Column {
                        Text("最终价：", style = TextStyle(Color(0xFF62748E), 10.sp))
                        Spacer(Modifier.height(2.dp))
                        Row(verticalAlignment = Alignment.Bottom) {
                            Text("¥", style = TextStyle(Color(0xFFFB2C36), 12.sp, FontWeight.Medium, lineHeight = 12.sp))
                            // The price strings are inserted verbatim after a separate smaller ¥
                            // glyph. Both lineHeights equal their font sizes, so the
                            // bottom-aligned row keeps the symbol tight to the number.
                            Text(data.finalPrice, style = TextStyle(color = Color(0xFFFB2C36), fontSize = 25.sp, fontFamily = alimamaBold, lineHeight = 25.sp))
                        }
                    }
                    Spacer(Modifier.width(12.dp))
                    // The 7dp top padding pushes the discount column down to sit alongside the
                    // larger price text.
                    Column(modifier = Modifier.padding(top = 7.dp)) {
                        Text(data.discountInfo, style = TextStyle(Color(0xFF0F172B), 12.sp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The original price gets its prefix and a strike-through.
                            // discountAmount on the right only gets the "立减" prefix, with no
                            // currency sign.
                            Text("原价¥" + data.originalPrice, style = TextStyle(Color(0xFF90A1B9), 10.sp, textDecoration = TextDecoration.LineThrough))
                            Spacer(Modifier.width(5.dp))
                            Text("立减" + data.discountAmount, style = TextStyle(Color(0xFFFB2C36), 10.sp))
                        }
                    }
                }
                // The weighted spacer takes all free width, pushing the confirm button to the
                // right edge.
                Spacer(Modifier.weight(1f))
                // If memberCard is null, the button still renders but a tap calls nothing. Nothing
                // here closes the sheet on confirm either; that is left to the caller.
                val currentMemberCard = data.memberCard
                Box(
                    modifier = Modifier.background(Color(0xFF1C398E), RoundedCornerShape(4.dp))
                        .noRippleClickable(onClick = { currentMemberCard?.let { onConfirm(it) } })
                        .padding(horizontal = 17.dp, vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("开通解锁全部志愿", style = TextStyle(Color(0xFFF8DEBA), 16.sp, FontWeight.Bold))
                }
            }
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * The padding runs before background and clickable in the modifier chain. So the 12dp top and 32dp
 * bottom gaps lie outside the white rounded surface and don't respond to taps. The trailing 16dp
 * horizontal padding lies inside it.
 */
@Composable
fun VipPromotionListItem(data: VipPromotionData, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // 外层白色圆角容器：白色背景 + 16dp圆角 + 顶部12dp间距
    Box(
        modifier = modifier.fillMaxWidth()
            .padding(top = 12.dp, bottom = 32.dp)
            .background(Color.White, RoundedCornerShape(16.dp))
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 16.dp),
    ) {
        Column {
            // In mode 0 no close icon is drawn, so the no-op onClose is never reached.
            VipPromotionContent(mode = 0, data = data, onClose = {})

            Spacer(Modifier.height(16.dp))

            // This banner has no click handler of its own, so a tap on it reaches the outer
            // container's onClick like any other tap on the card.
            Box(
                modifier = Modifier.fillMaxWidth().background(Color(0xFF1C398E), RoundedCornerShape(4.dp)).padding(vertical = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text("开通会员，解锁全部推荐志愿", style = TextStyle(
                    brush = Brush.horizontalGradient(listOf(Color(0xFFFEF3C6), Color(0xFFFEE685), Color(0xFFFFD230))),
                    fontSize = 17.sp,
                ))
            }
        }
    }
}

// ======================== Preview ========================

@AuroraPreviews
@Composable
private fun VipPromotionContentPreview() {
    // All shown values come from VipPromotionData's default constructor arguments.
    val data = VipPromotionData()
    VipPromotionContent(mode = 0, data = data, onClose = {})
}

@AuroraPreviews
@Composable
private fun VipPromotionDialogPreview() {
    val data = VipPromotionData()
    // This preview shows the modal sheet itself, with confirm and dismiss set to no-ops.
    VipPromotionDialog(data = data, onDismiss = {}, onConfirm = {})
}

@AuroraPreviews
@Composable
private fun VipPromotionListItemPreview() {
    val data = VipPromotionData()
    VipPromotionListItem(data = data, onClick = {})
}
