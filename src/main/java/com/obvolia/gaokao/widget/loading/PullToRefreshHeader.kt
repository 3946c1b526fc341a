/*
 * Provides a pull-to-refresh state that, on release, either refreshes or calls a separate "second
 * floor" callback depending on how far the user pulled, plus a header composable that draws the
 * pull area. The state function caches the last positive pull progress, because the progress value
 * may already be back at zero by the time onRefresh runs. The header reads the same state's
 * progress to pick its label, start the Lottie loop and show or hide its content.
 */
package com.obvolia.gaokao.widget.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import timber.log.Timber

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberSecondFloorPullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    onEnterSecondFloor: () -> Unit
): PullRefreshState {
    // 跟踪最近一次拖动状态的进度
    val lastDragProgress = remember { mutableFloatStateOf(0f) } 
    
    // onRefresh is invoked by the state only when a release passes refreshThreshold, so a pull
    // that stays under it triggers neither callback. The two callbacks exclude each other: one
    // release runs exactly one of them.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = {
            // 使用之前缓存的 progress 来判断深度
            Timber.d("PullRefresh onRefresh triggered. lastDragProgress=${lastDragProgress.floatValue}")
            if (lastDragProgress.floatValue > SecondFloorConfig.deepPullProgressThreshold) {
                Timber.d("Deep pull detected. Navigating to AI Detail.")
                onEnterSecondFloor()
            } else {
                Timber.d("Normal pull detected. Triggering data refresh.")
                onRefresh()
            }
        },
        refreshThreshold = SecondFloorConfig.refreshThresholdDp,
        refreshingOffset = SecondFloorConfig.refreshingOffsetDp
    )
    
    // 在每次进度变化时保存拉动深度
    // 只有在 progress > 0 时才更新，保证手松后不被重置为 0 覆盖
    LaunchedEffect(pullRefreshState.progress) {
        // The effect restarts for every new progress value, and zero values are skipped, so the
        // cache holds the deepest recent value seen before the release animation returned progress
        // to zero.
        if (pullRefreshState.progress > 0f) {
            lastDragProgress.floatValue = pullRefreshState.progress
        }
    }
    
    return pullRefreshState
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullToRefreshHeader(
    state: PullRefreshState,
    refreshing: Boolean,
    modifier: Modifier = Modifier
) {
    // The composition loads asynchronously; result.value stays null until the asset is parsed, and
    // the animation below draws nothing until then.
    val result = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("animation/loading_diagonal.json")
    )

    // Play if refreshing OR if user is actively pulling (progress > 0)
    val isPlaying = refreshing || state.progress > 0f

    // While isPlaying is true the animation loops forever; once refreshing ends and progress is
    // zero it stops.
    val lottieProgressState = animateLottieCompositionAsState(
        composition = result.value,
        isPlaying = isPlaying,
        iterations = com.airbnb.lottie.compose.LottieConstants.IterateForever
    )
    
    // Branches are checked top down, so refreshing overrides any progress, and higher thresholds
    // must come first: progress 2.3 gives the AI label, 1.8 the refresh hint, and 1.2 the default
    // text.
    val displayText = when {
        refreshing -> "刷新中..."
        state.progress > 2.0f -> "松手进入AI填报"
        state.progress > 1.5f -> "松手刷新，继续下拉进二楼 ↓"
        else -> "下拉刷新"
    }

    // Content Alpha: Visible whenever we have any drag progress
    val contentAlpha = if (state.progress > 0f) 1f else 0f
    
    val topStatusBarHeight = com.obvolia.gaokao.util.getTopStatusBarHeight()

    // Alpha is either fully on or fully off, with no partial fade; clip keeps children that are
    // pushed above the box from drawing outside it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .graphicsLayer {
                alpha = contentAlpha
                clip = true
            },
        contentAlignment = Alignment.TopStart
    ) {
        
        // 1. Text Container
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter) // Align to bottom of the pull area
                .padding(
                    bottom = 120.dp
                ),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image and its texts are anchored 120dp above the box bottom, which keeps them
            // above the indicator column below.
            androidx.compose.foundation.Image(
                painter = androidx.compose.ui.res.painterResource(id = com.obvolia.gaokao.R.drawable.ai_qiqiu),
                contentDescription = "AI Assistant",
                modifier = Modifier
                    .width(79.dp)
                    .height(90.dp)
            )
            Spacer(Modifier.height(24.dp))
            androidx.compose.material3.Text(
                text = "AI志愿填报助手_",
                color = Color(0xFFC4B5FD),
                fontSize = 24.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                modifier = Modifier.padding(bottom = 4.dp)
            )
            androidx.compose.material3.Text(
                text = "帮你生成专属志愿规划报告",
                color = Color(0xFF94A3B8).copy(alpha = 0.6f),
                fontSize = 13.sp
            )
        } // End Column

        // 2. Loading Indicator (Attached to bottom of active area)
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 10.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Lottie Animation
            com.airbnb.lottie.compose.LottieAnimation(
                composition = result.value,
                progress = { lottieProgressState.value },
                modifier = Modifier.size(50.dp)
            )
            
            // Separates the 50dp animation from the status label.
            Spacer(Modifier.height(8.dp))

            // Shows the label chosen from refreshing and progress.
            androidx.compose.material3.Text(
                text = displayText,
                color = Color(0xFF64748B),
                fontSize = 12.sp
            )
        }
    }
}
