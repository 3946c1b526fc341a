/*
 * Shows one subject paper of a real-exam set: the set header, the current subject, a subject
 * switcher, the page images and a download bar. Two view models feed it. The page view model loads
 * the set and the paper for the given subject, and the download view model supplies today's free
 * download count. That count is fetched again whenever the loaded paper changes. Downloading is
 * allowed for members or while the free count is positive, and the header, grid and button are the
 * ones shared with the set pages.
 */
package com.obvolia.gaokao.main.paper.detailpage.examination

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.main.paper.DownloadPaper
import com.obvolia.gaokao.main.paper.DownloadPaperViewModel
import com.obvolia.gaokao.main.paper.detailpage.mockexam.PaperDetailTitleBar
import com.obvolia.gaokao.main.paper.detailpage.mockexam.PaperDownloadButton
import com.obvolia.gaokao.main.paper.detailpage.mockexam.SubjectGrid
import com.obvolia.gaokao.main.paper.detailpage.subjectexam.PaperImageCard
import com.obvolia.gaokao.main.paper.detailpage.subjectexam.VipUpgradeCard
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.popup.MemberOpenPopup
import kotlinx.coroutines.launch

/**
 * 高考真题单科试卷：试卷页图（非会员只看前4页）、切换科目、下载。
 * 会员（vipLevel 2）或今日仍有免费次数时可下载，否则打开开通会员弹窗；未登录先去登录。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExaminationSubject(
    examinationSubjectId: String,
    examinationSubjectSubject: String,
    navActions: AppNavigationActions,
    viewModel: ExaminationSubjectViewModel = hiltViewModel(),
    downloadPaperViewModel: DownloadPaperViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val downloadUiState by downloadPaperViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val showCopyrightSheet = remember { mutableStateOf(false) }
    val copyrightSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showMemberPopup = remember { mutableStateOf(false) }
    val memberSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showDownload = remember { mutableStateOf(false) }

    // Re-runs init when either the set id or the subject in the route changes.
    LaunchedEffect(examinationSubjectId, examinationSubjectSubject) {
        viewModel.init(examinationSubjectId, examinationSubjectSubject)
    }
    // Keyed on the paper detail object, so loading a new paper after a subject switch fetches that
    // paper's count again. Nothing is fetched while the paper or its id is null.
    LaunchedEffect(uiState.examinationPaperDetail) {
        uiState.examinationPaperDetail?.paper?.id?.let { downloadPaperViewModel.getDownloadCount(it, "高考真题") }
    }

    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        PaperDetailTitleBar("试卷详情", navActions)
        // Retry calls updateExaminationPaperDetail with the route's id and subject, not init.
        LoadingStateView(
            isLoading = uiState.isLoading,
            modifier = Modifier.fillMaxSize(),
            onRetry = { viewModel.updateExaminationPaperDetail(examinationSubjectId, examinationSubjectSubject) }
        ) {
            val suit = uiState.examinationPaperSuitDetail
            if (suit != null) {
                val paperDetail = uiState.examinationPaperDetail
                val isVip = uiState.userInfo.vipLevel == 2
                // Until the count arrives, downloadCountInfo is null and freeCount reads 0, so
                // during that time a non-member's tap opens the membership popup.
                val freeCount = downloadUiState.downloadCountInfo?.downloadCount ?: 0
                val hasCount = isVip || freeCount > 0
                // Null entries are dropped and pages are ordered by their sort field, so each
                // card's 1-based number follows sort order, not list order.
                val imgs = paperDetail?.imgs?.filterNotNull()?.sortedBy { it.sort } ?: emptyList()
                Box(modifier = Modifier.fillMaxSize().padding(bottom = getBottomNavigationBarHeight())) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(bottom = 60.dp).verticalScroll(rememberScrollState())
                    ) {
                        ExaminationDetailHead(suit) { showCopyrightSheet.value = true }
                        // Falls back to the route's subject while the paper detail is not loaded.
                        Text(
                            text = "当前科目：${paperDetail?.subject ?: examinationSubjectSubject}",
                            color = Color(0xFF62748E),
                            fontSize = 12.sp,
                            modifier = Modifier.padding(horizontal = 20.dp)
                        )
                        // Tapping a subject switches papers inside this page through the view
                        // model instead of navigating.
                        SubjectGrid(suit.subjects, suit.missSubjects, Modifier.padding(20.dp)) { subject ->
                            viewModel.switchSubject(subject)
                        }
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // Example: a non-member with 7 images sees cards 1 to 4, each told the
                            // total of 7, then VipUpgradeCard(3). With 4 or fewer images no
                            // upgrade card appears, and members see every page.
                            val shown = if (isVip) imgs else imgs.take(4)
                            shown.forEachIndexed { index, img -> PaperImageCard(img, index + 1, imgs.size) }
                            if (!isVip && imgs.size > 4) {
                                VipUpgradeCard(imgs.size - 4)
                            }
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                    Column(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
                        // The remaining-count line shows for every non-member, even when the count
                        // is 0.
                        if (!isVip) {
                            Text(
                                text = "今日免费次数剩余$freeCount，开通会员免费无限量下载！",
                                color = Color(0xFF62748E),
                                fontSize = 10.sp,
                                modifier = Modifier.fillMaxWidth().background(Color(0xFFFFFBEB)).padding(horizontal = 10.dp)
                            )
                        }
                        // hasCount, not isVip, drives the button, so a non-member with free
                        // downloads left sees the blue download button. An empty userId still
                        // sends the tap to login first.
                        PaperDownloadButton(hasCount, "下载试卷", uiState.userInfo.userId.isEmpty(), navActions, showDownload, showMemberPopup)
                    }
                }
                if (showDownload.value) {
                    // Uses the paper's own name, url and id. An unloaded paper gives an empty
                    // title and id and a null url.
                    DownloadPaper(
                        title = paperDetail?.paper?.name ?: "",
                        url = paperDetail?.paper?.url,
                        type = "高考真题",
                        id = paperDetail?.paper?.id ?: "",
                        isActivity = true,
                        onDismiss = { showDownload.value = false }
                    )
                }
            }
        }
    }
    // Same popup as the set page, closed through hideMemberPopupSheet in the remembered scope.
    if (showMemberPopup.value) {
        MemberOpenPopup(
            sheetState = memberSheetState,
            onDismiss = { scope.launch { hideMemberPopupSheet(memberSheetState, showMemberPopup) } },
            navIndex = 2,
            navActions = navActions
        )
    }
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
