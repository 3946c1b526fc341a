/*
 * Draws one first-level entry in a lazy list of level names. The string at the index is compared
 * with selectedLevel1, and that one result sets the background, a left accent bar, and the text
 * color and weight together. Tapping the row passes the level to onLevel1Select, and the highlight
 * moves only when the caller supplies a new selectedLevel1.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color666666

/**
 * 层次列表项 1 级 item 内容。
 */
internal class Level1ItemContent(
    private val items: List<String>,
    private val selectedLevel1: String?,
    private val onLevel1Select: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val level = items[index]
        // Compares by string equality. A null selectedLevel1 leaves every row unselected, and if
        // items holds duplicate names, each copy is highlighted at once.
        val isSelected = level == selectedLevel1
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 56.dp)
                .background(if (isSelected) colorF7F8FC else Color.Transparent)
                .clickable { onLevel1Select(level) },
            contentAlignment = Alignment.CenterStart
        ) {
            // The 3dp by 16dp bar is drawn only for the selected row, at the start edge and
            // centered vertically.
            if (isSelected) {
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(16.dp)
                        .background(color0078FE)
                        .align(Alignment.CenterStart)
                )
            }
            // Both padding calls add up, so the text starts 20dp from the edge and stays clear of
            // the 3dp accent bar.
            Text(
                text = level,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 12.dp)
                    .padding(start = 8.dp),
                color = if (isSelected) color0078FE else color666666,
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}
