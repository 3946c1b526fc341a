package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.graphicsLayer
import org.burnoutcrew.reorderable.ReorderableLazyListState

// Draws one reorderable list item in a Box that is raised above its neighbours
// and follows the drag offset while it is the item being dragged.
@Composable
fun LazyItemScope.SafeReorderableItem(
    state: ReorderableLazyListState,
    key: Any?,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit,
) {
    val isDragging = state.draggingItemKey == key
    // The dragged item gets zIndex 1 so it is drawn over the neighbours it passes.
    Box(
        modifier = modifier
            .zIndex(if (isDragging) 1f else 0f)
            .then(if (isDragging) Modifier else Modifier.animateItem())
            .graphicsLayer {
                // The offset is applied in the draw layer, so the item moves on screen while its
                // layout slot stays put. Other items keep zero offset.
                if (isDragging) {
                    translationX = state.draggingItemLeft
                    translationY = state.draggingItemTop
                }
            },
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false,
    ) {
        // The content gets the flag so it can change its look while dragged.
        content(isDragging)
    }
}
