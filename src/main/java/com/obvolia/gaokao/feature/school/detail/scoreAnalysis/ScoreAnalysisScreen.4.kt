/*
 * Renders one enrollment-scale list entry as a three-column row weighted 1 : 0.5 : 0.4, so the
 * columns take about 53%, 26% and 21% of the width. Everything shown comes from the item alone:
 * the name and merged remarks go left, num1 with a change badge goes in the middle, and num2 sits
 * right-aligned. Missing values fall back to empty text or "--" rather than being dropped from the
 * layout.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.mj.data.college.model.result.EnrollmentScaleListItem

// Draws one enrollment scale row: major name with remarks, first count with its change, second count.
@Composable
fun EnrollmentScaleRow(
    item: EnrollmentScaleListItem,
    index: Int,
    count: Int
) {
    // Rows are separated only by this 13dp vertical padding; no horizontal inset is added here.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Every child below is weighted, so the children share the full width and SpaceBetween
        // leaves no extra gap.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = item.spName ?: "",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )

                val remark1 = item.remark1
                val remark2 = item.remark2
                // Merges the two remarks into one line: remark1 comes first, and remark2 is added
                // only when it is non-empty and differs from remark1. For example, "A" and "A"
                // give "A", while null and "B" give "B".
                val remarkText = buildString {
                    if (!remark1.isNullOrEmpty()) {
                        append(remark1)
                    }
                    if (!remark2.isNullOrEmpty() && remark2 != remark1) {
                        // isNotEmpty here checks the StringBuilder, so the separating space is
                        // added only when remark1 was already written, never as a leading space.
                        if (isNotEmpty()) append(" ")
                        append(remark2)
                    }
                }
                
                // When both remarks are empty the grey line is skipped entirely, leaving only the
                // name in the left column.
                if (remarkText.isNotEmpty()) {
                    Text(
                        text = remarkText,
                        color = Color(0xFF999999),
                        fontSize = 12.sp
                    )
                }
            }

            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                val num1 = item.num1
                val num2 = item.num2
                // The change is num1 minus num2; for example, num1 120 and num2 100 give 20. It is
                // null when either count is missing, which suppresses the badge.
                val increment = if (num1 != null && num2 != null) num1 - num2 else null
                
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = if (num1 != null) "${num1}人" else "--",
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 14.sp
                    )
                    
                    // A zero change shows no badge. A positive change is drawn on red with an
                    // explicit "+", as in "+20". A negative change is drawn on green and takes its
                    // minus sign from the number itself, as in "-15".
                    if (increment != null && increment != 0) {
                        Text(
                            text = if (increment > 0) "+$increment" else "$increment",
                            modifier = Modifier
                                .background(
                                    color = if (increment > 0) Color(0xFFFF5252) else Color(0xFF4CAF50),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .padding(horizontal = 2.dp, vertical = 0.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 12.sp
                        )
                    }
                }
            }

            Column(
                modifier = Modifier.weight(0.4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // Uses the same "--" fallback as num1, so a missing count still occupies the
                // column.
                Text(
                    text = if (item.num2 != null) "${item.num2}人" else "--",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 14.sp
                )
            }
        }
    }
}
