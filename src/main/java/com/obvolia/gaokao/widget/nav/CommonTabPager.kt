/*
 * Draws a row of equal-width tab titles above a horizontal pager, with both driven by one shared
 * PagerState. Tapping a tab animates the pager to that index. Swiping changes currentPage, which
 * recolors the titles, moves the blue indicator and restarts the effect that reports the page to
 * the caller. Each page's UI comes from the content slot, called with its index. A preview wires
 * two titles to sample pages.
 */
package com.obvolia.gaokao.widget.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * 通用「横向 Tab + Pager」组件
 *
 * @param tabTitles Tab标题列表（决定Tab数量）
 * @param initialPage 初始选中的Tab下标（默认0，越界时取0）
 * @param modifier 组件外层Modifier
 * @param onPageSelected Tab切换回调（返回当前选中下标）
 * @param content 各Tab对应的内容（参数：当前页下标，根据下标返回对应Composable）
 */
@Composable
fun CommonTabPager(
    tabTitles: List<String>,
    initialPage: Int = 0,
    modifier: Modifier = Modifier,
    onPageSelected: (Int) -> Unit = {},
    content: @Composable (Int) -> Unit // 内容插槽：传入页码，返回对应页面UI
) {
    // 1. 核心状态初始化
    val startPage = if (initialPage in tabTitles.indices) initialPage else 0
    // pageCount is a lambda the pager reads, so it follows tabTitles.size. startPage is clamped:
    // initialPage 5 with two titles gives 0, and an empty list also gives 0.
    val pagerState = rememberPagerState(initialPage = startPage, pageCount = { tabTitles.size })
    // animateScrollToPage suspends, so click handlers need this composition-bound scope to launch
    // it.
    val coroutineScope = rememberCoroutineScope()

    // 2. 监听页面切换，触发回调
    LaunchedEffect(pagerState.currentPage) {
        // The effect is keyed on currentPage, so it runs on first composition with startPage and
        // again after each page change, whether from a swipe or a tab tap.
        onPageSelected(pagerState.currentPage)
    }

    // 3. 整体布局：Column包裹（Top对齐）
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 顶部Tab栏：等分宽度+底部指示线
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .height(33.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each title gets one cell with weight 1f, so two titles each take half the width. The
            // remember call here is positional, one interaction source per index.
            tabTitles.forEachIndexed { index, title ->
                val interactionSource = remember { MutableInteractionSource() }

                // indication = null removes the press ripple while keeping the tap handling.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                        ) {
                            // 点击触发Pager滚动到对应页面
                            coroutineScope.launch {
                                // The index is captured per cell. Selection styling reads
                                // pagerState.currentPage, not the tap, so the highlight moves only
                                // when the pager's current page changes.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // 标题文字
                    Text(
                        text = title,
                        color = if (pagerState.currentPage == index) Color.Black else Color.Gray,
                        fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal
                    )

                    // 只给选中的 Tab 添加底部指示线
                    if (pagerState.currentPage == index) {
                        // This is the 14×3 dp indicator, drawn only in the cell whose index equals
                        // currentPage and aligned to the bottom centre.
                        Box(
                            modifier = Modifier
                                .width(14.dp)
                                .height(3.dp)
                                .background(Color(0xFF0078FE))
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 1.dp)
                        )
                    }

                    // 底部基准线：铺满当前Tab宽度，固定在底部
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(Color(0xFFF9F9F9))
                            .align(Alignment.BottomCenter)
                    )
                }
            }
        }

        // 内容区域：Pager实现横向滑动，铺满剩余空间
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top
        ) { page ->
            // 调用外部传入的内容插槽，传递当前页下标
            content(page)
        }
    }
}




/**
 * This preview renders the component with two fixed titles and no page callback.
 */
@Preview
@Composable
fun BasicTabPagerDemo() {
    // 1. 定义Tab标题
    val tabList = listOf("院校省份",  "院校类型")

    // With two titles, the pager has pages 0 and 1, and initialPage must fall in that range or it
    // falls back to 0.
    CommonTabPager(
        tabTitles = tabList,
        initialPage = 0,  // 可修改此值，切换初始页面（0-1对应两个Tab）
    ) { page ->
        // 2. 内容区域：根据页码返回不同内容
        when (page) {
            // Page indices line up with positions in tabList, so index 0 is the first title.
            0 -> ProvinceContent()
            // Index 1 maps to the second title's sample content.
            1 -> TypeContent()
            else -> EmptyContent()
        }
    }
}

// 测试用内容组件1
@Composable
private fun ProvinceContent() {
    // This is a full-size placeholder box that centres its label.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // This label matches the first tab title.
        Text("当前页面：院校省份", color = Color.Black)
    }
}

// 测试用内容组件2
@Composable
private fun TypeContent() {
    // This placeholder has the same layout as ProvinceContent.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // This label matches the second tab title.
        Text("当前页面：院校类型", color = Color.Black)
    }
}

// 测试用内容组件3
@Composable
private fun EmptyContent() {
    // This fallback is for any page index that has no matching branch in the preview's when.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The fallback uses gray text, the same color as unselected tab titles.
        Text("页面不存在", color = Color.Gray)
    }
}
