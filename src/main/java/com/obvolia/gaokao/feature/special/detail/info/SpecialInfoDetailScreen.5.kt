/*
 * Renders the training-plan block of a special detail screen from a nullable
 * GetSpecialDetailZyResult, reading only its specialDetail. A bold heading comes first. A grid
 * follows, holding a tinted label and then one cell per character of the objectives text. Last
 * comes a second label over a list of capacityList entries, each with a gradient dot. A null
 * anywhere in the chain yields "-" for the objectives and an empty capacity list. The remembered
 * character list is the only state.
 */
package com.obvolia.gaokao.feature.special.detail.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.GetSpecialDetailZyResult
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.widget.grid.ExpandableAdaptiveGridLayout

// Training-plan section of the special detail screen: the training goals
// laid out character by character, followed by the knowledge-ability list.
@Composable
fun EduPlanOfSpecial(result: GetSpecialDetailZyResult?) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 14.dp)) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = "培养规划", modifier = Modifier
                .padding(bottom = 12.dp), color = color333333, fontSize = 16.sp, fontWeight = FontWeight.Bold
        )

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom=20.dp)) {

            // remember is keyed on the objectives string, so this list is rebuilt whenever that
            // string changes. A null result, detail or objectives string gives "-", a
            // one-cell list.
            val trainingObjectives by remember(result?.specialDetail?.trainingObjectives) { mutableStateOf((result?.specialDetail?.trainingObjectives?:"-").toCharArray().toList()) }
            // maxLines is Int.MAX_VALUE, so the grid gets no line limit. The two slots supply the
            // texts for its expand and collapse controls.
            ExpandableAdaptiveGridLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp),
                horizontalSpacing = 0.dp,
                verticalSpacing = 0.dp,
                maxLines = Int.MAX_VALUE,
                expandButton = {
                    Text("展开", color = color0078FE, fontSize = 14.sp)
                },
                collapseButton = {
                    Text("收起", color = color0078FE, fontSize = 14.sp)
                }
            ) {
                // The label is the grid's first child, so the objective characters flow straight
                // after it on the same line. Its 22.dp height matches the character cells, so each
                // row lines up.
                Box(Modifier.height(22.dp), contentAlignment = Alignment.Center) {
                    // The 5.dp end padding comes before the background, so the gap sits outside
                    // the tinted pill. The 3.dp horizontal padding comes after it and pads the
                    // text inside the pill.
                    Box(
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .background(
                                Color(0xFFEEF6FF),
                                RoundedCornerShape(3.dp)
                            )
                            .padding(horizontal = 3.dp, vertical = 0.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            "培养目标", color = color0078FE, fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                // One cell per character so the text wraps across the grid.
                trainingObjectives.forEach {
                    // Cells have no spacing, so the characters read as continuous text that breaks
                    // wherever a grid row ends. For example, "ab" yields three children: the
                    // label, 'a' and 'b'.
                    Box(Modifier.height(22.dp), contentAlignment = Alignment.Center) {
                        Text(
                            "$it", color = color666666, fontSize = 14.sp
                        )
                    }

                }
            }

        }

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)) {
            // A null result, detail or capacityList gives an empty list, so only the label row is
            // drawn.
            val trainingObjectiveList = (result?.specialDetail?.capacityList?: emptyList())
            val ItemGap = 5.dp
            // This one 8.dp value serves as the dot's size, its top offset and the gap between dot
            // and text, so changing it moves all three together.
            val itemsheigth = 8.dp
            Row(Modifier
                .padding(bottom = 10.dp)) {
                Box(
                    modifier = Modifier
                        .padding(top = 2.dp, end = ItemGap)
                        .background(
                            Color(0xFFEEF6FF),

                            RoundedCornerShape(3.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 0.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        "知识能力",
                        color = color0078FE,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )


                }

            }

            Column {
                trainingObjectiveList.forEach {
                    // Top alignment keeps the dot beside the first line when an entry wraps onto
                    // several lines.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The 8.dp top padding pushes the dot down toward the middle of the first
                        // 14.sp text line. The 50 px corner radius is large enough to draw the
                        // 8.dp box as a circle at usual densities.
                        Box(modifier = Modifier
                            .padding(top = itemsheigth)
                            .size(itemsheigth)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFF0078FE),
                                        Color(0xFF057BFE).copy(alpha = 0.47f)
                                    )
                                ), RoundedCornerShape(50f)
                            )
                            .padding(end = itemsheigth)
                        )
                        Spacer(modifier = Modifier.width(itemsheigth))
                        // weight(1f) gives the text all the width left after the dot and spacer,
                        // so long entries wrap within that column.
                        Text(
                            it,
                            modifier = Modifier.weight(1f),
                            color = color666666,
                            fontSize = 14.sp
                        )
                    }

                }
            }
        }
    }
}
