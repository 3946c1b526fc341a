/*
 * Renders a list footer that picks one state by priority: a spinner while loading, a tappable
 * retry message when an error is set, and an end-of-list note when no more data remains. When
 * nothing is loading, there is no error and more data remains, it shows nothing.
 */
package com.obvolia.gaokao.widget.loading

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 上拉加载更多组件
 * @param isLoading 是否正在加载
 * @param error     错误信息（非null代表失败）
 * @param hasMore   是否还有更多数据
 * @param onRetry   点击失败后重试
 */
@Composable
fun LoadMoreFooter(
    isLoading: Boolean,
    error: String?,
    hasMore: Boolean,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The padding applies even when no branch matches, so an empty footer still takes about 20dp
    // of height.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 1. 正在加载：显示 旋转进度条
        if (isLoading) {
            // Loading wins over everything: isLoading true with a non-null error shows only the
            // spinner.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color(0xFF0078FE),
                strokeWidth = 1.5.dp
            )
        }

        // 2. 加载失败：点击重试
        else if (!isLoading && error != null) {
            // Only the text is clickable, not the full-width column.
            Text(
                text = "加载更多失败，点击重试",
                modifier = Modifier.clickable { onRetry() },
                color = Color(0xFF0078FE),
                fontSize = 12.sp
            )
        }

        // 3. 没有更多数据：显示提示语
        else if (!hasMore && error == null) {
            // hasMore false with an error shows the retry text instead, because the error branch
            // is checked first.
            Text(
                text = "已加载全部院校",
                color = Color(0xFF0078FE),
                fontSize = 12.sp
            )
        }
    }
}
@Preview(showBackground = true, name = "上拉加载 - 默认状态")
@Composable
fun Pre(){
    LoadMoreFooter(
        isLoading = true,
        error = null,
        hasMore = true,
        onRetry = {}
    )
}
