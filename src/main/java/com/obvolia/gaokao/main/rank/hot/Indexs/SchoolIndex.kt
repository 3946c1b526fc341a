/*
 * Renders a school popularity ranking screen with a date and province filter bar, a paged
 * pull-to-refresh list of school rows, a dimmed overlay that hosts either a month calendar or a
 * province grid, and a bottom sheet with one school's details. SchoolIndexPage takes every list
 * value and current filter from the view model's uiState flow. It sends each change back through
 * getSchoolIndex, updateFilter, refresh or loadMore, so the page itself keeps only the panel flags
 * and the tapped school. DatePickerCalendar builds a Sunday-first month grid with the two private
 * Calendar helpers and reports picks as unpadded yyyy-M-d strings. SchoolIndexItemView draws one
 * entry and hands taps back to the page, which then opens the detail sheet.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.mj.data.college.model.result.SchoolIndexItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.rank.hot.Indexs.school.SchoolIndexDetailBottomSheet
import com.obvolia.gaokao.main.rank.school.FilterBox
import com.obvolia.gaokao.main.rank.school.FilterOptionsGrid
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.loading.PullRefreshList
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * The view model defaults to a Hilt-provided instance, and isScrollEnabled and enablePullRefresh
 * are passed straight through to PullRefreshList. Filter changes never touch the list directly;
 * they go to the view model, and the new list arrives through uiState.
 */
