/*
 * Drives the AI chat page. It reads chat and record state from AiDetailViewModel and the volunteer
 * list from a second view model for diagnosis picks, then routes every message action to
 * navigation or to the view model. On entry, a one-shot intent from the shared AiReportState
 * object decides how the chat starts, with the route's query as a fallback. That object also
 * carries the VIP-check flag and the record id used when a report is regenerated. The other
 * composables draw the top bar, one chat message and the thinking row.
 */
package com.obvolia.gaokao.main.ai.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.feature.volunteer.my.list.MyVolunteerListViewModel
import com.obvolia.gaokao.main.ai.AiInitIntent
import com.obvolia.gaokao.main.ai.AiReportState
import com.obvolia.gaokao.main.ai.AiTopBar
import com.obvolia.gaokao.main.ai.detail.component.AiRecordDrawer
import com.obvolia.gaokao.main.ai.detail.model.AiChatMessageItem
import com.obvolia.gaokao.main.ai.detail.model.MessageType
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.topStatusBarHeight

/**
 * AI 对话页：取出 AiReportState 中交来的意图（普通提问、报告轮询、风险诊断、历史记录），
 * 没有意图时按路由里的 query 发起提问。
 */
@Composable
fun AiDetailScreen(
    query: String?,
    queryType: AiQueryType,
    navActions: AppNavigationActions,
    viewModel: AiDetailViewModel = hiltViewModel(),
    volunteerViewModel: MyVolunteerListViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val chatRecords by viewModel.chatRecords.collectAsStateWithLifecycle()
    // Only a Success list is handed on. Loading and Error give the content an empty list.
    val volunteerListState by volunteerViewModel.volunteerListState.collectAsStateWithLifecycle()
    // Plain remember, so the drawer closes after a configuration change, unlike routeQueryHandled,
    // which is saved.
    var showDrawer by remember { mutableStateOf(false) }

    // LaunchedEffect(Unit) runs again each time this entry comes back into composition (e.g. back
    // from the report setup). An intent is taken only once, and the saved flag keeps the route's
    // query from being asked again on return.
    var routeQueryHandled by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // The refresh callback is set on every entry, so the chat view model can refresh the list
        // held by volunteerViewModel.
        viewModel.setOnRefreshVolunteerList { volunteerViewModel.refreshVolunteerList() }
        // Each intent type starts the chat differently. ReportQuery also takes the query start
        // time from AiReportState and passes it along with the report id and the record to
        // regenerate.
        when (val intent = AiReportState.takeInitIntent()) {
            is AiInitIntent.NormalQuery -> viewModel.init(intent.query, intent.queryType, intent.currentRecordId)
            is AiInitIntent.ReportQuery -> viewModel.initWithReportId(
                intent.query, intent.queryType, intent.reportId,
                AiReportState.takeQueryStartTime(), intent.regenerateRecordId
            )
            is AiInitIntent.RiskDiagnosisFromVolunteerList ->
                viewModel.initRiskDiagnosisFromVolunteerList(intent.query, intent.aspirationId)
            is AiInitIntent.LoadRecord -> viewModel.loadChatRecord(intent.record)
            // The route query is asked only when no intent was waiting, the query is non-blank and
            // it was not handled before.
            AiInitIntent.None -> if (!routeQueryHandled && !query.isNullOrBlank()) viewModel.init(query, queryType)
        }
        // Set after every branch, so even a chat started by an intent stops the route query from
        // being asked on a later return.
        routeQueryHandled = true
    }

    // The report setup leaves a non-member's VIP check and goes back here; as for the risk diagnosis
    // below, the AI tab takes the check and shows the member popup.
    val shouldCheckVip by AiReportState.shouldCheckVip.collectAsStateWithLifecycle()
    // Keyed on the flag, so navigation happens once when it becomes true, not on every
    // recomposition.
    LaunchedEffect(shouldCheckVip) {
        if (shouldCheckVip) navActions.navigateToAi()
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // AiDetailScreenContent11 returns the content lambda, which is invoked at once inside the
        // Box so the drawer below draws on top of it.
        AiDetailScreenContent11(
            uiState = uiState,
            onBack = { navActions.backToLastPage(null) },
            onRecordClick = { showDrawer = true },
            onPreferencesClick = { navActions.navigateToScoreEntry(uiState.userInfo) },
            onViewReportDetail = { reportId, type ->
                when (type) {
                    // Volunteer and risk reports have their own detail screens. Every other type
                    // opens the planning report detail.
                    AiQueryType.VOLUNTEER_REPORT -> navActions.navigateToVolunteerReportDetail(reportId)
                    AiQueryType.RISK_DIAGNOSIS -> navActions.navigateToRiskDiagnosisReportDetail(reportId)
                    else -> navActions.navigateToPlanningReportDetail(reportId)
                }
            },
            onRegenerateReport = { type, regenerateQuery ->
                if (type == AiQueryType.RISK_DIAGNOSIS) {
                    // Risk diagnosis is for super VIPs only; others get the member popup on the AI tab.
                    if (uiState.userInfo?.vipLevel != 2) {
                        // Any vipLevel other than 2, including a null userInfo, takes this path.
                        // The check flag is set before navigating so the AI tab can act on it.
                        AiReportState.triggerVipCheck()
                        navActions.navigateToAi()
                    } else {
                        // A null regenerate query falls back to the default diagnosis prompt, and
                        // the message item in this file always passes null.
                        viewModel.init(regenerateQuery ?: "帮我对志愿表进行风险评估诊断", AiQueryType.RISK_DIAGNOSIS)
                    }
                } else {
                    // The new report is added to this conversation.
                    AiReportState.setCurrentRecordIdForRegenerate(uiState.currentRecordId)
                    // The record id is stored before navigating because the route carries only the
                    // report type.
                    navActions.navigateToAiReportSetup(type)
                }
            },
            volunteerList = volunteerListState.let { if (it is LoadingState.Success) it.data else emptyList() },
            onNavigateToVolunteerList = { navActions.navigateToMyVolunteerList() },
            onSelectVolunteerForDiagnosis = { messageId, volunteerId ->
                viewModel.selectVolunteerForDiagnosis(messageId, volunteerId)
            },
            onInputChange = { viewModel.updateInputText(it) },
            onSendClick = { viewModel.sendMessage() },
            onLoginClick = { navActions.navigateToLogin() },
        )()

        // Drawn after the content inside the Box, so it overlays the chat. Picking a record or
        // starting a new chat closes the drawer before the view model changes the conversation.
        AiRecordDrawer(
            visible = showDrawer,
            records = chatRecords,
            onDismiss = { showDrawer = false },
            onRecordClick = { record ->
                showDrawer = false
                viewModel.loadChatRecord(record)
            },
            onCreateNewChat = {
                showDrawer = false
                viewModel.clearCurrentChat()
            }
        )
    }
}

