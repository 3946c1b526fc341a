/*
 * Renders past exam papers grouped by year, with a province picker at the top. ExaminationScreen
 * starts the load through the view model, works out loading and empty flags from its UI state and
 * passes the content to LoadingStateView. ExaminationScreenContent then draws one
 * ExaminationRowItem per row. Each row lets the user pick one of its division entries, and
 * DivisionSubjectsFlowRow turns that entry's comma-separated subject strings into a grid of
 * SubjectItem tiles. Navigation goes through the optional AppNavigationActions, so when actions is
 * null every tap is a no-op.
 */
package com.obvolia.gaokao.main.paper.examination

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.Item0
import com.mj.data.college.model.result.Row as PaperRow
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * Entry composable for the paper list; the view model comes from Hilt unless a caller passes one
 * in.
 */
@Composable
fun ExaminationScreen(
    actions: AppNavigationActions? = null,
    model: ExaminationViewModel = hiltViewModel()
) {
    // Collected with the lifecycle, so state updates stop arriving while the screen is below the
    // started state.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val vScrollState = rememberScrollState()
    //expandable
    val expandableModel = remember { mutableStateMapOf<Int, Boolean>() }
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so the load runs once each time this screen enters composition; onRetry below
    // is the only other caller shown.
    LaunchedEffect(Unit) {
        model.loadExaminationData()
    }

    val requestState = uiState.getExaminationPaperPageState
    val requestList = uiState.examinationPaperPage.rows
    // The spinner shows while a request is running, and also before the first request when there
    // are no rows yet; an Initial state with rows left over from earlier shows those rows instead.
    val isLoading = requestState is LoadingState.Loading || (requestState is LoadingState.Initial && requestList.isNullOrEmpty())
    // Empty only after a successful load with null or zero rows, e.g. Success with rows = null
    // shows the empty view, while Error with rows = null is neither loading nor empty.
    val isEmpty = requestList.isNullOrEmpty() && requestState is LoadingState.Success

    LoadingStateView(
        isLoading = isLoading,
        modifier = Modifier.fillMaxSize(),
        isEmpty = isEmpty,
        onRetry = { model.loadExaminationData() }
    ) {
        ExaminationScreenContent(
            vScrollState,
            uiState,
            scope,
            expandableModel,
            model,
            actions
        )
    }
}

/**
 * One year block: a header image with the year, an optional remark, a paper title that opens the
 * selected division's detail, and the subject tiles for that division.
 */
