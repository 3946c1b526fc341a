package com.obvolia.gaokao.main.paper.detailpage.examination

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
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
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.paper.DownloadPaper
import com.obvolia.gaokao.main.paper.DownloadPaperViewModel
import com.obvolia.gaokao.main.paper.detailpage.mockexam.MissSubject
import com.obvolia.gaokao.main.paper.detailpage.mockexam.UpdateSubject
import com.obvolia.gaokao.main.paper.detailpage.subjectexam.PaperImageCard
import com.obvolia.gaokao.main.paper.detailpage.subjectexam.VipUpgradeCard
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.popup.MemberOpenPopup
import kotlinx.coroutines.launch

/**
 * 高考真题单科试卷：试卷页图（非会员只看前4页）、切换科目、下载。
 * 会员（vipLevel 2）或今日仍有免费次数时可下载，否则打开开通会员弹窗；未登录先去登录。
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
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

    LaunchedEffect(examinationSubjectId, examinationSubjectSubject) {
        viewModel.init(examinationSubjectId, examinationSubjectSubject)
    }
    LaunchedEffect(uiState.examinationPaperDetail) {
        uiState.examinationPaperDetail?.paper?.id?.let { downloadPaperViewModel.getDownloadCount(it, "高考真题") }
    }

    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Spacer(modifier = Modifier.height(getTopStatusBarHeight()))
        Box(
            modifier = Modifier.fillMaxWidth().height(44.dp).padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.aspiration_input_back_icon),
                contentDescription = "返回",
                modifier = Modifier.clickable { navActions.backToLastPage(context as? ComponentActivity) }
            )
            Text(text = "试卷详情", fontSize = 18.sp, fontFamily = alimamaBold, modifier = Modifier.align(Alignment.Center))
        }
        LoadingStateView(
            isLoading = uiState.isLoading,
            modifier = Modifier.fillMaxSize(),
            onRetry = { viewModel.updateExaminationPaperDetail(examinationSubjectId, examinationSubjectSubject) }
        ) {
            val suit = uiState.examinationPaperSuitDetail
            if (suit != null) {
                val paperDetail = uiState.examinationPaperDetail
                val isVip = uiState.userInfo.vipLevel == 2
                val freeCount = downloadUiState.downloadCountInfo?.downloadCount ?: 0
                val hasCount = isVip || freeCount > 0
                val imgs = paperDetail?.imgs?.filterNotNull()?.sortedBy { it.sort } ?: emptyList()
                Box(modifier = Modifier.fillMaxSize().padding(bottom = getBottomNavigationBarHeight())) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(bottom = 60.dp).verticalScroll(rememberScrollState())
                    ) {
                        ExaminationDetailHead(suit) { showCopyrightSheet.value = true }
                        Text(
                            text = "当前科目：${paperDetail?.subject ?: examinationSubjectSubject}",
                            color = Color(0xFF62748E),
                            fontSize = 12.sp,
                            modifier = Modifier.padding(horizontal = 20.dp)
                        )
                        val subjects = suit.subjects?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList()
                        val missing = suit.missSubjects?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList()
                        FlowRow(
                            modifier = Modifier.fillMaxWidth().padding(20.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            maxItemsInEachRow = 2
                        ) {
                            subjects.forEach { subject ->
                                UpdateSubject(
                                    subject,
                                    modifier = Modifier.height(40.dp).fillMaxWidth(0.45f)
                                        .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(2.dp)),
                                    onClick = { viewModel.switchSubject(subject) }
                                )
                            }
                            missing.forEach { subject ->
                                MissSubject(
                                    subject,
                                    modifier = Modifier.height(40.dp).fillMaxWidth(0.45f)
                                        .background(Color(0xFFF8FAFC), RoundedCornerShape(2.dp))
                                )
                            }
                        }
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            val shown = if (isVip) imgs else imgs.take(4)
                            shown.forEachIndexed { index, img -> PaperImageCard(img, index + 1, imgs.size) }
                            if (!isVip && imgs.size > 4) {
                                VipUpgradeCard(imgs.size - 4)
                            }
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                    Column(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
                        if (!isVip) {
                            Text(
                                text = "今日免费次数剩余$freeCount，开通会员免费无限量下载！",
                                color = Color(0xFF62748E),
                                fontSize = 10.sp,
                                modifier = Modifier.fillMaxWidth().background(Color(0xFFFFFBEB)).padding(horizontal = 10.dp)
                            )
                        }
                        Box(
                            modifier = Modifier.fillMaxWidth().height(60.dp).padding(10.dp)
                                .background(if (hasCount) Color(0xFF155DFC) else Color(0xFFFEE685), RoundedCornerShape(4.dp))
                                .clickable {
                                    if (uiState.userInfo.userId.isEmpty()) {
                                        navActions.navigateToLogin()
                                    } else if (hasCount) {
                                        showDownload.value = true
                                    } else {
                                        showMemberPopup.value = true
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = if (hasCount) "下载试卷" else "开通会员下载整套试卷",
                                color = if (hasCount) Color.White else Color(0xFF973C00),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
                if (showDownload.value) {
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
