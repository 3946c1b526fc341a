/*
 * Draws a horizontal row of sort options, one per SortType entry, and tells the caller when the
 * user switches to a different option. FilterSection keeps the current choice in its own
 * remembered state, starting at RATE, and passes each entry to SortItem with a selected flag and a
 * click handler. SortItem only draws text and an icon whose colour and image follow that flag.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable

// Row of sort options; only reports a change when a different option is picked.
@Composable
internal fun FilterSection(onSelect: (SortType) -> Unit) {
    // The starting RATE choice is never passed to onSelect, so the caller must treat RATE as its
    // initial sort; plain remember keeps this across recomposition but not across configuration
    // changes.
    var selected by remember { mutableStateOf(SortType.RATE) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Options appear in SortType's declaration order.
        SortType.entries.forEach { type ->
            SortItem(
                text = type.label,
                isSelected = selected == type,
                onClick = {
                    if (selected != type) {
                        // Local state is set first, so the highlight moves even if the caller's
                        // handler does nothing.
                        selected = type
                        onSelect(type)
                    }
                }
            )
        }
    }
}

@Composable
private fun SortItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    val textColor = if (isSelected) Color(0xFF155DFC) else Color(0xFF62748E)
    val iconRes = if (isSelected) R.mipmap.ic_sort_sel else R.mipmap.ic_sort_nor

    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .noRippleClickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 14.sp
        )
        Image(
            painter = painterResource(iconRes),
            contentDescription = if (isSelected) "已选中" else "未选中",
            modifier = Modifier.size(16.dp)
        )
    }
}
