/*
 * Consumes every change of every pointer event, so code that checks for consumption, such as
 * scrolling or clicks, treats the events as already handled.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.career

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object ConsumeAllPointerEventsHandler : PointerInputEventHandler {
    override suspend operator fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // The loop never exits by itself and stops only when its coroutine is cancelled.
            while (true) {
                val event = awaitPointerEvent()
                event.changes.forEach { it.consume() }
            }
        }
    }
}
