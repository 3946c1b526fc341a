/*
 * Draws a small checkbox as a rounded square whose fill and border colours switch on `checked`,
 * with a check icon shown only while checked. `BlueCheckBox` fixes the colours and passes
 * everything else through to `CustomCheckBox`. Neither function stores any state. Callers own the
 * `checked` flag and must update it themselves from `onClick`.
 */
package com.obvolia.gaokao.widget.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.util.noRippleClickable

/**
 * `size` and `cornerRadius` are plain Ints that are turned into dp, so the default of 20 gives a
 * 20.dp box. The background and the border use the same `RoundedCornerShape`, so the fill follows
 * the border's rounded corners.
 */
@Composable
fun CustomCheckBox(
    checked: Boolean,
    onClick: () -> Unit,
    checkedBackgroundColor: Color,
    checkedBorderColor: Color,
    uncheckedBackgroundColor: Color = Color.Transparent,
    uncheckedBorderColor: Color = Color(0xFFCAD5E2),
    checkColor: Color = Color.White,
    modifier: Modifier = Modifier,
    size: Int = 20,
    cornerRadius: Int = 4
) {
    // The border comes after the background in the modifier chain, so the 1.dp outline draws on
    // top of the fill.
    Box(
        modifier = modifier
            .size(size.dp)
            .background(
                color = if (checked) checkedBackgroundColor else uncheckedBackgroundColor,
                shape = RoundedCornerShape(cornerRadius.dp)
            )
            .border(
                width = 1.dp,
                color = if (checked) checkedBorderColor else uncheckedBorderColor,
                shape = RoundedCornerShape(cornerRadius.dp)
            )
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        if (checked) {
            // The icon is sized at 70% of the box. For the default size of 20, that gives a
            // 14.0.dp icon, centred with about 3.dp of space on each side.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size((size * 0.7).dp),
                tint = checkColor
            )
        }
    }
}

@Composable
fun BlueCheckBox(
    checked: Boolean,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    size: Int = 20,
    cornerRadius: Int = 4
) {
    // The checked fill and border use the same blue, so the outline blends into the fill when
    // checked. The unchecked values repeat `CustomCheckBox`'s defaults. `onClick` defaults to
    // doing nothing.
    CustomCheckBox(
        checked = checked,
        onClick = onClick,
        checkedBackgroundColor = Color(0xFF155DFC),
        checkedBorderColor = Color(0xFF155DFC),
        uncheckedBackgroundColor = Color.Transparent,
        uncheckedBorderColor = Color(0xFFCAD5E2),
        checkColor = Color.White,
        modifier = modifier,
        size = size,
        cornerRadius = cornerRadius
    )
}
