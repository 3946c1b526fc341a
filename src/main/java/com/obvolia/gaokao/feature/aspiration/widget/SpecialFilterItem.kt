/*
 * Draws one cell of a lazy grid for a chosen filter: a one-line label on a light rounded
 * background, with a delete icon at the top right that passes that filter to the callback. The
 * class holds the list and the callback, and the grid calls it once per cell by index.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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

class SpecialFilterItem(
    private val items: List<Filter>,
    private val onSingleClearClick: (Filter) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The list is read by position, so an index outside items throws
        // IndexOutOfBoundsException.
        val filter = items[index]

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(33.dp)
                .background(Color(0xFFF7F8FC), RoundedCornerShape(5.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Long names are cut to one line with an ellipsis, so the cell keeps its fixed 33dp
            // height.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 10.dp),
                text = filter.displayName,
                color = Color(0xFF333333),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Tapping the delete icon removes this single filter
            Image(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .pointerInput(filter, remember(onSingleClearClick, filter) {
                        // The handler is the gesture block for pointerInput. Remembering it by
                        // callback and filter keeps one instance across recompositions, and the
                        // filter key restarts gesture handling when the cell's filter changes.
                        SingleFilterTapHandler(onSingleClearClick, filter)
                    }),
                painter = painterResource(R.drawable.aspiration_input_chosen_filter_single_delete),
                contentDescription = "删除",
            )

        }

    }
}
