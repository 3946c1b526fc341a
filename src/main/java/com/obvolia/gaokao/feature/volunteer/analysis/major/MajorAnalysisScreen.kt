/*
 * Shows the admission analysis for one enrolment entry inside a scaffold with a back button,
 * choosing the body from the view model's analysisState. On entry, loadAnalysisData runs with
 * enrollId and the aspiration id. Once the state is Success, MajorAnalysisContent draws a school
 * and major card, the analysis lines and an AI strategy card. That last card reads two more flows,
 * aiStrategyState and aiStrategyContent, and its button calls generateAiStrategy. The text shown
 * is whatever aiStrategyContent holds at each recomposition, independent of the state. An error
 * shows its message centred, and any other state shows nothing.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.major

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MajorDetailResult
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 专业录取分析：院校专业信息、录取分析结论，以及 AI 填报策略（流式生成）
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MajorAnalysisScreen(
    navActions: AppNavigationActions,
    enrollId: String,
    aspirationId: String?,
    viewModel: MajorAnalysisViewModel = hiltViewModel()
) {
    // Read here because the back button is built with the context inside the top bar.
    val context = LocalContext.current
    // All three flows are collected only while the lifecycle is at least STARTED, and each
    // emission recomposes the screen.
    val analysisState by viewModel.analysisState.collectAsStateWithLifecycle()
    val aiStrategyState by viewModel.aiStrategyState.collectAsStateWithLifecycle()
    val aiStrategyContent by viewModel.aiStrategyContent.collectAsStateWithLifecycle()

    // Keyed on enrollId only, so a change of aspirationId alone does not reload. A null
    // aspirationId is sent as an empty string.
    LaunchedEffect(enrollId) {
        viewModel.loadAnalysisData(enrollId, aspirationId ?: "")
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = "专业分析", fontSize = 17.sp) },
                navigationIcon = { MajorAnalysisBackButton(navActions, context)() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(Color(0xFFF8FAFC))
        ) {
            // Binding the state to a val lets each branch smart-cast it. Loading and any other
            // state fall to the empty branch, so only the background shows, with no indicator.
            when (val state = analysisState) {
                is LoadingState.Success -> MajorAnalysisContent(
                    result = state.data,
                    aiStrategyState = aiStrategyState,
                    aiStrategyContent = aiStrategyContent,
                    onGenerate = { viewModel.generateAiStrategy() },
                    onSchoolClick = { schoolId -> navActions.navigateToSchoolDetail(schoolId) }
                )
                is LoadingState.Error -> Text(
                    text = state.message,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFF62748E),
                    fontSize = 14.sp
                )
                else -> {}
            }
        }
    }
}

/**
 * Pure layout over its parameters, holding no state except the scroll position. Every nested field
 * of the result may be null and falls back to empty text or "--".
 */
@Composable
private fun MajorAnalysisContent(
    result: MajorDetailResult,
    aiStrategyState: AiStrategyState,
    aiStrategyContent: String,
    onGenerate: () -> Unit,
    onSchoolClick: (String) -> Unit
) {
    val school = result.schoolScoreEsDto
    val analysis = result.analysisResult
    // verticalScroll comes before padding, so the padding scrolls along with the cards instead of
    // staying fixed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(15.dp)
    ) {
        MajorAnalysisCard {
            // The title prefers the school entry's major name, then the AI interpretation's
            // majorName, then empty text.
            Text(
                text = school?.special?.spName ?: result.specialAiInterpretion?.majorName ?: "",
                color = Color(0xFF0F172B),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(6.dp))
            // Tapping does nothing when school or schoolId is null. Otherwise the id goes to
            // onSchoolClick, which the screen routes to school detail.
            Text(
                text = school?.schoolName ?: "",
                modifier = Modifier.noRippleClickable { school?.schoolId?.let(onSchoolClick) },
                color = Color(0xFF155DFC),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(6.dp))
            // A missing rateType leaves a leading space, and a missing rate shows "--". For
            // example, both null reads " 录取概率 --".
            Text(
                text = "${school?.rateType ?: ""} 录取概率 ${school?.rate ?: "--"}",
                color = Color(0xFF314158),
                fontSize = 14.sp
            )
        }
        // The whole analysis card and the spacer above it are skipped when analysisResult is null.
        if (analysis != null) {
            Spacer(modifier = Modifier.height(10.dp))
            MajorAnalysisCard {
                Text(text = "录取分析", color = Color(0xFF0F172B), fontSize = 16.sp, fontWeight = FontWeight.Medium)
                // The seven optional lines keep this fixed order. listOfNotNull drops nulls and
                // the filter drops empty strings, so each surviving line gets its own spacer.
                // planLabels are joined with two spaces, and an empty list yields an empty string
                // that is then dropped.
                listOfNotNull(
                    analysis.thresholdConclusion,
                    analysis.selectionLabel,
                    analysis.planLabels?.joinToString("  "),
                    analysis.outputText,
                    analysis.description1,
                    analysis.description2,
                    analysis.description3
                ).filter { it.isNotEmpty() }.forEach {
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(text = it, color = Color(0xFF45556C), fontSize = 14.sp)
                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        MajorAnalysisCard {
            Text(text = "AI 填报策略", color = Color(0xFF0F172B), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.height(8.dp))
            // Shown whenever non-empty, whatever the state, so text from an earlier run stays
            // visible while Generating or after an Error.
            if (aiStrategyContent.isNotEmpty()) {
                Text(text = aiStrategyContent, color = Color(0xFF45556C), fontSize = 14.sp)
                Spacer(modifier = Modifier.height(8.dp))
            }
            // No button is drawn while Generating, so onGenerate can only be triggered from Idle,
            // Completed or Error. The Error button prefixes the message to the retry label.
            when (aiStrategyState) {
                is AiStrategyState.Generating -> Text(text = "生成中…", color = Color(0xFF90A1B9), fontSize = 13.sp)
                is AiStrategyState.Error -> MajorAnalysisButton("${aiStrategyState.message}，重新生成", onGenerate)
                is AiStrategyState.Completed -> MajorAnalysisButton("重新生成", onGenerate)
                is AiStrategyState.Idle -> MajorAnalysisButton("生成策略", onGenerate)
            }
        }
        // Extra space after the last card at the end of the scroll.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * White rounded container with inner padding. Callers place the spacers between cards themselves.
 */
@Composable
private fun MajorAnalysisCard(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(15.dp)
    ) {
        content()
    }
}

/**
 * Full-width button of fixed height. noRippleClickable means a press shows no ripple.
 */
@Composable
private fun MajorAnalysisButton(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(Color(0xFF155DFC), RoundedCornerShape(8.dp))
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