@Composable
fun ExaminationRowItem(row: PaperRow, actions: AppNavigationActions? = null) {
    var expandable by remember { mutableStateOf(false) }
    // Keyed on row, so the selected division index goes back to 0 whenever a different row object
    // is passed in.
    var selectedSubject by remember(row) { mutableIntStateOf(0) }

    // Only rows with two or more division entries get the tab strip; a row with one or zero
    // entries falls to the else branch at the bottom.
    if ((row.list?.size ?: 0) > 1) {
        expandable = true
    }

    Column(Modifier.fillMaxWidth()) {
        Box(Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(R.drawable.expertdata_normal),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
            )
            // A null year renders as the bare suffix 年 with no number.
            Text(
                text = "${row.year ?: ""}年",
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 30.dp),
                color = Color.Gray,
                fontSize = 14.sp,
                fontFamily = alimamaBold
            )
        }
        Column(Modifier.fillMaxWidth().background(Color.White)) {
            if (!row.remark.isNullOrEmpty()) {
                Text(
                    text = row.remark ?: "",
                    modifier = Modifier.padding(20.dp),
                    color = Color.Gray,
                    fontSize = 12.sp
                )
            }
            Row(
                Modifier
                    .padding(start = 20.dp)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // Uses the division picked in the tab strip; for a single-entry row
                        // selectedSubject stays 0, so the first entry's id is used.
                        val id = if (row.list.isNullOrEmpty()) {
                            null
                        } else {
                            row.list?.get(selectedSubject)?.id
                        }

                        // A row with no entries, or an entry without an id, makes the title tap do
                        // nothing.
                        if (id != null) {
                            actions?.navigateToExaminationDetail(id)
                        }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_exam_paper),
                    contentDescription = null,
                    modifier = Modifier.size(35.dp)
                )
                Text(
                    text = row.name ?: "",
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color.Black,
                    fontSize = 15.sp
                )
                Image(
                    painter = painterResource(R.drawable.paper_right_line_12),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
            if (expandable) {
                Row(Modifier.padding(start = 20.dp), verticalAlignment = Alignment.CenterVertically) {
                    row.list?.forEachIndexed { index, divisionItemData ->
                        val subject = (divisionItemData?.name ?: "").split("-").lastOrNull()

                        Row(
                            Modifier.padding(end = 5.dp)
                                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                    // Changing this index recomposes the strip's underline and the
                                    // subject grid below.
                                    selectedSubject = index
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only the exact text 文科 gets the arts icon; any other suffix,
                            // including an empty one, gets the sciences icon.
                            if (subject == "文科") {
                                Image(
                                    painter = painterResource(R.drawable.icon_arts),
                                    contentDescription = null,
                                    modifier = Modifier.size(30.dp)
                                )
                            } else {
                                Image(
                                    painter = painterResource(R.drawable.icon_sciences),
                                    contentDescription = null,
                                    modifier = Modifier.size(30.dp)
                                )
                            }
                            //选中项加下划线
                            if (index == selectedSubject) {
                                Box(Modifier.padding(start = 5.dp)) {
                                    Column {
                                        Text(
                                            text = subject ?: "",
                                            color = Color.Black,
                                            fontSize = 15.sp
                                        )

                                        // The underline is drawn as a fixed-size coloured Spacer
                                        // under the label instead of as a text decoration.
                                        Spacer(
                                            modifier = Modifier
                                                .height(3.dp) // 线条高度
                                                .width(30.dp) // 线条宽度
                                                .background(Color(0xFF155DFC))
                                        )
                                    }
                                }
                            } else {
                                Text(
                                    text = subject ?: "",
                                    modifier = Modifier.padding(start = 5.dp),
                                    color = Color(0xFF62748E),
                                    fontSize = 15.sp
                                )
                            }
                        }
                    }
                }
                // getOrNull means an out-of-range index simply draws no grid.
                row.list?.getOrNull(selectedSubject)?.let {
                    DivisionSubjectsFlowRow(it, actions)
                }
            } else {
                // Single-entry rows show their only division's subjects with no tab strip.
                row.list?.firstOrNull()?.let {
                    DivisionSubjectsFlowRow(it, actions)
                }
            }
        }
    }
}

/**
 * Shows a division's available subjects as clickable tiles, followed by its missing subjects as
 * greyed, inert tiles.
 */
@Composable
fun DivisionSubjectsFlowRow(divisionItemData: Item0, actions: AppNavigationActions? = null) {
    // The isNullOrEmpty check stops split from turning an empty string into one blank tile;
    // "数学,英语" becomes two items. Items are not trimmed, so spaces after commas stay in the labels.
    val subjects = if (divisionItemData.subjects.isNullOrEmpty()) {
        emptyList()
    } else {
        divisionItemData.subjects?.split(",") ?: emptyList()
    }
    val missSubjects = if (divisionItemData.missSubjects.isNullOrEmpty()) {
        emptyList()
    } else {
        divisionItemData.missSubjects?.split(",") ?: emptyList()
    }
    
    // If both lists are empty, no FlowRow is composed, so the row has no bottom padding.
    if (subjects.isNotEmpty() || missSubjects.isNotEmpty()) {
        // Three tiles per line; each tile asks for 30% of the width, which leaves room for the two
        // 10dp gaps.
        FlowRow(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            maxItemsInEachRow = 3
        ) {
            subjects.forEach {
                SubjectItem(it,
                    bordered = true,
                    background = Color.White,
                    textColor = Color.Black,
                    onClick = {
                        val id = divisionItemData.id
                        if (id != null) {
                            // Passes the division id together with the subject text as it was
                            // split; a null division id leaves the tile with no action.
                            actions?.navigateToExaminationSubject(id, it)
                        }
                    })
            }
            // Missing subjects always come after the available ones and use the SubjectItem
            // defaults with clickable = false, so they have no click handler and no arrow.
            missSubjects.forEach {
                SubjectItem(
                    it,
                    bordered = false,
                    background = Color(0xFFF8FAFC),
                    textColor = Color(0xFF90A1B9),
                    clickable = false
                )
            }
        }
    }
}

