/*
 * Shows the mock-exam tab as one lazy list built from PaperViewModel's uiState: a monthly list, a
 * consultation banner, sprint topics, an enrollment banner, a paper-list header, then paged paper
 * rows with footers. A LaunchedEffect watches scrolling and calls loadMoreMockExamPapers near the
 * end of the list, gated by isLoadingMore and hasMoreData. LoadingStateView covers the list while
 * the mock-exam data is loading, or once it has succeeded with all four sources empty. Both
 * banners open WeChat customer service.
 */
package com.obvolia.gaokao.main.paper.mockexam

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.size
import com.obvolia.gaokao.util.WeChatUtils
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.main.paper.PaperViewModel
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.loading.LoadingStateView

@Composable
fun MockExam(
    paperViewModel: PaperViewModel,
    actions: AppNavigationActions? = null
) {
    // uiState is a delegated property, so each read, including those inside the collect below,
    // returns the latest state rather than a snapshot taken at launch.
    val uiState by paperViewModel.uiState.collectAsState()
    val lazyListState = rememberLazyListState()

    // Load the next page once the last visible item is within three items of the end
    LaunchedEffect(lazyListState) {
        // snapshotFlow emits only when the last visible index changes, so a request happens once
        // per new index rather than on every scroll frame.
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleIndex ->
                lastVisibleIndex?.let { index ->
                    val totalItems = lazyListState.layoutInfo.totalItemsCount
                    // lastOrNull is null when nothing is visible, and the count is zero for an
                    // empty list; both skip loading.
                    if (totalItems > 0) {
                        // totalItems counts the five header items and any footer items, not just
                        // paper rows. With 20 items the threshold is 17, so loading starts once
                        // index 17 is visible.
                        val threshold = totalItems - 3
                        if (index >= threshold && !uiState.isLoadingMore && uiState.hasMoreData) {
                            paperViewModel.loadMoreMockExamPapers()
                        }
                    }
                }
            }
    }

    val isLoading = uiState.getMockExamDataState is LoadingState.Loading
    // Success is required so an empty cache during loading or after an error doesn't show the
    // empty view.
    val isEmpty =
        uiState.mockExamMonthlyList.past.isNullOrEmpty() &&
        uiState.mockExamMonthlyList.recent.isNullOrEmpty() &&
        uiState.mockExamPaperList.rows.isNullOrEmpty() &&
        uiState.mockExamSprintTopics.isNullOrEmpty() &&
        uiState.getMockExamDataState is LoadingState.Success

    LoadingStateView(
        isLoading = isLoading,
        isEmpty = isEmpty,
        modifier = Modifier.fillMaxSize()
    ) {
        val listModifier = Modifier.fillMaxSize()
        LazyColumn(
            modifier = listModifier,
            state = lazyListState
        ) {
            item {
                MockExamMonthlyList(paperViewModel, actions)
            }

            item {
                MockExamConsultationBtn(showNumberText = true)
            }

            item {
                MockExamSprintTopicsList(paperViewModel, actions)
            }

            item {
                MockExamEnrollmentBtn(showNumberText = true)
            }

            item {
                MockExamPaperListHeader(paperViewModel)
            }

            // rows is read once so the row items, the footers and the divider check all use the
            // same list.
            val rows = uiState.mockExamPaperList.rows
            if (!rows.isNullOrEmpty()) {
                items(rows.size) { index ->
                    MockExamPaperItemCard(
                        item = rows[index],
                        actions =  actions
                    )

                    // Dividers go only between rows, so three rows get two dividers.
                    if (index < rows.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 0.5.dp,
                            color = Color(0xFFCAD5E2)
                        )
                    }
                }
            }

            if (uiState.isLoadingMore) {
                item {
                    MockExamLoadingMore()
                }
            }

            // Requiring rows keeps this hint from appearing together with the empty hint below.
            if (!uiState.hasMoreData && !rows.isNullOrEmpty()) {
                item {
                    MockExamNoMoreHint()
                }
            }

            // This checks the paper-list state, separate from getMockExamDataState, so the rest of
            // the page can show while the paper list alone is empty.
            if (rows.isNullOrEmpty() && uiState.getMockExamPaperListState is LoadingState.Success) {
                item {
                    MockExamEmptyHint()
                }
            }
        }
    }
}

/** 模考咨询入口：点击联系客服。 */
@Composable
private fun MockExamConsultationBtn(showNumberText: Boolean) {
    // With showNumberText false, the banner drops the trailing call-to-action text.
    MockExamServiceBanner("模考咨询", "不知道刷哪套卷？找老师帮你挑", if (showNumberText) "立即咨询 >" else null)
}

/** 模考报名入口：点击联系客服报名。 */
@Composable
private fun MockExamEnrollmentBtn(showNumberText: Boolean) {
    MockExamServiceBanner("模考报名", "全国联考报名，考后出分析报告", if (showNumberText) "立即报名 >" else null)
}

@Composable
private fun MockExamServiceBanner(title: String, text: String, numberText: String?) {
    val context = LocalContext.current
    // The first padding sits outside the tinted, clickable area as a margin. The last padding
    // insets the content inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .background(Color(0xFFEFF6FF), RoundedCornerShape(4.dp))
            .clickable { WeChatUtils.jumpToWeChatCompanyServer(context) }
            .padding(horizontal = 15.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = Color(0xFF155DFC), fontSize = 15.sp, fontWeight = FontWeight.Bold)
        // weight(1f) gives this text the remaining width and pushes the optional action text to
        // the end of the row.
        Text(text = text, color = Color(0xFF62748E), fontSize = 12.sp, modifier = Modifier.weight(1f).padding(start = 10.dp))
        numberText?.let { Text(text = it, color = Color(0xFF973C00), fontSize = 11.sp) }
    }
}

@Composable
private fun MockExamLoadingMore() {
    // A centered, full-width box shows the small spinner while the next page loads.
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
    }
}

@Composable
private fun MockExamNoMoreHint() {
    MockExamHint("没有更多了")
}

@Composable
private fun MockExamEmptyHint() {
    MockExamHint("暂无往期试卷")
}

@Composable
private fun MockExamHint(text: String) {
    // The end-of-list and empty hints share this centered grey layout and differ only in their
    // text.
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        Text(text = text, color = Color(0xFF90A1B9), fontSize = 12.sp)
    }
}
