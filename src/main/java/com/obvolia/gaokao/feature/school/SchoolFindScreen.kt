/*
 * Builds the school-finding screen. A stateful entry point collects the view model's page state
 * and paged-list state, listens on the back stack's saved state for a filter list returned by the
 * filter screen, and passes plain values and callbacks to a stateless content function. The
 * preview calls that same content function with mock data. The remaining composables render the
 * pieces: the hot-ranking card and its rank rows, a three-pill filter bar whose labels are derived
 * from the selected filters, and each search result with its badge, subtitle and tag chips.
 */
package com.obvolia.gaokao.feature.school

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SchoolCloud4Search
import com.mj.data.college.model.mockSchoolCloud4SearchList
import com.mj.data.college.model.result.HotSchoolItem
import com.mj.data.college.model.result.mockGetSchoolHotRankResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SchoolLabelFilter
import com.obvolia.gaokao.model.SchoolNatureFilter
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.util.NetworkImage
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.container.GradientBackgroundContainer

/**
 * 找院校页面
 * 展示院校搜索、热搜榜单和筛选功能
 */
@Composable
fun SchoolFindScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    viewModel: SchoolFindViewModel = hiltViewModel(),
    autoFocus: Boolean = false,
) {
    // Two flows are kept apart. uiState holds the search text, selected filters, hot list and
    // request states, while listUiState holds the paged results and their refresh, load-more,
    // error and has-more flags.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val listUiState by viewModel.listUiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // 监听筛选结果
    val savedStateHandle = navActions.navController
        ?.currentBackStackEntry
        ?.savedStateHandle
    // The current back stack entry's SavedStateHandle is read as a StateFlow under the
    // "selectedFilters" key, so a list that another destination writes there shows up when the
    // user returns to this entry. If there is no nav controller or no current entry, a remembered
    // null state takes its place and the effect below never fires.
    val selectedFiltersState = savedStateHandle
        ?.getStateFlow<List<Filter>?>("selectedFilters", null)
        ?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf<List<Filter>?>(null) }

    // 当筛选结果返回时，处理它
    LaunchedEffect(selectedFiltersState.value) {
        // The result is forwarded and then the key is removed, which puts the flow back to null.
        // The effect then relaunches with null and does nothing. Without the removal, a recreated
        // composition would read the same non-null list again and re-apply it.
        selectedFiltersState.value?.let { filters ->
            viewModel.onFilterResult(filters)
            // 清除 savedStateHandle 中的数据
            savedStateHandle?.remove<List<Filter>>("selectedFilters")
        }
    }

    // The spinner flag is true while either the school list request or the hot-rank request is in
    // the Loading state.
    val isLoading =
        uiState.getSchoolListState is LoadingState.Loading ||
            uiState.getSchoolHotRankState is LoadingState.Loading

    // FocusRequester 用于请求搜索框聚焦
    val focusRequester = remember { FocusRequester() }

    // 进入页面时自动聚焦搜索框
    LaunchedEffect(autoFocus) {
        // The effect is keyed on autoFocus, so it runs once per value, and focus is requested only
        // when the flag is true.
        if (autoFocus) {
            focusRequester.requestFocus()
        }
    }

    // Going back casts the composition's Context to ComponentActivity, so the screen must be
    // hosted directly in one or the cast throws. A tap on a list item with a null id does nothing.
    // A tap on a hot-list item with a null id navigates with an empty string. The filter click
    // hands the currently selected filters and the "schoolFind" origin tag to the filter screen.
    SchoolFindScreenContent(
        backToLastPage = { navActions.backToLastPage(context as ComponentActivity) },
        actions = navActions,
        searchValue = uiState.searchValue,
        onSearchValueChange = viewModel::onSearchValueChange,
        selectedFilterList = uiState.selectedFilterList,
        onFilterClick = { navActions.navigateToSchoolFilter(uiState.selectedFilterList, "schoolFind") },
        hotSchoolList = uiState.hotSchoolList,
        schoolList = listUiState.items,
        isLoading = isLoading,
        refreshing = listUiState.isRefreshing,
        onRefresh = viewModel::refresh,
        loadingMore = listUiState.isLoadingMore,
        errorMessage = listUiState.errorMessage,
        hasMore = listUiState.hasMore,
        onLoadMore = viewModel::loadMoreData,
        onSchoolClick = { school ->
            school.id?.let { navActions.navigateToSchoolDetail(it) }
        },
        onHotSchoolClick = { hotSchool ->
            navActions.navigateToSchoolDetail(hotSchool.id ?: "")
        },
        requester = focusRequester,
    )
}

