/*
 * Draws the fixed "全国" cell of the city filter grid. It shows as selected only while selectedCity
 * is null, and a tap always reports null through onSelect, which clears any city choice.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 全国格子项
 */
@Composable
fun CityFilterGridCell(
    selectedCity: String?,
    onSelect: (String?) -> Unit
) {
    // Null stands for "no city filter", so this cell and a city cell are never highlighted
    // together.
    val isSelected = selectedCity == null
    // The box is a fixed 80 by 36 dp, with a 1 dp border that switches between the accent color
    // and light grey.
    Box(
        modifier = Modifier
            .width(80.dp)
            .height(36.dp)
            .border(
                width = 1.dp,
                color = if (isSelected) color0078FE else Color(0xFFEEEEEE),
                shape = RoundedCornerShape(2.dp)
            )
            .noRippleClickable { onSelect(null) },
        contentAlignment = Alignment.Center
    ) {
        // The text color and font weight follow the same isSelected flag as the border, so the
        // whole cell changes state together.
        Text(
            text = "全国",
            fontSize = 14.sp,
            color = if (isSelected) color0078FE else color333333,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
