/*
 * Renders the detail screen for one paper of a sprint mock exam. It shows a header, a subject
 * selector row, page images, the update log, a topic, related papers and a download or membership
 * bar pinned to the bottom. SubjectExamDetailContent keeps every toggle (list expansion, dialogs,
 * sheets, subject panel) as remembered MutableState booleans, read and written through small
 * private helpers at the end of the file. Tapping the subject row opens an overlay whose buttons
 * call viewModel.switchSubject. The download button sends the user to login, the DownloadPaper
 * dialog or the member popup, depending on userId and hasCount. A LaunchedEffect keyed on the
 * paper id asks DownloadPaperViewModel whether that id was already downloaded, which picks the
 * button label.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.mj.data.college.model.result.GetMockExamSprintDetailResult
import com.mj.data.college.model.result.GetMockExamSprintPaperDetailResult
import com.mj.data.college.model.result.MockExamPaperImage
import com.mj.data.college.model.result.MockExamPaperItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.paper.DownloadPaper
import com.obvolia.gaokao.main.paper.DownloadPaperViewModel
import com.obvolia.gaokao.main.paper.detailpage.mockexam.MockExamDetailHead
import com.obvolia.gaokao.main.paper.detailpage.mockexam.MissSubject
import com.obvolia.gaokao.main.paper.detailpage.mockexam.ShowTopic
import com.obvolia.gaokao.main.paper.detailpage.mockexam.UpdateLog
import com.obvolia.gaokao.main.paper.detailpage.mockexam.UpdateSubject
import com.obvolia.gaokao.main.paper.detailpage.mockexam.getSubjectImg
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.popup.MemberOpenPopup
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the whole page from detail (suite-level data) and paperDetail (the current subject's
 * paper, nullable); freeCount and uiState.userInfo decide what a non-VIP user can do, and
 * downloadPaperViewModel defaults to a Hilt-provided instance.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun SubjectExamDetailContent(
        detail: GetMockExamSprintDetailResult,
        paperDetail: GetMockExamSprintPaperDetailResult?,
        viewModel: SubjectExamDetailViewModel,
        actions: AppNavigationActions?,
        freeCount: Int,
        uiState: SubjectExamDetailUiState,
        downloadPaperViewModel: DownloadPaperViewModel = hiltViewModel()
) {
    // Controls whether a VIP user sees all page images or only the first four; held with remember,
    // so it lasts across recompositions but resets when this content leaves composition.
    val isExpanded = remember { mutableStateOf(false) }
    val showDownloadDialog = remember { mutableStateOf(false) }
    val showMemberPopup = remember { mutableStateOf(false) }
    val showSwitchSheet = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Falls back to an empty id when paperDetail, its paper or the paper id is null; the effect
    // below skips the lookup for that case.
    val corrDownloadId = paperDetail?.paper?.id ?: ""
    val isDownloaded = remember { mutableStateOf(false) }
    // Keyed on the id, so the download check reruns each time a different paper id arrives; with
    // an empty id nothing is queried and isDownloaded keeps whatever value it already holds.
    LaunchedEffect(corrDownloadId) {
        if (corrDownloadId.isNotEmpty()) {
            val downloaded = downloadPaperViewModel.isIdDownloaded(corrDownloadId)
            isDownloaded.value = downloaded
        }
    }
    // A separate sheet state from sheetState, so the member popup and the switch sheet each track
    // their own expansion.
    val switchSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val showSubjectPanel = remember { mutableStateOf(false) }
    // isVip is true only when vipLevel equals 2; every other level takes the non-VIP path
    // throughout the page.
    val isVip = uiState.userInfo.vipLevel == 2
    // Null entries are dropped and the rest ordered by sort ascending; sortedBy is stable, so
    // images with equal sort values keep their incoming order. A null paperDetail or imgs gives an
    // empty list.
    val imgs = paperDetail?.imgs?.filterNotNull()?.sortedBy { it.sort } ?: emptyList()
    val total = imgs.size
    // The full list is shown only when the user is VIP and has expanded it; otherwise take(4)
    // yields at most four, or all of them when fewer exist. Example: 7 images, non-VIP gives 4
    // cards plus an upgrade card for 3.
    val displayList = if (isVip && isListExpanded(isExpanded)) imgs else imgs.take(4)
    val context = LocalContext.current
    // A user may download when VIP or when at least one free download remains; a non-VIP with
    // freeCount 0 gets the membership styling and action instead.
    val hasCount = isVip || freeCount > 0
    // The outer Box is lifted by the bottom navigation bar height, so the bottom-aligned action
    // bar and the overlay panel sit above it.
    Box(
            modifier =
                    Modifier.padding(bottom = getBottomNavigationBarHeight()).fillMaxSize()
    ) {
        // Bottom padding of 60.dp equals the height of the download bar Box, so scrolled content
        // can reach above that bar.
        Column(
                modifier =
                        Modifier.fillMaxSize()
                                .padding(bottom = 60.dp)
                                .verticalScroll(rememberScrollState())
        ) {
            MockExamDetailHead(detail) { setSwitchSheetShown(showSwitchSheet, true) }
            HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFCAD5E2)
            )
            // Passing this source with indication null makes the subject row clickable without a
            // ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Tapping the row flips showSubjectPanel, which draws the subject overlay at the end
            // of the Box.
            Row(
                    modifier =
                            Modifier.padding(horizontal = 20.dp)
                                    .border(
                                            0.5.dp,
                                            Color(0xFFCAD5E2),
                                            RoundedCornerShape(2.dp)
                                    )
                                    .clickable(
                                            interactionSource = interactionSource,
                                            indication = null,
                                            onClick = {
                                                val newState = !isSubjectPanelExpanded(showSubjectPanel)
                                                setSubjectPanelExpanded(showSubjectPanel, newState)
                                            }
                                    )
                                    .padding(horizontal = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                        text = "当前科目：",
                        color = Color(0xFF62748E),
                        fontSize = 12.sp,
                )
                // A null subject falls back to a fixed label, and that same value picks the icon
                // through getSubjectImg and is shown as text.
                val subject = paperDetail?.subject ?: "其他"
                Image(
                        painter = painterResource(getSubjectImg(subject)),
                        contentDescription = "展开",
                        modifier = Modifier.size(40.dp),
                )
                Text(
                        text = subject,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.weight(1f))
                // Both counts come from comma-separated strings. Example: subjects "A,B" and
                // allSubjects "A,B,C" give the label 2/3; a null string counts as 0.
                val subjectsList = detail.subjects?.split(",") ?: emptyList()
                val allSubjectsList = detail.allSubjects?.split(",") ?: emptyList()
                val sizeText = "全部科目：" + subjectsList.size + "/" + allSubjectsList.size
                Text(
                        text = sizeText,
                        color = Color(0xFF62748E),
                        fontSize = 12.sp,
                )
                Image(
                        painter = painterResource(R.drawable.paper_right_line_12),
                        contentDescription = "展开",
                        modifier = Modifier.size(20.dp),
                )
            }
            // The image section, including its spacer and expand row, is left out entirely when
            // there are no images.
            if (imgs.isNotEmpty()) {
                Spacer(modifier = Modifier.height(20.dp))
                Column(
                    modifier =
                        Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    for (img in displayList) {
                        // The page number comes from the position in the full sorted list, not in
                        // displayList, so numbering matches total. Example: the third image shows
                        // as 3 of total.
                        PaperImageCard(img, imgs.indexOf(img) + 1, total)
                    }
                    // Only non-VIP users with more than four pages see the upgrade card; it
                    // receives the hidden page count, e.g. total 10 gives 6.
                    if (!isVip && total > 4) {
                        VipUpgradeCard(total - 4)
                    }
                }
                // The expand or collapse toggle exists only for VIP users with more than four
                // pages; the four-or-fewer case has nothing to reveal.
                if (isVip && total > 4) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Row(
                            modifier =
                                    Modifier.fillMaxWidth()
                                            .noRippleClickable {
                                                // The local name here holds the current expansion
                                                // flag; the click stores its negation.
                                                val displayList = isListExpanded(isExpanded)
                                                setListExpanded(isExpanded, !displayList)
                                            }
                                            .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Collapsed, the label shows the number of hidden pages (total minus 4);
                        // expanded, it shows the collapse text. The arrow icon below follows the
                        // same flag.
                        Text(
                                text = if (isListExpanded(isExpanded)) "收起" else "剩余${total - 4}页",
                                color = Color(0xFF62748E),
                                fontSize = 12.sp
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(
                                imageVector =
                                        if (isListExpanded(isExpanded)) Icons.Default.KeyboardArrowUp
                                        else Icons.Default.KeyboardArrowDown,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = Color(0xFF62748E)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            // A 10.dp tinted band acts as a section separator; the same band repeats after the
            // update log and before related papers.
            Spacer(modifier = Modifier.height(10.dp).fillMaxWidth().background(Color(0xFFE7EDF9)))
            // The update log and its trailing separator appear only when updateLog is neither null
            // nor empty.
            if (!detail.updateLog.isNullOrEmpty() ) {
                detail.updateLog?.let { UpdateLog(it) }
                Spacer(
                        modifier =
                                Modifier.height(10.dp).fillMaxWidth().background(Color(0xFFE7EDF9))
                )
            }
            val topic = detail.topic
            // The topic block is shown only when the topic exists and has a non-empty id; actions
            // is passed through for its navigation.
            if (!topic?.id.isNullOrEmpty()) {
                detail.topic?.let { ShowTopic(it, actions) }
            }
            Spacer(modifier = Modifier.height(10.dp).fillMaxWidth().background(Color(0xFFE7EDF9)))
            // Related paper suites are shown with null entries removed; a null list shows nothing.
            detail.relatedPaperSuites?.let { RelatedExam(it.filterNotNull(), viewModel, actions) }
        }
        // Aligned to the bottom of the outer Box, this column overlays the scrolling content
        // instead of scrolling with it.
        Column(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
        ) {
            // The free-count banner, with the remaining count and a membership button, is shown
            // only to non-VIP users.
            if (!isVip) {
                Box(
                        modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                            modifier = Modifier.background(Color(0xFFFFFBEB)),
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                                text = "今日免费次数剩余",
                                color = Color(0xFF62748E),
                                fontSize = 10.sp
                        )
                        Text(
                                text = freeCount.toString(),
                                color = Color(0xFF973C00),
                                fontSize = 10.sp
                        )
                        Text(
                                text = " ，开通会员免费无限量下载！",
                                color = Color(0xFF62748E),
                                fontSize = 10.sp
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Row(
                                modifier =
                                        Modifier.width(80.dp)
                                                .background(Color(0xFFFEE685))
                                                .noRippleClickable {
                                                    // An empty userId is treated as not logged in and
                                                    // leads to the login screen; a logged-in user gets
                                                    // the member popup.
                                                    if (uiState.userInfo.userId.isEmpty()) {
                                                        actions?.navigateToLogin()
                                                    } else {
                                                        setMemberPopupShown(showMemberPopup, true)
                                                    }
                                                },
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                    text = "开通会员",
                                    color = Color(0xFF973C00),
                                    fontSize = 11.sp
                            )
                            Image(
                                    painter = painterResource(R.drawable.paper_right_line_12),
                                    contentDescription = null,
                                    modifier = Modifier.size(12.dp),
                                    colorFilter =
                                            androidx.compose.ui.graphics.ColorFilter.tint(
                                                    Color(0xFF973C00)
                                            )
                            )
                        }
                    }
                }
            }
            Box(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .height(60.dp)
                                    .padding(10.dp)
            ) {
                // Checks are ordered: login first, then whether a download is allowed. Only a
                // logged-in user with hasCount opens the download dialog; a logged-in user without
                // it gets the member popup.
                Box(
                        modifier =
                                Modifier.fillMaxSize()
                                        .clickable {
                                            if (uiState.userInfo.userId.isEmpty()) {
                                                actions?.navigateToLogin()
                                            } else {
                                                if (hasCount) {
                                                    setDownloadDialogShown(showDownloadDialog, true)
                                                } else {
                                                    setMemberPopupShown(showMemberPopup, true)
                                                }
                                            }
                                        }
                                        .background(
                                                color =
                                                        if (hasCount) Color(0xFF155DFC)
                                                        else Color(0xFFFEE685),
                                                shape = RoundedCornerShape(4.dp)
                                        ),
                        contentAlignment = Alignment.Center
                ) {
                    // With downloads allowed, the label depends on isDownloaded; otherwise a VIP
                    // icon and the membership text replace it, matching the yellow background
                    // chosen above.
                    Row(verticalAlignment = Alignment.Top) {
                        if (hasCount) {
                            Text(
                                    text = if (isDownloaded(isDownloaded)) "重新下载" else "下载试卷",
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium
                            )
                        } else {
                            Image(
                                    painter = painterResource(R.drawable.icon_vip),
                                    contentDescription = null,
                                    modifier = Modifier.padding(end = 10.dp)
                            )
                            Text(
                                    text = "开通会员下载整套试卷",
                                    color = Color(0xFF973C00),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
        }
        // Drawn last inside the Box, the panel covers both the scroll content and the bottom bar
        // behind a half-transparent black backdrop.
        if (isSubjectPanelExpanded(showSubjectPanel)) {
            Box(
                    modifier =
                            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
                    contentAlignment = Alignment.BottomCenter
            ) {
                Column(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .heightIn(min = 300.dp)
                                        .background(Color.White)
                                        .padding(20.dp)
                ) {
                    Text(
                            text = "切换科目",
                            modifier = Modifier.padding(bottom = 16.dp),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                    )
                    HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFCAD5E2))
                    Spacer(modifier = Modifier.height(10.dp))
                    // takeIf turns an empty string into an empty list before splitting, so no
                    // blank subject button is produced; missSubjects is handled the same way.
                    val allSubjects =
                            detail.subjects?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList()
                    val missing =
                            detail.missSubjects?.takeIf { it.isNotEmpty() }?.split(",")
                                    ?: emptyList()
                    // At most two subjects per row, each 45% of the width, with 10.dp gaps between
                    // items and rows.
                    FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            maxItemsInEachRow = 2
                    ) {
                        // Each available subject closes the panel first and then asks the view
                        // model to switch to that subject.
                        allSubjects.forEach { subject ->
                            UpdateSubject(
                                    subject,
                                    modifier =
                                            Modifier.height(40.dp)
                                                    .fillMaxWidth(0.45f)
                                                    .border(
                                                            0.5.dp,
                                                            Color(0xFFCAD5E2),
                                                            RoundedCornerShape(2.dp)
                                                    ),
                                    onClick = {
                                        setSubjectPanelExpanded(showSubjectPanel, false)
                                        viewModel.switchSubject(subject)
                                    }
                            )
                        }
                        // Missing subjects are rendered with MissSubject and a light background;
                        // no click handler is passed to them here.
                        missing.forEach { subject ->
                            MissSubject(
                                    subject,
                                    modifier =
                                            Modifier.height(40.dp)
                                                    .fillMaxWidth(0.45f)
                                                    .background(
                                                            Color(0xFFF8FAFC),
                                                            RoundedCornerShape(2.dp)
                                                    )
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
    // The dialog is composed outside the Box, so it is not clipped by the bottom padding. Title
    // and id fall back to empty strings, and dismissing clears the flag, which removes the dialog.
    if (isDownloadDialogShown(showDownloadDialog)) {
        DownloadPaper(
                title = paperDetail?.paper?.name ?: "",
                url = paperDetail?.paper?.url,
                type = "模拟冲刺",
                id = paperDetail?.paper?.id ?: "",
                isActivity = true,
                onDismiss = { setDownloadDialogShown(showDownloadDialog, false) }
        )
    }
    // Shown from either the banner button or the download button; closing goes through
    // hideMemberPopup, which clears the flag.
    if (isMemberPopupShown(showMemberPopup)) {
        MemberOpenPopup(
                sheetState = sheetState,
                onDismiss = { hideMemberPopup(scope, sheetState, showMemberPopup) },
                navIndex = 2,
                navActions = actions!!
        )
    }
    // The switch sheet opens from the header callback. It uses switchSheetState and receives the
    // scope, context and its own flag; dismissing the sheet clears the flag.
    if (isSwitchSheetShown(showSwitchSheet)) {
        ModalBottomSheet(
                onDismissRequest = { setSwitchSheetShown(showSwitchSheet, false) },
                sheetState = switchSheetState,
                shape = RoundedCornerShape(0.dp),
                containerColor = Color.White,
                dragHandle = null
        ) {
            CopyrightSheetContent(scope, switchSheetState, context, showSwitchSheet)
        }
    }
}
/**
 * Draws a fixed-height 180.dp teaser card for non-VIP users, with a preview image under a gradient
 * and text stating how many pages remain locked.
 */
