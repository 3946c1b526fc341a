/*
 * Runs a two-step setup flow before an AI report is generated: first the user confirms their
 * score, then their preferences, and submitting turns both into one Chinese prompt string.
 * AiReportSetupScreen collects state from the score, preference and AI view models and owns the
 * step and generating flags. It passes plain values and callbacks to AiReportSetupContent, which
 * shows the header, one section per step, and the score-editing bottom sheet. On entry,
 * preferences are synced from the cloud. Each score change then fetches the matching batch, and
 * the no-batch flag blocks both preference item clicks and submission.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.user.prefer.PreferChangeViewModel
import com.obvolia.gaokao.main.ai.detail.AiQueryType
import com.obvolia.gaokao.main.ai.detail.isRiskDiagnosisReport
import com.obvolia.gaokao.main.ai.detail.isVolunteerReport
import com.obvolia.gaokao.main.home.ScoreInputContent
import com.obvolia.gaokao.main.home.ScoreInputPopupViewModel
import com.obvolia.gaokao.model.Score
import com.obvolia.gaokao.model.UserPreferenceData
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.CollegeFormTheme
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.ui.theme.blueMain
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.button.LoginButton
import kotlinx.coroutines.launch

/**
 * 志愿填报 AI 报告引导流程页面
 */
@Composable
fun AiReportSetupScreen(
    navActions: AppNavigationActions,
    type: AiQueryType = AiQueryType.REPORT,
    scoreViewModel: ScoreInputPopupViewModel = hiltViewModel(),
    preferViewModel: PreferChangeViewModel = hiltViewModel(),
    aiViewModel: AiViewModel = hiltViewModel()
) {
    // aiUiState uses collectAsStateWithLifecycle, so its collection pauses while the lifecycle is
    // below STARTED. The score and preference flows use plain collectAsState and keep collecting
    // while composed.
    val score by scoreViewModel.score.collectAsState()
    val preferUiState by preferViewModel.uiState.collectAsState()
    val aiUiState by aiViewModel.uiState.collectAsStateWithLifecycle()
    // 使用 rememberSaveable 保存步骤状态
    var savedStep by rememberSaveable { mutableStateOf(SetupStep.SCORE) }
    
    // 生成中状态（用于禁用提交按钮）
    val isGeneratingState = remember { mutableStateOf(false) }
    // The delegate and isGeneratingState share one value. Keeping the MutableState object itself
    // lets it be passed to createReportAndNavigate, and a write there updates the button here.
    // Unlike savedStep, this flag uses plain remember, so it resets to false if the screen state
    // is recreated.
    var isGenerating by isGeneratingState

    // The scope is tied to this composition, so a report launch started from it is cancelled when
    // the screen leaves composition.
    val scope = rememberCoroutineScope()

    // 进入页面时同步一次偏好设置
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once each time the screen enters composition, not on
        // recomposition.
        preferViewModel.syncPreferenceFromCloud()
    }

    // 监听成绩变化，获取匹配批次
    LaunchedEffect(score.myScore) {
        // The value passed on is myScore parsed as an Int. For example, "600" becomes 600 and
        // triggers the fetch, while "" or non-numeric text becomes 0 and skips it, so an unfilled
        // score never requests a batch.
        val rank = score.myScore.toIntOrNull() ?: 0
        if (rank > 0) {
            preferViewModel.fetchMatchingBatchWithoutAutoAdjust(rank)
        }
    }

    // The content composable keeps no business state. The step, the generating flag and the
    // no-batch flag all come from here, and every user action is routed back through the lambdas
    // below.
    AiReportSetupContent(
        score = score,
        userPreference = preferUiState.userPreference,
        currentStep = savedStep,
        isGenerating = isGenerating,
        noAvailableBatch = preferUiState.isNoAvailableBatch,
        onStepChange = { savedStep = it },
        onBackClick = { navActions.backToLastPage(null) },
        onScoreEditClick = { scoreViewModel.checkScoreInputContent() },
        onItemClick = { idx ->
            if (preferUiState.isNoAvailableBatch) {
                showToast("当前分数无可填报批次")
            } else {
                // idx is the row number (1 to 7) that PreferSetupSection assigns to each
                // preference row, forwarded unchanged to the navigation action.
                navActions.navigateToPreferItemChange(idx)
            }
        },
        onConfirm = {
            if (preferUiState.isNoAvailableBatch) {
                // When no batch is available, submitting builds no query and leaves the page after
                // the toast.
                showToast("当前分数无可填报批次")
                navActions.backToLastPage(null)
            } else {
                val currentUserInfo = aiUiState.userInfo
                // Only a non-null userInfo whose vipLevel is exactly 2 takes the generating path.
                // A null userInfo or any other level falls to the triggerVipCheck branch.
                val hasVip = currentUserInfo != null && currentUserInfo.vipLevel == 2

                if (hasVip) {
                    // 1. 标记为生成中
                    isGenerating = true

                    // 2. 构建 query 字符串
                    val query = if (type.type.isVolunteerReport()) {
                        // The volunteer check runs first, so a type matching both predicates gets
                        // the volunteer prompt. A type matching neither gets the general planning
                        // prompt from buildReportQuery.
                        buildVolunteerReportQuery(score, preferUiState.userPreference)
                    } else if (type.type.isRiskDiagnosisReport()) {
                        // 风险评估诊断使用固定提示词
                        "帮我对志愿表进行风险评估诊断"
                    } else {
                        buildReportQuery(score, preferUiState.userPreference)
                    }

                    // The timestamp is recorded synchronously at submit, before the coroutine
                    // starts, so it includes any launch delay.
                    AiReportState.queryStartTime = System.currentTimeMillis()

                    // 3. 发起报告生成
                    scope.launch {
                        // isGenerating's state is handed over, so createReportAndNavigate is what
                        // sets it back to false. Nothing else on this screen does, so the submit
                        // button stays disabled until that call does.
                        createReportAndNavigate(aiViewModel, navActions, type, query, isCreatingReport = isGeneratingState)
                    }
                } else {
                    // 非 VIP：触发会员校验后返回
                    AiReportState.triggerVipCheck()
                    // Non-VIP users leave the page right after triggerVipCheck, without building a
                    // query or marking generating.
                    navActions.backToLastPage(null)
                }
            }
        },
        bottomSheetContent = { onDismiss ->
            ScoreInputContent(scoreViewModel, onDismiss)
        }
    )
}

