/*
 * Draws a school's life page: a row of text tabs with a sliding blue underline above a divider,
 * followed by a scrolling list of gallery, facilities and scholarship sections. The class is a
 * composable lambda built from values and state holders handed in by its creator, so the creator
 * keeps ownership of the selected tab, the click flag, the indicator offset and the image viewer
 * state. A tab click only writes to these states. The list scrolls through the shared
 * lazyListState, and the underline moves only as animatedOffsetState changes.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Implementing the composable function type lets an instance be passed wherever composable content
 * is expected, with every input fixed at construction.
 */
internal class FullSchoolLifeContentLambda(
    private val navTotalWidth: Float,
    private val lazyListState: LazyListState,
    private val uiState: FullSchoolLifeUiState,
    private val indicatorWidth: Float,
    private val tabs: List<String>,
    private val selectedTabState: MutableState<Int>,
    private val isTabClickScrollingState: MutableState<Boolean>,
    private val animatedOffsetState: State<Dp>,
    private val selectedImageIndexState: MutableState<Int>,
    private val isImageViewerVisibleState: MutableState<Boolean>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The box is navTotalWidth wide and each tab takes weight 1f of it, so a width of 300
            // with three tabs gives every tab 100 dp. The indicator offset is measured from this
            // box's left edge.
            Box(
                modifier = Modifier
                    .padding(horizontal = 14.dp)
                    .width(navTotalWidth.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // A tab counts as selected when its index equals the shared selected index,
                    // and that choice sets both its text colour and its weight.
                    tabs.forEachIndexed { index, tabName ->
                        val isSelected = index == selectedTabState.value
                        // The source is remembered by its position in the loop, so each tab keeps
                        // the same interaction source across recompositions only while the tab
                        // count and order stay the same.
                        val interactionSource = remember { MutableInteractionSource() }
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(top = 5.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null // 移除点击特效
                                ) {
                                    // 点击Tab时，标记为程序主动滚动
                                    isTabClickScrollingState.value = true
                                    // The flag is set before the index changes, so anything that
                                    // reacts to the new index already sees the change as coming
                                    // from a click.
                                    selectedTabState.value = index
                                },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = tabName,
                                modifier = Modifier.padding(bottom = 11.dp),
                                color = if (isSelected) Color(0xFF333333) else Color(0xFF666666),
                                fontSize = 14.sp,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    }
                }
                // 动态移动的指示器，跟随Tab位置
                Box(
                    modifier = Modifier
                        .width(indicatorWidth.dp)
                        .height(3.dp)
                        .align(Alignment.BottomStart)
                        .offset(x = animatedOffsetState.value) // 使用偏移量定位指示器
                        .background(Color(0xFF0078FE))
                )
            }
            HorizontalDivider(
                thickness = 1.dp,
                color = Color(0xFFF9F9F9)
            )
            // Because the list state comes from outside, the creator can read and drive the scroll
            // position of the three sections below.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState
            ) {
                // 学校相册
                item(key = "school_gallery") {
                    // The gallery receives the state holders for the selected image and viewer
                    // visibility rather than their current values, so it can change which image is
                    // open and whether the viewer shows.
                    with(
                        SchoolGalleryItem(
                            uiState = uiState,
                            selectedImageIndex = selectedImageIndexState,
                            isImageViewerVisible = isImageViewerVisibleState
                        )
                    ) { Content() }
                }
                // 学校设施
                item(key = "school_facilities") {
                    // The facilities and scholarship sections get only uiState. The fixed string
                    // keys keep each section's identity stable within the list state.
                    with(SchoolFacilitiesItem(uiState = uiState)) { Content() }
                }
                // 学校奖学金
                item(key = "scholarship") {
                    with(ScholarshipItem(uiState = uiState)) { Content() }
                }
            }
        }
    }
}
