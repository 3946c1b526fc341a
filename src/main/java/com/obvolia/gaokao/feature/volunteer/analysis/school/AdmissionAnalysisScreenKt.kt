/*
 * Renders a card section that compares the user's rank with past years' ranks, coloured by the
 * band of ProgressBar the user falls in. Only bar.mySection is read from the input, and the year
 * rows, rank and percentage are literals in the layout. The section string picks one label and one
 * colour, which the badge, the newest year's row and the rank figure all reuse.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.ProgressBar

@Composable
private fun HistoricalRankComparisonSection(bar: ProgressBar) {
    // A null section falls back to "middle", so it takes the else branches below and gets the 稳
    // label and the blue colour.
    val mySection = bar.mySection ?: "middle"

    // The section ("left", "middle", "right") picks the tag text and the accent colour.
    val sectionName = when (mySection) {
        "left" -> "冲"
        "right" -> "保"
        else -> "稳"
    }
    val sectionColor = when (mySection) {
        "left" -> Color(0xFFFB2C36)
        "right" -> Color(0xFF00BC7D)
        else -> Color(0xFF3B82F6)
    }

    Column {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("历年位次对比", fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Color(0xFF0F172A))
            // The badge fill is the section colour at 10% alpha, so the full-colour tag text sits
            // on a faint tint of itself.
            Box(modifier = Modifier.background(sectionColor.copy(alpha = 0.1f), RoundedCornerShape(4.dp)).padding(horizontal = 8.dp, vertical = 2.dp)) {
                Text("${sectionName}一冲", fontSize = 12.sp, color = sectionColor, fontWeight = FontWeight.Medium)
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each row passes a year, two figures, a colour and a fraction; only the newest year
            // follows the section colour, and older years use fixed greys.
            RankBarItem("2025", "251", "639", sectionColor, 0.75f)
            RankBarItem("2024", "315", "636", Color(0xFF94A3B8), 0.65f)
            // This year passes "--" figures with a fraction of 0f.
            RankBarItem("2023", "--", "--", Color(0xFFE2E8F0), 0f)
        }
        Spacer(modifier = Modifier.height(12.dp))
        Text("位次换算分为2025年一分一段表换算结果", fontSize = 11.sp, color = Color(0xFF94A3B8))
        Spacer(modifier = Modifier.height(12.dp))

        // SpaceBetween puts the user's rank at the left and the share exceeded at the right, and
        // Alignment.End right-aligns the right column.
        Box(modifier = Modifier.fillMaxWidth().background(Color(0xFFF8FAFC), RoundedCornerShape(8.dp)).padding(12.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Column {
                    Text("我的位次", fontSize = 12.sp, color = Color(0xFF64748B))
                    Spacer(modifier = Modifier.height(4.dp))
                    Text("200", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = sectionColor)
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text("超过该专业组", fontSize = 12.sp, color = Color(0xFF64748B))
                    Spacer(modifier = Modifier.height(4.dp))
                    Text("16.9%", color = Color(0xFF00BC7D), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
