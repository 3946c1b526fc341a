/*
 * Builds the job comparison page: a list of picked jobs, suggestion lists of other jobs, and a
 * bottom action that either starts a comparison or deletes checked jobs. JobComparisonScreen reads
 * the view model's state and handles one-off toasts. It also consumes a job handed back through
 * the back-stack entry's saved state under "selectedJob", routing it to replaceJob or addJob
 * depending on whether "replaceJobId" was set before navigating away. It then passes state and
 * callbacks to JobComparisonScreenContent, which filters the suggestion lists and swaps the bottom
 * bar on isEditing. JobComparisonItem adds a swipe-left delete layer around
 * JobComparisonItemContent when enabled.
 */
package com.obvolia.gaokao.main.job.comparison

import androidx.activity.ComponentActivity
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.showToast
import kotlin.math.roundToInt

/**
 * 职业对比页面
 */
private fun formatSalary(salary: Double?): String {
    // Null, zero and negative salaries all render as the dash placeholder instead of a number.
    if (salary == null || salary <= 0) return "-元/月"
    // toInt truncates toward zero and %,d adds grouping separators for the default locale, so
    // 64282.0 becomes "64,282元/月" in an English or Chinese locale.
    return "%,d元/月".format(salary.toInt())
}

/**
 * Stateful entry point: it owns the view model and navigation, and leaves all drawing to
 * JobComparisonScreenContent.
 */
@Composable
fun JobComparisonScreen(
    viewModel: JobComparisonViewModel = hiltViewModel(),
    navActions: AppNavigationActions? = null,
) {
    // Each new uiState emission recomposes the screen, and the callbacks below read this latest
    // snapshot when they run.
    val uiState by viewModel.uiState.collectAsState()
    // This is the current Context; it is cast to ComponentActivity only when going back, and a
    // failed cast passes null.
    val activity = LocalContext.current
    // Keyed on the message text, so the effect reruns only when the message changes; a null
    // message does nothing, and clearToast runs right after the toast is shown.
    LaunchedEffect(uiState.toastMessage) {
        uiState.toastMessage?.let { message ->
            showToast(message)
            viewModel.clearToast()
        }
    }

    // 处理从选择页面返回的职业
    val savedStateHandle = navActions?.navController?.currentBackStackEntry?.savedStateHandle
    // Both flows are null when navActions is null, which turns the whole return-from-picker path
    // into a no-op.
    val selectedJob = savedStateHandle?.getStateFlow<JobItem?>("selectedJob", null)?.collectAsState()
    val replaceJobId = savedStateHandle?.getStateFlow<String?>("replaceJobId", null)?.collectAsState()

    // Runs whenever a different job lands under "selectedJob"; a null value is ignored.
    LaunchedEffect(selectedJob?.value) {
        selectedJob?.value?.let { job ->
            val jobIdToReplace = replaceJobId?.value
            // A present "replaceJobId" means the picker was opened from an item's 更换 button, so
            // the returned job replaces that id instead of being appended.
            if (jobIdToReplace != null) {
                viewModel.replaceJob(jobIdToReplace, job)
                // This branch and the add button both clear this key, so the next pick made
                // without "更换" is treated as an add.
                savedStateHandle?.remove<String>("replaceJobId")
            } else {
                // With no replace target, the picked job is added to the comparison list.
                viewModel.addJob(job)
            }
            // Removing the key after either branch consumes the job, so it is applied once rather
            // than each time this entry reads its saved state.
            savedStateHandle?.remove<JobItem>("selectedJob")
        }
    }

    // Back leaves edit mode first and leaves the page only when not editing. Replace stores the
    // target id before opening the picker, because the effect above reads it on return. Delete
    // removes every checked id and then toggles edit mode off. Compare passes the checked ids in
    // set iteration order.
    JobComparisonScreenContent(
        uiState = uiState,
        navigationActions = navActions,
        onBack = { if (uiState.isEditing) viewModel.toggleEdit() else navActions?.backToLastPage(activity as? ComponentActivity) },
        onAddJob = {
            if (uiState.selectedJobs.size >= 6) {
                // The list cap is checked before the checked-count cap, so with 6 jobs listed only
                // this toast shows.
                showToast("最多可添加6个")
            } else if (uiState.checkedJobIds.size >= 6) {
                // Adding is also refused once 6 jobs are checked, even if the list itself has
                // room.
                showToast("最多可对比6个")
            } else {
                // This removal must happen before navigating, otherwise a job returned from the
                // picker would be treated as a replacement.
                savedStateHandle?.remove<String>("replaceJobId")
                navActions?.navigateToAllJobs(true)
            }
        },
        onReplaceJob = { jobId, jobName ->
            savedStateHandle?.set("replaceJobId", jobId)
            navActions?.navigateToAllJobs(true, jobName)
        },
        onToggleEdit = { viewModel.toggleEdit() },
        onSelectAll = { viewModel.selectAll(it) },
        onToggleChecked = { viewModel.toggleJobChecked(it) },
        onDeleteSelected = {
            // 删除所有选中的职业
            uiState.checkedJobIds.forEach { viewModel.removeJob(it) }
            viewModel.toggleEdit()
        },
        onJobClick = { jobId, jobName ->
            navActions?.navigateToJobDetail(jobId, jobName)
        },
        onToggleSameCareerJob = { job ->
            viewModel.toggleOtherJobChecked(job)
        },
        onToggleRecentJob = { job ->
            viewModel.toggleOtherJobChecked(job)
        },
        onCompare = { 
            val selectedIds = uiState.checkedJobIds.toList()
            navActions?.navigateToJobComparisonDetail(selectedIds) 
        },
        onRemoveJob = { jobId -> viewModel.removeJob(jobId) }
    )
}

