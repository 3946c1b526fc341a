/*
 * Builds the mock-sprint set detail page and the small composables that every paper detail page
 * uses. The page follows the real-exam set page: the view model loads by id, and the scroll column
 * shows the header, subject grid, update log and owning topic. A fixed download button sets local
 * flags for the download dialog and the membership popup. The shared pieces are the title bar, a
 * two-per-row subject grid, and a button that checks login, then download rights, then falls back
 * to the membership popup. The update log list and the subject-to-icon lookup are shared too, and
 * subject data arrives as comma-separated strings that are split here.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam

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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import com.mj.data.college.model.result.GetMockExamSprintDetailResult
import com.mj.data.college.model.result.Topic
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.paper.DownloadPaper
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.popup.MemberOpenPopup
import kotlinx.coroutines.launch
import com.mj.data.college.model.result.UpdateLog as UpdateLogItem

/**
 * 模考冲刺套卷详情：套卷信息、各科目入口（缺考科目置灰）、更新日志、所属专题；
 * 整套下载只对会员开放（vipLevel 2），其他用户打开开通会员弹窗，未登录先去登录。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MockExamDetailScreen(
    mockExamId: String,
    navActions: AppNavigationActions,
    viewModel: MockExamDetailViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val showCopyrightSheet = remember { mutableStateOf(false) }
    val copyrightSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showMemberPopup = remember { mutableStateOf(false) }
    val memberSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showDownload = remember { mutableStateOf(false) }

    // Keyed on mockExamId, so opening another set through the same destination re-runs init.
    LaunchedEffect(mockExamId) {
        viewModel.init(mockExamId)
    }

    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        PaperDetailTitleBar("套卷详情", navActions)
        LoadingStateView(
            isLoading = uiState.isLoading,
            modifier = Modifier.fillMaxSize(),
            onRetry = { viewModel.updateMockExamSprintDetail(mockExamId) }
        ) {
            val detail = uiState.mockExamSprintDetail
            if (detail != null) {
                val isVip = uiState.userInfo.vipLevel == 2
                Box(modifier = Modifier.fillMaxSize().padding(bottom = getBottomNavigationBarHeight())) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(bottom = 60.dp).verticalScroll(rememberScrollState())
                    ) {
                        MockExamDetailHead(detail) { showCopyrightSheet.value = true }
                        Spacer(modifier = Modifier.height(10.dp).fillMaxWidth().background(Color(0xFFE7EDF9)))
                        Text(
                            text = "全部科目",
                            fontSize = 16.sp,
                            fontFamily = alimamaBold,
                            modifier = Modifier.padding(20.dp)
                        )
                        // The subject page gets the set id from the detail, or the route's
                        // mockExamId when the detail has none.
                        SubjectGrid(detail.subjects, detail.missSubjects, Modifier.padding(horizontal = 20.dp)) { subject ->
                            navActions.navigateToSubjectExamDetail(detail.id ?: mockExamId, subject)
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                        if (!detail.updateLog.isNullOrEmpty()) {
                            Spacer(modifier = Modifier.height(10.dp).fillMaxWidth().background(Color(0xFFE7EDF9)))
                            // updateLog already has the UpdateLogItem type, so it is passed as is;
                            // null and empty lists were excluded just above.
                            detail.updateLog?.let { UpdateLog(it) }
                        }
                        val topic = detail.topic
                        // A topic with a null or empty id is hidden, since ShowTopic navigates by
                        // that id.
                        if (topic != null && !topic.id.isNullOrEmpty()) {
                            Spacer(modifier = Modifier.height(10.dp).fillMaxWidth().background(Color(0xFFE7EDF9)))
                            ShowTopic(topic, navActions)
                        }
                    }
                    // Whole-set download is for members only here; free download counts play no
                    // part.
                    PaperDownloadButton(isVip, "下载整套试卷", uiState.userInfo.userId.isEmpty(), navActions, showDownload, showMemberPopup, Modifier.align(Alignment.BottomCenter))
                }
                if (showDownload.value) {
                    // type 模拟冲刺 marks this download apart from the 高考真题 downloads on the
                    // examination pages.
                    DownloadPaper(
                        title = detail.name ?: "",
                        url = detail.url,
                        type = "模拟冲刺",
                        id = detail.id ?: "",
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

/**
 * 套卷头部：名称、标签、浏览/关注/更新信息，右侧“版权声明”点开版权说明。
 */
