/*
 * Draws two kinds of full-width, 56dp rounded option tiles: a batch option that can be greyed out,
 * and a school-requirement option that is always selectable. Each one picks its border, text and
 * background colors from the selected flag, and for batches from availability too. It then builds
 * a Box with a single label. Clicks go through noRippleClickable.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable

/** 批次选择项：不可用时不响应点击 */
@Composable
internal fun BatchOptionItem(
    batchName: String,
    selected: Boolean,
    isAvailable: Boolean = true,
    score: Int = 0,
    onClick: () -> Unit,
) {
    val enabled = isAvailable
    // score 参数未使用
    val borderColor = when {
        // Disabled takes priority over selected, so an unavailable batch gets no border and grey
        // text even when selected is true.
        !enabled -> Color.Transparent
        selected -> Color(0xFF155DFC)
        else -> Color(0xFFCAD5E2)
    }
    val textColor = when {
        !enabled -> Color(0xFF94A3B8)
        selected -> Color(0xFF155DFC)
        else -> Color(0xFF314158)
    }
    val bgColor = if (enabled) Color.White else Color(0xFFF1F5F9)

    // The border modifier is added only for enabled tiles, where borderColor is not transparent.
    // It is 2dp when selected and 0.5dp otherwise.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(bgColor, RoundedCornerShape(4.dp))
            .then(
                if (borderColor != Color.Transparent)
                    Modifier.border(
                        width = if (selected) 2.dp else 0.5.dp,
                        color = borderColor,
                        shape = RoundedCornerShape(4.dp)
                    )
                else Modifier
            )
            .noRippleClickable {
                // The tile still takes taps while disabled, but this check drops them so onClick
                // never runs.
                if (enabled) onClick()
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = batchName,
            color = textColor,
            fontSize = 17.sp,
            fontFamily = alimamaBold,
        )
    }
}

/** 院校要求选择项 */
@Composable
fun SchoolReqOptionItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val borderColor = if (selected) Color(0xFF155DFC) else Color(0xFFCAD5E2)
    val textColor = if (selected) Color(0xFF0F172B) else Color(0xFF314158)
    val bgColor = Color.White

    // The border is always drawn here. Padding comes after the click modifier, so the full tile,
    // including its 20dp side insets, responds to taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(bgColor, RoundedCornerShape(4.dp))
            .border(
                width = if (selected) 2.dp else 0.5.dp,
                color = borderColor,
                shape = RoundedCornerShape(4.dp)
            )
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 15.sp,
        )
    }
}