@Composable
fun VipUpgradeCard(remaining: Int) {
    Box(
            modifier =
                    Modifier.fillMaxWidth()
                            .height(180.dp)
                            .border(0.5.dp, Color(0xFFD3DADA), RoundedCornerShape(2.dp))
                            .background(Color.White)
    ) {
        // Loads a local drawable through Coil, with the same drawable as placeholder, so the card
        // shows the image before the request completes.
        AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                        .data(R.drawable.paper_png_vip4)
                        .build(),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                placeholder = painterResource(R.drawable.paper_png_vip4)
        )
        // Bottom-aligned overlay whose gradient runs from transparent to white, fading the preview
        // image so the text on top stays readable.
        Box(
                modifier =
                        Modifier.fillMaxWidth()
                                .align(Alignment.BottomCenter)
                                .background(
                                        brush =
                                                Brush.verticalGradient(
                                                        colors =
                                                                listOf(
                                                                        Color.Transparent,
                                                                        Color.White.copy(
                                                                                alpha = 0.8f
                                                                        ),
                                                                        Color.White
                                                                )
                                                ),
                                        shape = RoundedCornerShape(2.dp)
                                )
                                .padding(20.dp)
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                        text = "已为您解锁4份完整卷",
                        color = Color(0xFFFF6666),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                )
                // The remaining count passed in by the caller (total minus 4) is inserted into
                // this line.
                Text(
                        text = "\uD83D\uDD17开通会员，查看剩余${remaining}页优质卷子全文！",
                        color = Color(0xFF444A4B),
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight.Medium
                )
                Text(
                        text = "\uD83D\uDD17所有省份·海量真题\u3000\uD83D\uDD17降智卷、押题卷一网打尽",
                        color = Color(0xFF444A4B),
                        fontSize = 12.sp,
                        lineHeight = 21.sp,
                        fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
/**
 * Each helper just reads or writes MutableState.value; reads still happen during composition, so
 * recomposition tracking works as if value were read inline.
 */
private fun isListExpanded(state: MutableState<Boolean>): Boolean = state.value
private fun setListExpanded(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun isDownloadDialogShown(state: MutableState<Boolean>): Boolean = state.value
private fun setDownloadDialogShown(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun isMemberPopupShown(state: MutableState<Boolean>): Boolean = state.value
private fun setMemberPopupShown(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun isSwitchSheetShown(state: MutableState<Boolean>): Boolean = state.value
private fun setSwitchSheetShown(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * Only a getter exists for the downloaded flag; the LaunchedEffect in SubjectExamDetailContent
 * writes it directly.
 */
private fun isDownloaded(state: MutableState<Boolean>): Boolean = state.value
private fun isSubjectPanelExpanded(state: MutableState<Boolean>): Boolean = state.value
private fun setSubjectPanelExpanded(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * Closes the member popup by clearing its flag, so MemberOpenPopup leaves composition on the next
 * recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun hideMemberPopup(scope: CoroutineScope, sheetState: androidx.compose.material3.SheetState, state: MutableState<Boolean>) { setMemberPopupShown(state, false) }
