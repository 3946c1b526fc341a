/*
 * Draws a square checkbox with 4dp rounded corners that switches between two colors; a tap passes
 * the inverted value to onCheckedChange, and the box only changes when the caller passes the new
 * checked value back.
 */
package com.obvolia.gaokao.main.member

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// A rounded checkbox without ripple that shows a check mark when checked.
@Composable
fun CustomCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    size: Dp = 20.dp,
    checkedColor: Color = Color(0xFF202838),
    uncheckedColor: Color = Color(0xFFC0C6CE)
) {
    // Remembered so one interaction source survives recomposition; with indication set to null
    // below, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Border and background share one rounded shape; when unchecked the background is transparent,
    // so only the uncheckedColor border shows.
    Box(
        modifier = Modifier
            .size(size)
            .border(
                width = 1.dp,
                color = if (checked) checkedColor else uncheckedColor,
                shape = RoundedCornerShape(4.dp)
            )
            .background(
                color = if (checked) checkedColor else Color.Transparent,
                shape = RoundedCornerShape(4.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onCheckedChange(!checked) }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The check mark is composed only while checked.
        if (checked) {
            // Scales with the box: the default 20dp gives a 12dp icon, centered by
            // contentAlignment.
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = "checked",
                modifier = Modifier.size(size * 0.6f),
                tint = Color.White
            )
        }
    }
}