/**
 * 职业对比页面内容
 */
@Composable
fun JobComparisonScreenContent(
    uiState: JobComparisonUiState,
    navigationActions: AppNavigationActions? = null,
    onBack: () -> Unit = {},
    onAddJob: () -> Unit = {},
    onReplaceJob: (String, String) -> Unit = { _, _ -> },
    onToggleEdit: () -> Unit = {},
    onSelectAll: (Boolean) -> Unit = {},
    onToggleChecked: (String) -> Unit = {},
    onDeleteSelected: () -> Unit = {},
    onJobClick: (String, String) -> Unit = { _, _ -> },
    onToggleSameCareerJob: (JobItem) -> Unit = {},
    onToggleRecentJob: (JobItem) -> Unit = {},
    onCompare: () -> Unit = {},
    onRemoveJob: (String) -> Unit = {}
) {
    // Compares counts only, not ids: 2 listed with 2 checked gives true, and an empty list always
    // gives false.
    val selectedAllChecked = uiState.selectedJobs.isNotEmpty() && uiState.checkedJobIds.size == uiState.selectedJobs.size

    // 过滤掉已添加到对比流程（selectedJobs）的 items
    val selectedJobIds = uiState.selectedJobs.map { it.id }.toSet()
    // Suggestions that are already in the comparison list are hidden.
    val filteredSameCareerJobs = uiState.sameCareerJobs.filter { it.id !in selectedJobIds }
    // Recent jobs also drop anything shown under same-career. For example, selected {1,2},
    // same-career {2,3} and recent {3,5} show 3 in same-career and only 5 in recent.
    val filteredRecentJobs = uiState.recentJobs.filter { it.id !in selectedJobIds && it.id !in filteredSameCareerJobs.map { it.id }.toSet() }

    // TopAppBarContent returns something invocable, which the topBar slot calls right away;
    // allSelected feeds its select-all control.
    Scaffold(
        topBar = {
            TopAppBarContent(
                uiState = uiState,
                onToggleEdit = onToggleEdit,
                onBackClick = onBack,
                allSelected = selectedAllChecked,
                onSelectAll = onSelectAll
            )()
        },
        containerColor = Color.White,
        bottomBar = {
            val bottomPadding = getBottomNavigationBarHeight()
            // 非编辑模式显示开始对比按钮，至少勾选2个职业才可点击
            if (!uiState.isEditing) {
                // Outer padding is followed by the system navigation bar height, so the button
                // sits above that bar.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp, top = 10.dp, bottom = 10.dp)
                        .padding(bottom = bottomPadding)
                ) {
                    // Enabled from 2 checked jobs: with one checked it shows the disabled light
                    // gray container.
                    Button(
                        onClick = onCompare,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        enabled = uiState.checkedJobIds.size >= 2,
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFF155DFC),
                            disabledContainerColor = Color(0xFFF1F5F9)
                        )
                    ) {
                        with(CompareButtonLabel(uiState)) { invoke() }
                    }
                }
            }

            // 编辑模式显示删除按钮
            if (uiState.isEditing) {
                // Shown only in edit mode; the two bottom-bar branches are mutually exclusive on
                // isEditing.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                        .padding(bottom = bottomPadding),
                ) {
                    // Enabled once at least one job is checked, and the disabled state uses the
                    // same blue at half alpha.
                    Button(
                        onClick = onDeleteSelected,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        enabled = uiState.checkedJobIds.isNotEmpty(),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFF1E6AFF),
                            disabledContainerColor = Color(0xFF1E6AFF).copy(alpha = 0.5f)
                        )
                    ) {
                        DeleteButtonLabel()
                    }
                }
            }
        },
        content = { innerPadding ->
            JobComparisonContent(
                uiState = uiState,
                onAddClick = onAddJob,
                onToggleJobChecked = onToggleChecked,
                onReplaceClick = onReplaceJob,
                onJobClick = onJobClick,
                onRemoveJob = onRemoveJob,
                filteredSameCareerJobs = filteredSameCareerJobs,
                onToggleSameCareerChecked = onToggleSameCareerJob,
                filteredRecentJobs = filteredRecentJobs,
                onToggleRecentJobChecked = onToggleRecentJob,
                paddingValues = innerPadding
            )
        }
    )
}