/**
 * 顶部栏：左侧返回，右侧“记录”和“成绩与偏好”。
 */
@Composable
fun AiDetailTopBar(
    onBack: () -> Unit,
    onRecordClick: () -> Unit,
    onPreferencesClick: () -> Unit,
) {
    // The back arrow is overlaid at AiTopBar's start. It is pushed down by topStatusBarHeight plus
    // 10 dp so it sits below the status bar.
    Box(modifier = Modifier.fillMaxWidth()) {
        AiTopBar(onRecordClick = onRecordClick, onPreferencesClick = onPreferencesClick)
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            tint = Color(0xFF333333),
            modifier = Modifier
                .padding(start = 16.dp, top = topStatusBarHeight + 10.dp)
                .size(24.dp)
                .noRippleClickable { onBack() }
        )
    }
}

/**
 * 一条消息：右侧为用户提问，左侧为 AI 回答、错误提示或报告卡片。
 */
@Composable
fun AiDetailMessageItem(
    message: AiChatMessageItem,
    onClickReportDetail: (String, AiQueryType) -> Unit,
    onRegenerate: (AiQueryType, String?) -> Unit,
) {
    val extra = message.extraData
    val report = extra?.reportResult
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalAlignment = if (message.isRightDisplay) Alignment.End else Alignment.Start
    ) {
        // Branch order matters. A right-side message is always a plain bubble, even with a report
        // attached. A report card needs both the REPORT_CARD type and a non-null report, otherwise
        // the message falls to the text bubble. That bubble turns red for an ERROR type or when
        // the extra data marks isError.
        when {
            message.isRightDisplay -> Text(
                text = message.content,
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier
                    .widthIn(max = 280.dp)
                    .background(Color(0xFF4F39F6), RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            )

            message.contentType == MessageType.REPORT_CARD && report != null -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(8.dp))
                    .padding(12.dp)
            ) {
                Text(text = message.content, color = Color(0xFF0F172B), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Text(text = report.title, color = Color(0xFF0F172B), fontSize = 13.sp, modifier = Modifier.padding(top = 6.dp))
                // Empty fields are dropped, so a report with only a province P and a score 600
                // shows "P · 600".
                Text(
                    text = listOf(report.province, report.subject, report.score, report.createTime)
                        .filter { it.isNotEmpty() }.joinToString(" · "),
                    color = Color(0xFF62748E),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 4.dp)
                )
                Row(modifier = Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Both links pass the message's own query type, which the screen uses to
                    // choose the detail route or the regenerate path.
                    Text(
                        text = "查看报告",
                        color = Color(0xFF4F39F6),
                        fontSize = 14.sp,
                        modifier = Modifier.noRippleClickable { onClickReportDetail(report.reportId, message.getAiQueryType()) }
                    )
                    Text(
                        text = "重新生成",
                        color = Color(0xFF62748E),
                        fontSize = 14.sp,
                        modifier = Modifier.noRippleClickable { onRegenerate(message.getAiQueryType(), null) }
                    )
                }
            }

            else -> Text(
                text = message.content,
                color = if (message.contentType == MessageType.ERROR || extra?.isError == true) Color(0xFFE53E3E) else Color(0xFF314158),
                fontSize = 14.sp,
                lineHeight = 22.sp,
                modifier = Modifier
                    .background(Color(0xFFF1F5F9), RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            )
        }
        // The time taken is shown only under left-side messages with a positive duration. A
        // missing duration counts as 0, which hides it.
        val duration = extra?.duration ?: 0L
        if (message.isLeftDisplay && duration > 0L) {
            Text(text = "用时${duration}秒", color = Color(0xFF90A1B9), fontSize = 11.sp, modifier = Modifier.padding(top = 4.dp))
        }
    }
}

/**
 * AI 思考中的提示行。
 */
@Composable
fun ThinkingIndicator() {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No progress value is given, so the spinner is indeterminate and keeps turning for as
        // long as the row is shown.
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp, color = Color(0xFF4F39F6))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "AI正在思考中...", color = Color(0xFF62748E), fontSize = 13.sp)
    }
}
