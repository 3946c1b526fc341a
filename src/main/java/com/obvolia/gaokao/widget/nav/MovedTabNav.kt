/*
 * A segmented tab switcher in Compose, in which a white pill slides behind equally wide tabs to
 * mark the selected one. MovedTabNav finds the selected index by matching item.code against the
 * list. It animates the pill's x offset to width times that index and lays NavigationItem cells
 * over it in a weighted Row. A tap only reports the tapped item through onClick, so the caller
 * must pass it back as item for the pill to move.
 */
package com.obvolia.gaokao.widget.nav

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 *
 *  @description 移动的tab切换
 */
@Composable
fun MovedTabNav(
    item: MovedTabNavItem = MovedTabNavItem("院校优先", 0),
    list: List<MovedTabNavItem> = listOf(
        MovedTabNavItem("院校优先", 0),
        MovedTabNavItem("专业优先", 1),
    ),
    width: Dp = 90.dp,
    height: Dp = 28.dp,
    modifier: Modifier = Modifier,
    onClick: (MovedTabNavItem) -> Unit
) {
    val count = list.size //一共几个tab
    // 根据当前选中个index计算偏移
    var selectedIndex by remember { mutableStateOf(0) }
    // Runs on every recomposition. If several codes match, the last one wins; if none match, the
    // earlier index (first 0) stays.
    list.forEachIndexed { index, navItem ->
        if (navItem.code == item.code) {
            selectedIndex = index
        }
    }
    // The target is the tab's left edge, e.g. width 90dp and index 1 give 90dp, and the pill
    // animates there from its old offset.
    val xOffset by animateDpAsState(
        targetValue = width * selectedIndex,
        label = "background_animation"
    )
    // The total width is width times count, e.g. 180dp for two tabs, so each weighted cell is
    // exactly one pill wide.
    Box(
        modifier = modifier
            .width(width * count) // 总宽度是每个 Tab 的宽度乘以 Tab 的数量
            .height(height),
        contentAlignment = Alignment.TopStart
    ) {
        // 背景框
        Box(
            modifier = Modifier
                .width(width) // 背景框的宽度为每个 Tab 的宽度
                .height(height) // 背景框的高度与 Tab 的高度一致
                .offset(x = xOffset) // 根据选中状态动态调整偏移
                .clip(RoundedCornerShape(height / 2))
                .background(Color.White, RoundedCornerShape(height / 2)) // 背景框颜色和形状
        )
        // Drawn after the pill Box, so the labels sit on top of it.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            list.forEachIndexed { index, navItem ->
                NavigationItem(
                    text = navItem.title,
                    selected = index == selectedIndex,
                    onClick = { onClick(navItem) },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 *
 *  @description 自定义控件
 */
@Composable
fun NavigationItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val textColor = if (selected) Color(0xFF333333) else Color(0xFF333333)

    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // pointerInput is keyed on Unit, so the handler is set up once and calls the
                // onClick lambda it first captured.
                detectTapGestures(
                    onTap = {
                        onClick()
                    }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Preview
@Composable
fun NavPreview() {
    Box(
        modifier = Modifier
            .background(Color.Gray)
            .padding(20.dp), contentAlignment = Alignment.TopStart
    ) {
        // The empty callback never changes item, so the preview always shows the first tab
        // selected.
        MovedTabNav {

        }
    }
}


/**
 * Treats the value as a percentage of 360, e.g. 50f gives 180.dp.
 */
private fun Float.percentToDp(): Dp = ((this * 0.01f) * 360).dp