/**
 * Builds the general planning prompt from fixed clauses in a fixed order. Each optional clause
 * starts with "，" and is added only when its value is non-empty. The majors and careers clauses
 * always appear, falling back to "不限专业" and "不限职业". For example, province 江苏, subjects 物理 + 化学/生物,
 * score "600" and all other preferences empty gives
 * "请根据我的成绩和偏好生成志愿规划报告：江苏，物理/化学/生物，600分，专业偏好是不限专业，职业方向是不限职业。".
 */
private fun buildReportQuery(score: Score, userPreference: UserPreferenceData): String {
    // A null province contributes an empty string, so nothing follows the colon before the next
    // clause.
    val province = score.province?.name ?: ""
    // subjectPickSet1 and subjectPickSet2 both go into the prompt, joined with "/", matching
    // what the score step displays.
    val subjects = (score.subjectPickSet1 + score.subjectPickSet2).joinToString("/")
    val totalScore = score.myScore
    val selectedBatch = userPreference.selectedBatch
    val cityReq = userPreference.cityReq
    val schoolReq = userPreference.selectedSchoolReq
    // Only each item's name goes into the prompt, joined with "," and no space. An empty list
    // yields "", which selects the fallback clause below.
    val majors = userPreference.selectedMajors.joinToString(",") { it.name }
    val careers = userPreference.selectedCareers.joinToString(",") { it.name }
    val priority = userPreference.selectedPriority
    val tuitionSensitivity = userPreference.selectedTuitionSensitivity

    val sb = StringBuilder("请根据我的成绩和偏好生成志愿规划报告：")
    sb.append(province)
    if (subjects.isNotEmpty()) sb.append("，$subjects")
    if (totalScore.isNotEmpty()) sb.append("，${totalScore}分")
    if (selectedBatch.isNotEmpty()) sb.append("，想读$selectedBatch")
    if (cityReq.isNotEmpty()) sb.append("，地域偏好是$cityReq")
    if (schoolReq.isNotEmpty()) sb.append("，院校要求是$schoolReq")
    if (majors.isNotEmpty()) sb.append("，专业偏好是$majors") else sb.append("，专业偏好是不限专业")
    if (careers.isNotEmpty()) sb.append("，职业方向是$careers") else sb.append("，职业方向是不限职业")
    if (priority.isNotEmpty()) sb.append("，填报时更倾向$priority")
    // The tuition value is appended as-is with no label, unlike the other clauses.
    if (tuitionSensitivity.isNotEmpty()) sb.append("，$tuitionSensitivity")
    sb.append("。")

    return sb.toString()
}

