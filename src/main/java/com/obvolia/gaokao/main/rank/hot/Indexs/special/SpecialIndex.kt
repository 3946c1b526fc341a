/*
 * Shows a ranked list of majors (专业) with their combined popularity, plus a date filter and a
 * detail sheet, all driven by SpecialIndexViewModel's uiState. SpecialIndexPage collects that
 * state and loads today's ranking on first entry. It draws a header with the date label, then the
 * list inside a loading/empty wrapper. Two remembered values decide what sits over the list:
 * filterExpanded shows a dimmed overlay with a calendar that calls updateFilter, and selectedItem
 * opens a bottom sheet for the tapped row. SpecialIndexItemView draws one row: rank badge, trend,
 * category path, score, and follow and search counts.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.SpecialIndexItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.rank.hot.Indexs.DatePickerCalendar
import com.obvolia.gaokao.main.rank.school.FilterBox
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.loading.LoadingStateView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * 专业榜单页面
 *
 * @param modifier 修饰符
 */
@Composable
fun SpecialIndexPage(
    modifier: Modifier = Modifier,
    enableRefresh: Boolean = true,
    enableLoadMore: Boolean = true,
    model: SpecialIndexViewModel = hiltViewModel()
) {
    // collectAsState recomposes the page on every uiState emission; the code reads state.value at
    // each use, so every read sees the latest snapshot.
    val state = model.uiState.collectAsState()
    // 筛选状态
    val filterExpanded = remember { mutableStateOf(false) }
    // A non-null value opens the detail bottom sheet for that row. A row click sets it and the
    // sheet's onDismiss clears it back to null.
    val selectedItem = remember { mutableStateOf<SpecialIndexItem?>(null) }

    // 当前日期
    val currentDate = SimpleDateFormat("yyyy-M-d", Locale.getDefault())
        .format(Date())

    // 初始化加载：只有当未选中搜索专业且榜单数据为空时才加载
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time the page enters composition. The hilt view
        // model can keep its state across those entries, so this guard skips a refetch when a
        // searched major is selected or the list already holds data.
        if (state.value.selectedSearchSpecialIndex == null && state.value.specialList.isEmpty()) {
            // Type "1" paired with a concrete date is the single-day query, the same pair the
            // calendar's onDateSelected sends below. Type "2" with an empty date is the all-dates
            // query.
            model.getSpecialIndex("1", currentDate)
        }
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 格式化日期为 M月d日 格式
            val dateText = when {
                // The branch order matters: any non-null date is formatted first, even when type
                // is "2". The all-dates label appears only when date is null.
                state.value.date != null -> {
                    // 将 yyyy-M-d 格式转换为 M月d日
                    try {
                        // Both patterns use one-letter M and d. The input side therefore parses
                        // both padded and unpadded month and day. The output side drops the year
                        // and never pads.
                        val inputFormat = SimpleDateFormat("yyyy-M-d", Locale.getDefault())
                        val outputFormat = SimpleDateFormat("M月d日", Locale.getDefault())
                        // A string that does not match throws ParseException. The catch below
                        // turns it into the same fallback label used when parse returns null.
                        val date = inputFormat.parse(state.value.date!!)
                        date?.let { outputFormat.format(it) } ?: "选择日期"
                    } catch (e: Exception) {
                        "选择日期"
                    }
                }

                state.value.type == "2" -> "全部日期"
                else -> "选择日期"
            }

            // FilterBox shows the label and the open/closed state. Each tap flips filterExpanded,
            // which shows or hides the calendar overlay further down.
            FilterBox(dateText, filterExpanded.value) {
                filterExpanded.value = !filterExpanded.value
            }
        }

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = Color(0xFFEEEEEE)
        )
        Row(
            modifier = Modifier.padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This note always shows the device's current date from currentDate, not the date
            // selected in the filter.
            Text("数据基于专业综合热度，每日更新，已更新至$currentDate", color = Color(0xFF62748E), fontSize = 10.sp)
            Spacer(modifier = Modifier.weight(1f))
        }


        // 页面主体内容
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // isEmpty is false while loading, so the spinner and the empty state never show
            // together.
            LoadingStateView(
                isLoading = state.value.isLoading,
                isEmpty = state.value.specialList.isEmpty() && !state.value.isLoading,
                modifier = Modifier.fillMaxSize(),
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White),
                    ) {
                        // Each row is followed by its own divider. Tapping a row stores it in
                        // selectedItem, which opens the bottom sheet.
                        items(state.value.specialList) { item ->
                            SpecialIndexItemView(item) {
                                // 点击某个item
                                selectedItem.value = item
                            }
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.dp,
                                color = Color(0xFFE6E6E6)
                            )
                        }

                        // 加载更多指示器
                        if (state.value.hasMore) {
                            // While hasMore is true, a centred spinner is appended as the last
                            // list entry, after every ranked row.
                            item {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 16.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                        }
                    }
                }
            }

            // The overlay comes after LoadingStateView in the same Box, so it is drawn on top of
            // the list.
            if (filterExpanded.value) {
                Box {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.5f))
                            .pointerInput(Unit) {
                                // 拦截遮罩层上的触摸事件，防止穿透到下方内容
                                awaitPointerEventScope {
                                    // The loop never ends, so this handler stays active for as
                                    // long as the overlay exists. awaitPointerEvent only waits for
                                    // events and does not consume them, so taps still reach the
                                    // click handler below.
                                    while (true) {
                                        awaitPointerEvent()
                                    }
                                }
                            }
                            // 点击遮罩关闭筛选框
                            .noRippleClickable {
                                // Tapping the dimmed area only closes the overlay; the filter
                                // stays unchanged.
                                filterExpanded.value = false
                            }
                    )
                    if (filterExpanded.value) {
                        // The calendar receives the current filter date. Both callbacks send a
                        // type and date pair to updateFilter and then close the overlay: ("1",
                        // picked date) or ("2", "").
                        DatePickerCalendar(
                            state.value.date,
                            onDateSelected = {
                                model.updateFilter("1", it)
                                filterExpanded.value = false
                            },
                            onAllTimeSelected = {
                                model.updateFilter("2", "")
                                filterExpanded.value = false
                            },
                            modifier = Modifier
                                .background(Color.White)
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                        )
                    }
                }
            }

            //底部弹窗
            if (selectedItem.value != null) {
                // The sheet receives the list's current type and date so its detail matches the
                // active filter. It is anchored to the bottom of the Box at 700dp high. The
                // non-null assertions rely on the enclosing null check.
                SpecialIndexDetailBottomSheet(
                    state.value.type,
                    state.value.date,
                    selectedItem.value!!.specialId,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height(700.dp),
                    selectedItem.value!!.specialName,
                    onDismiss = {
                        // 关闭底部弹窗
                        selectedItem.value = null
                    },
                )

            }

        }
    }
}


