/*
 * Draws one chosen major filter as a lazy grid cell. The item at the given index is looked up and
 * its display name is shown on a light rounded tile. A delete icon in the top-end corner reports
 * that filter through the callback when tapped. The class is itself the composable item lambda, so
 * the grid calls invoke with its item scope and the index.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.MajorFilter

private class MajorFilterItemContent(
    private val items: List<MajorFilter>,
    private val onSingleClearClick: (Filter) -> Unit,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // The index must lie within items; an out-of-range index throws instead of drawing an
        // empty cell.
        val filter = items[index]

        @Suppress("UnnecessaryVariable")
        val resId = R.drawable.aspiration_input_chosen_filter_single_delete
        // The fixed 37dp height and full width give every cell the same size whatever its text.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(37.dp)
                    .background(color = Color(0xFFF7F8FC), shape = RoundedCornerShape(5.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // Long names are cut to one line with an ellipsis, with 10dp of padding on each side.
            Text(
                text = filter.displayName,
                modifier =
                    Modifier
                        .align(Alignment.CenterStart)
                        .padding(horizontal = 10.dp),
                color = Color(0xFF333333),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Image(
                painter = painterResource(id = resId),
                contentDescription = "删除",
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .pointerInput(
                            filter,
                            block =
                                remember(onSingleClearClick, filter) {
                                    // remember keeps one handler per callback and filter pair, and
                                    // pointerInput keyed on filter restarts tap detection when the
                                    // cell shows a different filter.
                                    SingleFilterTapHandler(onSingleClearClick, filter)
                                },
                        ),
            )
        }
    }
}