// 自定义单选框
@Composable
private fun JobComparisonCheckbox(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Picks one of two drawables from the checked flag; the image itself holds no state.
    val drawable = if (!checked) R.drawable.checkbox_unselected else R.drawable.checkbox_selected
    // A 16dp image with a ripple-free click, and no content description.
    Image(
        painter = painterResource(drawable),
        contentDescription = null,
        modifier = modifier
            .size(16.dp)
            .noRippleClickable(onClick = onClick)
    )
}

/**
 * With enableSwipeToDelete off, this is just JobComparisonItemContent. With it on, the content
 * slides over a red delete layer.
 */
@Composable
fun JobComparisonItem(
    job: JobItem,
    checked: Boolean,
    showCheckbox: Boolean = true,
    showReplace: Boolean = false,  // 是否显示更换按钮
    enableSwipeToDelete: Boolean = false,
    onToggleChecked: () -> Unit,
    onReplace: () -> Unit = {},
    onJobClick: () -> Unit,
    onDelete: () -> Unit = {}
) {
    if (enableSwipeToDelete) {
        // Density is read once and captured by the remembered state below.
        val density = LocalDensity.current
        val decaySpec = rememberSplineBasedDecay<Float>()
        // remember has no keys, so the anchors stay fixed for the item's lifetime even if density
        // changes later.
        val state = remember {
            AnchoredDraggableState(
                initialValue = DragValue.Center,
                anchors = DraggableAnchors {
                    DragValue.Center at 0f
                    // Start sits 80dp to the left in pixels; at density 3 that is -240px.
                    DragValue.Start at -with(density) { 80.dp.toPx() }  // 向左滑动形成删除按钮位置
                },
                positionalThreshold = { distance -> distance * 0.5f },
                velocityThreshold = { with(density) { 100.dp.toPx() } },
                snapAnimationSpec = tween(),
                decayAnimationSpec = decaySpec,
            )
        }

        // The drag modifier is on the full-width outer box, so a horizontal drag anywhere on the
        // row moves the state offset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .anchoredDraggable(
                    state = state,
                    orientation = Orientation.Horizontal
                )
        ) {
            // The background layer matches the row's size, and the whole red area triggers
            // onDelete. Its end-aligned label only becomes visible as the foreground slides left.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color(0xFFFB2C36))
                    .clickable(onClick = onDelete),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text("删除", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 24.dp))
            }
            // The foreground is declared after the background, so it covers the red layer at
            // offset 0 and shifts left by the rounded drag offset.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset { IntOffset(state.offset.roundToInt(), 0) }
            ) {
                // The same content call as the non-swipe branch, with onDelete not passed down.
                JobComparisonItemContent(job = job, checked = checked, showCheckbox = showCheckbox, showReplace = showReplace, onToggleChecked = onToggleChecked, onReplace = onReplace, onJobClick = onJobClick)
            }
        }
    } else {
        // Without swipe, the item has no delete affordance.
        JobComparisonItemContent(job = job, checked = checked, showCheckbox = showCheckbox, showReplace = showReplace, onToggleChecked = onToggleChecked, onReplace = onReplace, onJobClick = onJobClick)
    }
}

