/*
 * Wires AiViewModel state into the AI assistant screen: AiScreenContentLambda, a member bottom
 * sheet and a chat-record drawer. Local flags for the popup, the pending-report loading and the
 * drawer stay in composition, and remembered callbacks send logged-out users to login and
 * logged-in users to helper functions. Chat records refresh once on entry. A shared AiReportState
 * flag triggers a VIP check that opens the popup for non-members.
 */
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
    // The State holder is kept as well as the delegated value, so helpers given uiStateHolder read
    // the latest state when they run rather than a captured snapshot.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    val coroutineScope = rememberCoroutineScope()

    // === 会员开通弹窗 ===
    val memberSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showMemberPopup by remember { mutableStateOf(false) }
    // Only handleReportGenerateClick flips this, through its trailing callback, and the effect
    // below turns each change into showing or hiding the global loading dialog.
    var isCheckingPendingReport by remember { mutableStateOf(false) }
    
    // 控制全局 Loading
    val loadingDialogState = LocalLoadingDialogState.current
    // Keyed on the flag, so every change re-runs it; the first composition runs with false and
    // calls dismiss.
    LaunchedEffect(isCheckingPendingReport) {
        if (isCheckingPendingReport) {
            loadingDialogState.show()
        } else {
            loadingDialogState.dismiss()
        }
    }

    // === 侧滑对话记录抽屉 ===
    val drawerState = remember { mutableStateOf(false) }
    // The MutableState object is kept as drawerState so onCreateClick and onRecordClick helpers
    // can close or change the drawer from outside.
    var showDrawer by drawerState
    val chatRecords by viewModel.chatRecords.collectAsStateWithLifecycle()
    
    // 页面进入时加载对话列表
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once each time the screen enters composition, not on
        // recomposition.
        viewModel.refreshChatRecords()
    }
    
    // 监听是否需要检查会员状态
    val shouldCheckVip by AiReportState.shouldCheckVip.collectAsStateWithLifecycle()
    LaunchedEffect(shouldCheckVip) {
        if (shouldCheckVip) {
            // The flag is cleared first; if it stayed true, the key would never change and a later
            // request would not re-run this check.
            AiReportState.clearVipCheck()
            // Only vipLevel 2 counts as a member; a null userInfo or, for example, vipLevel 1
            // leads to the popup being shown.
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
            // Input such as "a\r\nb" reaches the ViewModel as "ab", keeping the field single-line.
            viewModel.updateInputText(cleanText)
            // Explicit Unit keeps this lambda typed as (String) -> Unit.
            Unit
        }
    }

    // uiState is a key, so the lambda is rebuilt whenever state changes and its isLoggedIn check
    // is never stale.
    val onSend = remember(viewModel, uiState, navActions) {
        {
            when {
                // 未登录 -> 跳转登录
                !uiState.isLoggedIn -> navActions.navigateToLogin()

                // 已登录 -> 发送对话
                else -> onSearchClick(navActions, viewModel, uiStateHolder)
            }
        }
    }
    val onQuickInput = remember(uiState, navActions) {
        { text: String ->
            when {
                // 未登录 -> 跳转登录
                !uiState.isLoggedIn -> navActions.navigateToLogin()

                // 已登录 -> 带着快捷问题进入对话
                else -> onQuestionClick(navActions, uiStateHolder, text)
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
                    // Opening the drawer is only a local flag write, which AiRecordDrawer reads as
                    // visible.
                    showDrawer = true
                }
            }
        }
    }

    // The logged-in path starts a new chat through onCreateClick, which also receives the drawer
    // state.
    val onDrawerOpen = remember(uiState, navActions) {
        {
            when {
                // 未登录 -> 跳转登录
                !uiState.isLoggedIn -> navActions.navigateToLogin()

                // 已登录 -> 进入新对话
                else -> onCreateClick(navActions, drawerState)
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
                else -> handleReportGenerateClick(uiState, viewModel, navActions, coroutineScope, type) {
                    // The helper reports when its pending-report check starts and ends, and that
                    // drives the loading dialog.
                    isCheckingPendingReport = it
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
    AiScreenContentLambda(
        uiState = uiState,
        onInputChange = onInputChange,
        onSendClick = onSend,
        onQuestionClick = onQuickInput,
        onRecordClick = onRecordClick,
        onPreferencesClick = { onScoreEntryClick(navActions, uiStateHolder) },
        onLoginClick = onLogin,
        onAiReportClick = onQueryType,
        onSampleClick = onImageViewer
    )()

    // === 会员开通弹窗 ===
    // 展示条件：需要检查会员状态且非会员（vipLevel != 2）
    if (showMemberPopup) {
        val memberDismiss = remember(coroutineScope, memberSheetState) {
            {
                // hide() animates the sheet closed; the popup leaves composition only after that
                // finishes and the sheet is no longer visible, so an interrupted hide keeps it
                // shown.
                coroutineScope.launch {
                    memberSheetState.hide()
                }.invokeOnCompletion {
                    if (!memberSheetState.isVisible) {
                        showMemberPopup = false
                    }
                }
                // Explicit Unit keeps onDismiss a () -> Unit instead of returning the launched Job.
                Unit
            }
        }

        // Composed only while showMemberPopup is true; memberDismiss is what clears that flag.
        MemberOpenPopup(
            sheetState = memberSheetState,
            onDismiss = memberDismiss,
            navIndex = 2,
            navActions = navActions
        )
    }
    
    // === 对话记录抽屉 ===
    AiRecordDrawer(
        visible = showDrawer,
        records = chatRecords,
        onDismiss = { showDrawer = false },
        onRecordClick = { record -> onRecordClick(navActions, drawerState, record) },
        onCreateNewChat = { onCreateClick(navActions, drawerState) }
    )

}
