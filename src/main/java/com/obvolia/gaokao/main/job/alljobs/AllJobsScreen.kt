/*
 * Shows a two-pane job browser. A left menu lists root categories, and a right list shows the
 * selected category's sub-categories with their jobs three per row. Whenever the search query is
 * non-empty, this switches to a flat list of highlighted search matches. AllJobsScreen collects
 * the view model's state and forwards search and category events, while AllJobsScreenContent
 * renders only from AllJobsUiState and its callbacks. A job click either hands the job back to the
 * previous screen (pick mode) or opens its detail page. A passed jobCategory is sent to
 * selectCategory on entry and is also looked up among sub-category labels to scroll the list to
 * it.
 */
package com.obvolia.gaokao.main.job.alljobs

import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable

/**
 * Wires AllJobsViewModel to the stateless content. With navActions left null, every navigation
 * call is skipped through the safe calls, so clicks change nothing on screen.
 */
@Composable
fun AllJobsScreen(
    model: AllJobsViewModel = hiltViewModel(),
    navActions: AppNavigationActions? = null,
    jobSelectMode: Boolean = false,
    jobCategory: String? = null
) {
    // Each new emission of the view model's state triggers a recomposition with the latest
    // jobData, selection and search results.
    val uiState by model.uiState.collectAsState()
    // Created here and passed down, so this function's scroll effect and the content's one-time
    // jump both move the same list.
    val listState = rememberLazyListState()

    // 进入时选中初始分类
    LaunchedEffect(jobCategory) {
        // A blank or null jobCategory leaves the selection unchanged. Otherwise it is passed
        // to selectCategory.
        if (!jobCategory.isNullOrBlank()) {
            model.selectCategory(jobCategory)
        }
    }
    // 仅在初始分类存在时，数据加载后滚动到对应小分类
    LaunchedEffect(uiState.jobData, uiState.selectedCategory) {
        // This effect reruns whenever jobData or selectedCategory changes. It does nothing until
        // data has loaded, so the lookup never runs against an empty map.
        if (!jobCategory.isNullOrBlank() && uiState.jobData.isNotEmpty()) {
            // A selected root category missing from jobData gives an empty list, so indexOf
            // returns -1.
            val smallLabels = uiState.jobData[uiState.selectedCategory]?.keys?.toList() ?: emptyList()
            // Looks jobCategory up among the sub-category keys of the selected root category.
            // If it is not found, the index is -1 and no scroll happens.
            val index = smallLabels.indexOf(jobCategory)
            // Each sub-category is exactly one LazyColumn item in key order, so the key index is
            // the item index. For example, with keys ["开发/测试", "产品/运营"] and jobCategory "产品/运营",
            // the index is 1 and the list animates to the second item.
            if (index >= 0) {
                listState.animateScrollToItem(index)
            }
        }
    }

    // initialCategory is forwarded so the content can make its own one-time, non-animated jump to
    // the same sub-category.
    AllJobsScreenContent(
        uiState = uiState,
        actions = navActions,
        pickMode = jobSelectMode,
        onSearchQueryChange = { model.onSearchQueryChange(it) },
        onClearSearch = { model.clearSearch() },
        onCategorySelect = { model.selectCategory(it) },
        listState = listState,
        initialCategory = jobCategory
    )
}

/**
 * Renders from uiState alone and reports user input through callbacks. Every parameter except
 * uiState has a default, so it can be drawn without a view model or navigation, as the preview
 * does.
 */
