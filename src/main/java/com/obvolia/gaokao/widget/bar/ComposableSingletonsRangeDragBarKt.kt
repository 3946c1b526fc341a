/*
 * Holds one stored composable lambda that places a RangeDragBar in a full-width Box padded by
 * 16dp, with fixed numbers and two println callbacks.
 */
package com.obvolia.gaokao.widget.bar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsRangeDragBarKt {
    // Sample range bar that logs the range while dragging and when dragging ends
    internal val rangeDragBarSample: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Arguments are positional, so their meaning follows RangeDragBar's parameter order;
            // the first callback also prints end minus start, e.g. 300 and 700 print a gap of 400.
            RangeDragBar(
                300f,
                700f,
                0f,
                1000f,
                100f,
                { start, end ->
                    println("拖动中: $start - $end (间距: ${end - start})")
                },
                { start, end ->
                    println("拖动结束: $start - $end")
                }
            )
        }
    }
}
