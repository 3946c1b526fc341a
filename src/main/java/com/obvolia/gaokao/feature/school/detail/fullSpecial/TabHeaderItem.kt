/*
 * Draws the column header of a lazy list only when tab 0 is selected. It has a full-width row with
 * one grey label at the left edge and one at the right, then a faint 1dp divider below.
 */
package com.obvolia.gaokao.feature.school.detail.fullSpecial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun LazyItemScope.TabHeaderItem(selectedTab: Int) {
    // Any other selectedTab, such as 2, emits nothing, so that item takes no space.
    if (selectedTab == 0) {
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "学科",
                color = Color(0xFF999999),
                fontSize = 12.sp,
            )
            // The weighted spacer takes all the width left over, which pushes the second label to
            // the right end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "评估",
                color = Color(0xFF999999),
                fontSize = 12.sp,
            )
        }
        // The divider is emitted after the Row in the same item. Its chained paddings keep it 10dp
        // from the top and 14dp in from each side, which lines it up with the row's own inset.
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 14.dp),
            thickness = 1.dp,
            color = Color(0xFFF9F9F9),
        )
    }
}
