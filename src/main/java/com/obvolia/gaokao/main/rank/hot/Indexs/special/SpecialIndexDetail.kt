/*
 * Shows a modal bottom sheet with a specialty's composite hotness. It reports the time, the index,
 * the rank and a trend chart. SpecialIndexDetailBottomSheet collects the view model's uiState and
 * asks the model to fetch data whenever type, date or specialId change. It then passes detail and
 * isLoading down to SpecialIndexDetailContent. That composable keeps a local tab index, and
 * TrendChartSection uses it to choose between plotting hotness counts and rank positions.
 * AreaDistributionItem separately draws one labelled horizontal bar scaled against a maximum.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special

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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.mj.data.college.model.result.GetSpecialIndexDetailResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.charts.SchoolRankTrendChart

/**
 * The sheet opens fully expanded, and confirmValueChange rejects every move to Hidden, so dragging
 * cannot hide it. The close icon calls onDismiss, and the caller has to react to that by taking
 * the sheet out of composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpecialIndexDetailBottomSheet(
    type: String?,
    date: String?,
    specialId: String?,
    modifier: Modifier = Modifier,
    specialName: String?,
    onDismiss: () -> Unit,
    model: SpecialIndexDetailViewModel = hiltViewModel()
) {
    // collectAsState recomposes the sheet each time the model publishes new detail or loading
    // values.
    val uiState by model.uiState.collectAsState()
    // 不允许弹窗切换到隐藏状态
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            it != SheetValue.Hidden
        }
    )

    // The effect restarts and fetches again when any of the three keys changes. A null specialId
    // skips the call, leaving uiState as it was, while null type or date are still passed through.
    LaunchedEffect(type, date, specialId) {
        if(specialId != null){
            model.getSpecialIndexDetail(type,date,specialId)
        }
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White
    ){
        // The fixed 450dp height bounds the fillMaxSize children below, which lets the spinner
        // centre and gives verticalScroll a finite viewport.
        SpecialIndexDetailContent(specialName = specialName,result = uiState.detail,isLoading = uiState.isLoading ,onClose = onDismiss, modifier = Modifier.height(450.dp))
    }

}

/**
 * Draws the title row with a close icon, then either a spinner or the loaded content. The content
 * is the tab toggle, time, index, rank and the trend chart for the selected tab.
 */
@Composable
private fun SpecialIndexDetailContent(
    specialName: String?,
    result: GetSpecialIndexDetailResult?,
    isLoading: Boolean,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The tab index is 0 for hotness trend and 1 for rank change. It styles the two tabs and
    // selects the series TrendChartSection plots, and it resets to 0 when this content leaves
    // composition.
    var style by remember { mutableStateOf(0) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp)
            .pointerInput(Unit) {
            // Every pointer event of each gesture is read and consumed here, until all pointers
            // lift. The Unit key means this block never restarts.
            awaitEachGesture {
                // The do-while consumes the first down event before any check, and the loop exits
                // only after consuming an event in which no pointer is still pressed, so the
                // release is swallowed too.
                do {
                    val event = awaitPointerEvent()
                    // 消费所有变化事件，防止手势冒泡到父容器
                    event.changes.forEach { change ->
                        change.consume()
                    }
                } while (event.changes.any { it.pressed })
            }
        }
    ) {
        // 顶部标题栏
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp), // 上下padding
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "综合热度",
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight   = FontWeight.Medium
            )

            // 关闭按钮
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "关闭",
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable { onClose() },
                tint = Color(0xFF666666)
            )
        }

        // While loading, only the spinner appears, and no earlier result is shown underneath it.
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
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .height(40.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // 热度趋势 / 排名变化 切换
                    for(i in 0 until 2){
                        // weight(1f) splits the row evenly between the two tabs. The selected tab
                        // gets a 2dp blue border, and the other gets a 0.5dp grey one.
                        Row (modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 5.dp)
                            .fillMaxHeight()
                            .border(
                                if(i == style) 2.dp else 0.5.dp,
                                if(i == style) Color(0xFF155DFC) else  Color(0xFFCAD5E2),
                                RoundedCornerShape(2.dp)
                            )
                            .noRippleClickable {style = i}
                            .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically)
                        {
                            Image(
                                painter = painterResource(if (i == 0) R.drawable.special_find_hot_icon else R.drawable.shape_star_whole),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp))
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                if (i == 0) "热度趋势" else "排名变化",
                                color = if (i == style) Color.Black else Color(0xFF62748E),
                                fontSize = 14.sp,
                                fontWeight = if (i == style) FontWeight.Medium else FontWeight.Normal
                            )
                        }
                    }
                }
                // When result or its time is null, the safe call yields null and toString()
                // renders the text null.
                Text(
                    text = result?.time.toString(),
                    modifier = Modifier.padding(top = 20.dp),
                    color = Color(0xFF62748E),
                    fontSize = 12.sp
                )
                // Bottom alignment lines the 12sp suffix up with the bottom of the 24sp numbers.
                // The weighted spacer pushes the rank to the right edge and leaves the index on
                // the left.
                Row(
                    modifier = Modifier.padding(vertical = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {

                    Text(
                        text = result?.index.toString(),
                        fontSize = 24.sp,
                        fontFamily = alimamaBold
                    )
                    Spacer(
                        modifier = Modifier.weight(1f),
                    )
                    Text(
                        text = result?.sort.toString(),
                        fontSize = 24.sp,
                        fontFamily = alimamaBold
                    )
                    Text(
                        text = "名",
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                }

                TrendChartSection(result,style)
            }
        }
    }
}

