/*
 * Draws a horizontal tab strip whose selection is owned by the caller. PaperNav finds the selected
 * position by matching item.code against list, and it lays out one PaperNavigationItem per entry.
 * Taps are reported back as an index through changeItem. A tab changes style only after the caller
 * passes a new item and the strip recomposes.
 */
package com.obvolia.gaokao.widget.nav

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.alimamaBold

@Composable
fun PaperNav(
    item: PaperNavItem = PaperNavItem("专家数据", "0"),
    list: List<PaperNavItem> = listOf(
        PaperNavItem("专家数据", "0"),
        PaperNavItem("模考冲刺", "1"),
        PaperNavItem("高考真题", "2"),
        PaperNavItem("提分宝典", "3"),
    ),
    itemWidth: Dp = 65.dp,
    itemHeight: Dp = 28.dp,
    modifier: Modifier = Modifier,
    changeItem:(index:Int) -> Unit,
) {
    // The match is by code, not title. If no entry shares item.code the result is -1, so no tab is
    // styled as selected and the offset target becomes minus one itemWidth.
    val selectedIndex = list.indexOfFirst { it.code == item.code }
    val totalWidth = itemWidth * list.size

    // 动画属性：指示层的水平偏移
    val indicatorX by animateDpAsState(
        targetValue = itemWidth * selectedIndex,
        label = "background_animation"
    )

    // Outer height is itemHeight plus 10dp, and the 10dp bottom padding takes that back, so
    // children get exactly itemHeight: 28dp of 38dp by default.
    Box(modifier = modifier
        .height(itemHeight+10.dp)
        .padding(bottom = 10.dp),
        contentAlignment = Alignment.TopStart ) {

        // 背景动画层
        Box(
            modifier = Modifier
                .width(itemWidth)
                .height(itemHeight)
                .offset(x = indicatorX) // 直接平移，不占用多余宽度
        )

        // Each slot measures itemWidth plus 15dp of end padding (65 + 15 = 80dp by default), and
        // the weighted spacer takes whatever width remains.
        Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
            list.forEachIndexed { index, item ->
                PaperNavigationItem(
                    text = item.title,
                    selected = index == selectedIndex,
                    onClick = { changeItem(index) },
                    modifier = Modifier
                        .padding(end = 15.dp) // 仅通过间距控制定点逻辑
                        .width(itemWidth)
                )
            }
            Spacer(Modifier.weight(1f))
        }
    }

}

/**
 * A stateless tab label whose look depends only on selected.
 */
@Composable
fun PaperNavigationItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,

    ) {
    val textColor = if (selected) Color.Black else Color(0xFF333333)
    val fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
    // Null leaves the font family to the Text default.
    val fontFamily = if (selected) alimamaBold else null
    val fontSize = if (selected) 15.sp else 13.sp
    // fillMaxSize runs after the caller's width, so the box fills that width and the full row
    // height, and the whole slot takes taps.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures { onClick() } },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily
        )

        // A 32dp by 3dp blue bar at the bottom centre marks the selected tab.
        if (selected) {
            Box(
                modifier = Modifier
                    .width(32.dp)
                    .height(3.dp)
                    .background(Color(0xFF0078FE))
                    .align(Alignment.BottomCenter)
            )
        }
    }
}
/**
 * Paints only the background colour, because the column has no children.
 */
@Preview(showBackground = true)
@Composable
fun PaperNavPreview() {
    Box(modifier = Modifier.background(
        Color(
        0xFFF7F8FC
    )), contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
        }
    }
}
