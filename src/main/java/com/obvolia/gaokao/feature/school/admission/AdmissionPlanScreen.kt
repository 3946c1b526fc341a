/*
 * Builds the admission plan screen: a search field, three filter chips for province, year and
 * batch, a line naming the province and subject combination the data is matched to, and a
 * pull-to-refresh paged list of plan rows. AdmissionPlanScreen collects two flows from
 * AdmissionPlanViewModel and turns each user action into a remembered callback into the view model
 * or the navigation actions. AdmissionPlanScreenContent keeps only one piece of local state, which
 * selection sheet is open; everything else comes in as parameters. Tapping a chip in
 * FiltersEntranceWrapper opens a SingleChoosePopup, and confirming a choice hands the Filter to
 * the view model, closes the sheet and lets the new selection come back through uiState. Tapping a
 * row that has a school id opens that school's detail page.
 */
package com.obvolia.gaokao.feature.school.admission

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.common.base.ListUiState
import com.mj.data.college.model.EnrollmentPlanItemCloud
import com.mj.data.college.model.mockEnrollmentPlanItemCloudList
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.getSubjectDisplay
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.NetworkImage
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.input.SpecialSearchTextField
import com.obvolia.gaokao.widget.loading.PullRefreshList
import com.obvolia.gaokao.widget.popup.SingleChoosePopup

/**
 * Stateful entry point: it reads the view model's state, wraps every action in a callback that
 * keeps its identity across recompositions, and passes both to the stateless content, which the
 * preview can then render on its own.
 */
@Composable
fun AdmissionPlanScreen(
    modifier: Modifier = Modifier, navActions: AppNavigationActions, model: AdmissionPlanViewModel = hiltViewModel()
) {
    // uiState carries the search keyword, the filter options and selections, and the user info;
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so no
    // updates arrive while the screen is in the background.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // The list state is a separate flow, so refreshing or paging the list does not touch the
    // filter state, and the reverse.
    val listUiState by model.listUiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The cast requires LocalContext to be a ComponentActivity; any other context makes it throw a
    // ClassCastException when the back action runs.
    val onBackToLastPage = remember(navActions, context) { { navActions.backToLastPage(context as ComponentActivity) } }
    // Each lambda is remembered with the object it calls as its key, so children get the same
    // instance on every recomposition and can skip recomposing; a new lambda is built only if the
    // model or the navigation actions change.
    val onRefresh = remember(model) { { model.refresh() } }
    val onLoadMore = remember(model) { { model.loadMore() } }
    val onSearchKeywordChange = remember(model) { { keyword: String -> model.updateSearchKeyword(keyword) } }
    val onYearChange = remember(model) { { filter: Filter -> model.updateSelectedYear(filter) } }
    val onProvinceChange = remember(model) { { filter: Filter -> model.updateSelectedProvince(filter) } }
    val onBatchChange = remember(model) { { filter: Filter -> model.updateSelectedBatchNo(filter) } }
    val onSchoolClick = remember(navActions) { { schoolId: String -> navActions.navigateToSchoolDetail(schoolId) } }

    // Callers pass only state and callbacks here, which is why the preview below can render this
    // with mock data and no view model.
    AdmissionPlanScreenContent(
        uiState = uiState,
        listState = listUiState,
        backToLastPage = onBackToLastPage,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        onSearchKeywordChange = onSearchKeywordChange,
        onYearChange = onYearChange,
        onProvinceChange = onProvinceChange,
        onBatchChange = onBatchChange,
        onSchoolClick = onSchoolClick,
    )
}

