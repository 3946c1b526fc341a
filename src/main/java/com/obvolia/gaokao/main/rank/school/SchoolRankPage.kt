/*
 * Builds a university ranking screen in Compose: a row of four ranking-source tabs, filter chips
 * for year, batch, ranking type and province, a paged pull-to-refresh list of schools, and a
 * bottom sheet with one school's rank history. All displayed data come from
 * SchoolRankPageViewModel's uiState, and the page sends user choices back only through the model's
 * setters, refresh, loadMore and loadSchoolTrend. Which dropdowns are open, whether the sheet
 * shows, and which school is selected live in state remembered by SchoolRankPage. Tapping a row's
 * trend link stores the school id, which starts the trend load and opens the sheet. Dismissing
 * clears the id, so opening the same school again reloads it.
 */
package com.obvolia.gaokao.main.rank.school

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.mj.data.college.model.result.GetSchoolTrendResult
import com.mj.data.college.model.result.SchoolFilter
import com.mj.data.college.model.result.SchoolRankItem
import com.skydoves.flexible.bottomsheet.material3.FlexibleBottomSheet
import com.skydoves.flexible.core.FlexibleSheetSize
import com.skydoves.flexible.core.rememberFlexibleBottomSheetState
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.getScreenHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.charts.SchoolRankTrendChart
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.loading.PullRefreshList
import kotlin.math.abs

/**
 * 获取批次类型的显示名称
 */
internal fun getBatchTypeDisplayName(batchType: Int): String {
    // Only codes 1, 2 and 3 have their own names; every other code, including 0 and negatives,
    // maps to "未知", so several unknown codes share one label.
    return when (batchType) {
        1 -> "公办本科"
        2 -> "民办本科"
        3 -> "专科"
        else -> "未知"
    }
}

/**
 * Hosts the whole page; a non-null filter argument is pushed into the model, and enableRank and
 * enableTrend are only passed on to the list as its scroll and pull-refresh switches.
 */
