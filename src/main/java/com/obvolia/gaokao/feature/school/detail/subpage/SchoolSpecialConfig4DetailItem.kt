/*
 * Draws one selectable rank chip for a lazy list item. An instance holds the whole rank list, the
 * current selection and two callbacks, and the caller invokes it with an item index. The chip's
 * colours depend on whether that item's rankScore equals the selected rank. Taps go to a handler
 * built from the callbacks and the item.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.SelectRankItem

class SchoolSpecialConfig4DetailItem(
    private val items: List<SelectRankItem>,
    private val selectedRank: String,
    private val onUpdateRank: (String) -> Unit,
    private val onRefreshData: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Indexing throws IndexOutOfBoundsException for an index outside items, so the list's item
        // count must match items.size.
        val item = items[index]
        // Because selectedRank is non-null, an item whose rankScore is null is never shown as
        // selected.
        val isSelected = selectedRank == item.rankScore
        // The tap handler is rebuilt only when the callbacks or the item change
        val tapHandler = remember(onUpdateRank, item, onRefreshData) {
            SchoolSpecialConfigRankTapHandler(onUpdateRank, item, onRefreshData)
        }
        Box(
            modifier = Modifier
                .padding(end = 10.dp)
                .width(50.dp)
                .height(25.dp)
                .background(
                    color = if (isSelected) Color(0xFFEEF6FF) else Color(0xFFF7F8FC),
                    shape = RoundedCornerShape(3.dp)
                )
                .pointerInput(Unit, tapHandler),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = item.rankScore ?: "",
                fontSize = 12.sp,
                color = if (isSelected) Color(0xFF0078FE) else Color(0xFF999999)
            )
        }
    }
}
