/*
 * Draws a three-tab batch selector with a sliding underline, plus a two-pane row of category
 * navigation and special lists. Both composables are stateless: the caller owns the selected
 * batch, category, subject and expanded map, receives changes through the callbacks and passes
 * updated values back. SpecialListContent hands the same selectedCategory to both panes, so the
 * left navigation and the right content always show the same category.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.SpecialItemCloud
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.util.getScreenWidth

/**
 * The indicator's x offset centres it under the selected third of the width from getScreenWidth().
 * For example, if that width is 360.dp, each item is 120.dp and the start offset is 60 - 12 =
 * 48.dp, so index 2 gives 48 + 240 = 288.dp.
 */
@Composable
fun SpecialBatchNav(
    selectedIndex: Int,
    onBatchChange: (Int) -> Unit
) {
    // 批次选项
    val items = listOf("本科(普通)", "本科(职业)", "专科(高职)")
    // 下标宽度
    val indicatorWidth: Dp = 24.dp
    // 底部tab文字之间的距离
    val itemWidth: Dp = getScreenWidth() / 3
    // 下标开始位置值
    val indicatorStartOffset: Dp = itemWidth / 2 - indicatorWidth / 2
    // 下标左移动的距离
    val indicatorOffset : Dp = indicatorStartOffset + (itemWidth * selectedIndex)
    // 下标动画
    val indicatorOffsetState = animateDpAsState(
        targetValue = indicatorOffset,
        label = "indicator_animation"
    )

    // The row and indicator are stacked in one Box so the indicator can sit at the bottom edge. It
    // only lines up with the tab centres while this Box is as wide as getScreenWidth().
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // Label order fixes the index passed to onBatchChange: 0, 1 and 2 follow the list
            // order.
            items.forEachIndexed { index, item ->
                val isSelected = index == selectedIndex
                // Equal weights give each column a third of the row, which matches itemWidth in
                // the offset math.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = {
                                    onBatchChange(index)
                                }
                            )
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = item,
                        modifier = Modifier.padding(bottom = 14.dp),
                        color = if (isSelected) color333333 else color666666,
                        fontSize = 16.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
        // Anchored at BottomStart, then shifted by the animated value, so a new selectedIndex
        // slides the 24.dp bar from its current position instead of jumping.
        Box(
            modifier = Modifier
                .width(indicatorWidth)
                .height(4.dp)
                .align(Alignment.BottomStart)
                .offset(x = indicatorOffsetState.value, y = 0.dp)
                .background(color0078FE)
        )
    }
}

/**
 * SpecialListContent组件
 * 专辑列表显示
 */
@Composable
fun SpecialListContent(
    hotSpecialList: List<SpecialItemCloud>,
    grade2SpecialList: List<SpecialItemCloud>,
    specialList: List<SpecialItemCloud>,
    onSpecialClick: (String) -> Unit,
    selectedSubject: Int,
    selectedCategory: Int,
    onCategorySelect: (Int) -> Unit,
    onToggleExpand: (String) -> Unit,
    expandedStates: Map<String, Boolean>
) {
    // The category navigation is placed first, so it sits on the left of the content list.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Taps here go up through onCategorySelect. The caller's new selectedCategory returns as
        // selectedIndex for both panes.
        SpecialCategoryNavigation(
            grade2SpecialList = grade2SpecialList,
            selectedIndex = selectedCategory,
            onCategorySelect = onCategorySelect
        )
        // selectedSubject arrives here as expandedIndex. Toggles go up through onToggleExpand, and
        // the updated expandedStates map comes back from the caller.
        SpecialContentList(
            hotSpecialList = hotSpecialList,
            specialList = specialList,
            grade2SpecialList = grade2SpecialList,
            selectedIndex = selectedCategory,
            onSpecialClick = onSpecialClick,
            expandedIndex = selectedSubject,
            onToggleExpand = onToggleExpand,
            expandedStates = expandedStates,
        )
    }
}