/**
 * 构建志愿表方案查询提示词
 */
private fun buildVolunteerReportQuery(score: Score, userPreference: UserPreferenceData): String {
    // Uses the same inputs, clause order and empty-value rules as buildReportQuery. Only the
    // opening sentence differs, so a change to one clause should be mirrored in both builders to
    // keep the prompts aligned.
    val province = score.province?.name ?: ""
    val subjects = (score.subjectPickSet1 + score.subjectPickSet2).joinToString("/")
    val totalScore = score.myScore
    val selectedBatch = userPreference.selectedBatch
    val cityReq = userPreference.cityReq
    val schoolReq = userPreference.selectedSchoolReq
    val majors = userPreference.selectedMajors.joinToString(",") { it.name }
    val careers = userPreference.selectedCareers.joinToString(",") { it.name }
    val priority = userPreference.selectedPriority
    val tuitionSensitivity = userPreference.selectedTuitionSensitivity

    val sb = StringBuilder("请根据我的成绩和偏好生成志愿表方案：")
    sb.append(province)
    if (subjects.isNotEmpty()) sb.append("，$subjects")
    if (totalScore.isNotEmpty()) sb.append("，${totalScore}分")
    if (selectedBatch.isNotEmpty()) sb.append("，想读$selectedBatch")
    if (cityReq.isNotEmpty()) sb.append("，地域偏好是$cityReq")
    if (schoolReq.isNotEmpty()) sb.append("，院校要求是$schoolReq")
    if (majors.isNotEmpty()) sb.append("，专业偏好是$majors") else sb.append("，专业偏好是不限专业")
    if (careers.isNotEmpty()) sb.append("，职业方向是$careers") else sb.append("，职业方向是不限职业")
    if (priority.isNotEmpty()) sb.append("，填报时更倾向$priority")
    if (tuitionSensitivity.isNotEmpty()) sb.append("，$tuitionSensitivity")
    sb.append("。")

    return sb.toString()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiReportSetupContent(
    score: Score,
    userPreference: UserPreferenceData,
    currentStep: SetupStep,
    isGenerating: Boolean = false,
    noAvailableBatch: Boolean = false,
    onStepChange: (SetupStep) -> Unit,
    onBackClick: () -> Unit = {},
    onScoreEditClick: () -> Unit = {},
    onItemClick: (Int) -> Unit = {},
    onConfirm: () -> Unit = {},
    bottomSheetContent: @Composable (onDismiss: () -> Unit) -> Unit = {}
) {
    // 处理底部弹窗和Sheet状态
    val showBottomSheet = remember { mutableStateOf(false) }
    // skipPartiallyExpanded opens the sheet fully expanded in one step. The state is remembered
    // here, so it survives the sheet being hidden and shown again.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ScreenContainer {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The header is shared by both steps; only its step-bar highlight changes with
            // currentStep.
            AiReportSetupHeader(currentStep, onBackClick)
            
            // Any step other than SCORE shows the preference section, so the step value alone
            // decides which section and which confirm action is active.
            if (currentStep == SetupStep.SCORE) {
                ScoreSetupSection(
                    score = score, 
                    onScoreClick = { 
                        showBottomSheet.value = true
                        onScoreEditClick()
                    }, 
                    onConfirm = { onStepChange(SetupStep.PREFER) },
                    onEditClick = { 
                        showBottomSheet.value = true
                        onScoreEditClick()
                    }
                )
            } else {
                PreferSetupSection(
                    userPreference = userPreference,
                    isGenerating = isGenerating,
                    noAvailableBatch = noAvailableBatch,
                    onItemClick = onItemClick,
                    onConfirm = onConfirm
                )
            }
        }
    }

    // 底部弹窗
    if (showBottomSheet.value) {
        // The sheet is placed outside ScreenContainer, so it overlays the whole screen rather than
        // taking space in the column. Its top padding keeps it below the status bar.
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet.value = false },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topStatusBarHeight),
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
            containerColor = Color.White,
            dragHandle = null
        ) {
            // The lambda handed to the sheet content is its way to close itself by clearing
            // showBottomSheet, the same flag a swipe-down or outside tap clears.
            bottomSheetContent { showBottomSheet.value = false }
        }
    }
}