/**
 * Turns tendList into axis labels and two equal-length value series, then plots the series chosen
 * by style. If the list is missing or empty, it shows a placeholder instead.
 */
@Composable
private fun TrendChartSection(result: GetSpecialIndexDetailResult?,style: Int) {
    Column(modifier = Modifier.fillMaxWidth()) {

        val trend = result?.tendList ?: emptyList()
        if (trend.isNotEmpty()) {
            // 1. 把横坐标标签要展示的日期算好，列表和热度保持一致
            val rawLabels = trend.map { it.date.orEmpty() }
            // A date with at least two dashes keeps only its last two segments, so "a-b-c" becomes
            // "b-c". A date with one dash or none, or an empty one, stays as it was. For example,
            // "x-y" gives an empty month and is returned whole.
            val labels = rawLabels.map { raw ->
                val monthDay = raw.substringAfterLast("-", raw)
                val month = raw.substringBeforeLast("-", "").substringAfterLast("-", "")
                if (month.isNotEmpty() && monthDay.isNotEmpty()) "$month-$monthDay" else raw
            }
// 2. 热度曲线的值
            val hotValues = trend.map { (it.count ?: 0).toFloat() }
// 3. 排名曲线的值
            val rankValues = trend.map { (it.sort ?: 0).toFloat() }

            // Any style other than 0 plots rank positions. rankData receives whichever series was
            // chosen.
            SchoolRankTrendChart(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                rankData = if (style == 0) hotValues else rankValues,
                yearLabels = labels
            )
        } else {
            // This placeholder keeps the same 200dp height as the chart, so the layout does not
            // jump when data arrives.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center
            ){
                Text(text = "暂无趋势数据", color = Color(0xFF999999), fontSize = 14.sp)
            }
        }
    }
}

/**
 * Draws a label in a fixed 50dp column, then a grey track whose blue fill is proportional to value
 * over maxValue. The value sits right-aligned in a 60dp column.
 */
@Composable
private fun AreaDistributionItem(label: String, value: Int, maxValue: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = Color(0xFF333333),
            fontSize = 14.sp,
            modifier = Modifier.width(50.dp)
        )
        
        Spacer(modifier = Modifier.width(8.dp))

        // Progress Bar
        Box(
            modifier = Modifier
                .weight(1f)
                .height(8.dp)
                .background(Color(0xFFF5F5F5), RoundedCornerShape(4.dp))
        ) {
            // If maxValue is zero or negative, only the empty track is drawn, which avoids
            // dividing by zero.
            if (maxValue > 0) {
                // For example, value 30 with maxValue 120 gives 0.25, so the fill covers a quarter
                // of the track width.
                val fraction = value.toFloat() / maxValue
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(fraction)
                        .background(Color(0xFF155DFC))
                )
            }
        }
        
        Spacer(modifier = Modifier.width(12.dp))

        Text(
            text = value.toString(),
            color = Color(0xFF666666),
            fontSize = 14.sp,
            modifier = Modifier.width(60.dp),
            textAlign = TextAlign.End
        )
    }
}
