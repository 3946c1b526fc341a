/*
 * Draws a pill-shaped shortcut chip with an icon followed by a text label, and calls onClick on
 * tap without showing a ripple.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.noRippleClickable

@Composable
fun AiInputShortcutChip(label: String, iconRes: Int, onClick: () -> Unit) {
    // The 20.dp corner radius is half the fixed 40.dp height, so both ends are fully round. Border
    // and background come before padding, so they cover the padded area, and padding comes after
    // the click modifier, so taps on the padding also count.
    Row(
        modifier = Modifier
            .height(40.dp)
            .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(20.dp))
            .background(Color.White, RoundedCornerShape(20.dp))
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description leaves the icon out of accessibility output, so the label
        // carries the meaning. Inside scaling keeps the icon at its own size and only shrinks it
        // if it does not fit.
        Image(
            painter = painterResource(iconRes),
            null,
            Modifier.wrapContentSize(),
            contentScale = ContentScale.Inside
        )
        // This keeps a 4.dp gap between the icon and the label.
        Spacer(Modifier.width(4.dp))
        Text(
            text = label,
            color = Color(0xFF0F172B),
            fontSize = 12.sp
        )
    }
}