@Composable
fun AiReportSetupHeader(currentStep: SetupStep, onBackClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = topStatusBarHeight
            )
    ) {
        // 导航栏
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.shape_arrow_left_black),
                contentDescription = "返回",
                modifier = Modifier
                    .padding(start = 20.dp)
                    .align(Alignment.CenterStart)
                    .noRippleClickable { onBackClick() }
            )
        }

        // 步骤指示器
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            // Only the bar for the current step is blueMain and the other is grey. The bars show
            // which step is active, not cumulative progress.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(4.dp)
                    .background(
                        if (currentStep == SetupStep.SCORE) blueMain else Color(0xFFE8E8E8),
                        RoundedCornerShape(2.dp)
                    )
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(4.dp)
                    .background(
                        if (currentStep == SetupStep.PREFER) blueMain else Color(0xFFE8E8E8),
                        RoundedCornerShape(2.dp)
                    )
            )
        }
    }
}

@Composable
fun ScoreSetupSection(
    score: Score, 
    onScoreClick: () -> Unit, 
    onConfirm: () -> Unit,
    onEditClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the scrolling info list all height left after the button box, which
        // keeps the button pinned at the bottom however long the list grows.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                "确认你的成绩信息",
                color = Color(0xFF0F172B),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = alimamaBold
            )
            Spacer(modifier = Modifier.height(20.dp))
            
            // 动态填充
            val provinces = score.province?.name ?: ""
            // The province row has no arrow and a no-op click, so it cannot be edited here. Only
            // the subject and score rows open the sheet.
            InfoItem("省份", provinces, false) {}
            
            // For display the subjects are joined with ", ". An empty result shows "未选择".
            val subjects = (score.subjectPickSet1 + score.subjectPickSet2).joinToString(", ")
            InfoItem("选科", subjects.ifEmpty { "未选择" }, true, onEditClick)
            
            // For example, myScore "600" and myRank "12000" give "600分, 12000位". When both are
            // empty the row shows "未填写".
            val scoreRankStr = buildString {
                if (score.myScore.isNotEmpty()) append(score.myScore + "分")
                if (score.myRank.isNotEmpty()) append(", " + score.myRank + "位")
            }
            InfoItem("成绩", scoreRankStr.ifEmpty { "未填写" }, true, onEditClick)
        }
        
        // The bottom-bar padding is applied before the 20dp padding, so the button clears the
        // system navigation bar and then keeps its own margin.
        Box(
            modifier = Modifier
                .padding(bottom = bottomNavigationBarHeight)
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 20.dp)
        ) {
            LoginButton(
                text = "确认无误，下一步",
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = Color(0xFF155DFC),
                fontSize = 17.sp,
                height = 44.dp,
                cornerRadius = 4.dp
            )
        }
    }
}

@Composable
fun InfoItem(label: String, value: String, showArrow: Boolean, onClick: () -> Unit) {
    // Modifier order matters: the 5dp vertical padding sits outside the border as spacing between
    // rows, the click area is the bordered box, and the 20dp padding is inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(2.dp))
            .noRippleClickable { onClick() }
            .padding(horizontal = 20.dp, vertical = 20.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, color = Color(0xFF62748E), fontSize = 17.sp)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(value, color = Color(0xFF0F172B), fontSize = 17.sp)
                if (showArrow) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.shape_arrow_right_gray),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        colorFilter = ColorFilter.tint(Color(0xFF0F172B))
                    )
                }
            }
        }
    }
}

