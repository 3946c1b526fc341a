/*
 * Provides the full-page loading and failure states of the major search page, plus the inline
 * message for an empty search result. The two full-page states keep the page header, so going back
 * still works while loading or after a failure.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * 查专业 - 首次加载中
 */
@Composable
fun LoadingScreen(backToLastPage: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PageHeader(title = "查专业", onBackClick = backToLastPage)
        // isLoading true with an empty content lambda leaves only the loading view below the
        // header.
        LoadingStateView(isLoading = true, modifier = Modifier.fillMaxSize()) {}
    }
}

/**
 * 查专业 - 加载失败
 */
@Composable
fun ErrorScreen(backToLastPage: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PageHeader(title = "查专业", onBackClick = backToLastPage)
        // Failure is shown through the empty state of LoadingStateView with its own message, not
        // through a separate error view.
        LoadingStateView(
            isLoading = false,
            isEmpty = true,
            emptyText = "加载失败，请稍后重试",
            modifier = Modifier.fillMaxSize()
        ) {}
    }
}

/**
 * 搜索结果为空
 */
@Composable
fun SpecialFindEmptyContent() {
    // Unlike the two full-page states, this has no header, so it fills only the area it is
    // composed into.
    Text(
        text = "暂无相关专业",
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 60.dp),
        color = color999999,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}
