/*
 * Shows a guide screen that offers the user a personal report and, on confirm, creates it and
 * opens the AI detail screen. AiReportGuideScreen collects state from four view models, refreshes
 * preferences from the cloud once, and passes the click handlers down to the stateless
 * AiReportGuideContent. A confirm click builds a query sentence from score and preferences, checks
 * for a report already in progress, calls the matching create method, marks the guide as shown,
 * and on success stores an initial intent in AiReportState before navigating. The two builders
 * produce the same sentence and differ only in their opening phrase.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.user.prefer.PreferChangeViewModel
import com.obvolia.gaokao.main.ai.detail.AiQueryType
import com.obvolia.gaokao.main.home.ScoreInputPopupViewModel
import com.obvolia.gaokao.model.Score
import com.obvolia.gaokao.model.UserPreferenceData
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.CollegeFormTheme
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.popup.MemberOpenPopup
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because rememberModalBottomSheetState is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiReportGuideScreen(
    navActions: AppNavigationActions,
    aiViewModel: AiViewModel = hiltViewModel(),
    guideViewModel: AiReportGuideViewModel = hiltViewModel(),
    scoreViewModel: ScoreInputPopupViewModel = hiltViewModel(),
    preferViewModel: PreferChangeViewModel = hiltViewModel(),
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and every new value
    // recomposes the screen and rebuilds the lambdas below.
    val uiState by aiViewModel.uiState.collectAsStateWithLifecycle()
    val score by scoreViewModel.score.collectAsStateWithLifecycle()
    val preferState by preferViewModel.uiState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the member sheet open straight to full height, with no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showSheet by remember { mutableStateOf(false) }
    // This flag blocks repeated taps while a report request is running, and switches the button
    // label to the in-progress text.
    var isCreatingReport by remember { mutableStateOf(false) }

    // Keyed on Unit, so the cloud preference sync runs once when the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        preferViewModel.syncPreferenceFromCloud()
    }

    // This is read in the composable body on each recomposition, so every branch of the click
    // handler uses the type from the latest composition.
    val type = AiReportState.takePendingReportType()

    // Has three branches: ignore the tap while a request is running; leave with a toast when the
    // score has no batch to fill; otherwise build the query and start creation.
    val onEnterReportSetup: () -> Unit = {
        if (isCreatingReport) {
            // 报告正在处理中，忽略重复点击
        } else if (preferState.isNoAvailableBatch) {
            // Nothing is created and the guide is not marked as shown on this path.
            showToast("当前分数无可填报批次")
            navActions.backToAiFromGuide()
        } else {
            // The query is built once from the current score and preferences. The same string is
            // later put in the intent and in the navigation argument.
            val query = if (type.type == AiQueryType.VOLUNTEER_REPORT.type) {
                buildVolunteerReportQuery(score, preferState.userPreference)
            } else {
                buildReportQuery(score, preferState.userPreference)
            }
            // The start time is set before the pending-report check, so the time measured from
            // here includes both the check and the create call.
            AiReportState.queryStartTime = System.currentTimeMillis()
            // Set synchronously before launch, so a second tap during the suspended check lands in
            // the first branch and starts no second request.
            isCreatingReport = true
            scope.launch {
                // Suspends until the view model answers. When a report is still pending, the flag
                // is cleared and the user is sent back instead of creating another.
                val hasPendingReport = aiViewModel.checkPendingReportBeforeCreate()
                if (hasPendingReport) {
                    isCreatingReport = false
                    showToast("当前已有报告正在生成中，请在记录处查看")
                    navActions.backToAiFromGuide()
                } else {
                    // The loading flag is set before checkPendingReportBeforeCreate runs and
                    // stays set through the create call.
                    isCreatingReport = true
                    // A VOLUNTEER_REPORT type calls createVolunteerReport. Any other type calls
                    // createAiReport, mirroring the query builder chosen above.
                    val reportResult = if (type.type == AiQueryType.VOLUNTEER_REPORT.type) {
                        aiViewModel.createVolunteerReport()
                    } else {
                        aiViewModel.createAiReport()
                    }
                    // The flag is cleared before the result is handled, so the button becomes
                    // active again whether the call succeeded or failed.
                    isCreatingReport = false
                    // 无论成功失败，都标记为已阅读
                    guideViewModel.markGuideAsShown()
                    reportResult.onSuccess { reportId ->
                        // 报告创建成功后，携带 query 和 reportId 跳转详情页
                        // 在 backToAiFromGuide() 之前获取 recordId
                        val recordId = AiReportState.takeCurrentRecordIdForRegenerate()
                        // Narrows the pending type to two values: VOLUNTEER_REPORT stays
                        // VOLUNTEER_REPORT, and anything else becomes REPORT. Navigation below
                        // still passes the original type.
                        val intentType = if (type.type == AiQueryType.VOLUNTEER_REPORT.type) {
                            AiQueryType.VOLUNTEER_REPORT
                        } else {
                            AiQueryType.REPORT
                        }
                        // The intent goes into the shared AiReportState before either navigation
                        // call runs, carrying the query, the new reportId and the recordId taken
                        // just above.
                        AiReportState.initIntent =
                            AiInitIntent.ReportQuery(
                                query = query,
                                reportId = reportId,
                                regenerateRecordId = recordId,
                                queryType = intentType
                            )
                        // Leaves the guide first and then opens the detail screen with the same
                        // query string.
                        navActions.backToAiFromGuide()
                        navActions.navigateToAiDetail(query = query, queryType = type)
                    }
                    // The error message is shown when present, otherwise a generic failure text,
                    // and the user returns to the AI home without any intent being set.
                    reportResult.onFailure { error ->
                        showToast(error.message ?: "报告创建失败，请稍后重试")
                        // 创建失败，返回 AI 首页
                        navActions.backToAiFromGuide()
                    }
                }
            }
        }
    }
    // The sheet's hide animation runs first, and showSheet is cleared in invokeOnCompletion. The
    // popup therefore leaves composition only after the animation, and the flag is still cleared
    // if the hide is cancelled.
    val handleSheetDismiss: () -> Unit = {
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            showSheet = false
        }
    }

    // Choosing "not now" only navigates back, so markGuideAsShown is not called on that path.
    AiReportGuideContent(
        isCreatingReport = isCreatingReport,
        onEnterReportSetup = onEnterReportSetup,
        onNotNow = {
            // 用户选择"稍后再说"，退出引导页
            navActions.backToAiFromGuide()
        }
    )

    // MemberOpenPopup stays composed only while showSheet is true, and its dismissal goes through
    // handleSheetDismiss.
    if (showSheet) {
        MemberOpenPopup(
            sheetState = sheetState,
            onDismiss = handleSheetDismiss,
            navIndex = 2,
            navActions = navActions
        )
    }
}

/**
 * 构建 AI 报告的初始 query 字符串。
 */
