package com.obvolia.gaokao.main.rank.hot.Indexs.special

import androidx.compose.ui.input.pointer.PointerInputEventHandler

// Consumes every pointer event so touches don't reach the content below
internal val SpecialIndexPointerHandler = PointerInputEventHandler {
    awaitPointerEventScope {
        // The loop never ends by itself. It stops only when the pointer-input coroutine is
        // cancelled.
        while (true) {
            val event = awaitPointerEvent()
            event.changes.forEach { change ->
                change.consume()
            }
        }
    }
}
