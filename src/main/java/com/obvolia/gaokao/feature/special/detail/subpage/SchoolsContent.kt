/*
 * Renders the schools tab of a special detail page: a filter and sort bar, a total count, column
 * headers, a paged pull-to-refresh list of schools, and an order bottom sheet. SchoolsContent
 * holds only whether the order sheet is showing. The list state, the result count, the selected
 * filters and the order all come from the caller, and changes go back out through onOrderChange,
 * onRefreshSchools and onLoadMoreSchools. FilterSortBar works out its two button labels and
 * colours from the selected filters and order, opens the filter screen through navigation, and
 * asks its parent to show the sheet. SpecialDetailSchoolItem draws one school, picking its badge
 * from the list position and sorting the sample count into a ten-step bar.
 */
package com.obvolia.gaokao.feature.special.detail.subpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.mj.common.base.ListUiState
import com.mj.data.college.model.result.GetSpecialDetailSchoolResult
import com.mj.data.college.model.result.SpecialSchoolCloud
import com.mj.data.college.model.result.mockGetSpecialDetailSchoolResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.special.detail.widget.SpecialDetailOrder
import com.obvolia.gaokao.feature.special.detail.widget.SpecialDetailOrderPopup
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.getScreenHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.loading.PullRefreshList

/**
 * The opt-in is needed because rememberModalBottomSheetState is marked experimental in Material3.
 * skipPartiallyExpanded makes the sheet open fully or not at all. Sorting only reaches the data
 * when onRefreshSchools is called, which happens from the sheet's confirm action below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolsContent(
    listUiState: ListUiState<SpecialSchoolCloud>,
    result: GetSpecialDetailSchoolResult?,
    navActions: AppNavigationActions?,
    selectedFilterList: List<Filter>,
    selectedOrder: SpecialDetailOrder,
    onOrderChange: (SpecialDetailOrder) -> Unit,
    onRefreshSchools: () -> Unit,
    onLoadMoreSchools: () -> Unit,
) {
    // 排序弹窗显示状态
    var showOrderPopup by remember { mutableStateOf(false) }

    // 排序弹窗的 SheetState
    val orderSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The height is fixed rather than filling the parent: screen height minus status bar minus
    // 100dp. For example, an 800dp screen with a 24dp status bar gives 676dp, which bounds the
    // list inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(getScreenHeight() - getTopStatusBarHeight() - 100.dp)
            .background(Color.White),
    ) {
        // The bar opens the sheet by writing showOrderPopup through onShowOrderPopupChange. It
        // never closes it; only the sheet's dismiss and confirm callbacks set the flag back to
        // false.
        FilterSortBar(
            actions = navActions,
            selectedFilters = selectedFilterList,
            selectedOrder = selectedOrder,
            showOrderPopup = showOrderPopup,
            onShowOrderPopupChange = { showOrderPopup = it },
            onOrderChange = onOrderChange,
        )

        // The total comes from result, not from listUiState, so with paging it can be larger than
        // the number of rows loaded so far. It shows 0 when result or its count is null.
        Text(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .padding(top = 12.dp, bottom = 16.dp),
            text = "共${result?.count ?: 0}所院校",
            fontSize = 12.sp,
            color = color999999,
        )

        // 列表标题
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only this first header takes weight 1f, so the two centred headers stay at their
            // text width at the right edge.
            Text(
                text = "院校",
                modifier = Modifier.weight(1f),
                color = color999999,
                fontSize = 12.sp,
            )
            Text(
                text = "学科评估",
                textAlign = TextAlign.Center,
                color = color999999,
                fontSize = 12.sp,
            )
            // The header spacing is set by hand here and is independent of the 50dp and 15dp
            // spacers in SpecialDetailSchoolItem. The headers line up with the badges only as far
            // as those sizes agree.
            Spacer(Modifier.width(20.dp))
            Text(
                text = "专业排名",
                textAlign = TextAlign.Center,
                color = color999999,
                fontSize = 12.sp,
            )
        }

        HorizontalDivider(modifier = Modifier.padding(bottom = 12.dp), thickness = 1.dp, color = Color(0xFFF2F2F2))

        // Every loading, empty and error flag is passed straight through from listUiState. This
        // composable keeps no paging state of its own and only forwards the refresh and load-more
        // callbacks.
        PullRefreshList(
            items = listUiState.items,
            isRefreshing = listUiState.isRefreshing,
            isLoadingMore = listUiState.isLoadingMore,
            hasMore = listUiState.hasMore,
            errorMessage = listUiState.errorMessage,
            isEmpty = listUiState.isEmpty,
            onRefresh = onRefreshSchools,
            onLoadMore = onLoadMoreSchools,
            itemContent = { index, school ->
                SpecialDetailSchoolItem(index, school) {
                    // A school with a null id does nothing when tapped. When navActions is null,
                    // as in the preview, every tap does nothing.
                    school.id?.let {
                        navActions?.navigateToSchoolDetail(it)
                    }
                }
            }
        )
        // Reserves 100dp at the foot of the fixed-height column, below the list.
        Spacer(Modifier.height(100.dp))
    }

    // 排序 Popup
    if (showOrderPopup) {
        // The list is reloaded in onConfirm, not in onOrderChange or onClearAll. Order changes
        // made while the sheet is open only update the selected order, and the reload happens when
        // the sheet is hidden.
        SpecialDetailOrderPopup(
            sheetState = orderSheetState,
            selectedOrder = selectedOrder,
            onOrderChange = onOrderChange,
            onDismiss = { showOrderPopup = false },
            onConfirm = {
                // 弹窗隐藏时刷新学校列表
                showOrderPopup = false
                onRefreshSchools()
            },
            onClearAll = {
                onOrderChange(SpecialDetailOrder.DEFAULT)
            },
        )
    }
}

/**
 * 筛选和排序栏组件
 */
