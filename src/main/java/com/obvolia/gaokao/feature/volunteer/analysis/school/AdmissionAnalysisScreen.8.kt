/*
 * Draws one row of a rank chart: a fixed-width year label, a static tag, a horizontal bar filled
 * in proportion to frac, and a right-aligned rank with an optional score below it. The function
 * holds no state. The caller passes already formatted strings and the fraction.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 单个排名柱条目：一行布局，依次为年份、省位次标签、比例柱条、排名(大)+分数(小) */
@Composable
internal fun RankBarItem(year: String, rank: String, score: String, barColor: Color, frac: Float) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Left column: year
        Text("${year}年", fontSize = 12.sp, color = Color(0xFF64748B), modifier = Modifier.width(48.dp))
        // 省位次标签
        Box(modifier = Modifier.background(Color(0xFFF1F5F9), RoundedCornerShape(2.dp)).padding(horizontal = 4.dp, vertical = 2.dp)) {
            Text("省位次排名", fontSize = 10.sp, color = Color(0xFF64748B))
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Bar: full-width track with a filled part proportional to frac
        Box(modifier = Modifier.weight(1f).height(16.dp)) {
            // The grey track is drawn first, so the coloured fill declared after it in the same
            // Box is painted on top.
            Box(modifier = Modifier.fillMaxWidth().height(16.dp).background(Color(0xFFF1F5F9), RoundedCornerShape(4.dp)))
            // A frac of zero or below skips the fill, leaving only the grey track.
            if (frac > 0f) {
                // The fill covers frac of the bar's weighted width, so 0.25 paints a quarter of
                // the track from the left.
                Box(modifier = Modifier.fillMaxWidth(frac).height(16.dp).background(barColor, RoundedCornerShape(4.dp)))
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Right column: 排名(大) + 分数(小)
        Column(horizontalAlignment = Alignment.End) {
            // The placeholder "--" is shown as it is; any other value is wrapped, so "1200"
            // becomes "第1200名".
            Text(if (rank != "--") "第${rank}名" else rank, fontSize = 12.sp, color = Color(0xFF0F172A), fontWeight = FontWeight.Medium)
            // With score "--" this line is left out and the column holds only the rank.
            if (score != "--") Text("${score}分", fontSize = 10.sp, color = Color(0xFF64748B))
        }
    }
}