/**
 * A fixed-height tile with a label on the left and, when clickable, an arrow pushed to the right
 * edge.
 */
@Composable
fun SubjectItem(
    subject: String,
    bordered: Boolean,
    background: Color,
    textColor: Color,
    clickable: Boolean = true,
    onClick: () -> Unit = {}
) {
    val baseModifier = Modifier
        .height(40.dp)
        .fillMaxWidth(0.3f)
        .then(
            if (bordered) Modifier.border(
                width = 0.5.dp,
                color = Color(0xFFCAD5E2),
                shape = RoundedCornerShape(2.dp)
            ) else Modifier
        )
        .background(
            color = background,
            shape = RoundedCornerShape(2.dp)
        )

    val clickableModifier = if (clickable) {
        // Added after the size, border and background modifiers, so the click area covers the
        // whole tile.
        Modifier.clickable { onClick() }
    } else {
        Modifier
    }

    Row(
        modifier = baseModifier.then(clickableModifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = subject,
            modifier = Modifier.padding(horizontal = 10.dp),
            color = textColor,
            fontSize = 14.sp
        )
        // The weighted spacer takes the leftover width, which keeps the arrow on the tile's right
        // edge whatever the label length.
        Spacer(modifier = Modifier.weight(1f))
        if (clickable) {
            Image(
                painter = painterResource(R.drawable.paper_right_line_12),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(15.dp)
            )
        }
    }
}

/**
 * 高考真题列表：顶部省份选择（下拉切换后重新加载），下面按年份逐行显示真题。
 */
@Composable
fun ExaminationScreenContent(
    vScrollState: ScrollState,
    uiState: ExaminationUiState,
    scope: CoroutineScope,
    expandableModel: SnapshotStateMap<Int, Boolean>,
    model: ExaminationViewModel,
    actions: AppNavigationActions?
) {
    // All rows are composed at once inside a scrolling Column rather than a lazy list, so every
    // row stays in composition.
    Column(Modifier.fillMaxSize().verticalScroll(vScrollState)) {
        Box(Modifier.padding(horizontal = 20.dp, vertical = 10.dp)) {
            // Tapping the label only sets the expanded flag in the view model; the menu reads that
            // flag back from uiState.
            Row(
                Modifier.clickable { model.onProvinceDropdownExpandedChange(true) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Falls back to the 选择省份 placeholder until a province is selected.
                Text(text = uiState.selectedProvince?.name ?: "选择省份", color = Color.Black, fontSize = 14.sp)
                Image(
                    painter = painterResource(R.drawable.paper_right_line_12),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
            DropdownMenu(
                expanded = uiState.isProvinceDropdownExpanded,
                onDismissRequest = { model.onProvinceDropdownExpandedChange(false) }
            ) {
                // Provinces with isVisible false are left out of the menu but stay in
                // uiState.provinces.
                uiState.provinces.filter { it.isVisible }.forEach { province ->
                    DropdownMenuItem(
                        text = { Text(province.name) },
                        onClick = {
                            model.onProvinceDropdownExpandedChange(false)
                            model.onProvinceChange(province)
                        }
                    )
                }
            }
        }
        uiState.examinationPaperPage.rows?.forEach { row ->
            ExaminationRowItem(row, actions)
            // A 10dp gap follows every row, the last one included.
            Spacer(Modifier.height(10.dp))
        }
    }
}
