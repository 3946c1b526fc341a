/*
 * Pointer handler that, on each tap, passes the group's SchoolCloud from the captured
 * SpecialGroupItem to the delete callback.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.mj.data.college.model.SchoolCloud
import com.obvolia.gaokao.model.SpecialGroupItem

class DeleteSpecialGroupTapHandler(
    private val onDeleteSpecialGroup: (SchoolCloud) -> Unit,
    private val specialGroupItem: SpecialGroupItem
) : PointerInputEventHandler {
    /**
     * detectTapGestures keeps looping until its coroutine is cancelled, so one handler serves
     * every tap.
     */
    override suspend fun PointerInputScope.invoke() = detectTapGestures(onTap = {
        onDeleteSpecialGroup(specialGroupItem.schoolGroupData)
    })
}
