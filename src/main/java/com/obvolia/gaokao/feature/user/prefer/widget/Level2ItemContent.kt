/*
 * Draws one clickable row of a lazy list for the string at index i of items, and marks the row
 * when that string equals selectedLevel2. The class holds the list, the current selection and the
 * callback, and each call to invoke reads them to build a full-width box. The row's background,
 * indicator bar, text colour and weight all follow a single isSelected flag. Tapping a row hands
 * its string to onLevel2Select. All fields are vals, so the highlight only moves when a new
 * instance is built with a different selectedLevel2.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999

internal class Level2ItemContent(
    private val items: List<String>,
    private val selectedLevel2: String?,
    private val onLevel2Select: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // Level 2 item
        val level2 = items[i]
        // Plain string equality: a null selectedLevel2 marks no row, and if items holds the same
        // string twice, both rows are highlighted together.
        val isSelected = level2 == selectedLevel2

        // The row is at least 56dp tall, and its full width is the tap target, so a tap beside the
        // text still selects it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 56.dp)
                .background(
                    if (isSelected) Color.White else Color.Transparent
                )
                .clickable { onLevel2Select(level2) },
            contentAlignment = Alignment.CenterStart
        ) {
            // Selected indicator bar
            if (isSelected) {
                // A 3dp by 16dp bar is pinned to the left edge and centred vertically; the text's
                // 20dp start inset keeps the bar clear of the text.
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(16.dp)
                        .background(color0078FE)
                        .align(Alignment.CenterStart)
                )
            }

            // The two paddings stack: 12dp plus 8dp gives a 20dp start inset, with 12dp at the end
            // and 12dp above and below.
            Text(
                text = level2,
                fontSize = 14.sp,
                color = if (isSelected) color333333 else color999999,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 12.dp)
                    .padding(start = 8.dp)
            )
        }
    }
}
