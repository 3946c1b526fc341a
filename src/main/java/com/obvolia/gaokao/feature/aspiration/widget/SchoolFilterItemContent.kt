/*
 * Adds one grid cell per filter in items: a light rounded box showing the filter's display name on
 * one ellipsized line, with a delete icon in its top-end corner. A tap on the icon reaches
 * onSingleClearClick with that cell's filter through SingleFilterTapHandler and
 * SingleFilterClearTap. No key is passed to items, so cells are identified by position.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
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

internal fun LazyGridScope.SchoolFilterItemContent(
    items: List<Filter>,
    onSingleClearClick: (Filter) -> Unit
) {
    items(items) { filter ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(33.dp)
                .background(Color(0xfff7f8fc), shape = RoundedCornerShape(5.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 10.dp, end = 10.dp),
                text = filter.displayName,
                color = Color(0xff333333),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Remembering keeps the same handler instance across recompositions, so the
            // pointerInput keys below stay equal and tap detection is not restarted each time; a
            // new callback or filter gives a new handler.
            val singleFilterTapHandler = remember(onSingleClearClick, filter) {
                SingleFilterTapHandler(onSingleClearClick, filter)
            }
            // Only the icon carries the tap handler, so the rest of the cell does not react to
            // taps.
            Image(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .pointerInput(filter, singleFilterTapHandler),
                painter = painterResource(R.drawable.aspiration_input_chosen_filter_single_delete),
                contentDescription = "删除"
            )
        }
    }
}