@Composable
fun MockExamDetailHead(detail: GetMockExamSprintDetailResult, onCopyrightClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        // Top alignment keeps the exclusive badge level with the first line when a long name
        // wraps.
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = detail.name ?: "",
                modifier = Modifier.weight(1f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The badge is drawn for every set, whatever the user's level.
            Image(painter = painterResource(R.drawable.paper_svip_exclusive), contentDescription = null)
        }
        // levelLabel, when not null, comes first, followed by the comma-separated labels:
        // levelLabel A with label "B,C" gives chips A, B, C. The empty-string guard avoids a blank
        // chip from "".split(",").
        val labels = listOfNotNull(detail.levelLabel) + (detail.label?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList())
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
            // Only the exact flag 持续更新 gets the update icon and the progress count. Anything else,
            // null included, reads 全部更新.
            if (detail.updateFlag == "持续更新") {
                Image(painter = painterResource(R.drawable.paper_mock_update), contentDescription = null)
                Text(
                    text = "持续更新(${detail.isUpdateCount}/${detail.allCount})",
                    color = Color(0xFF193CB8),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(start = 5.dp)
                )
            } else {
                Text(text = "全部更新", color = Color(0xFF009966), fontSize = 12.sp)
            }
            Text(
                text = "最后更新：${detail.updateTime ?: ""}",
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                modifier = Modifier.padding(start = 10.dp)
            )
        }
        Row(modifier = Modifier.padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // Missing counts read as 0: a null viewNum with followNum 12 gives 0次浏览 · 12人关注.
            Text(
                text = "${detail.viewNum ?: 0}次浏览 · ${detail.followNum ?: 0}人关注",
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                modifier = Modifier.weight(1f)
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

/** 试卷详情页顶栏：返回按钮与居中标题。 */
@Composable
fun PaperDetailTitleBar(title: String, navActions: AppNavigationActions) {
    val context = LocalContext.current
    // The spacer is as tall as the status bar, so the 44dp bar starts below it.
    Spacer(modifier = Modifier.height(getTopStatusBarHeight()))
    Box(
        modifier = Modifier.fillMaxWidth().height(44.dp).padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // context as? ComponentActivity passes null instead of throwing when the context is not a
        // ComponentActivity.
        Image(
            painter = painterResource(id = R.drawable.aspiration_input_back_icon),
            contentDescription = "返回",
            modifier = Modifier.clickable { navActions.backToLastPage(context as? ComponentActivity) }
        )
        // Aligned to the centre of the Box independently of the back icon, so the title stays in
        // the middle of the bar whatever the icon's width.
        Text(text = title, fontSize = 18.sp, fontFamily = alimamaBold, modifier = Modifier.align(Alignment.Center))
    }
}

/** 全部科目：有试卷的科目可点，暂无试卷的置灰在后，每行两个。 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SubjectGrid(subjectNames: String?, missSubjectNames: String?, modifier: Modifier, onClick: (String) -> Unit) {
    // The caller's modifier is applied after fillMaxWidth, so callers add padding on top of full
    // width. maxItemsInEachRow 2, with 45%-wide items and 10dp gaps, gives two per row. Missing
    // subjects continue the same flow after the available ones: 语文,数学,英语 with 物理 missing give rows
    // 语文 数学 and 英语 物理.
    FlowRow(
        modifier = Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        maxItemsInEachRow = 2
    ) {
        // takeIf skips an empty string, so "".split(",") does not produce one blank item. A tap
        // reports the subject name exactly as split from the string.
        subjectNames?.takeIf { it.isNotEmpty() }?.split(",")?.forEach { subject ->
            UpdateSubject(
                subject,
                modifier = Modifier.height(40.dp).fillMaxWidth(0.45f)
                    .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(2.dp)),
                onClick = { onClick(subject) }
            )
        }
        // Missing subjects get a filled background instead of a border, and no click handler.
        missSubjectNames?.takeIf { it.isNotEmpty() }?.split(",")?.forEach { subject ->
            MissSubject(
                subject,
                modifier = Modifier.height(40.dp).fillMaxWidth(0.45f)
                    .background(Color(0xFFF8FAFC), RoundedCornerShape(2.dp))
            )
        }
    }
}

/**
 * 底部下载按钮：未登录先去登录；可下载时打开下载，否则打开开通会员弹窗。
 */
@Composable
fun PaperDownloadButton(
    canDownload: Boolean,
    downloadText: String,
    notLoggedIn: Boolean,
    navActions: AppNavigationActions,
    showDownload: MutableState<Boolean>,
    showMemberPopup: MutableState<Boolean>,
    modifier: Modifier = Modifier,
) {
    // Order matters. The caller's modifier comes first, such as an alignment inside a Box, then a
    // 60dp height with 10dp padding. So the coloured, clickable area is 40dp tall inside the 60dp
    // slot that the pages leave free below their scroll content.
    Box(
        modifier = modifier.fillMaxWidth().height(60.dp).padding(10.dp)
            .background(if (canDownload) Color(0xFF155DFC) else Color(0xFFFEE685), RoundedCornerShape(4.dp))
            .clickable {
                // Login is checked first, then canDownload. A logged-out user always goes to
                // login, while a logged-in one gets either the download or the membership popup.
                if (notLoggedIn) {
                    navActions.navigateToLogin()
                } else if (canDownload) {
                    showDownload.value = true
                } else {
                    showMemberPopup.value = true
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // When download is not allowed, the caller's text is replaced by a fixed membership
        // prompt.
        Text(
            text = if (canDownload) downloadText else "开通会员下载整套试卷",
            color = if (canDownload) Color.White else Color(0xFF973C00),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/** 有试卷的科目：科目图标与名称，点击进入/切换该科目。 */
@Composable
fun UpdateSubject(subject: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // painterResource needs a drawable id, and getSubjectImg always returns one, falling back
        // to the other icon for unknown names.
        Image(painter = painterResource(getSubjectImg(subject)), contentDescription = subject, modifier = Modifier.size(28.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = subject, fontSize = 14.sp, color = Color.Black)
    }
}

/** 暂无试卷的科目：置灰显示，不可点击。 */
@Composable
fun MissSubject(subject: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier.padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(getSubjectImg(subject)), contentDescription = subject, modifier = Modifier.size(28.dp))
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) on the name pushes 暂无 to the right edge.
        Text(text = subject, fontSize = 14.sp, color = Color(0xFF90A1B9), modifier = Modifier.weight(1f))
        Text(text = "暂无", fontSize = 12.sp, color = Color(0xFF90A1B9))
    }
}

/** 套卷所属的冲刺专题，点击进入专题详情。 */
@Composable
fun ShowTopic(topic: Topic, actions: AppNavigationActions?) {
    // A tap only navigates when both the topic id and the nullable actions are present; otherwise
    // the row does nothing.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable { topic.id?.let { actions?.navigateToMockExamSprintTopicsDetail(it) } }
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "所属专题", color = Color(0xFF62748E), fontSize = 14.sp)
        Text(
            text = topic.name ?: "",
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.weight(1f).padding(start = 10.dp)
        )
        Image(painter = painterResource(R.drawable.paper_right_line_12), contentDescription = null)
    }
}

/** 更新日志：每条一行，日期在前。 */
@Composable
fun UpdateLog(logs: List<UpdateLogItem?>) {
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        Text(text = "更新日志", fontSize = 16.sp, fontFamily = alimamaBold)
        // Null entries are skipped, and a null date or remark shows as empty text so the row still
        // renders.
        logs.filterNotNull().forEach { log ->
            Row(modifier = Modifier.padding(top = 10.dp)) {
                Text(text = log.date ?: "", color = Color(0xFF62748E), fontSize = 12.sp)
                Text(text = log.remark ?: "", fontSize = 12.sp, modifier = Modifier.padding(start = 10.dp))
            }
        }
    }
}

/** 科目名对应的图标，未知科目用“其他”。 */
fun getSubjectImg(subject: String): Int = when {
    // The checks use contains and stop at the first match in this order. So 理科数学 maps to the maths
    // icon, and a name containing both 物理 and 化学 gets the physics icon.
    subject.contains("语文") -> R.drawable.paper_icon_chinese
    subject.contains("数学") -> R.drawable.paper_icon_math
    subject.contains("英语") -> R.drawable.paper_icon_english
    subject.contains("物理") -> R.drawable.paper_icon_physics
    subject.contains("化学") -> R.drawable.paper_icon_chemistry
    subject.contains("生物") -> R.drawable.paper_icon_biology
    subject.contains("政治") -> R.drawable.paper_icon_politics
    subject.contains("历史") -> R.drawable.paper_icon_history
    subject.contains("地理") -> R.drawable.paper_icon_geography
    else -> R.drawable.paper_icon_other
}
