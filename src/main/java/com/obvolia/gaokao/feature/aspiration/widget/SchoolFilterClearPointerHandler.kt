/*
 * Runs tap detection for a filter's clear icon. detectTapGestures suspends and keeps handling taps
 * until its coroutine is cancelled, and each tap is passed to SchoolFilterClearTap with the same
 * callback and filter.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.obvolia.gaokao.model.Filter

private class SchoolFilterClearPointerHandler(
    private val onSingleClearClick: (Filter) -> Unit,
    private val filter: Filter,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = SchoolFilterClearTap(onSingleClearClick, filter))
    }
}
