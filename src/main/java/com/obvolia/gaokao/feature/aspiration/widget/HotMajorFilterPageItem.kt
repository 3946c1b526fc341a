/*
 * Draws one selectable row of a major filter list: the filter's display name on the left, a
 * checked or unchecked image on the right, then a 1 dp divider. The instance holds the items, the
 * current selections and the click callback, and invoke looks up the filter at the given index.
 * Tapping anywhere on the row hands that filter to onFilterClick. The check mark comes only from
 * selectedList, so the row changes only when a new instance with an updated list is composed.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.MajorFilter

class HotMajorFilterPageItem(
    private val items: List<MajorFilter>,
    private val selectedList: List<Filter>,
    private val onFilterClick: (Filter) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Throws IndexOutOfBoundsException if index is outside items.
        val filter = items[index]
        // Selection matches by code rather than by identity, and only MajorFilter entries in
        // selectedList are compared, so other Filter kinds never mark a row as selected.
        val isSelected = selectedList.filterIsInstance<MajorFilter>().any {
            it.code == filter.code
        }
        Row(
            Modifier
                .fillMaxWidth()
                .pointerInput(filter) {
                    // Keying pointerInput on filter restarts this detector when the row shows a
                    // different filter, so a tap never reports a stale one.
                    detectTapGestures(
                        onTap = {
                            onFilterClick(filter)
                        }
                    )
                }
                .padding(
                    start = 14.dp,
                    top = 19.dp,
                    bottom = 19.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                filter.displayName,
                color = Color(
                    0xFF333333
                ),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // The image and its content description both follow isSelected.
            Image(painterResource(if (isSelected) R.drawable.shape_special_check else R.drawable.shape_special_uncheck), if (isSelected) "选中" else "未选中")
        }
        // The divider is emitted after the Row, so it lies outside the tappable area.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    Color(
                        0xFFF9F9F9
                    )
                )
        )
    }
}
