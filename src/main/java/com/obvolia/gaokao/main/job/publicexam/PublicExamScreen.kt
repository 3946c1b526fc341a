/*
 * Builds the public-exam planning screen: a page header, a horizontal row of five exam-category
 * tabs, and below it the sub-screen for the selected tab. PublicExamScreen collects state from a
 * Hilt-provided view model, builds the back action and passes everything to
 * PublicExamScreenContent. PublicExamScreenContent owns the selected tab index and the tab row's
 * scroll state. Tapping an ExamTabItem writes that index, which both switches the content branch
 * and scrolls the tab row to the tapped tab.
 */
package com.obvolia.gaokao.main.job.publicexam

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.job.publicexam.subScreen.InstitutionExamScreen
import com.obvolia.gaokao.main.job.publicexam.subScreen.NationalExamScreen
import com.obvolia.gaokao.main.job.publicexam.subScreen.ProvincialExamScreen
import com.obvolia.gaokao.main.job.publicexam.subScreen.SelectedGraduateExamScreen
import com.obvolia.gaokao.main.job.publicexam.subScreen.TeacherExamScreen
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader

@Composable
fun PublicExamScreen(
    model: PublicExamViewModel = hiltViewModel(),
    navActions: AppNavigationActions? = null,
    initialTabIndex: Int = 0,
) {
    // Collecting the view model's StateFlow as Compose state makes the screen recompose on each
    // new emission.
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current

    // With no navActions the safe call skips navigation entirely, and if the composition's context
    // is not a ComponentActivity the safe cast passes null instead of throwing.
    val onBackClick: () -> Unit = {
        navActions?.backToLastPage(context as? ComponentActivity)
    }

    PublicExamScreenContent(
        uiState = uiState,
        actions = navActions,
        initialTabIndex = initialTabIndex,
        onBackClick = onBackClick
    )
}

@Composable
fun PublicExamScreenContent(
    uiState: PublicExamUiState,
    actions: AppNavigationActions? = null,
    initialTabIndex: Int = 0,
    onBackClick: () -> Unit = {},
    ) {
    // List order defines the index mapping used by the when block below (0 is 国考, 4 is 选调生), so
    // reordering these titles also requires reordering those branches.
    val tabs = listOf("国考", "省考", "事业单位", "教师", "选调生")
    // initialTabIndex is read only on first composition, so a later change to that parameter does
    // not move the selection; plain remember, unlike rememberSaveable, does not keep the selection
    // across activity recreation.
    val selectedTabIndex = remember { mutableIntStateOf(initialTabIndex) }
    val listState = rememberLazyListState()

    // Keyed on the index, the effect restarts on every selection change, cancelling any scroll
    // still running; it also runs on first composition, so initialTabIndex = 3 scrolls the row to
    // show the 教师 tab.
    LaunchedEffect(selectedTabIndex.intValue) {
        listState.animateScrollToItem(selectedTabIndex.intValue)
    }

    ScreenContainer {
        Column(modifier = Modifier.fillMaxSize()) {
            PageHeader(false, "公考规划", onBackClick)
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 20.dp)
            ) {
                item {
                    // The horizontal tab row is nested as a single item of the vertical
                    // LazyColumn, so it scrolls away with the content rather than staying pinned
                    // under the header.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        state = listState,
                        contentPadding = PaddingValues(horizontal = 14.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // A click only writes the index; the highlight follows because selected is
                        // recomputed from the same state on recomposition.
                        items(tabs.size) { index ->
                            ExamTabItem(
                                title = tabs[index],
                                selected = selectedTabIndex.intValue == index,
                                onClick = { selectedTabIndex.intValue = index }
                            )
                        }
                    }
                }
                item {
                    // Content based on selected tab
                    when(selectedTabIndex.intValue) {
                        0 -> {
                            // Only the national-exam branch receives the navigation actions; the
                            // other sub-screens take no arguments.
                            NationalExamScreen(
                                actions = actions
                            )
                        }
                        1 -> {
                            ProvincialExamScreen()
                        }
                        2 -> {
                            InstitutionExamScreen()
                        }
                        3 -> {
                            TeacherExamScreen()
                        }

                        4 -> {
                            SelectedGraduateExamScreen()
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ExamTabItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The icon is chosen by matching the title text rather than the index, so titles must equal
    // these literals exactly; 国考 and 教师 share one icon, and any unmatched title falls back to the
    // all-jobs icon.
    val icon = when(title) {
        "国考" -> R.drawable.job_module_icon_gkgh
        "教师" -> R.drawable.job_module_icon_gkgh
        "省考" -> R.drawable.job_module_icon_zydb
        "选调生" -> R.drawable.job_module_icon_all_jobs
        "事业单位" -> R.drawable.job_module_icon_mqzp
        else -> R.drawable.job_module_icon_all_jobs
    }
    // Each tab is a fixed 115 by 40 dp box; selecting it thickens the border from 1 to 1.5 dp and
    // switches it from light grey to blue.
    Box(
        modifier = Modifier
            .width(115.dp)
            .height(40.dp)
            .border(
                width = if (selected) 1.5.dp else 1.dp,
                color = Color (if (selected) 0xFF4369FA else 0xFFEEEEEE),
                shape = RoundedCornerShape(4.dp)
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(4.dp)
            )
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Row(horizontalArrangement = Arrangement.Center,verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription marks the icon as decorative, leaving the title text to
            // carry the tab's meaning.
            Image(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = title,
                color = Color (if (selected) 0xFF333333 else 0xFF666666),
                fontSize = 16.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}

/**
 * Only uiState is supplied, so actions is null, tab 0 is shown with null actions, and the back
 * click does nothing.
 */
@Preview
@Composable
fun PublicExamScreenPreview() {
    PublicExamScreenContent(
        uiState = PublicExamUiState(false)
    )
}
