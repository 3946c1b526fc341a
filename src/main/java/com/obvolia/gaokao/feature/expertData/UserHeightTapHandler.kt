/*
 * Sets the shared userRequestedHeight state to 1 on each detected tap, the same value
 * HeightTransformHandler writes on any pan or zoom step.
 */
package com.obvolia.gaokao.feature.expertData

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 用户点击时的手势处理器，将用户请求高度设为 1
 */
internal class UserHeightTapHandler(
    private val userRequestedHeight: MutableState<Int>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = {
                userRequestedHeight.value = 1
            }
        )
    }
}
