/*
 * Draws one row of a lazy list of selectable major filters, showing the filter's name and a check
 * or uncheck drawable, and hands the filter to the caller's callback when the row is tapped.
 * Selection is not stored here. It is read from selectedList on each composition, so the caller
 * must update that list and recompose for the row to change.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.ui.theme.color333333

/**
 * Holds the lists and callback that every row shares; invoke runs once per list index and only
 * reads them.
 */
class MajorList4PreferItem(
    private val items: List<SpecialFilter>,
    private val selectedList: List<SpecialFilter>,
    private val onFilterClick: (SpecialFilter) -> Unit,
    private val majorList: List<SpecialFilter>
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must fall within items, or this lookup throws.
        val major = items[index]
        // Matching is by id, so any entry with the same id counts as selected; an empty
        // selectedList leaves every row unselected.
        val isSelected = selectedList.any { it.id == major.id }
        
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onFilterClick(major) }
                .padding(horizontal = 16.dp, vertical = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = major.displayName,
                color = color333333,
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
            
            Image(
                painter = painterResource(
                    if (isSelected) R.drawable.shape_special_check else R.drawable.shape_special_uncheck
                ),
                contentDescription = if (isSelected) "Selected" else "Unselected"
            )
        }
        
        // 分割线
        if (index < majorList.size - 1) {
            // The divider depends on majorList's size: with five entries, indices 0 to 3 get one
            // and index 4 does not, and an empty majorList draws none.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 0.5.dp,
                color = Color(0xFFF1F5F9)
            )
        }
    }
}
