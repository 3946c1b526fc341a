/*
 * Three stateless Compose building blocks for a preference guide: a removable tag chip, a
 * selectable option chip and a selectable full-width card with a title and a description. None of
 * them hold state. The caller passes the text, the selection flag and the click callback, and
 * recomposes them when its own state changes. Each one stacks its modifiers in the same order:
 * background, border, click handler, then padding. That order puts the padding inside the
 * clickable area.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable

/**
 * The whole chip calls onRemove, not only the close icon. The chip has a fixed height and its
 * width wraps the text plus 12dp of padding on each side.
 */
@Composable
fun SelectedTagItem(text: String, onRemove: () -> Unit) {
    Row(
        modifier = Modifier
            .height(40.dp)
            .background(Color.White, RoundedCornerShape(4.dp))
            .border(1.dp, Color(0xFF155DFC), RoundedCornerShape(4.dp))
            .noRippleClickable(onClick = onRemove)
            .padding(horizontal = 12.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = Color(0xFF155DFC),
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.width(6.dp))
        // The icon is only a visual cue and has no click handler of its own. Taps on it fall
        // through to the Row's click handler.
        Icon(
            painter = painterResource(R.drawable.score_input_close_icon),
            contentDescription = "Remove",
            modifier = Modifier.size(12.dp),
            tint = Color(0xFF155DFC)
        )
    }
}

/**
 * The caller owns isSelected and must flip it inside onClick. Without that, tapping changes
 * nothing on screen.
 */
@Composable
fun MajorOptionItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    val borderColor = if (isSelected) Color(0xFF155DFC) else Color(0xFFCAD5E2)
    val textColor = if (isSelected) Color(0xFF0F172B) else Color(0xFF314158)
    // Compose draws a border inside the layout bounds. Switching between 0.5dp and 2dp therefore
    // leaves the chip's size unchanged and does not shift neighbouring items.
    val borderWidth = if (isSelected) 2.dp else 0.5.dp

    Row(
        modifier = Modifier
            .height(40.dp)
            .background(Color.White, RoundedCornerShape(4.dp))
            .border(borderWidth, borderColor, RoundedCornerShape(4.dp))
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = textColor, fontSize = 14.sp)
    }
}

@Composable
fun PriorityOptionItem(
    title: String,
    desc: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    val borderColor = if (isSelected) Color(0xFF155DFC) else Color(0xFFCAD5E2)
    val textColor = if (isSelected) Color(0xFF0F172B) else Color(0xFF314158)
    val borderWidth = if (isSelected) 2.dp else 0.5.dp

    // Unlike the two chips, this card fills the available width and sizes its height to its
    // content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(4.dp))
            .border(borderWidth, borderColor, RoundedCornerShape(4.dp))
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = textColor,
            fontSize = 17.sp,
            fontFamily = alimamaBold
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The description colour stays fixed. Only the title colour and the border react to
        // selection.
        Text(
            text = desc,
            color = Color(0xFF62748E),
            fontSize = 13.sp,
            lineHeight = 20.sp
        )
    }
}
