/*
 * Renders the basic-information section of a special's detail screen from an optional
 * GetSpecialDetailZyResult. A gradient card shows the graduate count, then two grids show the
 * introduction and the main courses. In each grid, a tinted label is followed by one cell per
 * character of the source text. Each text list is remembered against the result object, so it is
 * rebuilt only when that argument changes. A null result still renders the full layout, with "-"
 * placeholders.
 */
package com.obvolia.gaokao.feature.special.detail.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.GetSpecialDetailZyResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.widget.container.GradientBackgroundContainer
import com.obvolia.gaokao.widget.grid.ExpandableAdaptiveGridLayout

/**
 * Basic information block of a special: the graduate count summary, the introduction
 * and the main courses, the latter two laid out character by character in a grid.
 */
@Composable
fun BasicInoOfSpecial(specialDetailZy: GetSpecialDetailZyResult?) {
    // The outer 14.dp horizontal padding is shared by all three blocks. Vertical gaps between
    // blocks come from each block's bottom padding (16, 20 and 24 dp).
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp)
    ) {
        Text(
            text = "基本信息", modifier = Modifier.padding(bottom = 12.dp), fontSize = 16.sp,
            color = color333333, fontWeight = FontWeight.Bold
        )
        // The card gets two colours for its gradient, a 5.dp corner radius and a bottom padding
        // that separates it from the introduction grid.
        GradientBackgroundContainer(
            listOf(Color(0xFFEBF5FD), Color(0xFFF8FCFF)), modifier = Modifier.fillMaxWidth()
                .padding(bottom = 16.dp), cornerRadius = 5.dp,
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 14.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.special_detail_info_num_icon),
                        contentDescription = ""
                    )
                    Spacer(modifier = Modifier.width(14.dp))
                    Column {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Any null along the chain (the result, specialDetail or num) shows
                            // "-" instead of a number, so the suffix text still reads sensibly.
                            // For example, num = 300 renders "300" followed by "人以上".
                            Text(
                                text = specialDetailZy?.specialDetail?.num?.toString() ?: "-",
                                fontSize = 18.sp,
                                color = color0078FE,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.width(3.dp))
                            Text(
                                text = "人以上",
                                fontSize = 14.sp,
                                color = color333333,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                        Text(
                            text = "2025年本专业毕业生规模",
                            color = color666666,
                            fontSize = 11.sp,
                            modifier = Modifier.padding(top = 0.dp)
                        )
                    }
                }
            })
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp)) {
            // The character list is keyed on specialDetailZy, so recompositions with the same
            // argument reuse it. A new result object rebuilds it.
            val tags by remember(specialDetailZy) {
                // The source is chosen in order: top-level isWhat first, then
                // specialDetail.isWhat, and finally "-". A null result therefore yields the single
                // cell '-'. A non-null top-level value wins even when the nested one is also
                // present.
                mutableStateOf(
                    specialDetailZy?.isWhat?.toList()
                        ?: specialDetailZy?.specialDetail?.isWhat?.toList() ?: "-".toList()
                )
            }
            // Zero horizontal and vertical spacing makes the character cells read as continuous
            // text that can wrap after any character. The introduction passes Int.MAX_VALUE as
            // maxLines, while the course grid passes 5.
            ExpandableAdaptiveGridLayout(
                modifier = Modifier.fillMaxWidth().padding(0.dp),
                horizontalSpacing = 0.dp,
                verticalSpacing = 0.dp,
                maxLines = Int.MAX_VALUE,
                expandButton = {
                },
                collapseButton = {
                }
            ) {
                // The label is the grid's first child, so it always starts the first row and the
                // text flows on after it. Its fixed 22.dp height matches the character cells, so
                // the label and the characters share one row height.
                Box(modifier = Modifier.height(22.dp), contentAlignment = Alignment.Center) {
                    Box(
                        modifier = Modifier.padding(0.dp, end = 5.dp)
                            .background(Color(0xFFEEF6FF), RoundedCornerShape(3.dp))
                            .padding(horizontal = 3.dp, vertical = 0.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = "专业介绍",
                            color = color0078FE,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                // Each Char becomes its own 22.dp-high cell. For example, "计算机" produces three
                // cells placed one after another after the label.
                tags.forEach { tag ->
                    Box(modifier = Modifier.height(22.dp), contentAlignment = Alignment.Center) {
                        Text(
                            text = tag.toString(),
                            color = color666666,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
        // This spacer has zero height and adds no gap. The separation comes from the paddings of
        // the neighbouring columns.
        Spacer(modifier = Modifier.height(0.dp))
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            // Unlike the introduction, the course text is read only from specialDetail.learnWhat,
            // with no top-level fallback. A missing value gives the single cell '-'.
            val learnWhats by remember(specialDetailZy) {
                mutableStateOf((specialDetailZy?.specialDetail?.learnWhat ?: "-").toList())
            }
            // The grid settings match the introduction grid, except that maxLines is 5 here.
            ExpandableAdaptiveGridLayout(
                modifier = Modifier.fillMaxWidth().padding(0.dp),
                horizontalSpacing = 0.dp,
                verticalSpacing = 0.dp,
                maxLines = 5,
                expandButton = {
                },
                collapseButton = {
                }
            ) {
                // The label cell is built the same way as the introduction label, so both sections
                // start with identically styled tags.
                Box(modifier = Modifier.height(22.dp), contentAlignment = Alignment.Center) {
                    Box(
                        modifier = Modifier.padding(0.dp, end = 5.dp)
                            .background(Color(0xFFEEF6FF), RoundedCornerShape(3.dp))
                            .padding(horizontal = 3.dp, vertical = 0.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = "主要课程",
                            color = color0078FE,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                // The courses are split per character, like the introduction. Separators inside
                // learnWhat, such as commas, become cells of their own.
                learnWhats.forEach { tag ->
                    Box(modifier = Modifier.height(22.dp), contentAlignment = Alignment.Center) {
                        Text(
                            text = tag.toString(),
                            color = color666666,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }
}
