/*
 * Shows a fixed, centered, gray caption as one unwrapped line, used as the label on a bar chart.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 柱状图标签
 */
@Composable
fun CompetitionBarChartLabel() {
    // With softWrap off and maxLines 1, long text is clipped, not wrapped; the 10dp padding on
    // every side adds 20dp to each dimension.
    Text(
        text = "你所在的位置",
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
        color = Color(0xFF62748E),
        fontSize = 11.sp,
        textAlign = TextAlign.Center,
        softWrap = false,
        maxLines = 1
    )
}
