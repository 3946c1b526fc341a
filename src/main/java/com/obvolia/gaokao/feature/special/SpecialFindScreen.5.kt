/*
 * Renders one card for a major (专业) from a SpecialItemCloud and reports taps through a callback.
 * The card shows the bold name on top, then two columns of label/value rows. salaryType decides
 * which fields go in which column, so the major code moves between columns depending on the mode.
 * Null fields show as "-", or as an empty name. A small private helper turns a category into its
 * id string for a selection callback.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.SpecialItemCloud
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.widget.container.MarqueeText

/**
 * Hands the category's id to onSelect. A null id is sent as an empty string, so the callback
 * always receives a non-null String.
 */
private fun expandableSpecialCategoryClick(
    onSelect: (String) -> Unit,
    category: SpecialItemCloud
) {
    onSelect(category.id ?: "")
}

/**
 * salaryType chooses the layout. With 0, the left column shows years and salary, and the right
 * shows degree and code. With 1, the left shows years and code, and the right shows degree. With
 * 2, the left shows years and salary, and the right shows sex ratio and code. Any other value
 * fills only the left column with years and salary.
 */
@Composable
fun SpecialItem(special: SpecialItemCloud, salaryType: Int, onClick: () -> Unit) {
    // The remembered source stays the same across recompositions. Because indication is null, a
    // press gives no visual feedback and only onClick runs.
    val interactionSource = remember { MutableInteractionSource() }
    // The modifier order matters. The background comes before the padding, so it fills the whole
    // card including the 11dp margin. The clickable comes after the padding, so only the area
    // inside that margin responds to taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color(0xFFF7F8FC),
                RoundedCornerShape(6.dp)
            )
            .padding(11.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() })
    ) {
        // A null name renders as empty text, not "-", so the title row still takes its height.
        Text(
            text = special.name ?: "",
            color = color333333,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(8.dp))
        // SpaceBetween with Top alignment pushes the second column to the far edge. Rows in both
        // columns then start at the same height.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                /// 列 1
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "修业年限", color = color999999, fontSize = 12.sp)
                    Spacer(Modifier.width(3.dp))
                    // Each value goes to MarqueeText with the same 12sp, dark, bold style. A null
                    // field is shown as "-".
                    MarqueeText(special.limitYear ?: "-", 12.sp, color333333, FontWeight.Bold)
                }
                Spacer(Modifier.height(7.dp))
                // Only salaryType 1 puts the code here, because its right column holds just the
                // degree. Every other value, including ones the right column has no case for,
                // shows the salary.
                if (salaryType == 1) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = "专业代码", color = color999999, fontSize = 12.sp)
                        Spacer(Modifier.width(3.dp))
                        MarqueeText(special.code ?: "-", 12.sp, color333333, FontWeight.Bold)
                    }
                } else {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = "平均年薪", color = color999999, fontSize = 12.sp)
                        Spacer(Modifier.width(3.dp))
                        // The null fallback sits inside the parentheses, so the currency sign is
                        // always shown. A missing salary reads "¥-", and a value of 8000 reads
                        // "¥8000".
                        MarqueeText(
                            "¥" + (special.salaryavg ?: "-"),
                            12.sp,
                            color333333,
                            FontWeight.Bold
                        )
                    }
                }
            }
            // This gap keeps at least 5dp between the columns when both are wide.
            Spacer(Modifier.width(5.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The when has no else branch. For example, salaryType 3 leaves this column empty,
                // so the code is not shown anywhere on the card.
                when (salaryType) {
                    0 -> {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = "授予学位", color = color999999, fontSize = 12.sp)
                            Spacer(Modifier.width(3.dp))
                            MarqueeText(
                                special.degree ?: "-",
                                12.sp,
                                color333333,
                                FontWeight.Bold
                            )
                        }
                        // The 7dp gap matches the left column's row spacing, so the second rows of
                        // both columns line up.
                        Spacer(Modifier.height(7.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = "专业代码", color = color999999, fontSize = 12.sp)
                            Spacer(Modifier.width(3.dp))
                            MarqueeText(
                                special.code ?: "-",
                                12.sp,
                                color333333,
                                FontWeight.Bold
                            )
                        }
                    }

                    // Only the degree is shown here, because for this mode the code already sits
                    // in the left column.
                    1 -> {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = "授予学位", color = color999999, fontSize = 12.sp)
                            Spacer(Modifier.width(3.dp))
                            MarqueeText(
                                special.degree ?: "-",
                                12.sp,
                                color333333,
                                FontWeight.Bold
                            )
                        }
                    }

                    // The sex ratio takes the place of the degree. The code still appears below
                    // it, as in case 0.
                    2 -> {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = "男女比例", color = color999999, fontSize = 12.sp)
                            Spacer(Modifier.width(3.dp))
                            MarqueeText(
                                special.sexRate ?: "-",
                                12.sp,
                                color333333,
                                FontWeight.Bold
                            )
                        }
                        // The same 7dp spacing keeps this second row level with the salary row on
                        // the left.
                        Spacer(Modifier.height(7.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = "专业代码", color = color999999, fontSize = 12.sp)
                            Spacer(Modifier.width(3.dp))
                            MarqueeText(
                                special.code ?: "-",
                                12.sp,
                                color333333,
                                FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }
    }
}
