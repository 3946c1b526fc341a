/*
 * Renders one job search result as a tappable row with the job name, a "first / second" category
 * line and a checkbox whose tick is read from the selection list passed in. Because the class is
 * itself a composable function type, an instance can be invoked directly with a LazyItemScope and
 * an index, which is how SearchResultItem uses it; the scope argument is not read in the body.
 * Every selection change goes back through onJobClick. The caller owns the selected list and must
 * pass a new one before the tick can move.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999

/**
 * Draws the row for items[index]. Whether it is checked depends only on selectedList, which this
 * class never changes.
 */
class CareerSearchItemContent(
    private val items: List<JobItem>,
    private val selectedList: List<JobItem>,
    private val onJobClick: (JobItem) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * Runs once per lazy item and recomputes isSelected from the current selectedList on each
     * recomposition.
     */
    @Composable
    override fun invoke(
        scope: LazyItemScope, index: Int
    ) {
        // index must be a valid position in items, or this lookup throws
        // IndexOutOfBoundsException.
        val it = items[index]
        // Matched by id rather than equality, so a selected copy with other differing fields still
        // checks. Scans selectedList once per row.
        val isSelected = selectedList.any { select -> select.id == it.id }
        // Tapping the whole row and tapping the checkbox both call onJobClick with the same item.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    onJobClick(it)
                })
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text the leftover width, keeping the checkbox at the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null name shows as empty text.
                Text(
                    text = it.name ?: "",
                    fontSize = 15.sp,
                    color = color333333,
                    fontWeight = FontWeight.Medium,
                )
                // The string template prints a null field as "null". For example, firstName "A"
                // with a null secondName shows "A / null", unlike the name above, which falls back
                // to empty text.
                Text(
                    text = "${it.firstName} / ${it.secondName}",
                    modifier = Modifier.padding(top = 2.dp),
                    color = color999999,
                    fontSize = 12.sp,
                )
            }
            // The new checked value is ignored. The box changes only after the caller updates
            // selectedList.
            Checkbox(
                checked = isSelected,
                onCheckedChange = { _ ->
                    onJobClick.invoke(it)
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = color0078FE,
                    uncheckedColor = Color(0xFFDCDCDC),
                )
            )
        }
        // Drawn under every row, including the last.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 0.5.dp,
            color = Color(0xFFF1F5F9)
        )
    }
}
