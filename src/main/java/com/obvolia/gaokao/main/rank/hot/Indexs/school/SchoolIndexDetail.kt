/*
 * Shows a school's popularity detail in a modal bottom sheet, fed by SchoolIndexDetailViewModel
 * through its uiState flow. The sheet composable starts the fetch and passes the loading flag and
 * detail result down. SchoolIndexDetailContent draws a header, a two-tab switch, and the headline
 * index, daily change and rank. It then hands the same result to the trend chart section and the
 * area distribution section. The selected tab is the only state that crosses sections: it picks
 * which series the chart plots.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.school

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.mj.data.college.model.result.GetSchoolIndexDetailResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.charts.SchoolRankTrendChart
import kotlin.math.abs

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolIndexDetailBottomSheet(
    type: String?,
    province: String?,
    date: String?,
    schoolId: String?,
    modifier: Modifier = Modifier,
    schoolName: String?,
    onDismiss: () -> Unit,
    viewModel: SchoolIndexDetailViewModel = hiltViewModel(),
) {
    // Recomposes whenever the view model publishes a new state, so the loading flag and detail
    // always reflect the latest emission.
    val uiState by viewModel.uiState.collectAsState()
    // Skipping the partial state opens the sheet straight to full height. Rejecting every change
    // to Hidden means a drag cannot close it, so the close icon's onDismiss is the explicit way
    // out.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden },
    )
    // 初始化时调用接口
    LaunchedEffect(type, province, date, schoolId) {
        // With a null schoolId no request is made and the sheet shows whatever uiState already
        // holds. Because the effect is keyed on all four arguments, a change to any of them
        // triggers a new request.
        if (schoolId != null) {
            viewModel.getSchoolIndexDetail(type, province, date, schoolId)
        }
    }
    // Sheet height is capped at 80% of the screen, while the content inside asks for a fixed 700dp
    // and scrolls within that space.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier.fillMaxHeight(fraction = 0.8f),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // Only schoolName, the detail, the loading flag and the dismiss callback cross this
        // boundary; the content never touches the view model itself.
        SchoolIndexDetailContent(
            schoolName = schoolName,
            result = uiState.detail,
            isLoading = uiState.isLoading,
            onDismiss = onDismiss
        )
    }
}

@Composable
private fun SchoolIndexDetailContent(
    schoolName: String?,
    result: GetSchoolIndexDetailResult?,
    isLoading: Boolean,
    onDismiss: () -> Unit
) {
    // Tab 0 is the heat trend and tab 1 the rank change. This value is remembered only while the
    // content stays composed, so reopening the sheet starts again on tab 0.
    var selectedTab by remember { mutableStateOf(0) }
    // The empty tap detector consumes taps that land on the content's background rather than on a
    // child.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(700.dp)
            .background(Color.White)
            .padding(horizontal = 16.dp)
            .pointerInput(Unit) { detectTapGestures { } }
    ) {
        // Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "综合热度", fontSize = 17.sp, color = Color.Black,
                fontWeight = FontWeight.Medium
            )
            // Calls onDismiss directly, which is needed because the sheet state refuses to move to
            // Hidden on its own.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "关闭",
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable { onDismiss() },
                tint = Color(0xFF666666)
            )
        }
        // While loading, the spinner replaces the whole body and the header stays visible, so the
        // sheet can still be closed during a fetch.
        if (isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Color(0xFF155DFC))
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // Hot Index Tabs
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .height(40.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both tabs are built from one loop; index picks the icon and label, and
                    // comparing it with selectedTab picks the border width, colour and text
                    // weight.
                    repeat(2) { index ->
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 5.dp)
                                .fillMaxHeight()
                                .border(
                                    width = if (index == selectedTab) 2.dp else 0.5.dp,
                                    color = if (index == selectedTab) Color(
                                        0xFF155DFC
                                    ) else Color(0xFFCAD5E2),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .noRippleClickable { selectedTab = index }
                                .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(if (index == 0) R.drawable.special_find_hot_icon else R.drawable.shape_star_whole),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                text = if (index == 0) "热度趋势" else "排名变化",
                                fontSize = 14.sp,
                                color = if (index == selectedTab) Color.Black else Color(
                                    0xFF62748E
                                ),
                                fontWeight = if (index == selectedTab) FontWeight.Medium else FontWeight.Normal
                            )
                        }
                    }
                }
                // Builds a single caption line from three fields of the result joined by middle
                // dots.
                Text(
                    text = "${result?.time}·${result?.province}·${result?.schoolName}",
                    modifier = Modifier.padding(top = 20.dp),
                    fontSize = 12.sp,
                    color = Color(0xFF62748E),
                )
                Row(
                    modifier = Modifier.padding(vertical = 20.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Shows the current index value, with the day-over-day change right after it.
                    Text(
                        text = (result?.index).toString(),
                        fontSize = 24.sp,
                        fontFamily = alimamaBold
                    )
                    Text(
                        text = "较昨日",
                        modifier = Modifier.padding(start = 4.dp),
                        fontSize = 12.sp,
                        color = Color(0xFF62748E)
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Nothing is drawn when change is null. A positive value gets the up icon
                        // in green. Zero and negative values take the else branch, showing the
                        // down icon and the absolute value in red, so -3 is displayed as "3".
                        result?.change?.let {
                            if (it > 0) {
                                Image(
                                    painter = painterResource(R.drawable.rank_icon_up),
                                    contentDescription = null
                                )
                                Text(it.toString(), fontSize = 12.sp, color = Color(0xFF009966))
                            } else {
                                Image(
                                    painter = painterResource(R.drawable.rank_icon_down),
                                    contentDescription = null,
                                )
                                Text(
                                    abs(it).toString(),
                                    fontSize = 12.sp,
                                    color = Color(0xFFCC0000)
                                )
                            }
                        }
                    }
                    // The weighted spacer takes all leftover width, pushing the rank number and
                    // its suffix to the row's right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = (result?.sort).toString(), fontSize = 24.sp, fontFamily = alimamaBold
                    )
                    Text(
                        text = "名",
                        modifier = Modifier.padding(start = 4.dp),
                        fontSize = 12.sp,
                        color = Color(0xFF62748E)
                    )
                }
                // Receives selectedTab so the chart can swap series without the section keeping
                // any state of its own.
                TrendChartSection(result, selectedTab)
                Spacer(modifier = Modifier.height(24.dp))
                AreaDistributionSection(result)
            }
        }
    }
}

@Composable
private fun TrendChartSection(
    result: GetSchoolIndexDetailResult?,
    selectedTab: Int
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Chart
        val tendList = result?.tendList ?: emptyList()
        if (tendList.isNotEmpty()) {
            // A null date becomes an empty string, so every entry still gets a label and labels
            // stay aligned with values by index.
            val dates = tendList.map { it.date ?: "" }
            // Keeps only the last two dash-separated parts. For example, "A-B-C" becomes day "C"
            // and month "B", giving "B-C". A string with no dash keeps itself as day but gets an
            // empty month, so it is used as is. A two-part "B-C" also ends with an empty month,
            // because substringAfterLast finds no dash in "B", so it too falls back to the whole
            // string.
            val labels = dates.map { dateStr ->
                val day = dateStr.substringAfterLast("-", dateStr)
                val month = dateStr.substringBeforeLast("-", "").substringAfterLast("-", "")
                if (month.isNotEmpty() && day.isNotEmpty()) "$month-$day" else dateStr
            }
            // Null counts and sorts become 0 so both series keep the same length as the labels.
            val valuesHot = tendList.map { (it.count ?: 0).toFloat() }
            val valuesRank = tendList.map { (it.sort ?: 0).toFloat() }
            // Both tabs share the same x-axis labels; only the y series changes with selectedTab.
            SchoolRankTrendChart(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                rankData = if (selectedTab == 0) valuesHot else valuesRank,
                yearLabels = labels
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "暂无趋势数据", fontSize = 14.sp, color = Color(0xFF999999))
            }
        }
    }
}

@Composable
private fun AreaDistributionSection(result: GetSchoolIndexDetailResult?) {
    // Collapsed by default. Like the tab, it is remembered per composition and resets when the
    // section leaves.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "热度区域分布",
            fontSize = 14.sp,
            color = Color(0xFF62748E),
            fontFamily = alimamaBold
        )
        Spacer(modifier = Modifier.height(16.dp))
        val areaList = result?.areaList ?: emptyList()
        if (areaList.isNotEmpty()) {
            // The maximum is taken over the full list, not just the visible rows, so bar lengths
            // do not change when the list is expanded or collapsed. Null counts count as 0.
            val maxVal = areaList.maxOf { it.count ?: 0 }
            // When collapsed, only the first five entries are shown, in the order the result
            // supplies them.
            val displayList = if (expanded || areaList.size <= 5) areaList else areaList.take(5)
            displayList.forEach { item ->
                AreaDistributionItem(
                    province = item.province ?: "",
                    count = item.count ?: 0,
                    maxCount = maxVal
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            // Expand/Collapse button
            if (areaList.size > 5) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable { expanded = !expanded },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label and arrow both follow expanded, so the button says collapse when
                    // the list is open and show all when it is shut.
                    Text(
                        text = if (expanded) "收起" else "展开全部",
                        fontSize = 14.sp,
                        color = Color(0xFF62748E)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color(0xFF62748E)
                    )
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                contentAlignment = Alignment.Center
            ) {
                // Shown when the result is null or its area list is empty.
                Text(text = "暂无区域分布数据", fontSize = 14.sp, color = Color(0xFF999999))
            }
        }
    }
}

@Composable
private fun AreaDistributionItem(
    province: String,
    count: Int,
    maxCount: Int
) {
    // Each row has a fixed 50dp name column and a fixed 60dp count column; the bar takes whatever
    // width is left.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = province,
            modifier = Modifier.width(50.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The grey track always spans the full weighted width, and the blue fill inside it is
        // sized relative to the largest count.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(8.dp)
                .background(Color(0xFFF5F5F5), RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The guard avoids dividing by zero when every count is 0, leaving only the grey
            // track. Otherwise the fill width is count over maxCount. For example, 30 against a
            // maximum of 120 fills a quarter of the track, and the largest entry fills all of it.
            if (maxCount > 0) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(fraction = count.toFloat() / maxCount.toFloat())
                        .background(Color(0xFF155DFC))
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // The raw count is right-aligned in its fixed column so the numbers line up across rows.
        Text(
            text = "$count",
            modifier = Modifier.width(60.dp),
            color = Color(0xFF666666),
            fontSize = 14.sp,
            textAlign = TextAlign.End
        )
    }
}