@Composable
fun SchoolRankPage(
    modifier: Modifier = Modifier,
    model: SchoolRankPageViewModel = hiltViewModel(),
    filter: SchoolFilter? = null,
    enableRank: Boolean = true,
    enableTrend: Boolean = true,
) {
    // Every read of state below makes this function recompose when the model emits a new uiState.
    val state by model.uiState.collectAsState()
    // The four dropdown flags are independent, so several grids can be open at once; the dimmed
    // overlay shows while any one of them is true.
    var yearExpanded by remember { mutableStateOf(false) }
    var batchExpanded by remember { mutableStateOf(false) }
    var rankExpanded by remember { mutableStateOf(false) }
    var provinceExpanded by remember { mutableStateOf(false) }
    var showTrendSheet by remember { mutableStateOf(false) }
    // A non-null value here is what triggers the trend load; null means no school is selected and
    // the effect does nothing.
    var selectedSchoolId by remember { mutableStateOf<Int?>(null) }
    var trendSchoolName by remember { mutableStateOf<String?>(null) }
    // Runs on first composition and again whenever a filter unequal to the previous one arrives; a
    // null filter leaves the model's own filter unchanged.
    LaunchedEffect(filter) {
        filter?.let { model.setSchoolFilter(it) }
    }

    // Keyed on the id alone, so switching tab or year while the sheet is open does not reload; tab
    // and year are read as they stand when the effect starts.
    LaunchedEffect(selectedSchoolId) {
        selectedSchoolId?.let {
            // The type sent is the tab index plus one, e.g. tab 2 sends "3"; an index outside 0..3
            // falls back to 1.
            val type = when(state.selectedTab) {
                0->1;
                1->2;
                2->3;
                3->4;
                else -> 1
            }
            // With no year selected the request uses 2025; id, year and type all go to the model
            // as strings.
            model.loadSchoolTrend(schoolId = it.toString(), year = (state.selectedYear ?: 2025).toString(), type = type.toString())
        }
    }
    // 主内容
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Stacks tabs, filter chips and the content area; the content box takes weight(1f), so it
        // fills whatever height is left below the chips.
        Column {
            Column {
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 10.dp)
                        .height(40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Indices 0..3 are the same values stored as selectedTab and later passed to
                    // checkType for the sheet's title.
                    for (tab in 0..3) {
                        Column(
                            modifier = Modifier
                                .width(60.dp)
                                .height(40.dp)
                                .padding(vertical = 11.dp)
                                .noRippleClickable { model.setTab(tab) },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The selected tab is drawn at 15sp in bold black; the others are 12sp
                            // grey.
                            Text(
                                text = when (tab) {
                                    0 -> "软科"
                                    1 -> "武书连"
                                    2 -> "校友会"
                                    else -> "QS 世界"
                                },
                                fontSize = if (state.selectedTab == tab) 15.sp else 12.sp,
                                fontFamily = if (state.selectedTab == tab) alimamaBold else null,
                                color = if (state.selectedTab == tab) Color.Black else Color(0xFF62748E),
                            )
                            // The blue underline appears only below the selected tab.
                            if (state.selectedTab == tab) {
                                HorizontalDivider(
                                    modifier = Modifier.width(30.dp),
                                    thickness = 3.dp,
                                    color = Color(0xFF155DFC)
                                )
                            }
                        }

                    }
                }
            }
            // 筛选区域
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .fillMaxWidth()
                    .background(Color.White)
            ) {
                // There are at most four chips and up to four per row, so they share one row when
                // the width allows.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    maxItemsInEachRow = 4
                ) {
                    // With no year selected the chip shows empty text but keeps its arrow.
                    FilterBox(
                        text = state.selectedYear?.toString() ?: "",
                        expanded = yearExpanded,
                        onClick = { yearExpanded = !yearExpanded }
                    )
                    FilterBox(
                        text = state.selectedBatchType?.let { getBatchTypeDisplayName(it) } ?: "",
                        expanded = batchExpanded,
                        onClick = { batchExpanded = !batchExpanded }
                    )
                    // The ranking-type chip exists only on tab 0, the same condition that guards
                    // its option grid further down.
                    if (state.selectedTab == 0) {
                        FilterBox(
                            text = state.selectedRankType ?: "",
                            expanded = rankExpanded,
                            onClick = { rankExpanded = !rankExpanded }
                        )
                    }
                    // A null or empty province is shown as "全国".
                    FilterBox(
                        text = state.selectedProvince.takeIf { !it.isNullOrEmpty() } ?: "全国",
                        expanded = provinceExpanded,
                        onClick = { provinceExpanded = !provinceExpanded }
                    )
                }
            }

            // 排行榜列表
            // 内容区域
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {

                // Keying on whether the list has items makes Compose drop and rebuild this subtree
                // when the list switches between empty and non-empty, which discards any state
                // remembered inside it.
                key(state.rankList.isNotEmpty()) {
                    // The full loading view appears only for a load into an empty list; later
                    // loads keep the rows visible while PullRefreshList shows its own refresh or
                    // load-more indicator, and the empty view shows only once loading has
                    // finished.
                    LoadingStateView(
                        isLoading = state.isLoading && state.rankList.isEmpty(),
                        isEmpty = state.rankList.isEmpty() && !state.isLoading,
                    ) {
                        // When a trend link is tapped, the id is stored, the school name is looked
                        // up in the current list (an empty string if no row has that id) and the
                        // sheet is opened.
                        SchoolRankPageListContent(
                            model = model,
                            state = state, onSetTrendPage = {
                                selectedSchoolId = it.toInt()
                                trendSchoolName = state.rankList.find{s-> s.schoolId == it }?.schoolName ?: ""
                                showTrendSheet = true
                            },
                            enableRankTab = enableRank,
                            enableTrend = enableTrend
                        )
                    }
                }
                // While any dropdown is open, a dimmed layer fills the content area. Tapping it
                // clears all four flags at once.
                // It comes before the option grids so the grids lie above it and take their own taps.
                if (yearExpanded || batchExpanded || rankExpanded || provinceExpanded) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.5f))
                            .noRippleClickable {
                                yearExpanded = false
                                batchExpanded = false
                                rankExpanded = false
                                provinceExpanded = false
                            }
                    )
                }
                // The grids sit at the top of the content area, just below the chips. Only the
                // expanded ones are drawn, and choosing an option closes only that grid's own
                // flag.
                Column {
                    // 年份选项显示在chip下方
                    if (yearExpanded) {
                        // Years are shown as strings and parsed back with toInt when clicked; this
                        // works because every option comes from the integer list availableYears.
                        FilterOptionsGrid(
                            options = state.availableYears.map { it.toString() },
                            selectedOption = state.selectedYear?.toString(),
                            onOptionClick = { year ->
                                model.setSelectedYear(year.toInt())
                                yearExpanded = false
                            },
                            modifier = Modifier
                                .background(Color.White)
                                .padding(start = 20.dp, end = 20.dp, bottom = 10.dp),
                        )
                    }

                    // 批次选项显示在chip下方
                    if (batchExpanded) {
                        // Options are display names, so a click maps the name back to the first
                        // code in availableBatchTypes with that name; if two codes both show "未知",
                        // the first of them is picked, and when nothing matches the model is not
                        // called but the grid still closes.
                        FilterOptionsGrid(
                            options = state.availableBatchTypes.map { getBatchTypeDisplayName(it) },
                            selectedOption = state.selectedBatchType?.let { getBatchTypeDisplayName(it) },
                            onOptionClick = { batchName ->
                                // 根据显示名称找到对应的 batchType
                                val batchType = state.availableBatchTypes.find { getBatchTypeDisplayName(it) == batchName }
                                batchType?.let { model.setSelectedBatchType(it) }
                                batchExpanded = false
                            },
                            modifier = Modifier
                                .background(Color.White)
                                .padding(start = 20.dp, end = 20.dp, bottom = 10.dp)
                        )
                    }

                    // 榜单选项显示在chip下方
                    if (rankExpanded && state.selectedTab == 0) {
                        // Ranking-type options are plain strings passed straight to the model.
                        FilterOptionsGrid(
                            options = state.availableRankTypes,
                            selectedOption = state.selectedRankType,
                            onOptionClick = { rankType ->
                                model.setSelectedRankType(rankType)
                                rankExpanded = false
                            },
                            modifier = Modifier
                                .background(Color.White)
                                .padding(start = 20.dp, end = 20.dp, bottom = 10.dp)
                        )
                    }

                    // 省份选项显示在chip下方
                    if (provinceExpanded) {
                        // "全国" is always put first and removed from the model's list so it appears
                        // only once; choosing it sends an empty string, which the chip then shows
                        // as "全国" again.
                        FilterOptionsGrid(
                            options = listOf("全国") + state.availableProvinces.filter { it != "全国" },
                            selectedOption = state.selectedProvince.takeIf { !it.isNullOrEmpty() } ?: "全国",
                            onOptionClick = { province ->
                                model.setSelectedProvince(if (province == "全国") "" else province)
                                provinceExpanded = false
                            },
                            modifier = Modifier
                                .background(Color.White)
                                .padding(start = 20.dp, end = 20.dp, bottom = 10.dp)
                        )

                    }
                }
            }
        }
        // FlexibleBottomSheet 覆盖在整个页面上，包括标签栏
        if (showTrendSheet) {
            // Declared after the main Column inside the outer Box, so it is drawn over the tabs
            // and filters; the name comes from the value captured on click, while the result and
            // loading flag follow the model state.
            SchoolTrendBottomSheet(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter),
                result = state.schoolTrendResult,
                loading = state.trendLoading,
                schoolName = trendSchoolName ?: "",
                selectedTab = state.selectedTab,
                onDismiss = {
                    showTrendSheet = false
                    selectedSchoolId = null
                }
            )
        }
    }
}

