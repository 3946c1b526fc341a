/*
 * Lays out one horizontal row for choosing a score range: a fixed label, a drag bar that fills the
 * leftover width, and a reset icon. It keeps no state of its own. It reads positions and bounds
 * from RangeDragBarState and passes every drag and tap on to the caller's callbacks.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.widget.bar.RangeDragBar

// Score range drag bar row: the label, the bar and the reset icon.
@Composable
fun DragBarContainer(
    rangeDragBarState: RangeDragBarState,
    onDrag: (Float, Float) -> Unit,
    onDragEnd: (Float, Float) -> Unit,
    modifier: Modifier = Modifier,
    onResetScoreRangeClick: () -> Unit,
) {
    // The caller's modifier sizes the whole row, and each child centers itself vertically.
    Row(
        modifier = modifier,
    ) {
        //标题
        Text("分数范围", modifier = Modifier.align(Alignment.CenterVertically))

        Spacer(Modifier.width(20.dp))

        // Bounds come from maxStart and maxEnd, and thumb positions come from currentStart and
        // currentEnd. weight(1f) gives the bar whatever width the label, the icon and both 20 dp
        // spacers leave.
        RangeDragBar(
            currentStart = rangeDragBarState.currentStart,
            currentEnd = rangeDragBarState.currentEnd,
            minValue = rangeDragBarState.maxStart,
            maxValue = rangeDragBarState.maxEnd,
            onDrag = { start, end -> onDrag(start, end) },
            onDragEnd = { start, end -> onDragEnd(start, end) },
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
        )

        Spacer(Modifier.width(20.dp))

        // 刷新
        Image(
            painter = painterResource(R.drawable.aspiration_input_drag_bar_refresh),
            contentDescription = "重制分数",
            modifier = Modifier
                .pointerInput(Unit) {
                    // A tap gesture fires the reset, not clickable, so the icon shows no ripple.
                    detectTapGestures(onTap = { onResetScoreRangeClick() })
                }
                .align(Alignment.CenterVertically),
        )
    }
}
