/*
 * Renders the AI chat detail screen as a composable object: a top bar, then either a one-time
 * title animation followed by blank space or the message list, then the input controls or a login
 * button. A single remembered flag, isAutoScrolling, decides whether the list follows new content.
 * Dragging clears the flag and reaching the bottom sets it again. Four effects read it: one each
 * for message count, thinking state, keyboard height and the last message's text. The screen keeps
 * no state of its own beyond what invoke remembers, and passes every callback straight to the
 * child composables.
 */
package com.obvolia.gaokao.main.ai.detail

import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.obvolia.gaokao.main.ai.AiInputArea
import com.obvolia.gaokao.main.ai.AiLoginButton
import com.obvolia.gaokao.main.ai.detail.component.RiskDiagnosisVolunteerList
import com.obvolia.gaokao.main.ai.AiInputShortcutRow

// 聊天内容模式
internal class AiDetailScreenContent11(
    private val uiState: AiDetailUiState,
    private val onBack: () -> Unit,
    private val onRecordClick: () -> Unit,
    private val onPreferencesClick: () -> Unit,
    private val onViewReportDetail: (String, AiQueryType) -> Unit,
    private val onRegenerateReport: (AiQueryType, String?) -> Unit,
    private val volunteerList: List<Volunteer2026ListItem>,
    private val onNavigateToVolunteerList: () -> Unit,
    private val onSelectVolunteerForDiagnosis: (Long, String) -> Unit,
    private val onInputChange: (String) -> Unit,
    private val onSendClick: () -> Unit,
    private val onLoginClick: () -> Unit
) : @Composable () -> Unit {
    /**
     * Because the instance itself is the composable lambda, all remembered state below lives at
     * the call site where the instance is invoked, not in the object.
     */
    @Composable
    override fun invoke() {
        // Keyboard height is the IME bottom inset minus the navigation bar inset, clamped at zero.
        // For example, 900px minus 120px gives 780px. With the keyboard hidden, 0 minus 120 gives
        // -120, which becomes 0.
        val density = LocalDensity.current
        val imeBottom = WindowInsets.ime.getBottom(density)
        val systemBottom = WindowInsets.navigationBars.getBottom(density)
        val keyboardHeightPx = (imeBottom - systemBottom).coerceAtLeast(0)
        val keyboardHeight = with(density) { keyboardHeightPx.toDp() }
        val listState = rememberLazyListState()
        // Starts true so the first messages of a session are followed without any user action.
        var isAutoScrolling by remember { mutableStateOf(true) }
        val isDragged by listState.interactionSource.collectIsDraggedAsState()
        
        // Only the start of a drag turns following off. The end of a drag does not turn it back
        // on; that happens only when the list reaches the bottom.
        LaunchedEffect(isDragged) {
            if (isDragged) {
                isAutoScrolling = false
            }
        }
        
        // 是否可以继续滚动（是否到底）
        val canScrollForward by remember { derivedStateOf { !listState.canScrollForward } }
        // Here canScrollForward is true when the list can NOT scroll further, meaning it is at the
        // bottom. At the bottom, following resumes. Away from the bottom and not dragged, it follows
        // only while the last message is thinking. With no messages, the flag keeps its value.
        LaunchedEffect(canScrollForward) {
            if (canScrollForward) {
                // 已滚到底，恢复自动滚动
                isAutoScrolling = true
            } else {
                // isDragged is read when this effect runs, so it reflects the drag state at the
                // moment the bottom flag changed.
                if (isDragged) {
                    // 滚到中间时不自动滚动
                    isAutoScrolling = false
                } else {
                    if (uiState.messages.isNotEmpty()) {
                        val lastIndex = uiState.messages.lastIndex
                        val mssage = uiState.messages[lastIndex]
                        if (uiState.isThinking) {
                            isAutoScrolling = true
                        } else {
                            isAutoScrolling = false
                        }
                    }
                }
            }
        }

        // 记录上一次的消息列表大小，只有新消息时才滚动
        var previousMessageCount by remember { mutableIntStateOf(0) }
        
        // 新消息时自动滚动到底部（只有新消息加入且值大于0时才滚动）
        LaunchedEffect(uiState.messages.size) {
            // previousMessageCount starts at 0, so the first composition that already holds
            // messages counts as growth and scrolls when following is on.
            val currentCount = uiState.messages.size
            if (currentCount > previousMessageCount && uiState.messages.isNotEmpty()) {
                // 有新消息加入，滚动到底部
                if (isAutoScrolling) {
                    // animateScrollToItem suspends until the animation ends; a new message count
                    // restarts this effect and cancels an animation still running.
                    listState.animateScrollToItem(uiState.messages.lastIndex)
                }
            }
            // Updated on every run, including shrinking, so a drop from 4 to 2 causes no scroll
            // and a later 2 to 3 is seen as a new message.
            previousMessageCount = currentCount
        }

        // AI 思考时也跟随滚动到底部
        LaunchedEffect(uiState.isThinking) {
            // Keyed on isThinking, so this fires only when thinking changes, and scrolls only on
            // the change to true. The target is list position messages.lastIndex.
            if (uiState.isThinking && uiState.messages.isNotEmpty() && isAutoScrolling) {
                listState.animateScrollToItem(uiState.messages.lastIndex)
            }
        }

        // 键盘高度变化时，若处于自动滚动则跟随滚动
        LaunchedEffect(keyboardHeight) {
            // A closing keyboard, where the height becomes zero, never scrolls; only an opening or
            // resizing keyboard does.
            if (keyboardHeightPx == 0) {
                return@LaunchedEffect
            }

            if (uiState.messages.isNotEmpty() && isAutoScrolling) {
                // Uses an instant jump rather than an animation so the list keeps pace with the
                // keyboard inset as it changes.
                listState.scrollToItem(uiState.messages.lastIndex)
            }
        }

        // 最后一条消息内容变化（流式输出）时，跟随滚动到底部
        val lastMessageContent = uiState.messages.lastOrNull()?.content
        // Keyed on the last message's text, so each streamed change restarts the effect and jumps
        // to the end. A null text, meaning no messages, is also a valid key.
        LaunchedEffect(lastMessageContent) {
            if (uiState.messages.isNotEmpty() && isAutoScrolling) {
                listState.scrollToItem(uiState.messages.lastIndex)
            }
        }

        // imePadding on the outer column lifts the whole screen, including the input area, above
        // the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
        ) {
            // 顶部工具栏：返回、历史记录、偏好
            AiDetailTopBar(
                onBack = onBack,
                onRecordClick = onRecordClick,
                onPreferencesClick = onPreferencesClick
            )

            // An empty list while thinking still takes the list branch, so the thinking indicator
            // can show before any message exists.
            if (uiState.messages.isEmpty() && !uiState.isThinking) {
                // Remembered inside this branch, so the flag is dropped once a message arrives.
                // Returning to an empty, idle list plays the animation again.
                var isAnimationFinished by remember { mutableStateOf(false) }
                val composition by rememberLottieComposition(spec = LottieCompositionSpec.Asset("animation/title_disappear.json"))
                // With one iteration, progress runs from 0 to 1 a single time.
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                    iterations = 1
                )

                // Once progress reaches exactly 1f, the animation is replaced by the blank box
                // below.
                LaunchedEffect(progress) {
                    if (progress == 1f) {
                        isAnimationFinished = true
                    }
                }

                // Both branches use weight(1f) so they fill the space between the top bar and the
                // input area, keeping the input at the bottom.
                if (!isAnimationFinished) {
                    // 播放标题消失动画
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(top = 77.dp),
                    ) {
                        Box(
                            modifier = Modifier
                                .width(182.dp)
                                .height(160.dp)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            LottieAnimation(
                                composition = composition,
                                progress = { progress },
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }
                } else {
                    // 没有消息且不在思考时，显示空状态
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    )
                }
            } else {
                // listState is shared with the scroll effects above, which move this list by item
                // position.
                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(vertical = 16.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ) {
                    // Each message adds one item and may add two more, so list positions do not
                    // match message indexes once extra items appear. Keys combine index, id and
                    // timestamp, so messages with the same id still get distinct keys.
                    uiState.messages.forEachIndexed { index, message ->
                        item(
                            key = "${index}_${message.id}_${message.timestamp}"
                        ) {
                            AiDetailMessageItem(
                                message = message,
                                onClickReportDetail = { url, queryType ->
                                    onViewReportDetail(url, queryType)
                                },
                                onRegenerate = { queryType, query ->
                                    onRegenerateReport(queryType, query)
                                }
                            )
                        }
                        // 志愿列表卡片 - 仅在志愿诊断风险报告消息（右侧）后显示
                        if (message.queryType.isRiskDiagnosisReport() && message.isRightDisplay) {
                            // With null extra data, only the message item is shown.
                            val extra = message.extraData

                            if (extra != null) {
                                // Only mode 1 adds the prompt text and the volunteer list; any
                                // other mode shows nothing extra.
                                if (extra.riskDiagnosisMode == 1) {
                                    item(
                                        key = "${index}_${message.id}_${message.timestamp}_text"
                                    ){
                                        Text(
                                            text = "选择心仪志愿方案开启适配度分析报告生成",
                                            modifier = Modifier.padding(12.dp),
                                            style = MaterialTheme.typography.labelMedium,
                                            color = MaterialTheme.colorScheme.onSurface
                                        )
                                    }

                                    item(
                                        key = "${index}_${message.id}_${message.timestamp}_volunteer_list"
                                    ) {
                                        Box(
                                            modifier = Modifier.padding(
                                                start = 12.dp,
                                                end = 12.dp,
                                                bottom = 12.dp
                                            )
                                        ) {
                                            // Every qualifying message receives the same
                                            // volunteerList; messageId is what tells them apart in
                                            // the child.
                                            RiskDiagnosisVolunteerList(
                                                volunteerList = volunteerList,
                                                messageId = message.id,
                                                onNavigateToVolunteerList = onNavigateToVolunteerList,
                                                // 志愿诊断模式：调用外部回调
                                                onStartDiagnosisClick = onSelectVolunteerForDiagnosis
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    
                    // AI 思考指示器
                    if (uiState.isThinking) {
                        // Added last with no key, so it always sits below every message and extra
                        // item.
                        item {
                            ThinkingIndicator()
                        }
                    }
                }
            }

            // AI 是否正在回复：正在思考，或最后一条左侧消息既未完成也未出错
            val isResponding = when {
                uiState.isThinking -> true

                uiState.messages.isEmpty() -> false

                // When the last message is right-side, the else branch below applies, so the input
                // is not treated as sending.
                uiState.messages.last().isLeftDisplay -> {
                    val extra =
                        uiState.messages.last().extraData
                    // Null extra data counts as still responding: both sides are null, which is
                    // not true, so the result is true. isComplete true or isError true gives
                    // false.
                    extra?.isComplete != true && extra?.isError != true
                }

                // 其他情况（右侧消息等）
                else -> false
            }

            // Logged-out users see only the login button, with no shortcut row and no input field.
            if (uiState.hasLogin) {
                // Shortcuts reuse the regenerate callback with a null query, so only the query
                // type is passed on.
                AiInputShortcutRow { queryType ->
                    onRegenerateReport(queryType, null)
                }

                // 输入区域
                AiInputArea(
                    inputText = uiState.inputText,
                    onInputChange = onInputChange,
                    onSendClick = onSendClick,
                    isSending = isResponding,
                    showLabel = true
                )
            } else {
                AiLoginButton(
                    onClick = onLoginClick
                )
            }
 
            // 键盘未弹出时增加底部占位
            if (keyboardHeightPx == 0) {
                // Adds fixed bottom space only while the keyboard is hidden; when it is shown,
                // imePadding supplies the bottom offset instead.
                Spacer(modifier = Modifier.height(35.dp))
            }
        }
    }
}