@Composable
fun PreferSetupSection(
    userPreference: UserPreferenceData,
    isGenerating: Boolean = false,
    noAvailableBatch: Boolean = false,
    onItemClick: (Int) -> Unit, 
    onConfirm: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                "确认你的偏好设置",
                color = Color(0xFF0F172B),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = alimamaBold
            )
            Spacer(modifier = Modifier.height(20.dp))
            
            // 使用传入的数据或默认展示
            val noBatchText = "未设置"
            // noAvailableBatch overrides any saved batch and turns the text red. Otherwise an
            // empty batch shows "未设置".
            val batchText = if (noAvailableBatch) "当前分数无可填报批次" else userPreference.selectedBatch.ifEmpty { noBatchText }
            val batchTextColor =
                if (noAvailableBatch) Color(0xFFE53E3E) else Color(0xFF62748E)

            PreferenceListItem("批次选择", batchText, valueColor = batchTextColor) { onItemClick(1) }
            // When both cityReq and cityMore are empty the value is "不限地域". When cityReq is empty
            // but cityMore is not, the value stays empty and only cityMore is shown as the second
            // line.
            PreferenceListItem(
                "地域偏好",
                userPreference.cityReq.ifEmpty { if (userPreference.cityMore.isEmpty()) "不限地域" else userPreference.cityReq },
                userPreference.cityMore
            ) { onItemClick(2) }
            PreferenceListItem(
                "院校偏好",
                userPreference.selectedSchoolReq.ifEmpty { "不限院校" }
            ) { onItemClick(3) }
            PreferenceListItem(
                "专业偏好",
                userPreference.selectedMajors.joinToString(", ") { it.name }.ifEmpty { "不限专业" }
            ) { onItemClick(4) }
            PreferenceListItem(
                "职业偏好",
                userPreference.selectedCareers.joinToString(", ") { it.name }.ifEmpty { "不限职业" }
            ) { onItemClick(5) }
            // The priority and tuition rows reuse "未设置" as their empty fallback, while region,
            // school, major and career rows fall back to "不限…" texts.
            PreferenceListItem(
                "优先策略",
                userPreference.selectedPriority.ifEmpty { noBatchText }
            ) { onItemClick(6) }
            PreferenceListItem(
                "学费偏好",
                userPreference.selectedTuitionSensitivity.ifEmpty { noBatchText }
            ) { onItemClick(7) }
            
            Spacer(modifier = Modifier.height(20.dp))
        }
        
        Box(
            modifier = Modifier
                .padding(bottom = bottomNavigationBarHeight)
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 20.dp)
        ) {
            // Disabling the button while generating blocks repeat submissions until the flag is
            // reset to false.
            LoginButton(
                enabled = !isGenerating, // 生成中禁用按钮
                text = if (isGenerating) "生成中..." else "确认无误，提交",
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = Color(0xFF155DFC),
                fontSize = 17.sp,
                height = 44.dp,
                cornerRadius = 4.dp
            )
        }
    }
}

/**
 * Draws a bordered, clickable row whose label always has an arrow. Up to two one-line texts appear
 * below it, and each is cut with an ellipsis when too long.
 */
@Composable
fun PreferenceListItem(
    label: String,
    value: String? = "",
    subValue: String? = "",
    valueColor: Color = Color(0xFF62748E),
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(2.dp))
            .noRippleClickable { onClick() }
            .padding(horizontal = 20.dp, vertical = 20.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(label, color = Color(0xFF0F172B), fontSize = 17.sp)
                Image(
                    painter = painterResource(R.drawable.shape_arrow_right_gray),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF0F172B))
                )
            }
            // The 16dp gap and the text block appear only if at least one of value and subValue is
            // non-empty, so a row with neither shows only the label line. Null is treated the same
            // as empty.
            if (!value.isNullOrEmpty() || (subValue ?: "").isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                if (!value.isNullOrEmpty()) {
                    Text(
                        value,
                        color = valueColor,
                        fontSize = 15.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                if ((subValue ?: "").isNotEmpty()) {
                    // The 4dp spacer is added only when a value line sits above, so a lone
                    // subValue follows the 16dp gap directly.
                    if (!value.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Text(
                        subValue ?: "",
                        color = Color(0xFF62748E),
                        fontSize = 15.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun AiReportSetupScreenPreview() {
    CollegeFormTheme {
    }
}

@Preview
@Composable
fun AiReportSetupScreenPreferPreview() {
    CollegeFormTheme {
    }
}