private fun buildReportQuery(score: Score, userPreference: UserPreferenceData): String {
    // A null province becomes an empty string, so the sentence then continues straight after the
    // colon with the next part.
    val province = score.province?.name ?: ""
    // Both pick sets are joined with "/", e.g. ["物理"] + ["化学", "生物"] gives "物理/化学/生物". Two empty
    // sets give "", and the subject part is skipped.
    val subject = (score.subjectPickSet1 + score.subjectPickSet2).joinToString(separator = "/")
    val scoreValue = score.myScore
    val batch = userPreference.selectedBatch
    val cityReq = userPreference.cityReq
    val schoolReq = userPreference.selectedSchoolReq
    // Majors and careers are joined by name with ",". An empty list gives "", which selects the
    // "不限" fallback below.
    val majors = userPreference.selectedMajors.joinToString(separator = ",") { it.name }
    val careers = userPreference.selectedCareers.joinToString(separator = ",") { it.name }
    val priority = userPreference.selectedPriority
    val tuitionSensitivity = userPreference.selectedTuitionSensitivity

    // Each optional part is added with a leading "，" only when non-empty, while majors and careers
    // always appear. For example, province "江苏" and score "600" with everything else empty give
    // "请根据我的成绩和偏好生成志愿规划报告：江苏，600分，专业偏好是不限专业，职业方向是不限职业。".
    return buildString {
        append("请根据我的成绩和偏好生成志愿规划报告：")
        append(province)
        if (subject.isNotEmpty()) {
            append("，")
            append(subject)
        }
        if (scoreValue.isNotEmpty()) {
            append("，")
            append(scoreValue)
            append("分")
        }
        if (batch.isNotEmpty()) {
            append("，想读")
            append(batch)
        }
        if (cityReq.isNotEmpty()) {
            append("，地域偏好是")
            append(cityReq)
        }
        if (schoolReq.isNotEmpty()) {
            append("，院校要求是")
            append(schoolReq)
        }
        if (majors.isNotEmpty()) {
            append("，专业偏好是")
            append(majors)
        } else {
            append("，专业偏好是不限专业")
        }
        if (careers.isNotEmpty()) {
            append("，职业方向是")
            append(careers)
        } else {
            append("，职业方向是不限职业")
        }
        if (priority.isNotEmpty()) {
            append("，填报时更倾向")
            append(priority)
        }
        if (tuitionSensitivity.isNotEmpty()) {
            append("，")
            append(tuitionSensitivity)
        }
        append("。")
    }
}

/**
 * Builds the same sentence field for field as buildReportQuery, with the same empty-value rules.
 * Only the opening phrase differs, asking for a volunteer table plan instead of a planning report.
 */