/**
 * Draws one ranking row: rank marker with its change below, school badge, name with tag line, and
 * a trend link at the end.
 */
@Composable
fun SchoolRankItemView(
    item: SchoolRankItem,
    onClick: () ->Unit = {}
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 20.dp, top = 15.dp, end = 20.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The rank is compared as a string: "1", "2" and "3" get medal images, and
                // anything else, including null (shown as an empty string), gets a bordered 24dp
                // box with the text.
                when (item.rankNum ?: "") {
                    "1" -> {
                        Image(
                            painter = painterResource(R.drawable.rank_champion),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    "2" -> {
                        Image(
                            painter = painterResource(R.drawable.rank_second_place),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    "3" -> {
                        Image(
                            painter = painterResource(R.drawable.rank_third_place),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    else -> {
                        Box(
                            modifier = Modifier
                                .size(24.dp)
                                .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(2.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = item.rankNum ?: "",
                                fontSize = 10.sp,
                                fontFamily = alimamaBold,
                                color = Color(0xFF62748E),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .padding(top = 5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // A null trend counts as 0. For example, 5 shows a green "5" with the up icon,
                    // -3 shows a red "3" with the down icon, and 0 shows only the flat icon.
                    val trend = item.trend ?: 0
                    when {
                        trend == 0 -> {
                            Image(painter = painterResource(R.drawable.rank_icon_flat), contentDescription = null, modifier = Modifier.size(12.dp))
                        }
                        trend > 0 -> {
                            Text(text = trend.toString(), color = Color(0xFF009966), fontSize = 12.sp)
                            Image(painter = painterResource(R.drawable.rank_icon_up), contentDescription = null, modifier = Modifier.size(12.dp))
                        }
                        else -> {
                            Text(text = abs(trend).toString(), color = Color(0xFFFB2C36), fontSize = 12.sp)
                            Image(painter = painterResource(R.drawable.rank_icon_down), contentDescription = null, modifier = Modifier.size(12.dp))
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.width(12.dp))

            // While the badge loads, and when loading fails, a light grey square is shown in its
            // place.
            AsyncImage(
                model = item.badgeUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = ColorPainter(Color(0xFFF5F5F5)),
                error = ColorPainter(Color(0xFFF5F5F5))
            )

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) gives this column all the width left over, which keeps the trend link at
            // the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.schoolName ?: "",
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(4.dp))
                // nature, type and batchName1 are each left out when null, but both dividers are
                // always drawn.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    item.nature?.let { Text(text = it, color = Color(0xFF999999), fontSize = 12.sp) }
                    VerticalDivider(
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .height(12.dp),
                        thickness = 0.5.dp,
                        color = Color(0xFFCAD5E2)
                    )
                    item.type?.let { Text(text = it, color = Color(0xFF999999), fontSize = 12.sp) }
                    VerticalDivider(
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .height(12.dp),
                        thickness = 0.5.dp,
                        color = Color(0xFFCAD5E2)
                    )
                    item.batchName1?.let { Text(text = it, color = Color(0xFF999999), fontSize = 12.sp) }
                }
            }
            // Only this link takes taps, not the whole row; with the default onClick a tap does
            // nothing.
            Row(modifier = Modifier.noRippleClickable(onClick = onClick),verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "排名趋势",
                    color = Color(0xFF62748E),
                    fontSize = 12.sp,
                )
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight,null,modifier = Modifier.size(12.dp),tint = Color(0xFF62748E))
            }
        }

    }

}

/**
 * Draws one filter chip; the arrow points up while expanded. Toggling is left to the caller
 * through onClick.
 */
@Composable
fun FilterBox(
    text: String,
    expanded: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .noRippleClickable(onClick = onClick)
            .padding(top = 6.dp, end = 12.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = Color(0xFF333333),
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.width(4.dp))
        Icon(
            imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Color(0xFF999999)
        )
    }
}

/**
 * Draws a thin divider and then the options in rows of at most four cells of fixed width, 8dp
 * apart vertically.
 */
@Composable
fun FilterOptionsGrid(
    options: List<String>,
    selectedOption: String?,
    onOptionClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        // 分隔线
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = Color(0xFFE8E8E8)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // 选项列表
        val horizontalSpacing = 10.dp
        // maxWidth here is the width left after the caller's modifier padding, since that padding
        // is applied to the enclosing Column.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // 计算单个子项的固定宽度：(容器宽度 - 间距(10dp*3) - 20dp) / 4
            val itemWidth = (maxWidth - horizontalSpacing * 3 - 20.dp) / 4
            
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                maxItemsInEachRow = 4
            ) {
                // A null selection is passed on as an empty string, and Content() is called with
                // the FilterOptionsGridContent object as receiver, inside the FlowRow's scope.
                with(
                    FilterOptionsGridContent(
                        options = options,
                        selectedOption = selectedOption ?: "",
                        itemWidth = itemWidth,
                        onOptionClick = onOptionClick
                    )
                ) { Content() }
            }
        }
    }
}