/**
 * This function holds no state of its own, so the preview can drive it. It renames parameters as
 * it forwards them, for example refreshing becomes isRefreshing and errorMessage becomes
 * loadMoreError. The default FocusRequester is remembered here so that callers without one still
 * get a stable instance.
 */
@Composable
fun SchoolFindScreenContent(
    backToLastPage: () -> Unit,
    actions: AppNavigationActions? = null,
    searchValue: String = "",
    onSearchValueChange: (String) -> Unit,
    selectedFilterList: List<Filter> = emptyList(),
    onFilterClick: () -> Unit = {},
    hotSchoolList: List<HotSchoolItem>,
    schoolList: List<SchoolCloud4Search>,
    isLoading: Boolean = false,
    refreshing: Boolean = false,
    onRefresh: () -> Unit,
    loadingMore: Boolean = false,
    errorMessage: String? = null,
    hasMore: Boolean = false,
    onLoadMore: () -> Unit,
    onSchoolClick: (SchoolCloud4Search) -> Unit,
    onHotSchoolClick: (HotSchoolItem) -> Unit,
    requester: FocusRequester = remember { FocusRequester() },
) {
    ScreenContainer {
        SchoolFindScreenContentBody(
            isRefreshing = refreshing,
            onRefresh = onRefresh,
            backToLastPage = backToLastPage,
            searchValue = searchValue,
            onSearchValueChange = onSearchValueChange,
            focusRequester = requester,
            schoolList = schoolList,
            onSchoolClick = onSchoolClick,
            hotSchoolList = hotSchoolList,
            onHotSchoolClick = onHotSchoolClick,
            navActions = actions,
            selectedFilters = selectedFilterList,
            onFilterClick = onFilterClick,
            isLoadingMore = loadingMore,
            hasMoreData = hasMore,
            loadMoreError = errorMessage,
            onLoadMore = onLoadMore,
        )
    }
}

@PreviewScreenSizes
@Composable
fun SchoolFindScreenPreview() {
    // The mock helpers can return null, so each falls back to an empty list. hasMore is set to
    // true so the preview also shows the load-more state.
    val hotSchoolList = mockGetSchoolHotRankResult()?.hotSchool ?: emptyList()
    val schoolList = mockSchoolCloud4SearchList() ?: emptyList()

    SchoolFindScreenContent(
        backToLastPage = {},
        actions = null,
        searchValue = "",
        onSearchValueChange = {},
        selectedFilterList = emptyList(),
        onFilterClick = {},
        hotSchoolList = hotSchoolList,
        schoolList = schoolList,
        isLoading = false,
        refreshing = false,
        onRefresh = {},
        loadingMore = false,
        errorMessage = null,
        hasMore = true,
        onLoadMore = {},
        onSchoolClick = {},
        onHotSchoolClick = {},
    )
}

/**
 * Draws the ranking card: a title above a horizontal LazyRow of three items, namely column A, an
 * 85dp spacer and column B. Both columns receive the full hot list and the same click callback.
 */
