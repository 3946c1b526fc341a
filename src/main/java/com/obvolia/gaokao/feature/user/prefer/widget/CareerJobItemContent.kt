/*
 * Renders one selectable job row in a lazy list. The index picks a job from items, and the row is
 * checked when its id matches an id in selectedList. Tapping the row or its checkbox sends the
 * same job to onJobClick. The caller owns the selection, so the checkmark changes only when this
 * class is rebuilt with a new selectedList.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333

/**
 * 职业列表项 item 内容。
 */
internal class CareerJobItemContent(
    private val items: List<JobItem>,
    private val selectedList: List<JobItem>,
    private val onJobClick: (JobItem) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must be within items, or the lookup throws.
        val job = items[index]
        // Matches by id rather than by object equality, so if selectedList holds a job with id 7,
        // any job in items with id 7 shows as checked. If selectedList is empty, no row is
        // checked.
        val isSelected = selectedList.any { it.id == job.id }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onJobClick(job) }
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null name shows as blank text, and long names stop at two lines with an ellipsis.
            Text(
                text = job.name ?: "",
                modifier = Modifier.weight(1f),
                color = color333333,
                fontSize = 14.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // onCheckedChange ignores the new checked value and only passes the job on, so the
            // caller decides whether the tap selects or deselects it.
            Checkbox(
                checked = isSelected,
                onCheckedChange = { onJobClick(job) },
                colors = CheckboxDefaults.colors(
                    checkedColor = color0078FE,
                    uncheckedColor = Color(0xFFDCDCDC),
                ),
            )
        }
    }
}
