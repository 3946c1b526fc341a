/*
 * Renders one lazy list row for a school's special. It takes the special at the given index and
 * passes it, with the shared aspiration, padding and add/delete callbacks, to
 * SpecialItem4Aspiration.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.SpecialCloud
import com.obvolia.gaokao.model.Aspiration

private class SpecialGroupPopupItemContent(
    private val aspiration: Aspiration,
    private val schoolCloud: SchoolCloud,
    private val sortedSpecialList: List<SpecialCloud>,
    private val horizontalPadding: Float,
    private val onAddToAspiration: (SpecialCloud) -> Unit,
    private val onDeleteFromAspiration: (SpecialCloud) -> Unit,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must be within sortedSpecialList, so this list has to match the one that set
        // the lazy item count. horizontalPadding is stored as a plain Float and only turned into
        // dp here.
        SpecialItem4Aspiration(
            aspiration = aspiration,
            schoolCloud = schoolCloud,
            specialCloud = sortedSpecialList[index],
            paddingHorizontal = horizontalPadding.dp,
            onAddToAspiration = onAddToAspiration,
            onDeleteFromAspiration = onDeleteFromAspiration,
        )
    }
}
