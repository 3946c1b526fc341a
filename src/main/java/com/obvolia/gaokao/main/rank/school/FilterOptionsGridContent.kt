/*
 * Renders each option string as a fixed-width, centered chip inside a flow row, highlights the
 * chip equal to the selected option and reports taps through the callback. Content is an extension
 * on FlowRowScope, so it has to be called from inside a FlowRow content lambda. The class keeps no
 * state of its own, and the caller decides what a click changes and which option is passed back in
 * as selected.
 */
package com.obvolia.gaokao.main.rank.school

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.util.noRippleClickable

internal class FilterOptionsGridContent(
    private val options: List<String>,
    private val selectedOption: String,
    private val itemWidth: Dp,
    private val onOptionClick: (String) -> Unit,
) {
    @Composable
    fun FlowRowScope.Content() {
        options.forEach { option ->
            val isSelected = option == selectedOption

            Box(
                modifier = Modifier
                    .width(itemWidth)
                    .noRippleClickable {
                        onOptionClick(option)
                    }
                    .background(
                        color = if (isSelected) Color(0xFFE6F2FF) else Color(0xFFF5F7FA),
                        shape = RoundedCornerShape(2.dp)
                    )
                    .border(
                        width = if (isSelected) 1.dp else 0.dp,
                        color = if (isSelected) Color(0xFF155DFC) else Color.Transparent,
                        shape = RoundedCornerShape(2.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = option,
                    color = if (isSelected) Color(0xFF155DFC) else Color(0xFF666666),
                    fontSize = 12.sp
                )
            }
        }
    }
}