@Composable
fun JobComparisonItemContent(
    job: JobItem,
    checked: Boolean,
    showCheckbox: Boolean = true,
    showReplace: Boolean = false,
    onToggleChecked: () -> Unit,
    onReplace: () -> Unit = {},
    onJobClick: () -> Unit
) {
    // Style values shared by the 更换 label.
    val replaceLabelFontSize = 12.sp
    val replaceLabelColor = Color(0xFF62748E)
    val horizontalPadding = 16.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = horizontalPadding)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When showCheckbox is false, the spacer is skipped too, so the text starts at the
            // row's padding.
            if (showCheckbox) {
                JobComparisonCheckbox(
                    checked = checked,
                    onClick = onToggleChecked
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // weight(1f) gives the text column all width left after the checkbox and replace
            // button. Only this column opens the job detail, while the checkbox and 更换 keep their
            // own clicks.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .noRippleClickable(onClick = onJobClick)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null name renders as an empty string.
                    Text(
                        text = job.name ?: "",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xFF0F172B)
                    )
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color(0xFF0F172B)
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // Shows the two category levels joined by " > "; if both are null the line reads
                // just " > ".
                Text(
                    text = "${job.firstName ?: ""} > ${job.secondName ?: ""}",
                    fontSize = 12.sp,
                    color = Color(0xFF62748E)
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Average salary, formatted by formatSalary with its placeholder for missing
                // values.
                Text(
                    text = formatSalary(job.salaryAvg),
                    fontSize = 12.sp,
                    color = Color(0xFF62748E)
                )
            }
            // 更换按钮
            if (showReplace) {
                // The icon and label form one ripple-free click target that calls onReplace.
                Column(
                    modifier = Modifier.noRippleClickable(onClick = onReplace),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(R.drawable.job_compare_switch),
                        contentDescription = "Replace",
                        modifier = Modifier
                            .padding(bottom = 5.dp)
                            .size(18.dp)
                    )
                    Text(
                        text = "更换",
                        fontSize = replaceLabelFontSize,
                        color = replaceLabelColor
                    )
                }
            }
        }
        // The divider sits inside the column's horizontal padding, so it does not reach the screen
        // edges.
        HorizontalDivider(color = Color(0xFFF5F5F5), thickness = 1.dp)
    }
}

/**
 * Both listed jobs are checked, so the compare button is enabled and the top bar's allSelected is
 * true. Suggestion ids 3 to 6 do not overlap the selected ids, so all four suggestions stay
 * visible.
 */
@Preview
@Composable
fun JobComparisonScreenPreview() {
    JobComparisonScreenContent(
        uiState = JobComparisonUiState(
            isEditing = false,
            selectedJobs = listOf(
                JobItem(id = "1", name = "深度学习框架研发工程师", salaryAvg = 64282.0, firstName = "计算机/互联网/通信/电子", secondName = "人工智能"),
                JobItem(id = "2", name = "AI 系统架构师", salaryAvg = 63000.0, firstName = "计算机/互联网/通信/电子", secondName = "人工智能")
            ),
            sameCareerJobs = listOf(
                JobItem(id = "3", name = "算法工程师", salaryAvg = 45000.0, firstName = "计算机/互联网/通信/电子", secondName = "人工智能"),
                JobItem(id = "4", name = "机器学习工程师", salaryAvg = 50000.0, firstName = "计算机/互联网/通信/电子", secondName = "人工智能")
            ),
            recentJobs = listOf(
                JobItem(id = "5", name = "后端开发工程师", salaryAvg = 35000.0, firstName = "计算机/互联网/通信/电子", secondName = "软件研发"),
                JobItem(id = "6", name = "前端开发工程师", salaryAvg = 32000.0, firstName = "计算机/互联网/通信/电子", secondName = "软件研发")
            ),
            checkedJobIds = setOf("1", "2")
        )
    )
}
