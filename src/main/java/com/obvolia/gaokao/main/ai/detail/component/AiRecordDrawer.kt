/*
 * Renders a drawer that slides in from the right edge over a dimmed black scrim and lists chat
 * records. The `visible` flag drives two 300 ms animations, one for the drawer's horizontal offset
 * and one for the scrim alpha. The whole tree stays composed until the offset animation finishes
 * closing. Each record becomes an `AiRecordItem` row whose tap passes that record to
 * `onRecordClick`, while a tap on the scrim calls `onDismiss` and the bottom button calls
 * `onCreateNewChat`. `formatTime` turns a millisecond timestamp into a short month-day and
 * hour-minute string.
 */
package com.obvolia.gaokao.main.ai.detail.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.main.ai.detail.model.AiChatRecord
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.noRippleClickable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * AI 记录抽屉组件
 * 从右侧滑出的抽屉，显示对话记录列表
 */
@Composable
fun AiRecordDrawer(
    visible: Boolean,
    records: List<AiChatRecord>,
    onDismiss: () -> Unit,
    onRecordClick: (AiChatRecord) -> Unit,
    onCreateNewChat: () -> Unit
) {
    // The offset is a fraction of the drawer width, where 0 means fully shown and 1 means pushed
    // completely past the right edge. On first composition it starts at its target, so a drawer
    // that is already visible appears without sliding.
    val drawerOffset by animateFloatAsState(
        targetValue = if (visible) 0f else 1f,
        animationSpec = tween(300),
        label = "drawer_offset"
    )

    // The scrim fades between 0 and 0.5 alpha over the same 300 ms as the offset, so the dimming
    // and the slide finish together.
    val backgroundAlpha by animateFloatAsState(
        targetValue = if (visible) 0.5f else 0f,
        animationSpec = tween(300),
        label = "background_alpha"
    )

    // After `visible` turns false, the tree stays composed while the offset is still below 1 so
    // the slide-out can play. Once the offset reaches 1, everything is removed and the scrim stops
    // catching taps.
    if (visible || drawerOffset < 1f) {
        // Children are stacked in order, so the drawer layer is drawn above the scrim. The drawer
        // layer has no click handler, so taps outside the Surface still reach the scrim.
        Box(modifier = Modifier.fillMaxSize()) {
            // 背景遮罩
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(backgroundAlpha)
                    .background(Color.Black)
                    .noRippleClickable { onDismiss() }
            )

            // 抽屉内容
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The offset multiplier matches the 280 dp width, so with end alignment an offset
                // of 1 moves the panel exactly off screen. For example, 0.5 shifts it 140 dp,
                // leaving half the drawer visible.
                Surface(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(280.dp)
                        .offset(x = (drawerOffset * 280).dp),
                    color = Color.White,
                    shadowElevation = 8.dp
                ) {
                    // The list below takes weight 1f, filling whatever height is left after the
                    // status-bar spacer and hint text. This pins the button and the disclaimer to
                    // the bottom of the panel.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        //占位一个状态栏的高
                        Spacer(modifier = Modifier.height(getTopStatusBarHeight()))
                        // 提示文本
                        Text(
                            text = "仅记录近期生成的10条对话",
                            modifier = Modifier.padding(16.dp),
                            color = Color(0xFF94A3B8),
                            fontSize = 13.sp
                        )

                        // 对话记录列表
                        LazyColumn(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            contentPadding = PaddingValues(horizontal = 16.dp)
                        ) {
                            // Rows are keyed by position, and each row's click lambda captures its
                            // own record. The list shows whatever `records` holds; an empty list
                            // simply leaves the area blank.
                            items(records) { record ->
                                AiRecordItem(
                                    record = record,
                                    onClick = { onRecordClick(record) }
                                )
                            }
                        }

                        // 底部按钮区域
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // 创建新对话按钮
                            OutlinedButton(
                                onClick = onCreateNewChat,
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.outlinedButtonColors(
                                    contentColor = Color(0xFF374151),
                                ),
                                border = ButtonDefaults.outlinedButtonBorder.copy(width = 1.dp),
                            ) {
                                // The icon, an 8 dp spacer and the label are laid out in the
                                // button's content row.
                                Icon(
                                    imageVector = Icons.Outlined.Edit,
                                    contentDescription = "创建新对话",
                                    modifier = Modifier.size(18.dp)
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text("创建新对话")
                            }
                        }

                        // 免责声明
                        Text(
                            text = "内容由AI生成，仅供参考",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp),
                            color = Color(0xFF94A3B8),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * AI 记录列表项
 */
@Composable
private fun AiRecordItem(
    record: AiChatRecord,
    onClick: () -> Unit
) {
    // The interaction source is remembered so the same instance survives recomposition. It is
    // paired with a null indication below, so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // `clickable` comes before `padding`, so the tappable area includes the 12 dp vertical padding
    // around the title.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,  // 确保无水波纹
                onClick = onClick
            )
            .padding(vertical = 12.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题（单行，超出省略）
        Text(
            text = record.title,
            color = Color(0xFF1E293B),
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

}

/**
 * 格式化时间显示
 */
private fun formatTime(timestamp: Long): String {
    // The timestamp is read as milliseconds since the epoch.
    val date = Date(timestamp)
    // The pattern gives month-day and 24-hour time with no year, in the device's default locale
    // and time zone. A fresh formatter is built on each call because `SimpleDateFormat` instances
    // are not thread-safe to share.
    val format = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
    return format.format(date)
}
