/*
 * Drives the subject exam detail screen from two view models: the detail model is initialized with
 * the item id and subject, and once its sprint paper detail holds a paper id, the download model
 * fetches that paper's download count. Their states feed the content composable along with
 * navigation callbacks.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.main.paper.DownloadPaperViewModel
import com.obvolia.gaokao.navigation.AppNavigationActions
import timber.log.Timber

// Loads the subject exam detail and wires its state, effects and callbacks into
// SubjectExamDetailScreenContent.
@Composable
fun SubjectExamDetailScreen(
    itemId: String,
    subject: String,
    actions: AppNavigationActions? = null,
    viewModel: SubjectExamDetailViewModel = hiltViewModel(),
    downloadPaperViewModel: DownloadPaperViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val downloadPaperUiState by downloadPaperViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Keyed on both arguments, so init runs when the screen enters composition and again whenever
    // either one changes; the retry callback calls the same init.
    LaunchedEffect(itemId, subject) {
        Timber.d("SubjectExamDetailScreen: itemId=$itemId, subject=$subject")
        viewModel.init(itemId, subject)
    }

    // 当模拟冲刺详情加载完成后，获取下载次数
    LaunchedEffect(state.mockExamSprintPaperDetail) {
        // A null at any step of this chain skips the request, so no count is fetched until the
        // detail with a paper has loaded.
        state.mockExamSprintPaperDetail?.paper?.id?.let { paperId ->
            downloadPaperViewModel.getDownloadCount(paperId, "模拟冲刺")
        }
    }

    // The download count shows 0 until the download info arrives.
    SubjectExamDetailScreenContent(
        uiState = state,
        downloadCount = downloadPaperUiState.downloadCountInfo?.downloadCount ?: 0,
        viewModel = viewModel,
        navActions = actions,
        backToLastPage = {
            actions?.backToLastPage(context as ComponentActivity)
        },
        onRetry = { viewModel.init(itemId, subject) },
    )
}