@Composable
fun FilterSortBar(
    actions: AppNavigationActions?,
    selectedFilters: List<Filter>,
    selectedOrder: SpecialDetailOrder,
    showOrderPopup: Boolean,
    onShowOrderPopupChange: (Boolean) -> Unit,
    onOrderChange: (SpecialDetailOrder) -> Unit,
) {
    // 动态更新标题和颜色
    var schoolTitle by remember { mutableStateOf("筛选院校") }
    // These four values are local state set up once with default text and colours. The effects
    // below overwrite them whenever their keys change, so the defaults show only until those
    // effects have run.
    var schoolColor by remember { mutableStateOf(color333333) }
    var orderTitle by remember { mutableStateOf("默认排序") }
    var orderColor by remember { mutableStateOf(color333333) }

    // 学校筛选标题和颜色更新
    LaunchedEffect(selectedFilters) {
        // The title is cleared first so every new filter list is joined from scratch. The empty
        // check in the loop also marks the first name.
        schoolTitle = ""
        selectedFilters.forEach { filter ->
            if (schoolTitle.isEmpty()) {
                // The first name is added without a separator and later ones get a "、" prefix. For
                // example, filters A, B and C give "A、B、C". A filter with an empty displayName
                // leaves the title empty, so the next name is treated as the first.
                schoolTitle = filter.displayName
            } else {
                schoolTitle += "、${filter.displayName}"
            }
        }

        // An empty list, or one where every displayName is empty, falls back to the default label
        // in dark text. Any non-empty title turns the label blue.
        if (schoolTitle.isEmpty()) {
            schoolTitle = "筛选院校"
            schoolColor = color333333
        } else {
            schoolColor = color0078FE
        }
    }

    // 排序标题和颜色更新
    LaunchedEffect(selectedOrder) {
        // The label always comes from the order's displayName. Only DEFAULT keeps the dark colour;
        // every other order is shown in blue.
        orderTitle = selectedOrder.displayName
        orderColor = if (selectedOrder == SpecialDetailOrder.DEFAULT) color333333 else color0078FE
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // 筛选院校
        Row(
            modifier = Modifier
                .weight(1f)
                .background(Color(0xFFF7F8FC), RoundedCornerShape(5.dp))
                .clickable {
                    // The current filters are handed to the filter screen. A new selection can
                    // reach this bar only as a new selectedFilters list, which restarts the first
                    // effect above.
                    actions?.navigateToSchoolFilter(selectedFilters)
                }
                .padding(9.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A single line with an ellipsis keeps a long joined filter list inside its half of
            // the bar.
            Text(
                text = schoolTitle,
                fontSize = 12.sp,
                color = schoolColor,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Icon(
                modifier = Modifier
                    .padding(start = 3.dp)
                    .align(Alignment.CenterVertically)
                    .size(12.dp),
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "筛选",
                tint = color333333,
            )
        }

        // Both buttons take weight 1f, so they split the row equally around this 9dp gap.
        Spacer(Modifier.width(9.dp))

        // 排序
        Row(
            modifier = Modifier
                .weight(1f)
                .background(Color(0xFFF7F8FC), RoundedCornerShape(5.dp))
                .clickable {
                    // The button only asks the parent to show the sheet; it has no way to close
                    // it.
                    onShowOrderPopupChange(true)
                }
                .padding(9.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = orderTitle,
                fontSize = 12.sp,
                color = orderColor,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Icon(
                modifier = Modifier
                    .padding(start = 3.dp)
                    .align(Alignment.CenterVertically)
                    .size(12.dp),
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "排序",
                tint = color333333,
            )
        }
    }
}

/**
 * Index is the row's position in the list, not a field of the school. It is used only to choose
 * the badge image and number colour, so the badges follow the current order of the list.
 */
@Composable
fun SpecialDetailSchoolItem(
    index: Int,
    school: SpecialSchoolCloud,
    onClick: () -> Unit,
) {
    // The click modifier comes before the padding, so taps on the padded edges of the row also
    // count.
    Column(
        Modifier
            .fillMaxWidth()
            .noRippleClickable { onClick() }
            .padding(horizontal = 14.dp)
            .padding(bottom = 16.dp),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // Coil loads the badge from badgeUrl. The grey circle behind it is what shows while
            // loading or when nothing loads.
            AsyncImage(
                model = school.badgeUrl,
                contentDescription = school.name,
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFF5F7FA)),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                // A null name is shown as empty text, and the name can wrap to two lines.
                Text(school.name ?: "", fontSize = 14.sp, color = color333333, fontWeight = FontWeight.Bold, maxLines = 2)
                // The four fields are joined with single spaces, and null fields become empty
                // strings while their spaces stay. For example, a missing batchName gives
                // "province  type nature" with a double space.
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = "${school.province ?: ""} ${school.batchName ?: ""} ${school.type ?: ""} ${school.nature ?: ""}",
                    fontSize = 12.sp,
                    color = color999999,
                    maxLines = 1,
                )
                // 标签：以逗号分隔
                val levelLabel = school.levelLabel
                // A null or empty levelLabel leaves out the whole tag row.
                if (levelLabel?.isNotEmpty() == true) {
                    Row(
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .horizontalScroll(rememberScrollState()),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // Labels are split on ASCII commas, and the empty pieces from ",," or a
                        // trailing comma are skipped. Pieces are not trimmed, so a space after a
                        // comma stays in the tag. The row scrolls sideways when the tags are too
                        // wide.
                        levelLabel.split(",").forEach { tag ->
                            if (tag.isNotEmpty()) {
                                Box(
                                    modifier = Modifier
                                        .background(Color(0xFFEBF5FF), RoundedCornerShape(2.dp))
                                        .padding(horizontal = 8.dp, vertical = 2.dp),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Text(tag, fontSize = 10.sp, color = color0078FE)
                                }
                            }
                        }
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // 显示对应名次
                val rankIcon: Int
                // 显示对应颜色
                val color: Color
                // 获取对应名次背景图片和颜色
                when (index) {
                    // Positions 0, 1 and 2 each get their own badge and colour. Every later
                    // position shares the fourth badge in grey; index 5, for example, lands in the
                    // else branch.
                    0 -> {
                        // 第一名
                        rankIcon = R.drawable.special_detail_school_rank1
                        color = Color(0xFFFD764D)
                    }

                    1 -> {
                        // 第二名
                        rankIcon = R.drawable.special_detail_school_rank2
                        color = Color(0xFF00B5FF)
                    }

                    2 -> {
                        // 第三名
                        rankIcon = R.drawable.special_detail_school_rank3
                        color = Color(0xFF9425FE)
                    }

                    else -> {
                        // 第四名以上
                        rankIcon = R.drawable.special_detail_school_rank4
                        color = Color(0xFFBEBDBD)
                    }
                }

                // 学科评估
                Box(modifier = Modifier
                    .width(18.dp)
                    .height(21.dp),
                    contentAlignment = Alignment.Center) {
                    // The same badge image is drawn behind both numbers in the row.
                    Image(
                        painter = painterResource(id = rankIcon),
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = ""
                    )
                    // A null rankScore is shown as "-" so the badge is never blank.
                    Text(
                        text = "${school.rankScore ?: "-"}",
                        fontSize = 12.sp,
                        color = color,
                        fontWeight = FontWeight.Bold
                    )
                }

                // This gap separates the two badge columns.
                Spacer(modifier = Modifier.width(50.dp))

                // 专业排名
                Box(modifier = Modifier
                    .width(18.dp)
                    .height(21.dp),
                    contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(id = rankIcon),
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = ""
                    )
                    // A null sort is shown as "-", the same as rankScore.
                    Text(
                        text = "${school.sort ?: "-"}",
                        fontSize = 12.sp,
                        color = color,
                        fontWeight = FontWeight.Bold
                    )
                }

                Spacer(modifier = Modifier.width(15.dp))
            }
        }
        // The top padding comes before the background, so the 12dp gap sits outside the grey box.
        // The horizontal padding comes after the fixed 37dp height, so it applies inside the box.
        Row(
            Modifier.fillMaxWidth().padding(top = 12.dp)
                .background(Color(0xFFF7F8FC), RoundedCornerShape(3.dp))
                .height(37.dp)
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 样本数量
                Text(
                    text = "样本数量",
                    fontSize = 12.sp,
                    color = color999999,
                    modifier = Modifier.padding(end = 4.dp)
                )
                
                // 样本数量按区间划分为 0~10 格
                val count = school.count ?: 0
                // A null count is treated as 0 and gives an empty bar. The ranges get wider as
                // counts grow: 120 falls in 51..150 and gives 3 steps, while anything above 2000
                // gives 10. A negative count matches no range and also reaches the else branch.
                val progressWidth = when {
                    count == 0 -> 0 // 未填报：0格
                    count in 1..10 -> 1 // 1-10：1格
                    count in 11..50 -> 2 // 11-50：2格
                    count in 51..150 -> 3 // 51-150：3格
                    count in 151..250 -> 4 // 151-250：4格
                    count in 251..350 -> 5 // 251-350：5格
                    count in 351..500 -> 6 // 351-500：6格
                    count in 501..750 -> 7 // 501-750：7格
                    count in 751..1000 -> 8 // 751-1000：8格
                    count in 1001..2000 -> 9 // 1001-2000：9格
                    else -> 10 // 其余：10格
                }
                
                // The grey track is 100dp wide, which is room for the largest value of 10 steps.
                Box(
                    modifier = Modifier
                        .width(100.dp) // 总宽度100dp，10格每格10dp
                        .height(5.dp)
                        .background(Color(0xFFECECEE), RoundedCornerShape(5.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The blue fill is 10dp per step from the left edge. For example, 3 steps give
                    // 30dp, and 10 steps cover the track exactly.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width((progressWidth * 10).dp) // 每格10dp
                            .background(color0078FE, RoundedCornerShape(5.dp))
                    )
                }

                // The raw count is shown next to the bar, with 0 when it is null.
                Text(
                    text = "${school.count ?: 0}人",
                    fontSize = 12.sp,
                    color = color333333,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
            Row(modifier = Modifier.align(Alignment.CenterVertically), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "推荐指数：",
                    fontSize = 12.sp,
                    color = color999999,
                )
                // A null rank shows empty text, while the label and info icon still appear.
                Text(
                    text = school.rank?.toString() ?: "",
                    fontSize = 12.sp,
                    color = color333333,
                    fontWeight = FontWeight.Bold,
                )
                Image(
                    painter = painterResource(id = R.drawable.special_detail_school_info),
                    contentDescription = "推荐指数",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(12.dp)
                )
            }
        }
        // The divider is inside the item, so every row, including the last, ends with one.
        HorizontalDivider(modifier = Modifier.padding(top = 13.dp), thickness = 1.dp, color = Color(0xFFF7F7F7))
    }
}

/**
 * The list state and the count come from two separate calls to the mock builder. Navigation is
 * null and every callback does nothing, so taps and refreshes have no effect here.
 */
@Preview(showBackground = true)
@Composable
fun SchoolsContentPreview() {
    Column {
        var listUiState = ListUiState(
            items = mockGetSpecialDetailSchoolResult().list ?: emptyList()
        )
        val result = mockGetSpecialDetailSchoolResult()

        SchoolsContent(
            listUiState = listUiState,
            result = result,
            navActions = null,
            selectedFilterList = emptyList(),
            selectedOrder = SpecialDetailOrder.DEFAULT,
            onOrderChange = { },
            onRefreshSchools = { },
            onLoadMoreSchools = { }
        )
    }
}