@Composable
fun SchoolIndexPage(
    modifier: Modifier = Modifier,
    isScrollEnabled: Boolean = true,
    enablePullRefresh: Boolean = true,
    model: SchoolIndexViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the page on every new uiState. The open flags and the selected
    // school declared below are held with remember, so they reset when the page leaves
    // composition, while list and filter values survive in the view model.
    val uiState by model.uiState.collectAsState()
    
    // 筛选框展开状态
    var isFilterDateOpen by remember { mutableStateOf(false) }
    // Only one of the two flags is true at a time, because each FilterBox click handler closes the
    // other panel whenever it opens its own.
    var isFilterProvinceOpen by remember { mutableStateOf(false) }

    // 详情弹窗
    var selectedSchool by remember { mutableStateOf<SchoolIndexItem?>(null) }

    // 初始化筛选参数（首次加载）
    val currentDate = SimpleDateFormat("yyyy-M-d", Locale.getDefault()).format(Date())
    // Keyed on Unit, this runs once each time the page enters composition. The guard skips the
    // default request (daily type "1", nationwide, today as e.g. 2026-1-15) when the view model
    // already holds a search selection or a list. Returning to the page therefore keeps the
    // earlier filters and pages instead of resetting them.
    LaunchedEffect(Unit) {
        if (uiState.selectedSearchSchoolIndex == null && uiState.schoolList.isEmpty()) {
            model.getSchoolIndex(
                type = "1",  // 默认按日
                province = "全国",
                date = currentDate
            )
        }
    }
    
    // The filter bar, the divider and the content Box stack vertically. The content Box fills the
    // remaining height and draws the list, the scrim with its panel, and the detail sheet in that
    // order, so each later child sits on top of the earlier ones.
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        // 筛选区域
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 日期筛选框
            val dateLabel = uiState.date?.let {
                // 格式转换：2026-1-15 -> 1月15日
                try {
                    // Parsing with yyyy-M-d and formatting with M月d日 turns 2026-1-15 into 1月15日. A
                    // string that fails to parse throws and lands in the catch, and a null parse
                    // result falls back to the same 选择日期 placeholder. When uiState.date is null,
                    // the label is 全部日期 for type "2" and 选择日期 for any other type.
                    val sdf = SimpleDateFormat("yyyy-M-d", Locale.getDefault())
                    val outputFormat = SimpleDateFormat("M月d日", Locale.getDefault())
                    val date = sdf.parse(it)
                    date?.let { outputFormat.format(it) } ?: "选择日期"
                } catch (e: Exception) {
                    "选择日期"
                }
            } ?: if (uiState.type == "2") "全部日期" else "选择日期"
            // Opening the date box also closes the province box, and the province box does the
            // same in reverse, so the scrim never shows both panels at once.
            FilterBox(
                text = dateLabel,
                expanded = isFilterDateOpen,
                onClick = {
                    isFilterDateOpen = !isFilterDateOpen
                    if (isFilterDateOpen) isFilterProvinceOpen = false
                }
            )
            Spacer(modifier = Modifier.width(16.dp))
            // 省份筛选框
            FilterBox(
                text = uiState.province ?: "全国",
                expanded = isFilterProvinceOpen,
                onClick = {
                    isFilterProvinceOpen = !isFilterProvinceOpen
                    if (isFilterProvinceOpen) isFilterDateOpen = false
                }
            )
        }
        // Inside the content Box below, isRefreshing is true only while loading page 1, so loading
        // later pages shows the load-more state instead of the refresh indicator. The empty view
        // appears only after loading ends with no items.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = Color(0xFFEEEEEE)
        )

        // 内容区域（带筛选弹窗遮罩）
        Box(modifier = Modifier.fillMaxSize()) {
            // 列表区域
            LoadingStateView(
                isLoading = uiState.isLoading,
                isEmpty = uiState.schoolList.isEmpty() && !uiState.isLoading,
                modifier = Modifier.fillMaxSize()
            ) {
                // 学校列表
                PullRefreshList(
                    items = uiState.schoolList,
                    isRefreshing = uiState.isLoading && uiState.pageNum == 1,
                    isLoadingMore = uiState.isLoadingMore,
                    hasMore = uiState.hasMore,
                    isEmpty = uiState.schoolList.isEmpty() && !uiState.isLoading,
                    emptyText = "暂无数据",
                    onRefresh = { model.refresh() },
                    onLoadMore = { model.loadMore() },
                    modifier = Modifier.fillMaxSize(),
                    isScrollEnabled = isScrollEnabled,
                    enablePullRefresh = enablePullRefresh
                ) { _, school ->
                    SchoolIndexItemView(
                        item = school,
                        onClick = { selectedSchool = it }
                    )
                }
            }
            
            // 遮罩层
            if (isFilterDateOpen || isFilterProvinceOpen) {
                // The scrim and the active panel share this Box. The panel is drawn after the
                // scrim and takes the Box's default top-start position, so it sits directly under
                // the filter bar above the dimmed list. The whole overlay is composed only while
                // one of the flags is true.
                Box {
                    // The scrim covers the list area. A tap on any part of it outside the panel
                    // closes whichever panel is open and leaves every filter unchanged.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.5f))
                            .pointerInput(Unit) {
                                // 拦截手势事件
                                detectTapGestures(
                                    onTap = { }
                                )
                            }
                            .noRippleClickable {
                                // Clearing both flags removes the overlay from composition on the
                                // next recomposition, whichever panel was open.
                                isFilterDateOpen = false
                                isFilterProvinceOpen = false
                            }
                    )
                    
                    // 日期筛选弹窗
                    if (isFilterDateOpen) {
                        // 使用日历组件
                        DatePickerCalendar(
                            selectedDate = uiState.date,
                            onDateSelected = { date ->
                                model.updateFilter(type = "1", date = date)
                                isFilterDateOpen = false
                            },
                            onAllTimeSelected = {
                                model.updateFilter(type = "2", date = "")
                                isFilterDateOpen = false
                            },
                            modifier = Modifier
                                .background(Color.White)
                                .padding(horizontal = 16.dp, vertical = 10.dp)
                        )
                    }
                    
                    // 省份筛选弹窗
                    if (isFilterProvinceOpen) {
                        // 全国 leads the options so the nationwide scope can be picked again after
                        // choosing a province. It is also the fallback shown when uiState.province
                        // is null, so it appears selected by default.
                        val provinceOptions = listOf("全国") + provinceList.map { it.name }
                        FilterOptionsGrid(
                            options = provinceOptions,
                            selectedOption = uiState.province ?: "全国",
                            onOptionClick = { province ->
                                model.updateFilter(province = province)
                                isFilterProvinceOpen = false
                            },
                            modifier = Modifier
                                .background(Color.White)
                                .padding(horizontal = 16.dp, vertical = 10.dp)
                        )
                    }
                }
            }

            // 详情弹窗
            if (selectedSchool != null) {
                // The sheet gets the page's current type, province and date, so its details follow
                // the same filters as the list. selectedSchool is a delegated state var that
                // Kotlin cannot smart-cast, hence the !! after the null check. onDismiss clears
                // it, which removes the sheet.
                SchoolIndexDetailBottomSheet(
                    type = uiState.type,
                    province = uiState.province,
                    date = uiState.date,
                    schoolId = selectedSchool!!.schoolId,
                    schoolName = selectedSchool!!.schoolName,
                    onDismiss = { selectedSchool = null },
                    modifier = Modifier.align(Alignment.BottomCenter).height(700.dp)
                )
            }
        }
    }
}