/**
 * Draws one ranking row as two parts. The upper Row holds the rank badge, trend, names and score,
 * and it is the only clickable part: it passes the item to onItemClick. The grey follow/search
 * strip below does not respond to taps.
 */
@Composable
internal fun SpecialIndexItemView(
    item: SpecialIndexItem,
    onItemClick: (SpecialIndexItem) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .noRippleClickable(
                    onClick = {
                        onItemClick(item)
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only sort values 1, 2 and 3 get medal images. Every other value, including 0,
                // negatives and null, gets the bordered number box, and null is printed as "0".
                when (item.sort) {
                    1 -> Image(painterResource(R.drawable.rank_champion), null, modifier = Modifier.size(20.dp))
                    2 -> Image(painterResource(R.drawable.rank_second_place), null, modifier = Modifier.size(20.dp))
                    3 -> Image(painterResource(R.drawable.rank_third_place), null, modifier = Modifier.size(20.dp))
                    else -> {
                        // 数字样式
                        Box(
                            modifier = Modifier
                                .size(24.dp)
                                .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(2.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = item.sort?.toString() ?: "0",
                                color = Color(0xFF62748E),
                                fontSize = 10.sp,
                                fontFamily = alimamaBold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(5.dp))

                // A null trend counts as 0 and shows the flat icon. A positive trend shows green
                // digits with an up arrow. A negative trend shows its absolute value in red with a
                // down arrow, so -3 is drawn as "3" plus the down icon.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // 上升/下降
                    when {
                        (item.trend ?: 0) == 0 -> Image(
                            painterResource(R.drawable.rank_icon_flat),
                            null,
                            modifier = Modifier.size(12.dp)
                        )

                        (item.trend ?: 0) > 0 -> {
                            Text("${item.trend ?: 0}", color = Color(0xFF009966), fontSize = 12.sp)
                            Image(
                                painterResource(R.drawable.rank_icon_up),
                                null,
                                modifier = Modifier.size(12.dp)
                            )
                        }

                        else -> {
                            Text(
                                "${abs(item.trend ?: 0)}",
                                color = Color(0xFFFB2C36),
                                fontSize = 12.sp
                            )
                            Image(
                                painterResource(R.drawable.rank_icon_down),
                                null,
                                modifier = Modifier.size(12.dp)
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) gives this column all the width left after the badge column, the 12dp
            // spacer and the score column. This pushes the score to the right edge.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = item.specialName ?: "",
                    color = Color.Black,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    //标签
                    item.firstName?.let { Text(it, color = Color(0xFF666666), fontSize = 12.sp) }
                    // Each category level is appended on its own when non-null, with " › " before
                    // the second and third levels. With firstName null and twoName present, the
                    // path begins with the separator.
                    item.twoName?.let { Text(" › $it", color = Color(0xFF666666), fontSize = 12.sp) }
                    item.threeName?.let { Text(" › $it", color = Color(0xFF666666), fontSize = 12.sp) }

                }
            }
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // A null count is shown as 0. alimamaBold gives the score the same digit style as
                // the rank numbers.
                Text(
                    text = "${item.count ?: 0}",
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontFamily = alimamaBold
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("综合热度", color = Color(0xFF999999), fontSize = 12.sp)
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painterResource(R.drawable.paper_right_line_12), null,
                        modifier = Modifier.size(12.dp)
                    )
                }
            }
        }

        // Padding is applied on both sides of background. The outer 20dp is an untinted margin,
        // and the inner 10dp sits inside the tinted strip. Follow count aligns to the start and
        // search count to the centre, with nulls shown as 0.
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(25.dp)
                .background(Color(0xFFF8FAFC))
                .padding(horizontal = 10.dp)
        ) {
            //关注量
            Text(
                text = "关注：${item.gzData ?: 0}",
                modifier = Modifier.align(Alignment.CenterStart),
                color = Color(0xFF62748E),
                fontSize = 12.sp
            )

            //搜索量
            Text(
                text = "搜索：${item.searchData ?: 0}",
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF62748E),
                fontSize = 12.sp
            )
        }

    }
}
