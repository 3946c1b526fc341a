/*
 * Draws one selectable city chip for a lazy list. The name is taken from items by row index and
 * compared with uiState.selectedCity to choose its styling, and a tap hands that name to
 * onCitySelected. Selection state is only read here, so the caller must update uiState for the
 * highlight to move.
 */
package com.obvolia.gaokao.main.job.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.noRippleClickable

internal class JobDetailCityItem(
    private val items: List<String>,
    private val uiState: JobDetailUiState,
    private val onCitySelected: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        // The selected city gets a blue border, white fill and blue text
        val checked = item == uiState.selectedCity
        // Clipping first keeps the background inside the same 4dp rounded corners as the border.
        val emptyModifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .border(
                1.dp,
                if (checked) Color(0xFF3B76F7) else Color(0xFFEEEEEE), shape = RoundedCornerShape(4.dp)
            )
            .background(if (checked) Color.White else Color.Transparent)
        // Padding comes after the click modifier, so the whole padded chip responds to taps, not
        // only the text.
        Box(
            modifier = emptyModifier
                .noRippleClickable {
                    onCitySelected(item)
                }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = item,
                color = if (checked) Color(0xFF3B76F7) else Color(0xFF666666),
                fontSize = 12.sp,
            )
        }
    }

}
