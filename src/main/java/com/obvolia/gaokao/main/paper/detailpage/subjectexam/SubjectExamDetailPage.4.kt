/*
 * Builds the subject exam paper detail screen as one full-height white column. From top to bottom
 * it holds a status-bar spacer, a 44dp bar with a back icon and a centred title, a loading area,
 * and a navigation-bar spacer. The loading area takes the remaining height. Data moves from
 * uiState into LoadingStateView, then into SubjectExamDetailContent together with the view model,
 * the navigation actions and the download count. The caller supplies both callbacks:
 * backToLastPage for the back icon and onRetry for the loading view.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * Holds no state of its own; everything it shows comes from its parameters, and a null navActions
 * is passed on unchanged.
 */
@Composable
fun SubjectExamDetailScreenContent(
    uiState: SubjectExamDetailUiState,
    downloadCount: Int,
    viewModel: SubjectExamDetailViewModel,
    navActions: AppNavigationActions?,
    backToLastPage: () -> Unit,
    onRetry: () -> Unit,
) {
    // The order of the children matters, because the weighted Box only gets the height left after
    // both spacers and the fixed top bar are measured.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 顶部间距
        Spacer(modifier = Modifier.height(getTopStatusBarHeight()))

        // 顶部栏区域
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // 返回按钮
            Image(
                painter = painterResource(id = R.drawable.aspiration_input_back_icon),
                contentDescription = "返回",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .pointerInput(Unit) {
                        // Only a tap on the icon itself calls backToLastPage; the rest of the top
                        // bar takes no input.
                        detectTapGestures(onTap = { backToLastPage() })
                    }
            )
            // 标题
            Text(
                text = "试卷详情",
                color = Color.Black,
                fontSize = 18.sp,
                fontFamily = alimamaBold,
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // 其他内容占用剩余高度
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // Receives uiState.isLoading and onRetry, and its trailing lambda holds the content
            // for the loaded area.
            LoadingStateView(
                isLoading = uiState.isLoading,
                onRetry = onRetry,
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Copying the detail into a local val lets the null check below smart-cast it to
                // non-null for the call.
                val sprintDetail = uiState.mockExamSprintDetail
                // When the detail is null, the loaded area draws nothing, while paperDetail is
                // passed on without any null check.
                if (sprintDetail != null) {
                    // downloadCount goes in under the name freeCount, and the whole uiState is
                    // passed alongside the fields already taken from it.
                    SubjectExamDetailContent(
                        detail = sprintDetail,
                        paperDetail = uiState.mockExamSprintPaperDetail,
                        viewModel = viewModel,
                        actions = navActions,
                        freeCount = downloadCount,
                        uiState = uiState,
                    )
                }
            }
        }

        // 底部间距
        Spacer(modifier = Modifier.height(getBottomNavigationBarHeight()))
    }
}
