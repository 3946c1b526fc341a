/*
 * Routes taps on the AI home screen to login, score input, the preference guide or the AI detail
 * page, and also holds a stateless content composable with its previews. Handlers hand data to the
 * detail page through AiReportState: they set initIntent (and, for risk diagnosis, queryStartTime)
 * before they call navigation. Report generation checks conditions in a fixed order: first login,
 * then an entered score, then either the risk-diagnosis branch or the preference lookup. Small
 * accessors wrap the MutableState flags for the sheet, the pending-report check and the query
 * dialog.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.background
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.obvolia.gaokao.main.ai.detail.AiQueryType
import com.obvolia.gaokao.main.ai.detail.isRiskDiagnosisReport
import com.obvolia.gaokao.main.ai.detail.model.AiChatRecord
import com.obvolia.gaokao.model.hasInputScore
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.ScreenContainer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Thin accessors over Compose MutableState flags; each write to value causes composables that read
 * the flag to recompose.
 */
private fun isSheetOpen(state: MutableState<Boolean>): Boolean = state.value
private fun setSheetOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun isPendingCheck(state: MutableState<Boolean>): Boolean = state.value
private fun setPendingCheck(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setQueryDialogOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isQueryDialogOpen(state: MutableState<Boolean>): Boolean = state.value

/**
 * Blank or whitespace-only input returns before any state changes. The intent is stored before
 * navigating so that it is already in place when the detail destination opens, and the input is
 * cleared only after navigation has been requested.
 */
internal fun onSearchClick(actions: AppNavigationActions, model: AiViewModel, state: State<AiUiState>) {
    if (state.value.inputText.isBlank()) return
    AiReportState.initIntent = AiInitIntent.NormalQuery(state.value.inputText)
    actions.navigateToAiDetailByNormal(state.value.inputText)
    model.clearInputText()
}

/**
 * Logged-out users go only to login, and no intent is stored. Otherwise this works like a search
 * submit with the tapped question, but the input text is left as it is.
 */
internal fun onQuestionClick(actions: AppNavigationActions, state: State<AiUiState>, question: String) {
    if (!state.value.isLoggedIn) {
        actions.navigateToLogin()
        return
    }

    AiReportState.initIntent = AiInitIntent.NormalQuery(question)
    actions.navigateToAiDetailByNormal(question)
}

/**
 * The query dialog flag is raised only for logged-in users; logged-out users are sent to login
 * instead.
 */
private fun onQueryDialogClick(
    actions: AppNavigationActions,
    state: State<AiUiState>,
    isQueryDialogOpenState: MutableState<Boolean>,
) {
    if (!state.value.isLoggedIn) {
        actions.navigateToLogin()
        return
    }

    setQueryDialogOpen(isQueryDialogOpenState, true)
}

/**
 * userInfo is passed as it stands and may be null; only login is checked here.
 */
internal fun onScoreEntryClick(actions: AppNavigationActions, state: State<AiUiState>) {
    if (!state.value.isLoggedIn) {
        actions.navigateToLogin()
        return
    }

    actions.navigateToScoreEntry(state.value.userInfo)
}

/**
 * Forwards to handleReportGenerateClick and maps its checking callback onto the pending-check
 * flag, so the flag is true while the pending-report check runs.
 */
private fun onQueryTypeClick(
    model: AiViewModel,
    actions: AppNavigationActions,
    scope: CoroutineScope,
    state: State<AiUiState>,
    pendingReportCheckState: MutableState<Boolean>,
    type: AiQueryType,
) {
    handleReportGenerateClick(
        uiState = state.value,
        viewModel = model,
        navActions = actions,
        coroutineScope = scope,
        reportType = type,
        onCheckingPendingReport = { checking ->
            setPendingCheck(pendingReportCheckState, checking)
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
private fun onSheetDismiss(
    scope: CoroutineScope,
    sheetState: SheetState,
    isSheetOpenState: MutableState<Boolean>,
) {
    // The flag is cleared in invokeOnCompletion, so it turns false only after the hide action
    // finishes; this also happens if the coroutine is cancelled or fails.
    scope.launch { AiSheetHideAction(sheetState)() }.invokeOnCompletion {
        setSheetOpen(isSheetOpenState, false)
    }
}

internal fun onRecordClick(
    actions: AppNavigationActions,
    isQueryDialogOpenState: MutableState<Boolean>,
    record: AiChatRecord,
) {
    // The dialog is closed before navigating. The LoadRecord intent carries the chosen record to
    // the detail page.
    setQueryDialogOpen(isQueryDialogOpenState, false)
    AiReportState.initIntent = AiInitIntent.LoadRecord(record)
    actions.navigateToAiDetail()
}

/**
 * Unlike onRecordClick, this does not touch AiReportState.initIntent before navigating.
 */
internal fun onCreateClick(actions: AppNavigationActions, isQueryDialogOpenState: MutableState<Boolean>) {
    setQueryDialogOpen(isQueryDialogOpenState, false)
    actions.navigateToAiDetail()
}

/**
 * Checks run in this order: not logged in leads to login; a null userInfo or no entered score
 * leads to score input; then the report type chooses the branch. For example, a logged-in user
 * with userInfo == null goes to score input even for a risk-diagnosis request. reportType defaults
 * to REPORT.
 */
internal fun handleReportGenerateClick(
    uiState: AiUiState,
    viewModel: AiViewModel,
    navActions: AppNavigationActions,
    coroutineScope: CoroutineScope,
    reportType: AiQueryType = AiQueryType.REPORT,
    onCheckingPendingReport: (Boolean) -> Unit = {}
) {
    if (!uiState.isLoggedIn) {
        navActions.navigateToLogin()
        return
    }

    val userInfo = uiState.userInfo
    if (userInfo == null || !userInfo.hasInputScore()) {
        navActions.navigateToScoreInput()
        return
    }

    if (reportType.isRiskDiagnosisReport()) {
        handleRiskDiagnosisClick(uiState, viewModel, navActions, coroutineScope, onCheckingPendingReport)
        return
    }

    // 查询是否已设置院校偏好，未设置则拦截跳转到引导页
    viewModel.queryMemberPreference { _, hasPreference ->
        if (hasPreference) {
            // Navigation is launched in the caller's scope from inside the preference callback, so
            // it does not run if that scope is cancelled first.
            coroutineScope.launch {
                viewModel.navigateToReportPage(reportType, navActions)
            }
        } else {
            // 未设置偏好，跳转到引导页
            navActions.navigateToPreferenceGuide(0)
        }
    }
}

/**
 * 风险评估诊断点击处理
 *
 * - 非 VIP（vipLevel != 2）：显示 VIP 弹窗
 * - VIP：校验是否有待完成报告，有则 Toast，无则跳转
 */
private fun handleRiskDiagnosisClick(
    uiState: AiUiState,
    viewModel: AiViewModel,
    navActions: AppNavigationActions,
    coroutineScope: CoroutineScope,
    onCheckingPendingReport: (Boolean) -> Unit = {}
) {
    val userInfo = uiState.userInfo

    // 非 VIP：显示 VIP 弹窗
    if (userInfo == null || userInfo.vipLevel != 2) {
        // Returns without navigating and without running the pending-report check.
        AiReportState.triggerVipCheck()
        return
    }

    // VIP：校验是否有待完成报告
    coroutineScope.launch {
        // The flag is true around the suspend check, letting the caller show progress for exactly
        // that span.
        onCheckingPendingReport(true)
        val hasPending = viewModel.checkPendingReportBeforeCreate()
        onCheckingPendingReport(false)

        if (hasPending) {
            showToast("当前已有报告正在生成中，请在记录处查看")
            return@launch
        }

        // 无待完成报告，直接跳转
        val reportQuestion = "帮我对志愿表进行风险评估诊断"
        // Records the query start in epoch milliseconds just before navigating. It is set only on
        // this path.
        AiReportState.queryStartTime = System.currentTimeMillis()
        // The same fixed question and RISK_DIAGNOSIS type go into both the stored intent and the
        // navigation call, so the two stay in agreement.
        AiReportState.initIntent = AiInitIntent.NormalQuery(reportQuestion, AiQueryType.RISK_DIAGNOSIS, null)
        navActions.navigateToAiDetail(reportQuestion, AiQueryType.RISK_DIAGNOSIS)
    }
}

/**
 * Stateless: it reads only uiState and callbacks. AiScreenContentLambda returns a composable that
 * is invoked immediately, and its send action reads uiState.inputText from the state passed to
 * this composition.
 */
@Composable
fun AiScreenContent(
    uiState: AiUiState,
    onQuestionSelected: (String) -> Unit = {},
    onScoreEntryClick: () -> Unit = {},
    onSearchSubmit: (String) -> Unit = {},
    onQueryDialogClick: () -> Unit = {},
    onRecordClick: () -> Unit = {},
    onCreateClick: () -> Unit = {},
    onQueryTypeSelected: (AiQueryType) -> Unit = {},
    onSheetDismiss: () -> Unit = {},
) {
    ScreenContainer(modifier = Modifier.background(Color.White)) {
        AiScreenContentLambda(
            uiState = uiState,
            onAiReportClick = onQueryTypeSelected,
            onInputChange = {},
            onSendClick = { onSearchSubmit(uiState.inputText) },
            onLoginClick = {},
            onRecordClick = onRecordClick,
            onPreferencesClick = onScoreEntryClick,
            onSampleClick = {},
            onQuestionClick = onQuestionSelected,
        )()
    }
}

/**
 * Renders the default AiUiState with no-op callbacks at 390×844 dp on a white background.
 */
@Preview(
    name = "AI Screen Content",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    widthDp = 390,
    heightDp = 844
)
@Composable
private fun AiScreenContentPreview() {
    AiScreenContent(
        uiState = AiUiState(),
        onQuestionSelected = {},
        onScoreEntryClick = {},
        onSearchSubmit = {},
        onQueryDialogClick = {},
        onRecordClick = {},
        onCreateClick = {},
        onQueryTypeSelected = {},
        onSheetDismiss = {}
    )
}

/**
 * Uses the same default AiUiState and no-op callbacks as the first preview.
 */
@Preview(
    name = "AI Screen Content Without Score",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    widthDp = 390,
    heightDp = 844
)
@Composable
private fun AiScreenContentWithoutScorePreview() {
    AiScreenContent(
        uiState = AiUiState(),
        onQuestionSelected = {},
        onScoreEntryClick = {},
        onSearchSubmit = {},
        onQueryDialogClick = {},
        onRecordClick = {},
        onCreateClick = {},
        onQueryTypeSelected = {},
        onSheetDismiss = {}
    )
}

/**
 * Uses the same default AiUiState and no-op callbacks as the other two previews.
 */
@Preview(
    name = "AI Screen Content With Risk Diagnosis",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    widthDp = 390,
    heightDp = 844
)
@Composable
private fun AiScreenContentWithRiskPreview() {
    AiScreenContent(
        uiState = AiUiState(),
        onQuestionSelected = {},
        onScoreEntryClick = {},
        onSearchSubmit = {},
        onQueryDialogClick = {},
        onRecordClick = {},
        onCreateClick = {},
        onQueryTypeSelected = {},
        onSheetDismiss = {}
    )
}
