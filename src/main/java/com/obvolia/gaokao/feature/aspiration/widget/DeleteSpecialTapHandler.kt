/*
 * Pointer handler that, on each tap, reports one special for deletion by passing the owning
 * group's SchoolCloud and the special's SpecialCloud to the callback.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.SpecialCloud
import com.obvolia.gaokao.model.SpecialGroupItem
import com.obvolia.gaokao.model.SpecialItem

class DeleteSpecialTapHandler(
    private val onDeleteSpecial: (SchoolCloud, SpecialCloud) -> Unit,
    private val specialGroupItem: SpecialGroupItem,
    private val specialItem: SpecialItem
) : PointerInputEventHandler {
    /**
     * The arguments go school first, then special, matching the callback's parameter order.
     */
    override suspend fun PointerInputScope.invoke() = detectTapGestures(onTap = {
        onDeleteSpecial(
            specialGroupItem.schoolGroupData,
            specialItem.specialCloud,
        )
    })
}
