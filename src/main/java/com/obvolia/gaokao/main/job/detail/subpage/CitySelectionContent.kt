/*
 * Shows the city picker's popup when visible, animating it in and out with AnimatedVisibility. A
 * transparent strip of height topOffset sits at the top, and tapping it calls onDismiss. The white
 * area below hands the selected city, the loading state of the two city maps and the click
 * callback straight to CitySelectionList. The outer column gets an empty no-ripple click handler,
 * so taps on it run no action of its own.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 弹出内容区域
 */
@Composable
internal fun CitySelectionContent(
    visible: Boolean,
    topOffset: Dp,
    onDismiss: () -> Unit,
    selectedCity: String,
    citySalaryData: LoadingState<Pair<Map<String, Int>, Map<String, Int>>>,
    onCityClick: (String) -> Unit
) {
    AnimatedVisibility(
        visible = visible
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { }
        ) {
            // 顶部透明区域，点击关闭
            Spacer(
                modifier = Modifier
                    .height(topOffset)
                    .fillMaxWidth()
                    .noRippleClickable { onDismiss() }
            )
            
            // 白色内容区域
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
            ) {
                CitySelectionList(
                    selectedCity,
                    citySalaryData,
                    onCityClick
                )
            }
        }
    }
}
