/*
 * Renders one tag chip in a lazy list: the caller passes an index, and the label at that position
 * in the list given at construction is drawn as small text in a rounded, padded box. The index
 * must be within the list's bounds, or items[index] throws.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class EnterpriseHeaderTagItem(
    private val items: List<String>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val label = items[index]
        // Padding comes after border and background, so it insets the text inside the painted area
        // instead of shrinking the painted box.
        Box(
            modifier = Modifier
                .border(0.dp, Color(0xFFE6F0FF), RoundedCornerShape(2.dp))
                .background(Color(0xFFEFF6FF), RoundedCornerShape(2.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = label,
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                lineHeight = 12.sp
            )
        }
    }
}