@Composable
fun AllJobsScreenContent(
    uiState: AllJobsUiState,
    actions: AppNavigationActions? = null,
    pickMode: Boolean = false,
    onSearchQueryChange: (String) -> Unit = {},
    onClearSearch: () -> Unit = {},
    onCategorySelect: (String) -> Unit = {},
    listState: androidx.compose.foundation.lazy.LazyListState = rememberLazyListState(),
    initialCategory: String? = null
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // Remembered so the same requester survives recompositions while the search input holds it.
    val focusRequester = remember { FocusRequester() }

    // 标记是否已经处理返回，防止重复返回
    val hasNavigated = remember { mutableStateOf(false) }

    // 重置动画标记，每次进入页面都重新计算位置
    val hasAnimated = remember { mutableStateOf(false) }
    // Clearing the flag whenever initialCategory changes lets the one-time jump below run again
    // for the new target.
    LaunchedEffect(initialCategory) {
        hasAnimated.value = false
    }

    // 选择模式回传所选职业并返回，否则进入职业详情
    val onJobClick: (JobItem) -> Unit = { jobItem ->
        if (pickMode) {
            // A second tap before the screen has left is ignored, so the result is not written
            // twice and the back action does not run twice.
            if (!hasNavigated.value) {
                hasNavigated.value = true
                // The result is stored on the previous back stack entry before going back. After
                // the pop, previousBackStackEntry would no longer be the screen that asked for a
                // job.
                actions?.navController?.previousBackStackEntry?.savedStateHandle?.set("selectedJob", jobItem)
                // If the context is not a ComponentActivity, the cast yields null and that null is
                // what backToLastPage receives.
                actions?.backToLastPage(context as? ComponentActivity)
            }
        } else {
            // Null ids and names are sent as empty strings.
            actions?.navigateToJobDetail(jobItem.id ?: "", jobItem.name ?: "")
        }
    }

    Scaffold(
        topBar = {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                ToolBar14(
                    content = "为梦想找工作",
                    icon = R.mipmap.back_21px,
                    tintColor = Color(0xff3C3C3C),
                    onBack = {
                        actions?.backToLastPage(context as? ComponentActivity)
                    }
                )
                // The field shows uiState.searchQuery, so the text only changes after
                // onSearchQueryChange updates the state.
                NormalSearchInput(
                    focusRequester = focusRequester,
                    value = uiState.searchQuery,
                    padding = PaddingValues(horizontal = 16.dp),
                    onValueChange = onSearchQueryChange,
                    onClear = onClearSearch
                )
            }
        },
        containerColor = Color.White
    ) { paddingValues ->
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // 搜索结果为空时显示缺省图
            val isSearchMode = uiState.searchQuery.isNotEmpty()
            // The placeholder appears only for a search with no matches. An empty jobData outside
            // search still shows the menu and an empty list.
            val isEmpty = isSearchMode && uiState.filteredItems.isEmpty()

            if (isEmpty) {
                EmptySearchState(
                    modifier = Modifier.fillMaxSize(),
                    unit = "个职业"
                )
                // Returning from the Row lambda skips the menu, the scroll effect and the list,
                // leaving only the placeholder.
                return@Row
            }

            // The category menu is hidden during search, so the results take the full width.
            if (!isSearchMode) {
                // 左侧大分类菜单
                Column(
                    modifier = Modifier
                        .width(120.dp)
                        .background(Color(0xffF3F2F7))
                        .padding(horizontal = 8.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Categories appear in the iteration order of jobData's keys. The same order
                    // decides which entry the selection highlight matches.
                    uiState.jobData.keys.forEach { rootCategory ->
                        Text(
                            text = rootCategory,
                            color = if (rootCategory == uiState.selectedCategory) rememberCustomTheme().mainColor else Color(
                                0xff3C3C3C
                            ),
                            fontSize = 15.sp,
                            fontWeight = if (rootCategory == uiState.selectedCategory) FontWeight.Bold else FontWeight.Normal,
                            modifier = Modifier
                                .fillMaxWidth()
                                .noRippleClickable {
                                    // Selecting a root category only reports it upward; the
                                    // highlight and the right list change once uiState carries the
                                    // new selectedCategory.
                                    onCategorySelect(rootCategory)
                                }
                                .padding(vertical = 14.dp),
                            textAlign = androidx.compose.ui.text.style.TextAlign.Start
                        )
                    }
                }
            }

            // 右侧小分类列表或搜索结果
            val targetSubCategory = initialCategory ?: ""
            // The keys make this rerun as data, selection or search changes. The hasAnimated flag
            // limits the jump to the first run that meets the condition.
            LaunchedEffect(uiState.jobData, uiState.selectedCategory, uiState.searchQuery, uiState.filteredItems) {
                // 仅在首次进入且有目标分类时跳转到目标小分类
                if (targetSubCategory.isNotBlank() && !hasAnimated.value && !isSearchMode) {
                    val categoryData = uiState.jobData[uiState.selectedCategory]
                    // Counts the sub-category keys before targetSubCategory, which equals the
                    // target's item index. For example, with keys A, B, C and target C,
                    // itemsBefore is 2.
                    val itemsBefore = if (categoryData != null) {
                        var count = 0
                        for (key in categoryData.keys) {
                            if (key == targetSubCategory) break
                            count += 1
                        }
                        count
                    } else 0
                    // This jumps without animation, unlike the animated scroll in AllJobsScreen.
                    listState.scrollToItem(itemsBefore)
                    // The flag is set only after the jump, so later state changes never pull the
                    // list back to the target.
                    hasAnimated.value = true
                }
            }

            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = if (isSearchMode) 20.dp else 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // In search mode the list holds one item per match, followed by a footer with the
                // total.
                if (isSearchMode) {
                    // 搜索结果列表
                    items(uiState.filteredItems) { item ->
                        SearchResultItem(item, uiState.searchQuery, onJobClick = { code, name -> onJobClick(JobItem(id = code, name = name)) })
                    }
                    // 搜索结果总数（蓝色字体）
                    item {
                        // The footer counts filteredItems, so it always matches the number of rows
                        // above it.
                        Text(
                            text = "共找到${uiState.filteredItems.size}个职业",
                            color = Color(0xff0460EE),
                            fontSize = 13.sp,
                            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 20.dp),
                            lineHeight = 16.sp
                        )
                    }
                } else {
                    // A selected category missing from jobData renders nothing on the right.
                    val data = uiState.jobData[uiState.selectedCategory]
                    if (data != null) {
                        // Each sub-category becomes a single item, a title plus its chip rows,
                        // which keeps item indices aligned with key positions for both scroll
                        // effects.
                        data.forEach { (label, jobs) ->
                            // 每个小分类占一项：标题 + 每行三个标签
                            item {
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    // 小分类标题
                                    Text(
                                        text = label,
                                        color = Color(0xff8B8B8B),
                                        fontSize = 13.sp,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 0.dp, top = 10.dp, bottom = 4.dp)
                                    )
                                    // 标签
                                    jobs.chunked(3).forEach { rowJobs ->
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(vertical = 6.dp),
                                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                                        ) {
                                            // Each chip takes weight 1, so all three slots in a
                                            // row share the width equally.
                                            rowJobs.forEach { job ->
                                                JobChip(
                                                    job = job,
                                                    modifier = Modifier.weight(1f),
                                                    onJobClick = { code, name -> onJobClick(JobItem(id = code, name = name)) }
                                                )
                                            }
                                            // A short last row is padded with spacers to keep
                                            // chips at a third of the width. For example, 5 jobs
                                            // chunk into rows of 3 and 2, and the second row gets
                                            // one spacer.
                                            repeat(3 - rowJobs.size) {
                                                Spacer(Modifier.weight(1f))
                                            }
                                        }
                                    }
                                    // 每个小分类后添加空行
                                    Spacer(Modifier.height(4.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun AllJobsScreenPreview() {
    // The mock data has two root categories, the first with two sub-categories, which is enough to
    // show the menu highlight and several chip rows.
    val mockData = mapOf(
        "计算机/互联网" to mapOf(
            "开发/测试" to listOf(
                JobItem(id = "1", name = "Java开发", firstName = "计算机/互联网", secondName = "开发/测试"),
                JobItem(id = "2", name = "Android开发", firstName = "计算机/互联网", secondName = "开发/测试"),
                JobItem(id = "3", name = "前端开发", firstName = "计算机/互联网", secondName = "开发/测试")
            ),
            "产品/运营" to listOf(
                JobItem(id = "4", name = "产品经理", firstName = "计算机/互联网", secondName = "产品/运营"),
                JobItem(id = "5", name = "运营专家", firstName = "计算机/互联网", secondName = "产品/运营")
            )
        ),
        "金融/保险" to mapOf(
            "银行/证券" to listOf(
                JobItem(id = "6", name = "理财经理", firstName = "金融/保险", secondName = "银行/证券"),
                JobItem(id = "7", name = "证券分析师", firstName = "金融/保险", secondName = "银行/证券")
            )
        )
    )
    val uiState = AllJobsUiState(
        jobData = mockData,
        selectedCategory = "计算机/互联网"
    )
    // With no actions, clicks in the preview do nothing.
    AllJobsScreenContent(uiState)
}

/**
 * Draws one search result row. The job name has its first case-insensitive match of the query
 * tinted, with a category line under it.
 */
@Composable
fun SearchResultItem(job: JobItem, query: String, onJobClick: (String, String) -> Unit) {
    val name = job.name ?: ""
    // 高亮匹配字符
    val annotated = buildAnnotatedString {
        // Only the first occurrence is highlighted. For example, name "Android开发" and query "and"
        // give startIndex 0 and endIndex 3, so "And" is tinted and "roid开发" stays plain.
        if (query.isNotEmpty() && name.contains(query, ignoreCase = true)) {
            val startIndex = name.indexOf(query, ignoreCase = true)
            val endIndex = startIndex + query.length
            append(name.substring(0, startIndex))
            withStyle(SpanStyle(color = Color(0xFF2D5CF6))) {
                append(name.substring(startIndex, endIndex))
            }
            append(name.substring(endIndex))
        } else {
            // An empty query, or a name without a match, is shown unstyled.
            append(name)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .noRippleClickable { onJobClick(job.id ?: "", job.name ?: "") },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))
        Text(
            text = annotated,
            color = Color(0xff333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = job.shortName ?: "${job.firstName}/${job.secondName}",
            color = Color(0xff999999),
            fontSize = 13.sp
        )
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(color = Color(0xffF5F5F5))
    }
}

/**
 * One job tag in the category grid. Its width comes from the weight modifier the caller passes,
 * and its height is fixed.
 */
@Composable
fun JobChip(
    job: JobItem,
    modifier: Modifier = Modifier,
    onJobClick: (String, String) -> Unit
) {
    val chipBorder = BorderStroke(1.dp, Color(0xffEEEEEE))
    Surface(
        modifier = modifier
            .height(44.dp)
            .noRippleClickable { onJobClick(job.id ?: "", job.name ?: "") },
        shape = RoundedCornerShape(4.dp),
        color = androidx.compose.ui.graphics.Color.White,
        border = chipBorder
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The fixed 44dp chip height leaves room for two lines, so long names wrap rather than
            // growing the chip.
            Text(
                text = job.name ?: "",
                color = Color(0xff333333),
                fontSize = 13.sp,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                lineHeight = 16.sp,
                maxLines = 2
            )
        }
    }
}
