/*
 * Renders the scrollable analysis page for one school or major group from a single
 * MajorGroupDetailResult, stacking a header, an admission analysis card, a core strategy card, a
 * history score table, enrollment data analysis and a school interpretation card in that fixed
 * order. Several sections appear only when their part of the result is non-null, and the history
 * table also needs a non-empty list. The isMajorGroup flag is passed on to the header, the
 * analysis card and the strategy card. The AI strategy state, its text and its start callback come
 * from the caller, so this code keeps no state besides scroll position.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.MajorGroupDetailResult
import com.mj.data.college.model.result.MatchSchoolItem

// ============================================================
// 分析页面内容（包含AI策略分析）
// ============================================================
@Composable
internal fun AdmissionAnalysisContent(
    result: MajorGroupDetailResult,
    isMajorGroup: Boolean,
    onFillMajor: () -> Unit,
    aiStrategyState: AiStrategyState,
    aiStrategyContent: String,
    onStartAiStrategy: () -> Unit,
    onSchoolClick: (MatchSchoolItem) -> Unit = {}
) {
    // The whole page scrolls as one column, and rememberScrollState keeps the scroll position
    // across recompositions. The 100dp spacer at the end leaves empty room below the last section.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题栏
        AnalysisHeader(
            item = result.schoolScore,
            showSpecialGroup = isMajorGroup,
            onItemClick = onSchoolClick
        )

        // 录取分析
        result.admissionAnalysis?.let { analysis ->
            Spacer(modifier = Modifier.height(10.dp))
            // The 10dp spacer sits inside the same let, so no gap appears when admissionAnalysis
            // is null. Missing history becomes an empty list and a missing rateType becomes an
            // empty string.
            AdmissionAnalysisCard(
                analysis = analysis,
                historyData = result.schoolScore?.his ?: emptyList(),
                description = result.schoolScore?.rateType ?: "",
                showDetails = isMajorGroup
            )
        }

        // 核心策略
        CoreStrategyCard(
            isAdjust = isMajorGroup,
            state = aiStrategyState,
            content = aiStrategyContent,
            onGenerate = onStartAiStrategy
        )

        // 历年录取分数
        result.schoolScore?.his?.takeIf { it.isNotEmpty() }?.let { his ->
            HistoryScoreTable(
                items = his,
                score = result.schoolScore?.specialNum,
                batch = result.schoolScore?.batchNo
            )
        }

        // 招生数据分析
        EnrollmentDataAnalysis(
            majorYear = result.specialList ?: emptyList(),
            enrollmentYear = result.enrollmentList ?: emptyList(),
            headcountYear = result.schoolScoreList ?: emptyList(),
            schoolYear = result.schoolScore?.schoolName,
            originScore = result.schoolScore?.his
        )

        // 院校解读
        result.aiInterpretion?.let { interpretion ->
            SchoolInterpretationCard(
                interpretion = interpretion
            )
        }

        // 底部间距
        Spacer(modifier = Modifier.height(100.dp))
    }
}
