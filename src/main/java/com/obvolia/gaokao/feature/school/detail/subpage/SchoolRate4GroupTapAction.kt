/*
 * Tap callback that stores its index into the shared selection state and ignores where the tap
 * landed.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class SchoolRate4GroupTapAction(
    private val index: Int,
    private val selectedGroupIndex: MutableState<Int>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        selectedGroupIndex.value = index
    }
}
