/*
 * Draws one bordered, ripple-free tab chip in a lazy list, and marks the chip whose index equals
 * selectedIndex as selected. The owner supplies the labels and a click callback. A tap reports the
 * chip's index, so the owner must build a new item with the new selection to move the highlight.
 */
package com.obvolia.gaokao.main.job.comparison.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.util.noRippleClickable

class JobComparisonTabItem(
    private val selectedIndex: Int,
    private val onTabClick: (Int) -> Unit,
    private val tabs: List<String>
) {
    /**
     * The index must be a valid position in tabs, or the label lookup throws.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val isSelected = index == selectedIndex
        // A selected chip gets a thicker 2 dp border; any other chip gets a 0.5 dp one.
        val borderWidth = if (isSelected) 2.dp else 0.5.dp
        val borderColor = if (isSelected) Color(0xFF155DFC) else Color(0xFFCAD5E2)
        // This keeps the same click lambda across recompositions until index or onTabClick
        // changes.
        val onClick = remember(index, onTabClick) { { onTabClick(index) } }

        // Padding comes after the click modifier, so the whole padded chip can be tapped.
        Box(
            modifier = Modifier
                .border(borderWidth, borderColor, RoundedCornerShape(2.dp))
                .background(Color.White, RoundedCornerShape(2.dp))
                .noRippleClickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                tabs[index],
                color = if (isSelected) Color(0xFF333333) else Color(0xFF999999),
                fontSize = 13.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}