@Composable
fun HotSearchSchool(
    hotSchoolList: List<HotSchoolItem>,
    onSchoolClick: (HotSchoolItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The gradient has three stops running from light blue to white. The transparent background
    // uses the same 6dp rounded shape as cornerRadius, so the card's outline keeps matching
    // rounded corners.
    GradientBackgroundContainer(
        colors = listOf(
            Color(0xFFDBEBFF),
            Color(0xFFFFFFFF),
            Color(0xFFF9FCFF)
        ),
        modifier = modifier.background(Color.Transparent, RoundedCornerShape(6.dp)),
        cornerRadius = 6.dp
    ) {
        Column(
            modifier = Modifier
                .padding(14.dp)
        ) {
            Text(
                text = "热搜榜单",
                modifier = Modifier
                    .padding(bottom = 14.dp),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )

            // A LazyRow is used so the two columns and the spacer can scroll sideways when
            // together they are wider than the card.
            LazyRow {
                item {
                    HotSearchItemsA(
                        hotSchoolList = hotSchoolList,
                        onSchoolClick = onSchoolClick,
                    )
                }

                item {
                    Spacer(modifier = Modifier.width(85.dp))
                }

                item {
                    HotSearchItemsB(
                        hotSchoolList = hotSchoolList,
                        onSchoolClick = onSchoolClick,
                    )
                }
            }
        }
    }
}

@Composable
fun HotSchoolItemRow(
    item: HotSchoolItem,
    onClick: () -> Unit = {}
) {
    // rankNum arrives as a string. A null or non-numeric value parses to 0 and is shown as "0".
    // Ranks 1 to 3 get red, orange and amber, and any other value gets grey. For example, "2"
    // gives 0xFFF5621C, while "11" or "abc" gives 0xFFB2BCD6.
    val rankNum = item.rankNum?.toIntOrNull() ?: 0
    val rankColor = when (rankNum) {
        1 -> Color(0xFFFD453D)
        2 -> Color(0xFFF5621C)
        3 -> Color(0xFFFD9000)
        else -> Color(0xFFB2BCD6)
    }

    // The gesture block is keyed on Unit, so it is not restarted on recomposition. The tap
    // therefore calls the onClick captured at first composition, and a different lambda passed
    // later is only picked up if the key changes.
    Row(
        modifier = Modifier
            .padding(bottom = 10.dp)
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = { onClick() }
                )
            },
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = rankNum.toString(),
            modifier = Modifier
                .padding(end = 8.dp),
            color = rankColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        // weight(1f) gives the name all the width left after the rank number, so long names wrap
        // inside the row rather than pushing it wider.
        Text(
            text = item.name ?: "",
            modifier = Modifier
                .padding(start = 0.dp)
                .weight(1f),
            color = Color(0xFF333333),
            fontSize = 14.sp,
        )
    }
}

/**
 * Splits one mixed filter list across three pills. Each pill shows its placeholder in dark grey
 * when it has no matches, or its filters' display names joined with "、" in the accent color. For
 * example, two ProvinceFilter entries named A and B show "A、B" in blue. All three pills call the
 * same onFilterClick.
 */
