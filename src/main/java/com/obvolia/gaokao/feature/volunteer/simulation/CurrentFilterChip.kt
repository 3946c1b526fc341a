/*
 * Supplies the colour constants and the chip composable used to render each active filter
 * condition. A caller picks one colour per condition group and passes a removal callback. The chip
 * wires that callback to its close icon and tints the border, text and icon with the given colour.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.noRippleClickable

// Colours of the selected-condition chips, one per group (school, major, career, advanced).
internal val TertiaryGreen = Color(0xFF00BC7D)
internal val TertiaryText = Color(0xFF314158)
internal val PrimaryBlue = Color(0xFF155DFC)
internal val BrandOrange = Color(0xFFFF6900)

/**
 * Chip for one selected condition in the filter strip, drawn in its group's colour. Only the close
 * icon removes it.
 */
@Composable
internal fun CurrentFilterChip(text: String, color: Color, onRemove: () -> Unit) {
    // The border is drawn before the padding, so the outline encloses the 8 by 4 dp inner spacing
    // around the text and icon.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .border(width = 1.dp, color = color, shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        // maxLines is 1 with the default overflow, so long condition text is clipped rather than
        // wrapped.
        Text(text = text, color = color, fontSize = 12.sp, maxLines = 1)
        Spacer(Modifier.width(4.dp))
        // The click sits on the 12 dp icon itself, so the removal target is only that small
        // square.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "删除",
            tint = color,
            modifier = Modifier.size(12.dp).noRippleClickable { onRemove() }
        )
    }
}
