/*
 * Draws a small sort icon that starts reordering in the given reorderable list state after a long
 * press, and grows the icon slightly while its row is being dragged.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.R
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

/**
 * 拖动手柄组件
 */
@Composable
fun DragHandle(isDragging: Boolean, schoolReorderableState: ReorderableLazyListState) {
    // Size is set before scale, so the 1.1 scale enlarges the drawn 13 by 14 dp icon without
    // changing its layout size.
    Image(
        painter = painterResource(id = R.drawable.aspiration_detail_school_sort_icon),
        contentDescription = "拖动",
        modifier = Modifier
            .width(13.dp)
            .height(14.dp)
            .scale(if (isDragging) 1.1f else 1.0f)
            .detectReorderAfterLongPress(schoolReorderableState)
    )
}
