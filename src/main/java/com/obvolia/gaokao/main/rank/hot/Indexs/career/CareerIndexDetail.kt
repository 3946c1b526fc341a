/*
 * Shows a career's popularity detail in a modal bottom sheet: it asks the view model for data when
 * the inputs change, shows a spinner while loading, then shows the query time, heat index, rank
 * and a trend chart. CareerIndexDetailBottomSheet owns the sheet state and collects uiState.
 * CareerIndexDetailContent keeps the selected tab and passes it, with the detail result, to
 * CareerTrendChartSection. That section turns the result's tendList into one chart series and
 * month-day labels.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.career

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.awaitEachGesture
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.mj.data.college.model.result.GetCareerIndexDetailResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.charts.SchoolRankTrendChart

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CareerIndexDetailBottomSheet(
    type:String?,
    date:String?,
    careerId:String?,
    modifier: Modifier = Modifier,
    careerName:String?,
    onDismiss:()->Unit,
    model: CareerIndexDetailViewModel = hiltViewModel(),
){
    // Collecting the view model's flow as state recomposes the sheet on every new uiState, so
    // detail and isLoading below always reflect the latest emission.
    val uiState by model.uiState.collectAsState()
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-expanded step.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { sheetValue ->
            when (sheetValue) {
                // Refusing Hidden stops gestures from moving the sheet to the hidden state. The
                // header close icon calls onDismiss directly instead of changing the sheet state.
                SheetValue.Hidden -> false
                else -> true
            }
        }
    )
    // Keyed on type, date and careerId, the request runs on first composition and again whenever
    // one of them changes, but not on other recompositions. careerName is not a key. When careerId
    // is null, no request is made and whatever uiState already holds is shown.
    LaunchedEffect(type, date, careerId) {
        if (careerId != null) {
            model.getCareerIndexDetail(type, date, careerId)
        }
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // The content gets a fixed 450dp height, so its fillMaxSize children (spinner box, scroll
        // column) fill that space rather than the whole screen.
        CareerIndexDetailContent(careerName,uiState.detail,uiState.isLoading,onDismiss, modifier = Modifier.height(450.dp))
    }

}

@Composable
private fun CareerIndexDetailContent(
    name:String?,
    datail: GetCareerIndexDetailResult? = null,
    isLoading: Boolean,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
){
    // Index 0 selects the heat trend (count values) and 1 selects rank change (sort values). The
    // value is remembered only while this content stays in composition.
    var selectedTab by remember { mutableStateOf(0) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp)
            .pointerInput(Unit) {
                // Each gesture is read until no pointer is pressed, and every change is consumed.
                // This keeps taps and drags on empty parts of the sheet from reaching content
                // beneath it.
                awaitEachGesture {
                    do {
                        val event = awaitPointerEvent()
                        // 消费所有触摸事件，避免穿透到下层
                        event.changes.forEach { it.consume() }
                    } while (event.changes.any { it.pressed })
                }
            }
    ) {
        // 顶部标题栏
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "综合热度",
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                color = Color.Black
            )
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "关闭",
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable(onClick = onClose),
                tint = Color(0xFF666666)
            )
        }
        // While loading, the spinner replaces everything below the header, including the tabs.
        // selectedTab is held above this branch, so it keeps its value across loads.
        if (isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Color(0xFF155DFC))
            }
        } else {
            // Scrolling is needed because the tabs, figures and the 200dp chart can exceed the
            // space left under the header in the 450dp sheet.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                //排名变化&热度趋势
                Row (
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .height(40.dp)
                ){
                    // List order matters: the index picks the icon here and the chart series in
                    // CareerTrendChartSection, so reordering would mismatch labels and data.
                    val tabs = listOf( "热度趋势","排名变化")
                    tabs.forEachIndexed { index, tab ->
                        Row (
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 5.dp)
                                .fillMaxHeight()
                                .border(
                                    width = if (index == selectedTab) 2.dp else 0.5.dp,
                                    color = if (index == selectedTab) Color(0xFF155DFC) else Color(0xFFCAD5E2),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .noRippleClickable(onClick = { selectedTab = index })
                                .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            // The icon depends on position, not selection, so each tab keeps its
                            // own icon whichever tab is active.
                            Image(
                                painter = painterResource(id = if (index == 0) R.drawable.special_find_hot_icon else R.drawable.shape_star_whole),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                text = tab,
                                color = if (index == selectedTab) Color.Black else Color(0xFF62748E),
                                fontSize = 14.sp,
                                fontWeight = if (index == selectedTab) FontWeight.Medium else FontWeight.Normal
                            )
                        }
                    }
                }
                //显示查询时间
                Text(
                    text = datail?.time.toString(),
                    modifier = Modifier.padding(top = 20.dp),
                    color = Color(0xFF62748E),
                    fontSize = 12.sp
                )
                //显示热度指数和热度排名
                Row (
                    modifier = Modifier.padding(vertical = 20.dp),
                    verticalAlignment = Alignment.Bottom
                ){
                    // Any?.toString() turns a null value into the text "null", so before a result
                    // arrives, or when index is missing, that text is displayed. The same applies
                    // to the time and the rank.
                    Text(
                        text = datail?.index.toString(),
                        fontSize = 24.sp,
                        fontFamily = alimamaBold
                    )
                    // The weighted spacer takes all free width, pushing the rank and its suffix to
                    // the right edge of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = datail?.sort.toString(),
                        fontSize = 24.sp,
                        fontFamily = alimamaBold
                    )
                    // The suffix follows the rank number, and the row's bottom alignment lines its
                    // smaller text up with the base of the 24sp figures.
                    Text(
                        text = "名",
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                }
                // 趋势数据
                CareerTrendChartSection(datail, selectedTab)
            }
        }
    }
}

@Composable
private fun CareerTrendChartSection(datail: GetCareerIndexDetailResult? = null, selectedTab: Int){
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // 从API返回的tendList数据构建趋势图
        val tendList = datail?.tendList ?: emptyList()
        
        // A null detail or null tendList becomes an empty list, so both cases fall through to the
        // placeholder instead of drawing an empty chart.
        if (tendList.isNotEmpty()) {
            // 提取X轴标签（日期）
            val xAxisLabels = tendList.map { it.date ?: "" }
            
            // 格式化日期，只保留月-日（如2026-06-15 -> 06-15）
            val formattedXAxisLabels = xAxisLabels.map { dateString ->
                val day = dateString.substringAfterLast("-", dateString)
                // Example: "2026-06-15" gives day "15", then "2026-06" gives month "06", producing
                // "06-15". "06-15" gives month "" because "06" has no dash, so it stays "06-15".
                // "15" gives day "15" and month "", so it stays "15". A null date becomes "" and
                // stays empty.
                val month = dateString.substringBeforeLast("-", "").substringAfterLast("-", "")
                if (month.isNotEmpty() && day.isNotEmpty()) {
                    "$month-$day"
                } else {
                    // Any string without two dashes is kept as is, so labels never come out
                    // shorter than the input.
                    dateString
                }
            }
            
            // 根据selectedTab选择显示的数据维度
            val counts = tendList.map { (it.count ?: 0).toFloat() }
            // Null count or sort values become 0, so both series keep exactly one point per
            // tendList entry and stay aligned with the labels.
            val sorts = tendList.map { (it.sort ?: 0).toFloat() }
            
            // Only one series is drawn at a time, chosen by selectedTab. Both tabs share the same
            // date labels, so switching tabs redraws the values but not the axis.
            SchoolRankTrendChart(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                rankData = if (selectedTab == 0) counts else sorts,
                yearLabels = formattedXAxisLabels
            )
        } else {
            // 如果没有数据，显示空状态
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                // The placeholder fills the same 200dp height as the chart, so the layout does not
                // jump when data arrives.
                Text(
                    text = "暂无趋势数据",
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )
            }
        }
    }
}
