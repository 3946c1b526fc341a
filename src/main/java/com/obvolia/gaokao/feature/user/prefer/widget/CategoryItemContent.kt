/*
 * Renders one selectable row of a category list in a lazy list. It finds the filter at `index` and
 * compares `index` with `selectedIndex` to choose the styling. A selected row gets a white
 * background, blue bold text and a blue bar at its left edge; other rows get a light grey
 * background and grey medium text. A tap only reports the row's index through `onCategorySelect`.
 * The caller holds `selectedIndex` and must pass a new value for the highlight to move.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color666666

@Composable
fun LazyItemScope.CategoryItemContent(
    items: List<SpecialFilter>,
    index: Int,
    selectedIndex: Int,
    onCategorySelect: (Int) -> Unit
) {
    // `index` must lie within `items`, otherwise the list lookup throws.
    val item = items[index]
    // With `selectedIndex` 2, only the row at index 2 is highlighted; a value such as -1
    // highlights no row.
    val isSelected = selectedIndex == index
    val backgroundColor = if (isSelected) Color.White else Color(0xFFF7F8FC)
    val textColor = if (isSelected) color0078FE else color666666

    // `remember` keeps the same interaction source across recompositions of this row.
    val interactionSource = remember { MutableInteractionSource() }

    // Setting `indication` to null removes the visual press feedback, but the click still fires.
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    onCategorySelect(index)
                }
            )
    ) {
        // The 12dp start padding keeps the text clear of the 3dp bar drawn at the left edge.
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 10.dp)
                .padding(vertical = 17.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = item.displayName,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium
            )
        }

        // The bar comes after the `Row`, so it is drawn on top of it, centred vertically at the
        // start.
        if (isSelected) {
            Spacer(
                modifier = Modifier
                    .width(3.dp)
                    .height(14.dp)
                    .background(color0078FE)
                    .align(Alignment.CenterStart)
            )
        }
    }
}
