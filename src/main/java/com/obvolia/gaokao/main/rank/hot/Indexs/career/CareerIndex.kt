/*
 * Shows a daily ranking of careers by combined popularity, with a date filter and a detail sheet
 * for one career. CareerIndexPage collects the view model's uiState and loads today's ranking
 * once, but only if there is neither a selected search entry nor any careers yet. It then stacks a
 * loading-aware list, a date-picker overlay and a bottom detail sheet in one Box. Choosing a date
 * calls updateFilter with type "1" and that date, and the all-time option uses type "2".
 * CareerIndexItemView draws one ranked row, and tapping the row passes the item back to the
 * caller.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.career

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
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
import com.mj.data.college.model.result.CareerIndexItem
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
 * Screen-level composable; the view model comes from Hilt by default, so callers and previews can
 * pass their own instance.
 */
@Composable
fun CareerIndexPage(
    modifier: Modifier = Modifier,
    showFilter: Boolean = true,
    showSummary: Boolean = true,
    model: CareerIndexViewModel = hiltViewModel()
) {
    // collectAsState recomposes the page on every uiState emission, so every read of state below
    // sees the latest filter, list and loading flag.
    val state by model.uiState.collectAsState()
    // Opened and closed by the filter box; a tap on the scrim or any choice in the picker sets it
    // back to false.
    val showDatePicker = remember { mutableStateOf(false) }
    // Handed to CareerIndexListContent; while it holds an item the detail sheet is shown, and the
    // sheet's onDismiss sets it back to null.
    val selectedItem = remember { mutableStateOf<CareerIndexItem?>(null) }

    // Recomputed on every recomposition from the device clock; month and day are not zero-padded,
    // matching the pattern that dateText parses below.
    val currentDate = SimpleDateFormat("yyyy-M-d", Locale.getDefault()).format(Date())

    // Keyed on Unit, so it runs once each time the page enters composition; the emptiness check
    // keeps an already loaded list or a search-selected entry from being fetched again.
    LaunchedEffect(Unit) {
        if (state.selectedSearchCareerIndex == null && state.careerList.isEmpty()) {
            model.getCareerIndex("1", currentDate)
        }
    }

    // 处理日期显示格式化逻辑
    val dateText = state.date?.let { dateStr ->
        try {
            // The input pattern must match the one used for currentDate and by the picker,
            // otherwise parse throws and the label falls back to the select-date text.
            val inputFormat = SimpleDateFormat("yyyy-M-d", Locale.getDefault())
            val outputFormat = SimpleDateFormat("M月d日", Locale.getDefault())
            // A parse error is caught below, and a null result also yields the select-date label,
            // so a bad stored date never crashes the page.
            val date = inputFormat.parse(dateStr)
            date?.let { outputFormat.format(it) } ?: "选择日期"
        } catch (e: Exception) {
            "选择日期"
        }
    } ?: if (state.type == "2") "全部日期" else "选择日期"

    // When state.date is null, the label is the all-dates text only for type "2"; any other type
    // shows the select-date prompt.
    Column(modifier = modifier.fillMaxSize()) {
        // 筛选区域
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The expanded flag mirrors the picker, so the box can show its open state while the
            // overlay is visible.
            FilterBox(
                text = dateText,
                expanded = showDatePicker.value,
                onClick = { showDatePicker.value = !showDatePicker.value }
            )
        }

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = Color(0xFFEEEEEE)
        )

        // 数据更新说明
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The update note always shows the device's current date, not the date chosen in the
            // filter.
            Text(
                text = "数据基于职业综合热度，每日更新，已更新至${currentDate}",
                color = Color(0xFF62748E),
                fontSize = 10.sp
            )

            Spacer(modifier = Modifier.weight(1f))
        }

        // Children are drawn in declaration order, so the date overlay covers the list and the
        // detail sheet is drawn over both.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // 页面内容显示
            LoadingStateView(
                isLoading = state.isLoading,
                isEmpty = state.careerList.isEmpty() && !state.isLoading,
                modifier = Modifier.fillMaxSize()
            ) {
                // The call's result is invoked at once by the trailing parentheses; the state is
                // wrapped with rememberUpdatedState, so the content reads the newest value through
                // it.
                CareerIndexListContent(model, showFilter, showSummary, rememberUpdatedState(state), selectedItem)()
            }
            // The overlay exists only while the picker is open, so the list receives touches again
            // once it closes.
            if (showDatePicker.value) {
                // The scrim fills the whole Box and a tap on it closes the picker; the calendar is
                // declared after it, so it is drawn on top.
                Box(modifier = Modifier) {
                    // 全屏黑色蒙层
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.5f))
                            .pointerInput(Unit) {  }
                            .noRippleClickable(
                                onClick = { showDatePicker.value = false }
                            ) )
                    if (showDatePicker.value) {
                        // Both callbacks close the picker after updating the filter; the all-time
                        // choice sends type "2" with an empty date string rather than null.
                        DatePickerCalendar(
                            selectedDate = state.date,
                            onDateSelected = { selectedDate ->
                                model.updateFilter("1", selectedDate)
                                showDatePicker.value = false
                            },
                            onAllTimeSelected = {
                                model.updateFilter("2", "")
                                showDatePicker.value = false
                            },
                            modifier = Modifier
                                .background(Color.White)
                                .padding(horizontal = 16.dp, vertical = 10.dp)
                        )
                    }
                }
            }

            // 详情弹窗覆盖
            selectedItem.value?.let { item ->
                CareerIndexDetailBottomSheet(
                    type = state.type,
                    date = state.date,
                    careerId = item.careerId,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    careerName = item.careerName,
                    onDismiss = { selectedItem.value = null })
            }
        }
    }
}