/**
 * The opt-in covers rememberModalBottomSheetState, an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdmissionPlanScreenContent(
    uiState: AdmissionPlanUiState,
    listState: ListUiState<EnrollmentPlanItemCloud>,
    backToLastPage: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onSearchKeywordChange: (String) -> Unit,
    onYearChange: (Filter) -> Unit,
    onProvinceChange: (Filter) -> Unit,
    onBatchChange: (Filter) -> Unit,
    onSchoolClick: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()

    // Each flag controls whether its SingleChoosePopup is in the composition; the flags live here,
    // not in the view model, so an open sheet is UI-only state.
    var showProvincePopup by remember { mutableStateOf(false) }
    var showYearPopup by remember { mutableStateOf(false) }
    var showBatchPopup by remember { mutableStateOf(false) }

    // Each popup has its own sheet state, so closing one does not affect the others.
    // skipPartiallyExpanded = true makes the sheet open straight to full height.
    val provinceSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val yearSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val batchSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // These remembered setters have no keys; they stay valid because they write through the
    // remembered MutableState delegates declared above.
    val showYearPopupAction = remember { { showYearPopup = true } }
    val showProvincePopupAction = remember { { showProvincePopup = true } }
    val showBatchPopupAction = remember { { showBatchPopup = true } }

    ScreenContainer(bgRes = R.drawable.admission_plan_page_bg) {
        // The outer column leaves bottom padding equal to getBottomNavigationBarHeight() under the
        // whole page, the list included.
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = getBottomNavigationBarHeight())
        ) {
            PageHeader(false, title = "招生计划", onBackClick = backToLastPage)

            Column(modifier = Modifier.fillMaxSize().padding(horizontal = 14.dp).padding(top = 10.dp)) {
                SpecialSearchTextField(
                    value = uiState.searchKeyword,
                    placeholder = "搜索大学查看招生计划",
                    onValueChange = onSearchKeywordChange,
                    modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                )
                // The chips show the current selections and only open sheets; the selection itself
                // changes only when a popup confirms.
                FiltersEntranceWrapper(
                    selectedProvince = uiState.selectedProvince,
                    selectedYear = uiState.selectedYear,
                    selectedBatch = uiState.selectedBatch,
                    showYearPopup = showYearPopupAction,
                    showProvincePopup = showProvincePopupAction,
                    showBatchPopup = showBatchPopupAction,
                )
                Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            "",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color(0xff333333),
                        )
                        // The matched-data line uses the user's province and subject display only
                        // when both are non-empty; if either is empty it shows a fixed default
                        // province and subject combination instead.
                        Text(
                            text = if (uiState.userInfo.userProvince.isNotEmpty() && uiState.userInfo.userSubject.isNotEmpty()) "当前数据已匹配 ${uiState.userInfo.userProvince} | ${uiState.userInfo.getSubjectDisplay()} 选科组合" else "当前数据已匹配 北京 | 综合 选科组合",
                            fontSize = 12.sp,
                            color = Color(0xff0078fe),
                        )
                    }
                }

                // Confirming calls onProvinceChange first and then clears the flag, so the view
                // model gets the Filter before the sheet leaves the composition. Dismissing clears
                // the flag without changing the selection.
                if (showProvincePopup) {
                    // selectedItems turns the nullable single selection into a list of zero or one
                    // element, which is the shape SingleChoosePopup expects.
                    SingleChoosePopup(
                        sheetState = provinceSheetState,
                        onDismissRequest = remember { { showProvincePopup = false } },
                        allFilters = uiState.allProvinceFilters,
                        selectedItems = uiState.selectedProvince?.let { listOf(it) } ?: emptyList(),
                        onConfirm = remember(onProvinceChange) {
                            { filter: Filter ->
                                onProvinceChange(filter)
                                showProvincePopup = false
                            }
                        },
                        title = "请选择志愿省份",
                    )
                }

                // The year sheet follows the same pattern: confirm forwards the Filter to
                // onYearChange, then hides the sheet.
                if (showYearPopup) {
                    SingleChoosePopup(
                        sheetState = yearSheetState,
                        onDismissRequest = remember { { showYearPopup = false } },
                        allFilters = uiState.allYearFilters,
                        selectedItems = uiState.selectedYear?.let { listOf(it) } ?: emptyList(),
                        onConfirm = remember(onYearChange) {
                            { filter: Filter ->
                                onYearChange(filter)
                                showYearPopup = false
                            }
                        },
                        title = "请选择志愿年份",
                    )
                }

                // The batch sheet follows the same pattern with onBatchChange and the batch filter
                // options.
                if (showBatchPopup) {
                    SingleChoosePopup(
                        sheetState = batchSheetState,
                        onDismissRequest = remember { { showBatchPopup = false } },
                        allFilters = uiState.allBatchFilters,
                        selectedItems = uiState.selectedBatch?.let { listOf(it) } ?: emptyList(),
                        onConfirm = remember(onBatchChange) {
                            { filter: Filter ->
                                onBatchChange(filter)
                                showBatchPopup = false
                            }
                        },
                        title = "请选择志愿批次",
                    )
                }

                // Every loading, error, empty and paging flag comes straight from listState;
                // PullRefreshList calls onRefresh and onLoadMore, and the view model answers by
                // emitting a new listUiState.
                PullRefreshList(
                    items = listState.items,
                    isRefreshing = listState.isRefreshing,
                    isLoadingMore = listState.isLoadingMore,
                    hasMore = listState.hasMore,
                    errorMessage = listState.errorMessage,
                    isEmpty = listState.isEmpty,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    modifier = Modifier.fillMaxSize().padding(bottom = 0.dp),
                    itemContent = admissionPlanItemContent(onSchoolClick = onSchoolClick),
                )
            }
        }
    }
}

/**
 * Renders the content with a default uiState, a mock plan list and no-op callbacks, so the filters
 * show their placeholder labels.
 */
@Preview
@Composable
fun AdmissionPlanScreenPreview() {
    AdmissionPlanScreenContent(
        uiState = AdmissionPlanUiState(),
        listState = ListUiState(items = mockEnrollmentPlanItemCloudList()),
        backToLastPage = remember { {} },
        onRefresh = remember { {} },
        onLoadMore = remember { {} },
        onSearchKeywordChange = remember { {} },
        onYearChange = remember { {} },
        onProvinceChange = remember { {} },
        onBatchChange = remember { {} },
        onSchoolClick = remember { {} },
    )
}

