/*
 * Shows a school's admission-score subpage: a banner whose button fires a score-analysis callback,
 * a two-option pill switcher, and below it either the college-level or the major-level score list
 * for the same school. The stateful entry point owns the selected tab index and hands it, with a
 * setter lambda, to the stateless header composable. It then picks the content composable by the
 * tab type stored at that index. The preview drives the same header with its own local state, so
 * the switcher can be tried without loading any score content.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.feature.school.detail.subpage.score.SchoolCollegeScoreContent
import com.obvolia.gaokao.feature.school.detail.subpage.score.SchoolMajorScoreContent
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.container.GradientBackgroundContainer

@Composable
fun SchoolAdmissionScoresOfDetail(
    schoolId: String,
    isVip: Boolean,
    onScoreAnalysisClick: () -> Unit,
) {
    // The list order fixes the index mapping: index 0 is COLLEGE and index 1 is MAJOR, so
    // reordering it changes which scores appear first.
    val tabs = listOf(
        AdmissionScoreTabType.COLLEGE to "院校分数线",
        AdmissionScoreTabType.MAJOR to "专业分数线"
    )
    // Starts at 0, so college scores show first; remember keeps the choice across recompositions
    // but resets it when this composable leaves composition.
    var selectedTabIndex by remember { mutableStateOf(0) }
    
    // Padding comes before background, so the bottom strip sized by getBottomNavigationBarHeight
    // is reserved but not painted white.
    Column(
        modifier = Modifier
            .padding(bottom = getBottomNavigationBarHeight())
            .fillMaxSize()
            .background(Color.White)
    ) {
        SchoolAdmissionScoresOfDetailContent(
            tabs,
            selectedTabIndex,
            onTabChange = {
                selectedTabIndex = it
            },
            onScoreAnalysisClick = onScoreAnalysisClick)

        // Dispatches on the tab type, not the raw index; e.g. tapping the second pill calls
        // onTabChange(1), tabs[1].first is MAJOR, and SchoolMajorScoreContent is composed in place
        // of the college list.
        when (tabs[selectedTabIndex].first) {
            //院校分数线
            AdmissionScoreTabType.COLLEGE -> {
                SchoolCollegeScoreContent(schoolId, isVip)
            }
            //专业分数线
            AdmissionScoreTabType.MAJOR -> {
                SchoolMajorScoreContent(schoolId, isVip)
            }
        }

    }
}

/**
 * Holds no selection of its own: it only highlights selectedTabIndex and reports taps through
 * onTabChange, so the caller must write the new index back or the highlight never moves.
 */
@Composable
fun SchoolAdmissionScoresOfDetailContent(
    tabs: List<Pair<AdmissionScoreTabType, String>>,
    selectedTabIndex: Int,
    onTabChange: (Int) -> Unit,
    onScoreAnalysisClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        GradientBackgroundContainer(
            colors = listOf(Color(0xFFEBF5FD), Color(0xFFF8FCFF)),
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .padding(top = 13.dp),
            5.dp
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)

            ) {
                Column {
                    Text(
                        text = "招生录取数据分析",
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "专业数/录取人数/分数线/专业扩招变化情况",
                        modifier = Modifier
                            .padding(top = 6.dp),
                        color = Color(0xFF666666),
                        fontSize = 11.sp,
                    )
                }

                // Remembered so the clickable keeps one interaction source across recompositions;
                // paired with indication = null, the button shows no ripple when pressed.
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                // The border is drawn before the padding, so the blue outline wraps the text plus
                // its 10 dp by 3 dp inset.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .border(0.8.dp, Color(0xFF0078FE), RoundedCornerShape(3.dp))
                        .padding(horizontal = 10.dp, vertical = 3.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onScoreAnalysisClick.invoke() }
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "立即查看",
                        color = Color(0xFF0076F8),
                        fontSize = 12.sp,
                    )
                }
            }
        }
        //院校专业分数线切换
        Row(
            modifier = Modifier
                .padding(top = 14.dp)
                .background(Color(0xFFF7F8FC), RoundedCornerShape(19.dp))
                .padding(2.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only the title is displayed; the tab type is ignored here, and the position in the
            // list is what gets reported on tap.
            tabs.forEachIndexed { index, (_, title) ->
                val isSelected = selectedTabIndex == index
                // Background comes before padding, so the white pill marking the selected tab
                // fills the whole padded area around the title.
                Box(
                    modifier = Modifier
                        .background(
                            if (isSelected) Color.White else Color.Transparent,
                            RoundedCornerShape(19.dp)
                        )
                        .pointerInput(Unit) {
                            // Tapping the tab that is already selected still calls onTabChange
                            // with the same index.
                            detectTapGestures(onTap = { onTabChange(index) })
                        }
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = title,
                        color = if (isSelected) Color(0xFF0078FE) else Color(0xFF666666),
                        fontSize = 14.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
        // Keeps a 10 dp gap between the switcher and the score content composed below it by the
        // caller.
        Spacer(Modifier.height(10.dp))
    }
}

@Preview
@Composable
fun SchoolAdmissionScoresOfDetailPreview() {
        val tabs = listOf(
            AdmissionScoreTabType.COLLEGE to "院校分数线",
            AdmissionScoreTabType.MAJOR to "专业分数线"
        )
        // Local state stands in for the parent's, so taps in the preview move the highlight
        // between the two pills.
        var selectedTabIndex by remember { mutableStateOf(0) }
        SchoolAdmissionScoresOfDetailContent(tabs, selectedTabIndex, onTabChange = {
            selectedTabIndex = it
        }, onScoreAnalysisClick = {})
}