/**
 * The whole top row is clickable and calls function with this item; the statistics strip below it
 * is not clickable.
 */
@Composable
internal fun CareerIndexItemView(
    item: CareerIndexItem,
    function: (CareerIndexItem) -> Unit
) {
    Column(
        modifier = Modifier,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .noRippleClickable(onClick = { function(item) }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Ranks 1 to 3 get medal images; any other value, including null, falls to the
                // bordered badge, where null is shown as 0.
                when(item.sortNow) {
                    1 -> Image(painter = painterResource(id = R.drawable.rank_champion), contentDescription = null, Modifier.size(20.dp))
                    2 -> Image(painter = painterResource(id = R.drawable.rank_second_place), contentDescription = null, Modifier.size(20.dp))
                    3 -> Image(painter = painterResource(id = R.drawable.rank_third_place), contentDescription = null, Modifier.size(20.dp))
                    else -> Box(
                        modifier = Modifier
                            .size(24.dp)
                            .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(2.dp)),
                        contentAlignment = Alignment.Center
                    ){
                        Text(
                            text = "${item.sortNow ?: 0}",
                            color = Color(0xFF62748E),
                            fontSize = 10.sp,

                            fontFamily = alimamaBold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(5.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ){
                   // diff is sortTotal minus sortNow, and it is 0 if either is null. For example,
                   // sortNow 3 and sortTotal 5 give 2, shown in green with the up icon. sortNow 7
                   // and sortTotal 4 give -3, which is shown as "3" in red with the down icon.
                   val diff = item.sortNow?.let { item.sortTotal?.minus(it) }?:0
                    // The three branches cover every diff: flat icon for 0, green count with the
                    // up icon for a gain, red count with the down icon for a drop.
                    when {
                        diff == 0 -> {
                            Image(
                                painter = painterResource(id = R.drawable.rank_icon_flat),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp)
                            )
                        }
                        diff > 0 -> {
                            Text(
                                text = diff.toString(),
                                color = Color(0xFF009966),
                                fontSize = 12.sp
                            )
                            Image(
                                painter = painterResource(id = R.drawable.rank_icon_up),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp)
                            )
                        }
                        else -> {
                            Text(
                                text = abs( diff).toString(),
                                color = Color(0xFFFB2C36),
                                fontSize = 12.sp
                            )
                            Image(
                                painter = painterResource(id = R.drawable.rank_icon_down),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp)
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) makes the name column take the leftover width, which pushes the heat
            // column to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.careerName ?: "",
                    color = Color.Black,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The parent category line is only drawn when present, but the 4 dp spacer above
                // it is always kept.
                item.careerParentName?.let {
                    Text(
                        text = it,
                        color = Color(0xFF666666),
                        fontSize = 12.sp
                    )
                }
            }
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // A missing current heat value is shown as 0.
                Text(
                    text = "${item.countNow ?: 0}",
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontFamily = alimamaBold
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Text(
                        text = "综合热度",
                        color = Color(0xFF999999),
                        fontSize = 12.sp
                    )

                    Spacer(modifier = Modifier.width(4.dp))
                    Image(painter = painterResource(id = R.drawable.paper_right_line_12), contentDescription = null, modifier = Modifier.size(12.dp))
                }
            }
        }

        // The first padding sits outside the background and the second inside it, so the grey
        // strip is inset 20 dp and its text a further 10 dp.
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(25.dp)
                .background(Color(0xFFF8FAFC))
                .padding(horizontal = 10.dp)
        ){
            // The follow count is aligned to the start and a null count is shown as 0.
            Text(
                text = "关注：" + (item.gkCountNow ?: 0),
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                modifier = Modifier.align(Alignment.CenterStart)
            )
            // The search count is centered in the strip and also falls back to 0 when null.
            Text(
                text = "搜索：" + (item.ssCountToal ?: 0),
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                modifier = Modifier.align(Alignment.Center)
            )
        }

    }

}