/**
 * Turns a trend value string into a Float, or null when it can't be used as a chart point.
 */
private fun parseTrendValue(value: String?): Float? {
    // Null and empty strings give null before any parsing.
    if (value.isNullOrEmpty()) return null
    // A leading plus sign is removed first, so "+12" gives 12.0 and "-3" gives -3.0; text that
    // still does not parse, such as "abc", gives null.
    return value.replace("+", "").toFloatOrNull()
}

/**
 * Wraps the trend content in a non-modal flexible bottom sheet; both the sheet's dismiss request
 * and the content's close text call onDismiss.
 */
@Composable
fun SchoolTrendBottomSheet(
    result: GetSchoolTrendResult?,
    selectedTab: Int = 0,
    schoolName: String,
    loading: Boolean,
    modifier: Modifier,
    onDismiss: () -> Unit,
) {
    // Non-modal, so the page behind is not blocked; the slightly expanded state is skipped,
    // leaving an intermediate stop at 70% and a full stop at 80% of the height.
    val sheetState = rememberFlexibleBottomSheetState(
        isModal = false,
        skipIntermediatelyExpanded = false,
        skipSlightlyExpanded = true,
        flexibleSheetSize = FlexibleSheetSize(
            fullyExpanded = 0.8f,
            intermediatelyExpanded = 0.7f,
            slightlyExpanded = 0.7f
        ),
    )
    // The scroll state is remembered here, outside the content lambda, so the scroll position
    // lasts as long as the sheet stays in composition.
    val scrollState = rememberScrollState()
    val currentSheetValue = sheetState.currentValue
    
    // The effect restarts on every new sheet value and logs it under the "SchoolRankPage" tag.
    LaunchedEffect(currentSheetValue) {
        Log.d("SchoolRankPage", "Sheet state changed: currentValue=$currentSheetValue")
    }

    // Height is held between 650dp and the screen height, and zero window insets keep the sheet
    // from adding system bar padding.
    FlexibleBottomSheet(
        modifier = modifier.heightIn(650.dp, getScreenHeight()),
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
        windowInsets = WindowInsets(0, 0, 0, 0),
        content = { SchoolTrendBottomSheetContent(schoolName, onDismiss, result, selectedTab, scrollState, loading) }
    )
}

