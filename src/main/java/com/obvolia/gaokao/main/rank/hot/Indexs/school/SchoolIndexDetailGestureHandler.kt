/*
 * Marks every pointer change of each gesture as consumed, from the first press until all pointers
 * lift.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.school

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputEventHandler

val SchoolIndexDetailGestureHandler: PointerInputEventHandler = PointerInputEventHandler {
    awaitEachGesture {
        // The do-while runs its body before the check, so the final release event is consumed too.
        do {
            // 等待指针事件
            val event = awaitPointerEvent()
            // 消费所有指针变化以阻止事件传播
            event.changes.forEach { it.consume() }
        } while (event.changes.any { it.pressed })
    }
}
