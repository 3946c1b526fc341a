/*
 * Draws one row of a category list inside a lazy list. The row reads its label from items by index
 * and compares it with uiState.selectedCategory. A tap passes that label to onSelectCategory. A
 * selected row gets a white background, a 3dp blue bar at its left edge and bold, darker text,
 * while other rows stay transparent with normal grey text.
 */
package com.obvolia.gaokao.main.job.alljobs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.noRippleClickable
import kotlin.jvm.functions.Function4

internal class CategoryChipItem(
    private val items: List<String>,
    private val uiState: AllJobsUiState,
    private val onSelectCategory: (String) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        it: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        // Bits 0b0110 describe the scope argument, and when the caller left both clear the
        // composer is asked, recording 0b0100 for changed or 0b0010 for same.
        if ((changed and 0b0110) == 0) {
            changed = changed or if (composer.changed(it)) 0b0100 else 0b0010
        }
        // The index is tracked the same way in bits 0b00110000: a caller passing changed = 0 with
        // a new index gets 0b00100000 added, so the skip test below cannot match and the row is
        // drawn.
        if ((changed and 0b00110000) == 0) {
            changed = changed or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // Only recompose when an argument changed or the group cannot be skipped
        if (composer.shouldExecute(
                changed and 0b10010011 != 0b10010010,
                changed and 0b0001
            )
        ) {
            // index must lie within items, since get throws otherwise.
            val category: String = items.get(index)
            // This is plain string equality, so duplicate labels in items would all show as
            // selected.
            val selected: Boolean = category == uiState.selectedCategory

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(color = if (selected) Color.White else Color.Transparent)
                    .noRippleClickable() { onSelectCategory(category) },
                contentAlignment = Alignment.TopStart
            ) {
                // 左侧选中标记
                if (selected) {
                    Box(
                        modifier = Modifier
                            .width(3.dp)
                            .height(24.dp)
                            .background(Color(0xFF2D5CF6))
                            .align(Alignment.CenterStart)
                    )
                }

                Text(
                    text = category,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 12.dp, end = 4.dp),
                    color = if (selected) Color(0xFF333333) else Color(0xFF666666),
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp,
                    maxLines = 2
                )
            }
        } else {
            // Keeps what the composer already holds for this row instead of drawing it again.
            composer.skipToGroupEnd()
        }
    }
}
