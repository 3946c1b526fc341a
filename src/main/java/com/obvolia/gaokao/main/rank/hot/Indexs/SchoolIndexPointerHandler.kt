package com.obvolia.gaokao.main.rank.hot.Indexs

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes every pointer event so touches don't reach the content underneath
internal object SchoolIndexPointerHandler : PointerInputEventHandler {
  override suspend operator fun PointerInputScope.invoke() {
    awaitPointerEventScope({
      // Never exits by itself; it ends only when the pointer input coroutine is cancelled.
      while (true) {
        awaitPointerEvent().changes.forEach(PointerInputChange::consume)
      }
    })
  }
}
