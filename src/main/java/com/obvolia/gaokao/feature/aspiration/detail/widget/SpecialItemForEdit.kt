/*
 * Draws one draggable major row inside the reorderable edit list: position, name, an optional
 * difficulty badge, a delete tap target and a drag handle. SafeReorderableItem supplies the
 * isDragging flag, which enlarges the whole row slightly and the handle a little more while the
 * row moves. Deleting is left to the caller through onDelete, and this row changes no list itself.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.SpecialInAspiration
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.home.widget.HardRateSmall4Special
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

/**
 * One major of a school in the edit popup: its one-based number padded to two digits, name,
 * difficulty, a delete icon calling onDelete and a handle that starts a drag on long press.
 */
@Composable
fun LazyItemScope.SpecialItemForEdit(
    index: Int,
    specialMajor: SpecialInAspiration,
    state: ReorderableLazyListState,
    onDelete: () -> Unit,
) {
    // The key falls back from id to specialName to "0"; for example, a null id with name 计算机 gives
    // key 计算机.
    SafeReorderableItem(state, key = specialMajor.id ?: specialMajor.specialName ?: "0") { isDragging ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 10.dp)
                .scale(if (isDragging) 1.03f else 1.0f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Example: index 0 shows 01 and index 11 shows 12; padStart leaves three-digit numbers
            // whole.
            Text(
                text = (index + 1).toString().padStart(2, '0'),
                modifier = Modifier.width(30.dp),
                style = TextStyle(color = color0078FE, fontSize = 12.sp, fontWeight = FontWeight.Bold),
            )
            // weight(1f) gives the name the width the fixed-size parts leave over, which keeps the
            // icons at the row's end.
            Text(
                text = specialMajor.specialName ?: "-",
                modifier = Modifier.weight(1f),
                style = TextStyle(color = color333333, fontSize = 14.sp, fontWeight = FontWeight.Bold),
            )
            // The badge appears only for a non-null, non-empty rate; otherwise nothing takes its
            // place, and the spacer follows the name.
            specialMajor.rate?.takeIf { it.isNotEmpty() }?.let { HardRateSmall4Special(rate = it) }
            Spacer(modifier = Modifier.width(18.dp))
            // Taps show no ripple because indication is null; the interaction source is remembered
            // so it survives recomposition.
            Image(
                painter = painterResource(id = R.drawable.shape_close_gray),
                contentDescription = "删除专业",
                modifier = Modifier
                    .width(9.dp)
                    .height(9.dp)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onDelete() },
            )
            Spacer(modifier = Modifier.width(14.dp))
            // Only this handle starts a drag, and only after a long press; the rest of the row,
            // apart from the delete icon, ignores taps.
            Image(
                painter = painterResource(id = R.drawable.aspiration_detail_school_sort_icon),
                contentDescription = "拖动专业",
                modifier = Modifier
                    .width(13.dp)
                    .height(14.dp)
                    .scale(if (isDragging) 1.1f else 1.0f)
                    .detectReorderAfterLongPress(state),
            )
        }
    }
}