/**
 * Lays out three equal-width chips, each showing the selected filter's displayName or a
 * placeholder label when nothing is selected. A tap on a chip only calls its show callback.
 */
@Composable
fun FiltersEntranceWrapper(
    selectedProvince: Filter?,
    selectedYear: Filter?,
    selectedBatch: Filter?,
    showYearPopup: () -> Unit,
    showProvincePopup: () -> Unit,
    showBatchPopup: () -> Unit,
) {
    // SpaceBetween has little effect here, because the weighted chips and the 9.dp spacers fill
    // the whole width.
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // 省份选择器
        val provinceModifier =
            Modifier.weight(1f).pointerInput(Unit) { detectTapGestures { showProvincePopup() } }.background(
                color = Color(0xfff7f8fc), shape = RoundedCornerShape(5.dp)
            ).padding(9.dp)
        // pointerInput comes before background and padding in the chip modifier, so the tap area
        // covers the whole padded chip. pointerInput(Unit) never restarts, so the detector keeps
        // the callback from the first composition; callers should therefore pass stable lambdas,
        // as AdmissionPlanScreenContent does.
        Row(
            modifier = provinceModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) on the label lets a long displayName shrink and end in an ellipsis on one
            // line, which keeps the arrow icon pinned at the chip's end.
            Text(
                text = selectedProvince?.displayName ?: "省份",
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xff0078fe),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )

            Image(
                painter = painterResource(R.drawable.shape_triangle_down_black),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterVertically).padding(start = 3.dp)
            )
        }

        // The two 9.dp spacers separate the three chips.
        Spacer(Modifier.width(9.dp))
        // 年份选择器
        val yearModifier =
            Modifier.weight(1f).pointerInput(Unit) { detectTapGestures { showYearPopup() } }.background(
                color = Color(0xfff7f8fc), shape = RoundedCornerShape(5.dp)
            ).padding(9.dp)
        // The year chip has the same structure as the province chip and calls showYearPopup on
        // tap.
        Row(
            modifier = yearModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = selectedYear?.displayName ?: "年份",
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xff0078fe),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )

            Image(
                painter = painterResource(R.drawable.shape_triangle_down_black),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterVertically).padding(start = 3.dp)
            )
        }
        Spacer(Modifier.width(9.dp))
        // 批次选择器
        val batchModifier =
            Modifier.weight(1f).pointerInput(Unit) { detectTapGestures { showBatchPopup() } }.background(
                color = Color(0xfff7f8fc), shape = RoundedCornerShape(5.dp)
            ).padding(9.dp)
        // The batch chip has the same structure and calls showBatchPopup on tap.
        Row(
            modifier = batchModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = selectedBatch?.displayName ?: "批次",
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xff0078fe),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
            Image(
                painter = painterResource(R.drawable.shape_triangle_down_black),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterVertically).padding(start = 3.dp)
            )
        }
    }
}

/**
 * One row of the plan list: badge, name, place and kind, and the planned numbers. A row without a
 * school id is not clickable.
 */
private fun admissionPlanItemContent(
    onSchoolClick: (String) -> Unit,
): @Composable (index: Int, item: EnrollmentPlanItemCloud) -> Unit = { _, item ->
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .background(Color.White, RoundedCornerShape(6.dp))
            .clickable(enabled = item.id != null) { item.id?.let(onSchoolClick) }
            .padding(14.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // When badgeUrl is null, both the logo and its spacer are left out, so the text column
        // starts at the row's padded left edge.
        item.badgeUrl?.let { url ->
            NetworkImage(imageUrl = url, contentDescription = "logo", modifier = Modifier.size(44.dp))
            Spacer(modifier = Modifier.width(10.dp))
        }
        // weight(1f) gives the text column all the width left after the optional logo.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.name ?: "", color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            // joinToString maps null fields to empty strings, so a missing field leaves a doubled
            // space. For example, province "北京", a null batchName, type "综合" and nature "公办" give
            // "北京  综合 公办".
            Text(
                text = listOf(item.province, item.batchName, item.type, item.nature).joinToString(" ") { it ?: "" },
                modifier = Modifier.padding(top = 2.dp),
                color = Color(0xFF999999),
                fontSize = 12.sp,
            )
            // A missing year leaves the line starting with "年", and missing counts show "-". For
            // example, year 2024, enrollmentNum 120 and a null specialNum give "2024年 计划招生120人 ·
            // 专业-个".
            Text(
                text = "${item.year ?: ""}年 计划招生${item.enrollmentNum ?: "-"}人 · 专业${item.specialNum ?: "-"}个",
                modifier = Modifier.padding(top = 4.dp),
                color = Color(0xFF0078FE),
                fontSize = 12.sp,
            )
        }
    }
}