/**
 * Maps a tab index to the title of its ranking list; any index other than 0, 1 and 2 gets the QS
 * title.
 */
private fun checkType(num: Int): String {
    return when (num) {
        0 -> "软科中国大学排名"
        1 -> "武书连大学排名"
        2 -> "校友会大学排名"
        else -> "QS世界大学排名"
    }
}

/**
 * 院校榜列表：每行点击"排名趋势"时把学校 id 交给 onSetTrendPage
 */
@Composable
fun SchoolRankPageListContent(
    model: SchoolRankPageViewModel,
    state: SchoolRankUiState,
    onSetTrendPage: (Int) -> Unit,
    enableRankTab: Boolean = true,
    enableTrend: Boolean = true,
) {
    // Shows a first-page load as a refresh and a later-page load as load-more, and offers more
    // pages while fewer rows than total are loaded (for example 20 of 57). Each row's trend link
    // passes its schoolId, and a row with a null schoolId ignores the tap.
    PullRefreshList(
        items = state.rankList,
        isRefreshing = state.isLoading && state.pageNum == 1,
        isLoadingMore = state.isLoading && state.pageNum > 1,
        hasMore = state.rankList.size < state.total,
        isEmpty = state.rankList.isEmpty(),
        emptyText = "暂无数据",
        onRefresh = { model.refresh() },
        onLoadMore = { model.loadMore() },
        isScrollEnabled = enableRankTab,
        enablePullRefresh = enableTrend,
        itemContent = { _, item ->
            SchoolRankItemView(item = item, onClick = { item.schoolId?.let(onSetTrendPage) })
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                thickness = 0.5.dp,
                color = Color(0xFFCAD5E2)
            )
        }
    )
}

