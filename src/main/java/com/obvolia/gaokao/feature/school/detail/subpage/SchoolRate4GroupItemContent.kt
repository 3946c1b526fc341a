/*
 * Draws one tappable tag for the group at index in items, styled by whether it matches
 * selectedGroupIndex. A tap runs SchoolRate4GroupTapHandler, which writes index back into that
 * state, so every tag restyles.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 专业组标签项。
 * 选中圆角态 + pointerInput 点击。
 */
@Composable
internal fun LazyItemScope.SchoolRate4GroupItemContent(
    items: List<SpecialGroupItem>,
    selectedGroupIndex: MutableState<Int>,
    index: Int,
) {
    // index must lie in items.indices, or this throws.
    val item = items[index]
    // Reading the state here makes each tag recompose when the selection moves; for example, value
    // 2 marks only the tag at index 2 as selected.
    val isSelected = selectedGroupIndex.value == index
    // Keyed on index, so recompositions of the same slot reuse one handler.
    val tapHandler = remember(index) { SchoolRate4GroupTapHandler(index, selectedGroupIndex) }
    Box(
        modifier = Modifier
            .padding(end = 8.dp)
            .background(
                color = if (isSelected) Color(0xFFEEF6FF) else Color(0xFFF7F8FC),
                shape = RoundedCornerShape(3.dp)
            )
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .pointerInput(Unit, tapHandler),
    ) {
        Text(
            text = "专业组${item.specialNum}",
            color = if (isSelected) Color(0xFF0078FE) else Color(0xFF999999),
            fontSize = 12.sp
        )
    }
}