/**
 * Shows one month at a time, starting at the current month. It reports choices through two
 * callbacks: onDateSelected with a yyyy-M-d string for today or an earlier day, and
 * onAllTimeSelected for the 全部时间 toggle. It never changes selectedDate itself; the highlighted day
 * follows whatever the caller passes back in.
 */
@Composable
fun DatePickerCalendar(
    selectedDate: String?,
    onDateSelected: (String) -> Unit,
    onAllTimeSelected: () -> Unit,
    modifier: Modifier = Modifier
) {
    // calendar is read only for the starting month and year, because remember keeps the first
    // values. Months are zero-based as in java.util.Calendar, so January is 0, and the grid adds 1
    // when it builds date strings.
    val calendar = Calendar.getInstance()
    var currentMonth by remember { mutableIntStateOf(calendar.get(Calendar.MONTH)) }
    var currentYear by remember { mutableIntStateOf(calendar.get(Calendar.YEAR)) }
    // 全部时间状态：日期为空或null时视为全部时间，否则视为按日
    var isAllTime by remember { mutableStateOf(selectedDate.isNullOrEmpty()) }
    
    // 当selectedDate变化时，更新isAllTime状态
    LaunchedEffect(selectedDate) {
        // Resyncs isAllTime with the caller's value whenever selectedDate changes. The click
        // handlers also set it directly, so the check mark and the highlight change at once
        // instead of waiting for the new selectedDate to arrive.
        isAllTime = selectedDate.isNullOrEmpty()
    }
    
    // dateFormat gives today's key in the same unpadded yyyy-M-d form as the cell strings, so
    // isToday is a plain string comparison. monthFormat pads the month for the header, giving e.g.
    // 2026-01.
    val dateFormat = SimpleDateFormat("yyyy-M-d", Locale.getDefault())
    val monthFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
    
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // 年月选择
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 上一月
            IconButton(
                onClick = {
                    if (currentMonth == 0) {
                        // Going back from January wraps to December of the previous year: month 0
                        // of 2026 becomes month 11 of 2025.
                        currentMonth = 11
                        currentYear--
                    } else {
                        currentMonth--
                    }
                },
                modifier = Modifier.size(32.dp)
            ) {
                Text("<")
            }
            
            // 月份显示
            val displayCal = Calendar.getInstance()
            // The header Calendar is set to day 1 of the chosen year and month, which is always a
            // valid date whatever today's day is. Only the year and month are shown.
            displayCal.set(currentYear, currentMonth, 1)
            Text(
                text = monthFormat.format(displayCal.time),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF333333)
            )
            
            // 下一月
            IconButton(
                onClick = {
                    if (currentMonth == 11) {
                        // Going forward from December wraps to January of the next year: month 11
                        // of 2025 becomes month 0 of 2026. Navigation has no upper bound; future
                        // days are disabled cell by cell.
                        currentMonth = 0
                        currentYear++
                    } else {
                        currentMonth++
                    }
                },
                modifier = Modifier.size(32.dp)
            ) {
                Text(">")
            }

            // 全部时间选项
            Row(
                modifier = Modifier.noRippleClickable {
                    // Setting isAllTime before the callback shows the check mark at once. It also
                    // removes any selected-day highlight, since isSelected requires isAllTime to
                    // be false.
                    isAllTime = true
                    onAllTimeSelected()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 单选框和文字
                Text(
                    text = "全部时间",
                    fontSize = 14.sp,
                    color = if (isAllTime) Color(0xFF155DFC) else Color(0xFF666666)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // When checked, a blue check icon is drawn. When unchecked, an empty bordered
                // rounded square of the same 20dp size is drawn instead.
                if (isAllTime) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color(0xFF155DFC)
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .border(1.5.dp, Color(0xFFCCCCCC), RoundedCornerShape(4.dp))
                            .background(Color.White)
                    )
                }
            }
        }
        
        // 星期标题
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // The header starts on Sunday, which matches getFirstDayOfWeek counting 0 for Sunday
            // as the number of leading blank cells.
            listOf("日", "一", "二", "三", "四", "五", "六").forEach { day ->
                Text(
                    text = day,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        
        Spacer(modifier = Modifier.height(8.dp))
        
        // 日期网格
        val maxDays = getDaysInMonth(currentYear, currentMonth)
        // dayNum is the next day to draw, and firstDayOfWeek counts the leading blank cells still
        // owed. Both are plain locals changed while the grid composes. This works because Column,
        // Row and Box run their content inline and in order during each composition, and both
        // values start fresh on every recomposition.
        var dayNum = 1
        var firstDayOfWeek = getFirstDayOfWeek(currentYear, currentMonth)
        
        Column {
            // At most six rows are drawn, which is enough for any month. A 31-day month starting
            // on Saturday puts day 1 in row 0, days 2–29 in rows 1–4, and days 30–31 in row 5.
            for (week in 0..5) {
                // Stops before an empty row once every day is placed. For a 31-day month starting
                // Wednesday, row 0 holds 3 blanks and days 1–4, and rows 1–4 hold days 5–31. At
                // week 5, dayNum is 32 and no blanks remain, so the loop ends after five rows.
                if (dayNum > maxDays && firstDayOfWeek <= 0) break
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    for (dayOfWeek in 0..6) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .padding(4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Each of the seven cells takes the first matching case: a leading
                            // blank while blanks remain, then the next day while days remain,
                            // otherwise an empty trailing cell. Blank and trailing cells still
                            // keep the weighted square Box, so the columns stay aligned.
                            when {
                                // 月初空白
                                firstDayOfWeek > 0 -> {
                                    firstDayOfWeek--
                                }
                                // 当前月的日期
                                dayNum <= maxDays -> {
                                    // The date string has no zero padding, e.g. 2026-1-5, so it
                                    // matches the yyyy-M-d values from dateFormat and the page.
                                    // isSelected needs both an exact string match with
                                    // selectedDate and all-time turned off.
                                    val date = "$currentYear-${currentMonth + 1}-$dayNum"
                                    val isSelected = selectedDate == date && !isAllTime
                                    val isToday = date == dateFormat.format(Date())
                                    
                                    // 判断是否是未来日期
                                    val currentDate = Calendar.getInstance()
                                    // The code compares midnight of this cell with midnight of
                                    // today. Today and earlier days stay selectable, and only
                                    // later days are disabled. Both Calendars are built fresh for
                                    // every cell on each recomposition.
                                    currentDate.set(currentYear, currentMonth, dayNum, 0, 0, 0)
                                    currentDate.set(Calendar.MILLISECOND, 0)
                                    val today = Calendar.getInstance()
                                    today.set(Calendar.HOUR_OF_DAY, 0)
                                    today.set(Calendar.MINUTE, 0)
                                    today.set(Calendar.SECOND, 0)
                                    today.set(Calendar.MILLISECOND, 0)
                                    val isFutureDate = currentDate.timeInMillis > today.timeInMillis
                                    
                                    // A selected day gets a white fill and a 2dp blue border.
                                    // Today gets a 1dp half-transparent blue border, and other
                                    // days get none. A future day gets no click modifier at all,
                                    // so taps on it do nothing, and its number is drawn in grey.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .clip(RoundedCornerShape(4.dp))
                                            .background(
                                                if (isSelected) Color.White else Color.Transparent
                                            )
                                            .border(
                                                width = if (isSelected) 2.dp else if (isToday) 1.dp else 0.dp,
                                                color = if (isSelected) Color(0xFF155DFC) else if (isToday) Color(0xFF155DFC).copy(alpha = 0.5f) else Color.Transparent,
                                                shape = RoundedCornerShape(4.dp)
                                            )
                                            .then(
                                                if (!isFutureDate) {
                                                    Modifier.noRippleClickable {
                                                        // isAllTime is cleared before the date is reported,
                                                        // so the highlight can appear as soon as the caller
                                                        // passes the same string back as selectedDate.
                                                        isAllTime = false
                                                        onDateSelected(date)
                                                    }
                                                } else {
                                                    Modifier
                                                }
                                            ),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = dayNum.toString(),
                                            color = if (isSelected) Color(0xFF155DFC) else if (isFutureDate) Color(0xFFCCCCCC) else Color(0xFF333333),
                                            fontSize = 14.sp,
                                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                                        )
                                    }
                                    // dayNum advances only after a day cell is drawn, so blank
                                    // cells never use up day numbers.
                                    dayNum++
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// 辅助函数：获取月份天数
private fun getDaysInMonth(year: Int, month: Int): Int {
    // Pinning the day to 1 keeps the Calendar inside the requested month. getActualMaximum then
    // gives that month's real length, counting leap years, so month 1 of 2024 (February) returns
    // 29.
    val calendar = Calendar.getInstance()
    calendar.set(year, month, 1)
    return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
}

// 辅助函数：获取月份第一天是星期几（0=周日，1=周一，...）
private fun getFirstDayOfWeek(year: Int, month: Int): Int {
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives the 0–6 count of
    // blank cells before day 1 in the Sunday-first grid.
    val calendar = Calendar.getInstance()
    calendar.set(year, month, 1)
    return calendar.get(Calendar.DAY_OF_WEEK) - 1
}

/**
 * Draws one ranking entry as a header row with a strip of three sub-indices below it. The caller's
 * modifier and the click handler apply only to the header row, so taps on the strip do not call
 * onClick.
 */
@Composable
fun SchoolIndexItemView(
    item: SchoolIndexItem,
    modifier: Modifier = Modifier,
    onClick: (SchoolIndexItem) -> Unit = {}
) {
    Column {
        // 头部信息栏
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .noRippleClickable {
                    onClick.invoke(item)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 排名
                when (item.sort) {
                    // A sort value of 1, 2 or 3 shows a medal image. Any other value falls through
                    // to the small bordered box that prints the number.
                    1 -> {
                        Image(
                            painter = painterResource(id = R.drawable.rank_champion),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                        )
                    }
                    2 -> {
                        Image(
                            painter = painterResource(id = R.drawable.rank_second_place),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                        )
                    }
                    3 -> {
                        Image(
                            painter = painterResource(id = R.drawable.rank_third_place),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                        )
                    }
                    else -> {
                        Box(
                            modifier = Modifier
                                .size(24.dp)
                                .border(
                                    width = 0.5.dp,
                                    color = Color(0xFFCAD5E2),
                                    shape = RoundedCornerShape(2.dp)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            androidx.compose.material.Text(
                                text = item.sort.toString(),
                                color = Color(0xFF62748E),
                                fontSize = 10.sp,
                                fontFamily = alimamaBold,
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
                    // A null trend counts as no change and shows the flat icon. A positive trend
                    // shows its value in green with the up icon. A negative trend shows its
                    // absolute value in red with the down icon, so -3 appears as 3 with a down
                    // arrow.
                    val trend = (item.trend ?: 0)
                    when {
                        trend ==0 -> {
                            Image(
                                painter = painterResource(id = R.drawable.rank_icon_flat),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp)
                            )
                        }
                        trend > 0 -> { // 上升（显示值和上升图标）
                            androidx.compose.material.Text(
                                text = trend.toString(),
                                color = Color(0xFF009966), // 绿色
                                fontSize = 12.sp,
                                )
                            Image(
                                painter = painterResource(id = R.drawable.rank_icon_up),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp)
                            )
                        }
                        else -> { // 下降（显示绝对值和下降图标）
                            androidx.compose.material.Text(
                                text = abs(trend).toString(), // 绝对值避免负号
                                color = Color(0xFFFB2C36), // 红色
                                fontSize = 12.sp,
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
            // 学校图标
            AsyncImage(
                model = item.badgeUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(12.dp))
            // 学校信息区域
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // 学校名称
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null school name is shown as empty text, so the header row keeps its
                    // layout.
                    Text(
                        text = item.schoolName ?: "",
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.Black,
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // 学校标签
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // The tags appear in the order nature, type, batchName1, and each one only
                    // when it is non-null. The divider after nature is drawn every time, while
                    // type and batchName1 each draw their own leading divider.
                    item.nature?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(end = 8.dp),
                            fontSize = 12.sp,
                            color = Color(0xFF666666)
                        )
                    }
                    VerticalDivider(
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .height(12.dp),
                        thickness = 0.5.dp,
                        color = Color(0xFFCAD5E2)
                    )
                    item.type?.let {
                        VerticalDivider(
                            modifier = Modifier
                                .padding(horizontal = 5.dp)
                                .height(12.dp),
                            thickness = 0.5.dp,
                            color = Color(0xFFCAD5E2)
                        )
                        Text(
                            text = it,
                            modifier = Modifier.padding(end = 8.dp),
                            fontSize = 12.sp,
                            color = Color(0xFF666666)
                        )
                    }
                    item.batchName1?.let {
                        VerticalDivider(
                            modifier = Modifier
                                .padding(horizontal = 5.dp)
                                .height(12.dp),
                            thickness = 0.5.dp,
                            color = Color(0xFFCAD5E2)
                        )
                        Text(
                            text = it,
                            fontSize = 12.sp,
                            color = Color(0xFF666666)
                        )
                    }
                }
            }
            // 右侧综合指数
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // A missing count is shown as 0 above the 综合指数 label.
                Text(
                    text = (item.count ?: 0).toString() ,
                    fontSize = 16.sp,
                    color = Color.Black,
                    fontFamily = alimamaBold
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "综合指数",
                        fontSize = 12.sp,
                        color = Color(0xFF999999),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(id = R.drawable.paper_right_line_12),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                }
            }
        }

        // 三个指标部分
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(25.dp)
                .background(Color(0xFFF8FAFC))
                .padding(horizontal = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The three labels share one Box and are aligned to the start, the center and the end.
            // Each one's position does not depend on the others' widths.
            Text(
                text = "关注：" + item.attentionIndex,
                fontSize = 12.sp,
                color = Color(0xFF62748E),
                modifier = Modifier.align(Alignment.CenterStart),
            )
            Text(
                text = "搜索：" + item.searchIndex,
                fontSize = 12.sp,
                color = Color(0xFF62748E),
                modifier = Modifier.align(Alignment.Center),
            )

            Text(
                text = "填报：" + item.fillIndex,
                fontSize = 12.sp,
                color = Color(0xFF62748E),
                modifier = Modifier.align(Alignment.CenterEnd),
            )
        }
    }
}

/**
 * Builds a sample SchoolIndexItem with positional arguments, so each value's meaning depends on
 * the constructor's parameter order. The preview relies on the default no-op onClick.
 */
@Preview
@Composable
fun SchoolIndexItemViewPreview() {
    SchoolIndexItemView(
        item = SchoolIndexItem(
            1L,
            "清华大学",
            "140",
            "全国",
            null,
            4789,
            null,
            1,
            2,
            "",
            "本科",
            "公办",
            "综合类",
            3831,
            2395,
            239,
            2,
            80,
            null
        )
    )
}