private fun buildVolunteerReportQuery(score: Score, userPreference: UserPreferenceData): String {
    val province = score.province?.name ?: ""
    val subject = (score.subjectPickSet1 + score.subjectPickSet2).joinToString(separator = "/")
    val scoreValue = score.myScore
    val batch = userPreference.selectedBatch
    val cityReq = userPreference.cityReq
    val schoolReq = userPreference.selectedSchoolReq
    val majors = userPreference.selectedMajors.joinToString(separator = ",") { it.name }
    val careers = userPreference.selectedCareers.joinToString(separator = ",") { it.name }
    val priority = userPreference.selectedPriority
    val tuitionSensitivity = userPreference.selectedTuitionSensitivity

    return buildString {
        append("请根据我的成绩和偏好生成志愿表方案：")
        append(province)
        if (subject.isNotEmpty()) {
            append("，")
            append(subject)
        }
        if (scoreValue.isNotEmpty()) {
            append("，")
            append(scoreValue)
            append("分")
        }
        if (batch.isNotEmpty()) {
            append("，想读")
            append(batch)
        }
        if (cityReq.isNotEmpty()) {
            append("，地域偏好是")
            append(cityReq)
        }
        if (schoolReq.isNotEmpty()) {
            append("，院校要求是")
            append(schoolReq)
        }
        if (majors.isNotEmpty()) {
            append("，专业偏好是")
            append(majors)
        } else {
            append("，专业偏好是不限专业")
        }
        if (careers.isNotEmpty()) {
            append("，职业方向是")
            append(careers)
        } else {
            append("，职业方向是不限职业")
        }
        if (priority.isNotEmpty()) {
            append("，填报时更倾向")
            append(priority)
        }
        if (tuitionSensitivity.isNotEmpty()) {
            append("，")
            append(tuitionSensitivity)
        }
        append("。")
    }
}

/**
 * A stateless layout with a fixed header, a scrolling middle and a pinned footer. The main button
 * ignores clicks while isCreatingReport is true, adding a second guard beside the one in the click
 * handler, and shows the in-progress label meanwhile.
 */
@Composable
internal fun AiReportGuideContent(
    isCreatingReport: Boolean = false,
    onEnterReportSetup: () -> Unit = {},
    onNotNow: () -> Unit = {}
) {
    // The empty Spacer below reserves the status bar height, so the title starts under the system
    // bar.
    ScreenContainer {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // 顶部状态栏占位
            Spacer(modifier = Modifier.height(getTopStatusBarHeight()))

            // 标题
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 24.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "AI填报助手为你准备了\n专属志愿规划报告",
                    color = Color(0xFF0F172B),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = alimamaBold,
                    lineHeight = 32.sp
                )

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    "这份报告将结合你的成绩和偏好信息，帮你分析适合的志愿方向。明确填报重点，让选择更有依据。",
                    color = Color(0xFF62748E),
                    fontSize = 13.sp,
                    lineHeight = 22.sp
                )
            }

            // 中间可滚动区域
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // The four guide images share a FillWidth scale: each spans the column width, and
                // its height follows the image's aspect ratio, so the scroll length depends on the
                // images.
                Image(
                    painter = painterResource(R.mipmap.ic_report_guide01),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )

                Image(
                    painter = painterResource(R.mipmap.ic_report_guide02),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )

                Image(
                    painter = painterResource(R.mipmap.ic_report_guide03),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )

                Image(
                    painter = painterResource(R.mipmap.ic_report_guide04),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )

                // Extra bottom space keeps the last image from sitting flush against the pinned
                // footer when scrolled to the end.
                Spacer(modifier = Modifier.height(16.dp))
            }

            // 底部吸底区域
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 20.dp)
                    .padding(top = 16.dp, bottom = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 领取专属志愿规划报告按钮
                Text(
                    text = if (isCreatingReport) "报告生成中…" else "领取专属志愿规划报告",
                    color = Color(0xFF973C00),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color(0xFF1C398E),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(vertical = 10.dp)
                        .noRippleClickable(onClick = { if (!isCreatingReport) onEnterReportSetup() }),
                    style = TextStyle(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFFEF3C6),
                                Color(0xFFFEE685),
                                Color(0xFFFFD230)
                            )
                        )
                    )
                )

                // Separates the main button from the "not now" link. The button's text is painted
                // with a horizontal three-stop gradient brush set in its TextStyle.
                Spacer(modifier = Modifier.height(16.dp))

                // 稍后再说文字链接
                Text(
                    text = "稍后再说",
                    color = Color(0xFF62748E),
                    fontSize = 14.sp,
                    modifier = Modifier
                        .drawBehind {
                            // The offset is in raw pixels, not dp, so the underline is drawn 10 px
                            // above the bottom of the text's bounds, and its spacing from the
                            // glyphs varies with screen density.
                            val lineOffset = 10f
                            // The line spans the full text width, with a stroke of 0.5 dp
                            // converted to pixels. Drawing it behind keeps it under the glyphs.
                            drawLine(
                                color = Color(0xFF62748E),
                                start = Offset(0f, size.height - lineOffset),
                                end = Offset(size.width, size.height - lineOffset),
                                strokeWidth = 0.5.dp.toPx()
                            )
                        }
                        .noRippleClickable(onClick = onNotNow)
                )
            }
        }
    }
}

/**
 * The preview renders only the stateless content with its defaults: not creating, no-op callbacks.
 * No view models or navigation are needed.
 */
@Preview(showBackground = true, device = Devices.PIXEL_4A)
@Composable
fun AiReportGuideScreenPreview() {
    CollegeFormTheme {
        AiReportGuideContent()
    }
}
