/*
 * Acts as a tap detector in the Initial pass. The running scroll job is held by the caller through
 * job and updateJob, so items given the same pair share one pending scroll.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 点击列表中的一项后，把它滚动到列表开头（留出 30dp 露出前一项）。
 * 只观察点击、不消费事件，所以项自身的点击照常生效；连续点击时只有最后一次会滚动：
 * 新的滚动开始前先取消 job() 返回的上一次滚动，并通过 updateJob 记下新的。
 */
internal fun Modifier.scrollToViewMode(
    itemIndex: Int,
    listState: LazyListState,
    scope: CoroutineScope,
    density: Density,
    job: () -> Job?,
    updateJob: (Job?) -> Unit
): Modifier = pointerInput(itemIndex, listState) {
    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        var moved = false
        do {
            val event = awaitPointerEvent(PointerEventPass.Initial)
            // Loops until every pointer is up. Any pointer that moves beyond touchSlop from the
            // first down marks the gesture as a drag.
            if (event.changes.any { (it.position - down.position).getDistance() > viewConfiguration.touchSlop }) moved = true
        } while (event.changes.any { it.pressed })
        if (moved) return@awaitEachGesture
        job()?.cancel()
        updateJob(scope.launch {
            delay(200)
            // At density 3.0, -30dp becomes -90 px, truncated to Int, so the item settles 90 px
            // below the list start.
            val offsetPx = with(density) { (-30).dp.toPx() }
            listState.animateScrollToItem(itemIndex, offsetPx.toInt())
        })
    }
}
