/*
 * Lets a list inside a resizable sheet pass its scroll gestures to the sheet height first. Upward
 * drags grow the sheet before the list scrolls, and downward drags the list could not use shrink
 * an expanded sheet once the list is at its top. Both paths clamp to
 * targetHeights[2]..targetHeights[0], snap animatedHeight in a launched coroutine, set
 * isNestedScrolling and report the height change as consumed.
 */
package com.obvolia.gaokao.feature.expertData

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class ExpertDataDetailNestedScrollConnection(
    private val targetHeights: List<Float>,
    private val animatedHeight: Animatable<Float, AnimationVector1D>,
    private val coroutineScope: CoroutineScope,
    private val isNestedScrolling: MutableState<Boolean>,
    private val listState: LazyListState
) : NestedScrollConnection {
    public override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val expandedHeight: Float = targetHeights.get(0)
        // Negative y means the finger moves up; e.g. height 400, expanded 800, available.y -30
        // gives newHeight 430.
        if (available.y < 0f && animatedHeight.value < expandedHeight) {
            isNestedScrolling.value = true
            val newHeight: Float = (animatedHeight.value - available.y)
                .coerceIn(targetHeights.get(2), targetHeights.get(0))
            coroutineScope.launch {
                animatedHeight.snapTo(newHeight)
            }
            // Consumed y is old minus new height, so an unclamped drag consumes all of available.y
            // and the list does not scroll.
            return Offset(
                x = 0f,
                y = animatedHeight.value - newHeight
            )
        }
        return Offset.Zero
    }

    public override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        val expandedHeight: Float = targetHeights.first()
        val isAtTop: Boolean = (listState.firstVisibleItemIndex
                == 0) && (listState.firstVisibleItemScrollOffset == 0)
        // The 10-pixel tolerance lets a sheet just below the expanded height count as expanded.
        val isExpanded: Boolean = animatedHeight.value >= expandedHeight - 10f
        // Positive y is downward movement the list did not use; e.g. height 800, available.y 50
        // gives newHeight 750 and deltaY 50.
        if (available.y > 0f && consumed.y == 0f && isExpanded && isAtTop) {
            isNestedScrolling.value = true
            val newHeight: Float = (animatedHeight.value - available.y)
                .coerceIn(targetHeights.get(2), targetHeights.get(0))
            val deltaY: Float = animatedHeight.value - newHeight
            coroutineScope.launch {
                animatedHeight.snapTo(newHeight)
            }
            return Offset(
                x = 0f,
                y = deltaY
            )
        }
        return Offset.Zero
    }
}
