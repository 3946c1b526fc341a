/*
 * Draws one 80 by 34 dp rounded chip for items[index] and highlights it when its text equals the
 * shared selected value. A tap writes this chip's text into that shared state, and every chip that
 * reads the same state then recomposes.
 */
package com.obvolia.gaokao.feature.score.section

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.color0078FE

@Composable
internal fun LazyItemScope.AllPointSectionItem(
    index: Int,
    items: List<String>,
    selectedSection: MutableState<String>,
) {
    // items[index] throws if index is outside the list, so the caller must pass a valid index.
    val section = items[index]
    // The check compares string contents, so duplicate entries in items would all appear selected
    // together.
    val selected = selectedSection.value == section
    Box(
        modifier = Modifier
            .height(34.dp)
            .width(80.dp)
            .background(
                if (selected) Color(0xFFF6FBFF) else Color(0xFFF8F8F8),
                RoundedCornerShape(6.dp),
            )
            .pointerInput(Unit) {
                detectTapGestures {
                    // Writing to the shared MutableState triggers recomposition of this chip and
                    // of its siblings.
                    selectedSection.value = section
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // A selected chip gets color0078FE and bold text, while the others get gray text at normal
        // weight.
        Text(
            text = section,
            color = if (selected) color0078FE else Color(0xFF333333),
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
