package com.obvolia.gaokao.main.paper.detailpage.examination

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.GetExaminationPaperSuitDetailResult
import com.mj.data.college.model.result.UpdateLog as UpdateLogItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.paper.DownloadPaper
import com.obvolia.gaokao.main.paper.detailpage.mockexam.PaperDetailTitleBar
import com.obvolia.gaokao.main.paper.detailpage.mockexam.PaperDownloadButton
import com.obvolia.gaokao.main.paper.detailpage.mockexam.SubjectGrid
import com.obvolia.gaokao.main.paper.detailpage.mockexam.UpdateLog
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.popup.MemberOpenPopup
import kotlinx.coroutines.launch

/**
 * 高考真题套卷详情：套卷信息、各科目入口、更新日志、相关套卷；
 * 整套下载只对会员开放（vipLevel 2），其他用户打开开通会员弹窗，未登录先去登录。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExaminationDetailPage(
    navActions: AppNavigationActions,
    examinationId: String,
    viewModel: ExaminationDetailViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // uiState updates only while the page is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The show flags live in composition rather than in the view model, so they start as false
    // each time this composable enters composition. skipPartiallyExpanded makes both sheets open
    // fully or not at all.
    val showCopyrightSheet = remember { mutableStateOf(false) }
    val copyrightSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showMemberPopup = remember { mutableStateOf(false) }
    val memberSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showDownload = remember { mutableStateOf(false) }

    // Runs once per examinationId. Opening a related set with a new id re-runs init, but
    // recompositions with the same id do not.
    LaunchedEffect(examinationId) {
        viewModel.init(examinationId)
    }

    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        PaperDetailTitleBar("真题详情", navActions)
        // Retry repeats the same init call used for the first load.
        LoadingStateView(
            isLoading = uiState.isLoading,
            modifier = Modifier.fillMaxSize(),
            onRetry = { viewModel.init(examinationId) }
        ) {
            val detail = uiState.examinationPaperSuitDetail
            // When loading finishes without a detail, only the title bar is drawn.
            if (detail != null) {
                // Only vipLevel 2 counts as member here. Any other value gets the membership popup
                // instead of the download.
                val isVip = uiState.userInfo.vipLevel == 2
                // The outer padding keeps the button above the system navigation bar. The scroll
                // column's extra 60dp bottom padding matches the button's 60dp height, so the last
                // related set can scroll out from under it.
                Box(modifier = Modifier.fillMaxSize().padding(bottom = getBottomNavigationBarHeight())) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(bottom = 60.dp).verticalScroll(rememberScrollState())
                    ) {
                        ExaminationDetailHead(detail) { showCopyrightSheet.value = true }
                        Spacer(modifier = Modifier.height(10.dp).fillMaxWidth().background(Color(0xFFE7EDF9)))
                        Text(text = "全部科目", fontSize = 16.sp, fontFamily = alimamaBold, modifier = Modifier.padding(20.dp))
                        // Falls back to the route's examinationId when the detail carries no id,
                        // so the subject page always gets a non-null set id.
                        SubjectGrid(detail.subjects, detail.missSubjects, Modifier.padding(horizontal = 20.dp)) { subject ->
                            navActions.navigateToExaminationSubject(detail.id ?: examinationId, subject)
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                        // The divider and log are skipped for a null or empty list. Entries are
                        // copied into the UpdateLogItem type that the shared UpdateLog composable
                        // takes.
                        if (!detail.updateLog.isNullOrEmpty()) {
                            Spacer(modifier = Modifier.height(10.dp).fillMaxWidth().background(Color(0xFFE7EDF9)))
                            UpdateLog(detail.updateLog.orEmpty().map { UpdateLogItem(it.date, it.remark) })
                        }
                        val related = detail.relatedPaperSuites.orEmpty()
                        if (related.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(10.dp).fillMaxWidth().background(Color(0xFFE7EDF9)))
                            Text(text = "相关试卷", fontSize = 16.sp, fontFamily = alimamaBold, modifier = Modifier.padding(20.dp))
                            // A suite with a null id still renders as a row, but tapping it does
                            // nothing. isDownload 0 shows 去下载, and any other value, null included,
                            // shows 查看.
                            related.forEach { suite ->
                                Row(
                                    modifier = Modifier.fillMaxWidth()
                                        .clickable { suite.id?.let { navActions.navigateToExaminationDetail(it) } }
                                        .padding(horizontal = 20.dp, vertical = 10.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(text = suite.name ?: "", fontSize = 14.sp, modifier = Modifier.weight(1f))
                                    Text(
                                        text = if (suite.isDownload == 0) "去下载" else "查看",
                                        fontSize = 12.sp,
                                        modifier = Modifier.padding(start = 10.dp)
                                    )
                                    Image(painter = painterResource(R.drawable.paper_right_line_12), contentDescription = null)
                                }
                            }
                        }
                    }
                    // An empty userId means not logged in, and the button checks that before
                    // membership, so a logged-out user is sent to login first.
                    PaperDownloadButton(isVip, "下载整套试卷", uiState.userInfo.userId.isEmpty(), navActions, showDownload, showMemberPopup, Modifier.align(Alignment.BottomCenter))
                }
                // Only reached after the button sets the flag. Dismissing resets it, so the next
                // tap can open the dialog again.
                if (showDownload.value) {
                    DownloadPaper(
                        title = detail.name ?: "",
                        url = detail.url,
                        type = "高考真题",
                        id = detail.id ?: "",
                        onDismiss = { showDownload.value = false }
                    )
                }
            }
        }
    }
    // Drawn outside LoadingStateView, after the page column. Dismissal runs hideMemberSheet in the
    // remembered coroutine scope with the sheet state and the flag.
    if (showMemberPopup.value) {
        MemberOpenPopup(
            sheetState = memberSheetState,
            onDismiss = { scope.launch { hideMemberSheet(memberSheetState, showMemberPopup) } },
            navIndex = 2,
            navActions = navActions
        )
    }
    // onDismissRequest only clears the flag. The content receives the same scope, sheet state and
    // flag as the sheet, plus the context.
    if (showCopyrightSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showCopyrightSheet.value = false },
            sheetState = copyrightSheetState,
            shape = RoundedCornerShape(0.dp),
            containerColor = Color.White,
            dragHandle = null
        ) {
            CopyrightSheetContent(scope, copyrightSheetState, context, showCopyrightSheet)
        }
    }
}

/** 真题套卷头部：名称、标签、更新信息，右侧“版权声明”点开版权说明。 */
@Composable
internal fun ExaminationDetailHead(detail: GetExaminationPaperSuitDetailResult, onCopyrightClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        Text(text = detail.name ?: "", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // takeIf guards the empty case, because "".split(",") yields one empty string, which would
        // draw an empty chip. A null label also gives no row, and "新高考,全国卷" becomes two chips.
        val labels = detail.label?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList()
        if (labels.isNotEmpty()) {
            Row(modifier = Modifier.padding(top = 10.dp)) {
                labels.forEach {
                    Text(
                        text = it,
                        color = Color(0xFF62748E),
                        fontSize = 12.sp,
                        modifier = Modifier.padding(end = 5.dp)
                            .background(Color(0xFFEFF6FF), RoundedCornerShape(2.dp))
                            .padding(horizontal = 5.dp, vertical = 1.dp)
                    )
                }
            }
        }
        Row(modifier = Modifier.padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // Only the exact string 持续更新 shows progress: isUpdateCount 3 and allCount 9 give
            // 持续更新(3/9) in blue. Any other flag, null included, shows 全部更新 in green.
            Text(
                text = if (detail.updateFlag == "持续更新") "持续更新(${detail.isUpdateCount}/${detail.allCount})" else "全部更新",
                color = if (detail.updateFlag == "持续更新") Color(0xFF193CB8) else Color(0xFF009966),
                fontSize = 12.sp
            )
            // weight(1f) takes the remaining width, which pushes 版权声明 to the right end of the row.
            Text(
                text = "最后更新：${detail.updateTime ?: ""}",
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                modifier = Modifier.weight(1f).padding(start = 10.dp)
            )
            Text(
                text = "版权声明",
                color = Color(0xFF155DFC),
                fontSize = 12.sp,
                modifier = Modifier.clickable(onClick = onCopyrightClick)
            )
        }
    }
}
