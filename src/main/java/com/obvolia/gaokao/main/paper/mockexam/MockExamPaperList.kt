/*
 * Renders the mock-exam paper list UI: a header with a province dropdown, and a card for each
 * MockExamPaperItem. The header keeps no selection state of its own. It reads the selected
 * province and the dropdown's expanded flag from PaperViewModel.uiState and reports taps back
 * through the view model's change callbacks, which then recompose it. The card takes all its
 * content from the item and sends its button tap to AppNavigationActions. The number of subjects
 * in the item decides which detail screen it opens.
 */
package com.obvolia.gaokao.main.paper.mockexam

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.MockExamPaperItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.paper.PaperViewModel
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold

/**
 * 模拟真题头部组件：全部试卷标题 + 地区选择
 */
@Composable
internal fun MockExamPaperListHeader(paperViewModel: PaperViewModel) {
    // collectAsState recomposes the header on every uiState emission, so the label and the menu's
    // open state follow the view model.
    val uiState by paperViewModel.uiState.collectAsState()
    // Falls back in order: the mock-exam selection, then the user's province, then the literal
    // "全国". For example, with no selection and a null userProvince, "全国" is shown.
    val displayProvinceName = uiState.mockExamPaperSelectedProvince?.name
        ?: uiState.userProvince?.name
        ?: "全国"
    // Remembered so the same source survives recomposition. It is paired below with indication =
    // null, so tapping the selector shows no ripple.
    val interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() }

    // SpaceBetween puts the title at the start and the province selector at the end of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 20.dp, end = 20.dp, top = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "全部试卷",
            color = Color.Black,
            fontSize = 18.sp,
            fontFamily = alimamaBold
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box anchors the DropdownMenu to the trigger row, so the menu opens next to the
            // label.
            Box {
                // Tapping here only opens the menu. Closing happens through dismissal or by
                // picking an item.
                Row(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                paperViewModel.onMockExamPaperProvinceDropdownExpandedChange(true)
                            }
                        ),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        modifier = Modifier.padding(start = 10.dp),
                        text = displayProvinceName,
                        color = Color.Black,
                        fontSize = 13.sp
                    )
                    Icon(
                        modifier = Modifier.padding(start = 5.dp),
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        tint = Color(0xFF62748E)
                    )
                }
                // Visibility comes only from uiState.isMockExamPaperProvinceDropdownExpanded, and
                // heightIn caps the menu at 200dp however long provinceList is.
                DropdownMenu(
                    modifier = Modifier.heightIn(max = 200.dp),
                    expanded = uiState.isMockExamPaperProvinceDropdownExpanded,
                    containerColor = Color(0xFFD5F0FF),
                    onDismissRequest = {
                        paperViewModel.onMockExamPaperProvinceDropdownExpandedChange(false)
                    }
                ) {
                    // Each item first records the chosen province, then collapses the menu. Both
                    // changes go through the view model.
                    provinceList.forEach { province ->
                        DropdownMenuItem(
                            text = { Text(text = province.name) },
                            onClick = {
                                paperViewModel.onMockExamPaperProvinceChange(province)
                                paperViewModel.onMockExamPaperProvinceDropdownExpandedChange(false)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * 单条模拟真题卡片：标题 + SVIP 标识、标签、更新信息、查看/去下载
 */
@Composable
internal fun MockExamPaperItemCard(
    item: MockExamPaperItem,
    actions: AppNavigationActions? = null
) {
    // A null name shows "未知标题".
    val titleText = item.name ?: "未知标题"

    // background comes before padding(20.dp), so the 20dp inset is also painted white.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding()
            .background(Color.White)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 第一行：标题
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // As the only weighted child, the title gets all the width left after the badge image
            // is measured. Long titles therefore wrap instead of pushing the badge off the row.
            Text(
                text = titleText,
                modifier = Modifier.weight(0.7f),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The SVIP badge has no condition, so it appears on every card.
            Image(
                painter = painterResource(R.drawable.paper_svip_exclusive),
                contentDescription = null
            )
        }

        // 第二行：label 标签
        val label = item.label
        // A null or empty label leaves out the whole tag row.
        if (!label.isNullOrEmpty()) {
            // Splits on commas without trimming, so "A,B" gives the chips "A" and "B", while "A,
            // B" gives "A" and " B".
            val labelParts = label.split(",")
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                labelParts.forEach { part ->
                    Box(
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .background(
                                color = Color(0xFFEFF6FF),
                                shape = RoundedCornerShape(2.dp)
                            )
                            .padding(start = 5.dp, top = 1.dp, end = 5.dp, bottom = 1.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = part,
                            color = Color(0xFF62748E),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }

        // 第三行：更新信息 + 去下载
        val bottomReference = Alignment.Bottom
        // For example, isUpdateCount = 3 and allCount = 10 give "持续更新(3/10)".
        val countText = "持续更新(${item.isUpdateCount}/${item.allCount})"
        val timeText = "最后更新：${item.updateTime}"

        // Each card keeps its own remembered source. With indication = null, tapping the button
        // shows no ripple.
        val rowInteractionSource = remember { MutableInteractionSource() }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = bottomReference
        ) {
            // Needs an exact match with "持续更新". Any other updateFlag value shows the green "全部更新"
            // text instead of the count.
            if (item.updateFlag == "持续更新") {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(R.drawable.paper_mock_update), contentDescription = null)
                    Text(
                        modifier = Modifier.padding(start = 5.dp),
                        text = countText,
                        color = Color(0xFF193CB8),
                        fontSize = 12.sp
                    )
                }
            } else {
                Text(
                    modifier = Modifier.padding(start = 5.dp),
                    text = "全部更新",
                    color = Color(0xFF009966),
                    fontSize = 12.sp
                )
            }

            // The last-update time is shown in both update states.
            Text(
                modifier = Modifier.padding(start = 10.dp),
                text = timeText,
                color = Color(0xFF62748E),
                fontSize = 12.sp
            )

            // The weighted spacer takes the remaining width and pushes the action button to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // On tap, allSubjects is split on commas, trimmed, and blanks are dropped. "语文" gives
            // one subject, so the app opens the subject detail with subject "语文". "语文,数学", " , "
            // or null give two, zero and null subjects, and all open the mock-exam detail for
            // item.id. A null actions makes the tap do nothing.
            Row(
                modifier = Modifier
                    .border(
                        width = 0.5.dp,
                        color = Color(0xFFCAD5E2),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 10.dp, vertical = 5.dp)
                    .clickable(
                        interactionSource = rowInteractionSource,
                        indication = null,
                        onClick = {
                            val count = item.allSubjects?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
                            if (count != null && count.size == 1) {
                                // 单科目：进入科目试卷详情
                                actions?.navigateToSubjectExamDetail(
                                    examId = item.id.toString(),
                                    subject = count.first()
                                )
                            } else {
                                // 多科目或无科目：进入模拟考试详情
                                actions?.navigateToMockExamDetail(item.id.toString())
                            }
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isDownload == 0 shows "去下载" and any other value shows "查看". The label does not
                // change which screen the tap opens.
                Text(
                    text = if(item.isDownload==0) "去下载" else "查看",
                    color = Color.Black,
                    fontSize = 12.sp
                )
                // A trailing arrow icon, placed 5dp after the action label.
                Image(
                    painter = painterResource(R.drawable.paper_right_line_12),
                    modifier = Modifier.padding(start = 5.dp),
                    contentDescription = null
                )
            }
        }
    }
}