@Composable
fun FilterSection(
    modifier: Modifier = Modifier,
    actions: AppNavigationActions? = null,
    list: List<Filter> = emptyList(),
    onFilterClick: () -> Unit = {},
) {
    // 解析筛选后的数据
    val provinceFilters = list.filterIsInstance<ProvinceFilter>()
    val provinceName = if (provinceFilters.isEmpty()) "院校省份" else {
        provinceFilters.joinToString("、") { it.displayName }
    }

    // The middle pill merges three filter classes. They are always ordered as types, then natures,
    // then labels, whatever their order in the input list.
    val typeFilters =
        list.filterIsInstance<SchoolTypeFilter>() +
            list.filterIsInstance<SchoolNatureFilter>() +
            list.filterIsInstance<SchoolLabelFilter>()
    val typeName = if (typeFilters.isEmpty()) "院校类型" else {
        typeFilters.joinToString("、") { it.displayName }
    }

    val batchFilters = list.filterIsInstance<SchoolBatchFilter>()
    // The third pill collects SchoolBatchFilter entries even though its placeholder and variable
    // say level.
    val levelName = if (batchFilters.isEmpty()) "院校层次" else {
        batchFilters.joinToString("、") { it.displayName }
    }

    // 判断文本颜色：如果筛选列表为空使用默认颜色 0xFF333333，否则使用 color0078FE
    val textColor1 = if (provinceFilters.isEmpty()) Color(0xFF333333) else color0078FE
    val textColor2 = if (typeFilters.isEmpty()) Color(0xFF333333) else color0078FE
    val textColor3 = if (batchFilters.isEmpty()) Color(0xFF333333) else color0078FE

    // The caller's modifier is chained after the white background and padding, so it acts on the
    // padded inner area rather than the outer bounds.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 14.dp, vertical = 10.dp)
            .then(modifier),
        verticalAlignment = Alignment.Top,
    ) {
        // The modifiers apply in order. The first 6dp padding spaces the pills apart outside the
        // grey fill, and the 9dp padding sits inside it. Because pointerInput comes after the
        // inner padding, the tap area is the region inside that 9dp. Because its key is Unit, the
        // handler keeps the first onFilterClick it received.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 6.dp)
                .background(Color(0xFFF7F8FC), RoundedCornerShape(5.dp))
                .padding(9.dp)
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { onFilterClick() })
                },
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = provinceName,
                modifier = Modifier.weight(1f),
                color = textColor1,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            Image(
                painter = painterResource(id = R.drawable.shape_triangle_down_black),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 3.dp)
            )
        }
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 6.dp)
                .background(Color(0xFFF7F8FC), RoundedCornerShape(5.dp))
                .padding(9.dp)
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { onFilterClick() })
                },
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = typeName,
                modifier = Modifier.weight(1f),
                color = textColor2,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            Image(
                painter = painterResource(id = R.drawable.shape_triangle_down_black),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 3.dp)
            )
        }
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 6.dp)
                .background(Color(0xFFF7F8FC), RoundedCornerShape(5.dp))
                .padding(9.dp)
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { onFilterClick() })
                },
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = levelName,
                modifier = Modifier.weight(1f),
                color = textColor3,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            Image(
                painter = painterResource(id = R.drawable.shape_triangle_down_black),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 3.dp)
            )
        }
    }
}

/**
 * One search result: the badge on the left, and to its right the name, a subtitle and a scrollable
 * row of tag chips.
 */
@Composable
fun SchoolItem(
    school: SchoolCloud4Search,
    onClick: () -> Unit,
) {
    // The clickable has indication set to null and its own remembered interaction source, so a tap
    // shows no ripple. Because it follows the padding, the click area excludes the 14dp and 19dp
    // margins.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 19.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 5.dp),
            ) {
                // When badgeUrl is null the Box has no content and takes no width. The text column
                // then starts only the 10dp spacer in, so rows without a badge do not line up with
                // rows that have one.
                school.badgeUrl?.let { url ->
                    NetworkImage(
                        imageUrl = url,
                        contentDescription = "logo",
                        modifier = Modifier.size(44.dp),
                    )
                }
            }
            Spacer(modifier = Modifier.width(10.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = school.name ?: "",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The three separators are always appended, even when fields are null. Province
                // "A", batch null, type "B" and nature null produce "A  B " with a doubled and a
                // trailing space.
                val subTitle = buildString {
                    append(school.province ?: "")
                    append(" ")
                    append(school.batchName ?: "")
                    append(" ")
                    append(school.type ?: "")
                    append(" ")
                    append(school.nature ?: "")
                }
                Text(
                    text = subTitle,
                    modifier = Modifier.padding(top = 2.dp),
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                )
                Row(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .horizontalScroll(rememberScrollState()),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // levelLabel is split on commas and empty pieces are skipped, but pieces are
                    // not trimmed. "a,,b" gives chips "a" and "b", while "a, b" gives "a" and "
                    // b". The row scrolls horizontally so that many chips do not wrap.
                    school.levelLabel?.split(",")
                        ?.forEach { label ->
                            if (label.isNotEmpty()) {
                                SchoolLabel(text = label)
                            }
                        }
                }
            }
        }
    }
}

/**
 * A small tag chip. The outer end padding spaces it from the next chip before the tinted
 * background is drawn, and the inner padding sets the gap between the text and the chip's edge.
 */
@Composable
fun SchoolLabel(text: String) {
    Box(
        modifier = Modifier
            .padding(end = 6.dp)
            .background(Color(0xFFF0F5FF), RoundedCornerShape(2.dp))
            .padding(horizontal = 6.dp, vertical = 1.dp),
    ) {
        Text(
            text = text,
            color = color0078FE,
            fontSize = 10.sp,
        )
    }
}
