/*
 * Shows the currently selected filters as removable chips under a header row that has a label and
 * a clear-all icon. The chips are laid out in an ExpandableAdaptiveGridLayout, which is given
 * maxLines = 2 and 10 dp spacing. The composable only reads selectedFilterList and reports taps
 * through its two callbacks, so chips change only when the caller passes a new list. Any resulting
 * size change of the grid animates over 100 ms.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.widget.grid.ExpandableAdaptiveGridLayout

@Composable
/**
 * 顶部筛选选项的容器
 *
 * @param selectedFilterList 选中的项目
 * @param onFilterClick 点击筛选选项
 * @param onFilterClear 清空条件时的回调
 */
fun ChosenFiltersWrapper(
	selectedFilterList: List<Filter>,
	onFilterClick: (Filter) -> Unit,
	onFilterClear: () -> Unit,
) {
	Column(
		modifier = Modifier
			.padding(horizontal = 14.dp),
		verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
		horizontalAlignment = androidx.compose.ui.Alignment.Start,
	) {
		Row(
			modifier = Modifier,
			horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
			verticalAlignment = Alignment.Top
		) {
			Text(
				text = "筛选条件",
				color = Color(0XFF999999),
				fontSize = 12.sp
			)
			// The weighted spacer takes up all remaining row width, which pushes the clear-all
			// icon to the right edge.
			androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(1f))
			Image(
				modifier = Modifier
					.align(Alignment.CenterVertically)
					.pointerInput(Unit) {
						// The clear-all icon uses a raw tap detector, so only the icon area
						// responds and no click ripple is drawn.
						detectTapGestures {
							// 清空选项
							onFilterClear.invoke()
						}
					},
				painter = painterResource(id = R.drawable.aspiration_input_filter_clear),
				contentDescription = "清空筛选项"
			)
		}

		// 内容部分
		androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(12.dp))

		// animateContentSize lets the grid grow or shrink smoothly when the caller adds or removes
		// filters, instead of jumping to the new height.
		ExpandableAdaptiveGridLayout(
			maxLines = 2,
			modifier = Modifier
				.fillMaxWidth()
				.animateContentSize(
					animationSpec = tween(100, easing = FastOutSlowInEasing)
				),
			horizontalSpacing = 10.dp,
			verticalSpacing = 10.dp
		) {
			// 添加选中的筛选条件
			selectedFilterList.forEach { item ->
				// 普通条件 选项
				Box(
					contentAlignment = Alignment.Center,
					modifier = Modifier
						.background(
							color = Color(0xFFF7F8FC),
							shape = RoundedCornerShape(2.dp)
						)
						.widthIn(min = 25.dp)
						.height(25.dp),
				) {
					// The end padding is 5 dp larger than the start padding, which leaves room for
					// the delete badge pinned to the top-end corner. A single line keeps each chip
					// at its fixed 25 dp height.
					Text(
						text = item.displayName,
						modifier = Modifier
							.padding(start = 10.dp, end = 15.dp),
						color = Color(0XFF333333),
						fontSize = 12.sp,
						maxLines = 1
					)
					Image(
						modifier = Modifier
							.align(Alignment.TopEnd)
							.pointerInput(item) {
								// The detector is keyed on item, so if a list position later holds
								// a different filter, it restarts and reports the new one rather
								// than the old one.
								detectTapGestures {
									// Nothing here removes the chip; the caller must drop the item
									// from the list it passes back in.
									onFilterClick.invoke(item)
								}
							},
						painter = painterResource(
							id = R.drawable.aspiration_input_filter_clear_single
						),
						contentDescription = "删除"
					)
				}
			}
		}
	}
}
