package com.obvolia.gaokao.main.ai

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.main.ai.detail.AiQueryType
import com.obvolia.gaokao.main.ai.detail.component.AiRecordDrawer
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.loading.LocalLoadingDialogState
import com.obvolia.gaokao.widget.popup.MemberOpenPopup
import kotlinx.coroutines.launch

/**
 * AI助手页面入口
 * 负责聚合 ViewModel 状态和页面行为
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiScreen(
    viewModel: AiViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()

    // === 会员开通弹窗 ===
    val memberSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showMemberPopup by remember { mutableStateOf(false) }
    var isCheckingPendingReport by remember { mutableStateOf(false) }
    
    // 控制全局 Loading
    val loadingDialogState = LocalLoadingDialogState.current
    // Keyed on the flag, so the dialog is shown or dismissed once per change rather than on every
    // recomposition.
    LaunchedEffect(isCheckingPendingReport) {
        if (isCheckingPendingReport) {
            loadingDialogState.show()
        } else {
            loadingDialogState.dismiss()
        }
    }

    // === 侧滑对话记录抽屉 ===
    var showDrawer by remember { mutableStateOf(false) }
    val chatRecords by viewModel.chatRecords.collectAsStateWithLifecycle()
    
    // 页面进入时加载对话列表
    LaunchedEffect(Unit) {
        // The Unit key runs this once each time the screen enters composition, not on
        // recompositions.
        viewModel.refreshChatRecords()
    }
    
    // 监听是否需要检查会员状态
    val shouldCheckVip by AiReportState.shouldCheckVip.collectAsStateWithLifecycle()
    LaunchedEffect(shouldCheckVip) {
        if (shouldCheckVip) {
            // The flag is cleared first so it can go true again later; the effect reruns only when
            // shouldCheckVip changes value.
            AiReportState.clearVipCheck()
            // Only vipLevel 2 counts as a member; a null userInfo is treated as non-member and
            // shows the popup.
            val isVip = uiState.userInfo?.vipLevel == 2
            if (!isVip) {
                showMemberPopup = true
            }
        }
    }

    // === 稳定回调 ===

    val onInputChange = remember(viewModel) {
        { text: String ->
            // 去除换行符
            val cleanText = text.replace(Regex("[\\n\\r]"), "")
            // Pasted text with line breaks is flattened, e.g. "a\nb" becomes "ab", keeping the
            // input single-line.
            viewModel.updateInputText(cleanText)
            // Explicit Unit gives the lambda the (String) -> Unit type the content expects.
            Unit
        }
    }

    // Keyed on uiState so the lambda is rebuilt whenever state changes; otherwise it would keep
    // reading the isLoggedIn value captured on first composition.
    val onSend = remember(viewModel, uiState, navActions) {
        {
            when {
                // 未登录 -> 跳转登录
                !uiState.isLoggedIn -> navActions.navigateToLogin()

                // 已登录 -> 发送对话
                else -> viewModel.sendMessage()
            }
        }
    }
    // Keyed on uiState for the same reason as onSend; viewModel is not read here, so it is not a
    // key.
    val onQuickInput = remember(uiState, navActions) {
        { text: String ->
            when {
                // 未登录 -> 跳转登录
                !uiState.isLoggedIn -> navActions.navigateToLogin()

                // 已登录 -> 带着快捷问题进入对话
                else -> navActions.navigateToAiChat(text)
            }
        }
    }

    val onRecordClick = remember(uiState, navActions) {
        {
            when {
                // 未登录 -> 跳转登录
                !uiState.isLoggedIn -> navActions.navigateToLogin()

                // 已登录 -> 打开抽屉
                else -> {
                    // Opening the drawer needs a login, because chat records belong to the user.
                    showDrawer = true
                }
            }
        }
    }

    val onDrawerOpen = remember(uiState, navActions) {
        {
            when {
                // 未登录 -> 跳转登录
                !uiState.isLoggedIn -> navActions.navigateToLogin()

                // 已登录 -> 进入新对话
                else -> navActions.navigateToAiChatDetail(-1L)
            }
        }
    }

    val onLogin = remember(navActions) {
        {
            navActions.navigateToLogin()
        }
    }

    // 查看报告回调
    val onQueryType = remember(viewModel, uiState, navActions, coroutineScope) {
        { type: AiQueryType ->
            when {
                // 未登录 → 跳转登录页面
                !uiState.isLoggedIn -> {
                    navActions.navigateToLogin()
                }

                // 已登录 → 检查是否有进行中的任务
                else -> {
                    // Set before the request so the LaunchedEffect above shows the global loading
                    // dialog; the Success, Error and catch paths each set it back to false before
                    // navigating.
                    isCheckingPendingReport = true
                    coroutineScope.launch {
                        try {
                            // 根据类型调用不同接口和不同 actions
                            when (type) {
                                AiQueryType.YQ -> {
                                    when (val result = viewModel.getAiYqReport()) {
                                        is RequestResult.Success -> {
                                            isCheckingPendingReport = false
                                            val report = result.data
                                            if (report != null) {
                                                // Status 1 resumes progress, 2 reopens input with
                                                // the failed report's id, 3 opens the finished
                                                // report; any other status, or a null report, starts
                                                // a fresh input page.
                                                when (report.status) {
                                                    1 -> { // 进行中
                                                        navActions.navigateToAiYqProgress(report.id)
                                                    }
                                                    2 -> { // 失败
                                                        navActions.navigateToAiYqInput(report.id)
                                                    }
                                                    3 -> { // 完成
                                                        navActions.navigateToAiYqReport(report.id)
                                                    }
                                                    else -> {
                                                        navActions.navigateToAiYqInput()
                                                    }
                                                }
                                            } else {
                                                navActions.navigateToAiYqInput()
                                            }
                                        }
                                        is RequestResult.Error -> {
                                            isCheckingPendingReport = false
                                            navActions.navigateToAiYqInput()
                                        }
                                        else -> {}
                                    }
                                }
                                AiQueryType.CF -> {
                                    when (val result = viewModel.getAiCfReport()) {
                                        is RequestResult.Success -> {
                                            isCheckingPendingReport = false
                                            val report = result.data
                                            if (report != null) {
                                                when (report.status) {
                                                    1 -> { // 进行中
                                                        navActions.navigateToAiCfProgress(report.id)
                                                    }
                                                    2 -> { // 失败
                                                        navActions.navigateToAiCfInput(report.id)
                                                    }
                                                    3 -> { // 完成
                                                        navActions.navigateToAiCfReport(report.id)
                                                    }
                                                    else -> {
                                                        navActions.navigateToAiCfInput()
                                                    }
                                                }
                                            } else {
                                                navActions.navigateToAiCfInput()
                                            }
                                        }
                                        is RequestResult.Error -> {
                                            isCheckingPendingReport = false
                                            navActions.navigateToAiCfInput()
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception from the report request clears the loading flag and
                            // falls back to the empty input page for the chosen type.
                            isCheckingPendingReport = false
                            // 错误时也根据类型跳转
                            when (type) {
                                AiQueryType.YQ -> navActions.navigateToAiYqInput()
                                AiQueryType.CF -> navActions.navigateToAiCfInput()
                            }
                        }
                    }
                }
            }
        }
    }
    
    // 图片查看回调
    val onImageViewer = remember(navActions) {
        {
            navActions.navigateToAiImageViewer()
        }
    }

    // === UI 渲染 ===
    AiScreenContent(
        uiState = uiState,
        onInputChange = onInputChange,
        onSend = onSend,
        onQuickInput = onQuickInput,
        onRecordClick = onRecordClick,
        onDrawerOpen = onDrawerOpen,
        onLogin = onLogin,
        onQueryType = onQueryType,
        onImageViewer = onImageViewer
    )

    // === 会员开通弹窗 ===
    // 展示条件：需要检查会员状态且非会员（vipLevel != 2）
    if (showMemberPopup) {
        val memberDismiss = remember(coroutineScope, memberSheetState) {
            {
                coroutineScope.launch {
                    memberSheetState.hide()
                }.invokeOnCompletion {
                    // invokeOnCompletion also runs when the hide is cancelled, so the popup is
                    // removed only once the sheet has really left the screen; removing it earlier
                    // would cut off the hide animation.
                    if (!memberSheetState.isVisible) {
                        showMemberPopup = false
                    }
                }
                // Explicit Unit keeps onClose a () -> Unit instead of returning the launched Job.
                Unit
            }
        }

        MemberOpenPopup(
            sheetState = memberSheetState,
            type = 2,
            actions = navActions,
            onClose = memberDismiss
        )
    }
    
    // === 对话记录抽屉 ===
    AiRecordDrawer(
        visible = showDrawer,
        chatRecords = chatRecords,
        onClose = { showDrawer = false },
        onRecordSelect = { record ->
            showDrawer = false
            navActions.navigateToAiChatDetail(record.id)
        },
        onDelete = {
            showDrawer = false
            navActions.navigateToAiChatDetail(-1L)
        }
    )

}
