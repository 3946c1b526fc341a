/*
 * Wraps content in a Material pull-to-refresh Box, in two variants. The smart variant keeps two
 * remembered flags: one that stays true until isLoading is first seen false, and one set when a
 * pull starts a refresh. From these it splits isLoading into an initial-load flag and a refreshing
 * flag that it passes to content. A LaunchedEffect keyed on isLoading clears both flags once
 * loading ends. The simple variant feeds isLoading straight into the pull state and the indicator.
 */
package com.obvolia.gaokao.widget.container

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 智能下拉刷新容器
 * 
 * 特性：
 * - 自动区分首次加载和手动刷新
 * - 首次加载时触发骨架屏显示
 * - 手动刷新时触发下拉动画
 * 
 * @param isLoading 是否正在加载（数据加载状态）
 * @param onRefresh 刷新回调（用户下拉时触发）
 * @param modifier Modifier
 * @param backgroundColor 下拉指示器背景颜色
 * @param contentColor 下拉指示器内容颜色
 * @param content 内容区域，接收 isInitialLoading 参数来判断是否显示骨架屏
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SmartPullRefreshContainer(
    isLoading: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color(0xFF0078FE),
    contentColor: Color = Color.White,
    content: @Composable (isInitialLoading: Boolean, isRefreshing: Boolean) -> Unit
) {
    // 标记是否是首次加载
    var isInitialLoad by remember { mutableStateOf(true) }
    
    // 标记是否是下拉刷新触发的加载
    var isManualRefreshing by remember { mutableStateOf(false) }
    
    // 判断当前状态
    val isInitialLoading = isLoading && isInitialLoad
    // Example: if the first composition has isLoading true, content gets (true, false). After
    // isLoading goes false and then true again, content gets (false, true). If isLoading starts
    // false, the effect below clears the first-load flag at once.
    val isRefreshing = isLoading && !isInitialLoad
    
    // 包装刷新回调，标记为手动刷新
    val onRefreshAction = remember(isLoading, onRefresh) {
        {
            // isLoading is a key of the remember above, so this check sees the current value. A
            // pull while loading is ignored and onRefresh is not called.
            if (!isLoading) {
                isManualRefreshing = true
                onRefresh()
            }
        }
    }
    
    // 下拉刷新状态
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isManualRefreshing,
        onRefresh = onRefreshAction
    )
    
    // 监听加载状态完成，清除相关标志
    LaunchedEffect(isLoading) {
        // Runs after composition on first entry and each time isLoading changes. Only a change to
        // false clears the flags, so the first-load flag lasts until one load has finished.
        if (!isLoading) {
            // 清除下拉刷新标志
            isManualRefreshing = false
            
            if (isInitialLoad) {
                isInitialLoad = false
            }
        }
    }
    
    // The indicator shows isRefreshing, so any load after the first displays it. The pull state's
    // own refreshing flag follows only pulls started through onRefreshAction.
    Box(
        modifier = modifier.pullRefresh(pullRefreshState)
    ) {
        // 内容区域
        content(isInitialLoading, isRefreshing)
        
        // 下拉指示器
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            scale = true
        )
    }
}

/**
 * 简化的下拉刷新容器
 * 适用于不需要区分首次加载和手动刷新的场景
 * 
 * @param isLoading 是否正在加载
 * @param onRefresh 刷新回调
 * @param content 内容区域
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SimplePullRefreshContainer(
    isLoading: Boolean,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit,
    backgroundColor: Color = Color(0xFF0078FE),
    contentColor: Color = Color.White,
) {
    // Here isLoading drives the pull state directly, so first loads and pull refreshes are treated
    // alike.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isLoading,
        onRefresh = onRefresh
    )
    
    // Unlike the smart variant, this Box always fills the available size and takes no modifier
    // from the caller.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        content()
        
        // scale is false here, while the smart variant passes true.
        PullRefreshIndicator(
            refreshing = isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            scale = false
        )
    }
}