/**
 * 排名趋势弹窗内容：榜单名、当前排名、历年排名折线
 */
@Composable
fun SchoolTrendBottomSheetContent(
    schoolName: String,
    onDismiss: () -> Unit,
    result: GetSchoolTrendResult?,
    selectedTab: Int,
    scrollState: ScrollState,
    loading: Boolean,
) {
    // The whole sheet body scrolls as one column, using the scroll state owned by the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = schoolName,
                modifier = Modifier.weight(1f),
                color = Color(0xFF333333),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            // Closing here has the same effect as dismissing the sheet, since both call onDismiss.
            Text(
                text = "关闭",
                modifier = Modifier.noRippleClickable(onClick = onDismiss),
                color = Color(0xFF62748E),
                fontSize = 13.sp
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        // The subtitle follows the tab that is selected when the sheet recomposes.
        Text(text = checkType(selectedTab), color = Color(0xFF62748E), fontSize = 12.sp)
        Spacer(modifier = Modifier.height(12.dp))
        // The empty view shows when the result or its list is null or empty and no load is
        // running; while loading, the loading view replaces any earlier result.
        LoadingStateView(
            isLoading = loading,
            isEmpty = result?.list.isNullOrEmpty() && !loading,
            emptyText = "暂无数据",
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 200.dp)
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Reads as year plus "年排名" plus rank, with an empty year and "-" for the rank
                    // when either is missing.
                    Text(
                        text = "${result?.year ?: ""}年排名 ${result?.rank ?: "-"}",
                        color = Color(0xFF333333),
                        fontSize = 14.sp
                    )
                    // A null or zero trend hides both the number and the arrow; otherwise the size
                    // of the change is shown in green with the up icon, or red with the down icon.
                    val trend = result?.trend ?: 0
                    if (trend != 0) {
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = abs(trend).toString(),
                            color = if (trend > 0) Color(0xFF009966) else Color(0xFFFB2C36),
                            fontSize = 12.sp
                        )
                        Image(
                            painter = painterResource(if (trend > 0) R.drawable.rank_icon_up else R.drawable.rank_icon_down),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Points whose value does not parse are left out together with their year.
                val points = result?.list.orEmpty().mapNotNull { item ->
                    parseTrendValue(item.value)?.let { (item.year ?: "") to it }
                }
                // Values and labels come from the same filtered pairs, so they have equal length
                // and order. For example, values "+12", "abc" and "8" for years 2022 to 2024 give
                // rankData [12, 8] and labels ["2022", "2024"]; a missing year becomes an empty
                // label.
                SchoolRankTrendChart(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    rankData = points.map { it.second },
                    yearLabels = points.map { it.first }
                )
                // The remark and its spacer appear only when the remark is non-null and non-empty.
                result?.remark?.takeIf { it.isNotEmpty() }?.let {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(text = it, color = Color(0xFF999999), fontSize = 12.sp)
                }
            }
        }
    }
}
