/*
 * Decides what tapping "智能风险诊断" on a volunteer list item should do, based on its evaluation
 * status, and returns the outcome as a VolunteerDiagnosisResult without navigating itself.
 * executeDiagnosisResult then carries that result out as navigation, a toast or the member-popup
 * callback. Branches that open the AI detail screen first write an intent into
 * AiReportState.initIntent, so the handler call has to come before the result is executed.
 * rememberVolunteerDiagnosisHandler creates a new handler whenever any of its four inputs changes.
 */
package com.obvolia.gaokao.feature.volunteer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mj.data.college.model.result.EvaluationStatus
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.obvolia.gaokao.main.ai.AiInitIntent
import com.obvolia.gaokao.main.ai.AiReportState
import com.obvolia.gaokao.main.ai.detail.AiQueryType
import com.obvolia.gaokao.main.ai.detail.model.AiChatRecord
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.repository.AiChatHistoryRepository
import com.obvolia.gaokao.util.VolunteerUIHelper
import com.obvolia.gaokao.util.showToast
import timber.log.Timber

/**
 * 智能风险诊断逻辑处理器
 */
class VolunteerDiagnosisHandler(
    private val isVip: Boolean,
    private val aiChatHistoryRepository: AiChatHistoryRepository,
    private val navActions: AppNavigationActions,
    private val reportCheckUtil: VolunteerUIHelper? = null,
) {
    /**
     * 处理点击“智能风险诊断”
     */
    suspend fun handleDiagnosisClick(volunteer: Volunteer2026ListItem): VolunteerDiagnosisResult {
        // A null status code is treated as NOT_EVALUATED, so an item without a status starts a new
        // diagnosis, subject to the VIP and pending-report checks.
        return when (volunteer.evaluationStatus?.let { EvaluationStatus.fromCode(it) } ?: EvaluationStatus.NOT_EVALUATED) {
            EvaluationStatus.NOT_EVALUATED,
            EvaluationStatus.EXPIRED -> handleNotEvaluatedOrExpired(volunteer)

            EvaluationStatus.EVALUATED -> handleEvaluated(volunteer)
            EvaluationStatus.EVALUATING,
            EvaluationStatus.FAILED -> handleEvaluatingOrFailed(volunteer)
        }
    }

    // 除“评估中”外，其余状态均重新发起诊断
    suspend fun handleDiagnosisClick2(volunteer: Volunteer2026ListItem): VolunteerDiagnosisResult {
        // Unlike handleDiagnosisClick, EVALUATED and FAILED items also start a fresh diagnosis
        // here; only EVALUATING reuses the existing report id.
        return when (volunteer.evaluationStatus?.let { EvaluationStatus.fromCode(it) } ?: EvaluationStatus.NOT_EVALUATED) {
            EvaluationStatus.NOT_EVALUATED,
            EvaluationStatus.EXPIRED,
            EvaluationStatus.EVALUATED,
            EvaluationStatus.FAILED -> handleNotEvaluatedOrExpired(volunteer)

            EvaluationStatus.EVALUATING -> handleEvaluatingOrFailed(volunteer)
        }
    }

    /**
     * Shared by both click entry points; despite its name, it also runs for EVALUATED and FAILED
     * items when reached from handleDiagnosisClick2.
     */
    private suspend fun handleNotEvaluatedOrExpired(volunteer: Volunteer2026ListItem): VolunteerDiagnosisResult {
        // 1. VIP权限检查
        if (!isVip) {
            // The VIP check comes first, so a non-VIP user sees the popup even if a report is
            // already being generated.
            return VolunteerDiagnosisResult.ShowMemberPopup
        }
        // 2. 前置检查：是否有正在生成的报告
        if (reportCheckUtil?.hasPendingReport() == true) {
            return VolunteerDiagnosisResult.ShowToast("当前已有报告正在生成中，请在记录处查看")
        }

        // 3. 构建意图并跳转
        val query = "帮我对志愿表进行风险评估诊断"
        // A null volunteer id is passed on as an empty aspirationId rather than stopping the flow.
        AiReportState.initIntent = AiInitIntent.RiskDiagnosisFromVolunteerList(
            query = query,
            aspirationId = volunteer.id ?: ""
        )
        return VolunteerDiagnosisResult.NavigateToAiDetail(query, AiQueryType.RISK_DIAGNOSIS)
    }

    private fun handleEvaluated(volunteer: Volunteer2026ListItem): VolunteerDiagnosisResult {
        val reportId = volunteer.evaluationId
        // Both a null and an empty evaluationId lead to the toast instead of navigation.
        return if (!reportId.isNullOrEmpty()) {
            VolunteerDiagnosisResult.NavigateToReportDetail(reportId)
        } else {
            VolunteerDiagnosisResult.ShowToast("报告ID不存在")
        }
    }

    private suspend fun handleEvaluatingOrFailed(volunteer: Volunteer2026ListItem): VolunteerDiagnosisResult {
        val reportId = volunteer.evaluationId
        if (reportId.isNullOrEmpty()) {
            return VolunteerDiagnosisResult.ShowToast("诊断报告ID不存在")
        }
        // For example, if report id "r1" appears in any session of a saved record, that record is
        // reopened; otherwise the AI screen is opened with a ReportQuery intent carrying "r1".
        val record = findLocalRecordByReportId(reportId)
        return if (record != null) {
            Timber.e("handleEvaluatingOrFailed record=${record}")
            // 加载本地记录
            VolunteerDiagnosisResult.LoadLocalRecord(record)
        } else {
            Timber.e("handleEvaluatingOrFailed 本地record记录不存在")
            val query = "帮我对志愿表进行风险评估诊断"
            AiReportState.initIntent = AiInitIntent.ReportQuery(
                query = query,
                reportId = reportId,
                queryType = AiQueryType.RISK_DIAGNOSIS
            )
            VolunteerDiagnosisResult.NavigateToAiDetail(query, AiQueryType.RISK_DIAGNOSIS)
        }
    }

    private suspend fun findLocalRecordByReportId(reportId: String?): AiChatRecord? {
        if (reportId.isNullOrEmpty()) return null
        // Each call reads a snapshot of every record and scans it in order; the first record with
        // any session matching the id wins.
        return aiChatHistoryRepository.getAllRecordsSnapshot().find { record ->
            record.sessions.any { it.reportId == reportId }
        }
    }
}

/**
 * 便捷的 Composable 构建器
 */
@Composable
fun rememberVolunteerDiagnosisHandler(
    isVip: Boolean,
    aiChatHistoryRepository: AiChatHistoryRepository,
    navActions: AppNavigationActions,
    helper: VolunteerUIHelper? = null,
) = remember(
    isVip,
    aiChatHistoryRepository,
    navActions,
    helper,
) {
    // Because of the remember keys, the same instance is reused across recompositions until one of
    // the inputs changes.
    VolunteerDiagnosisHandler(
        isVip,
        aiChatHistoryRepository,
        navActions,
        helper,
    )
}

/**
 * 辅助函数：执行 Handler 返回的结果 (物理跳转或 UI 反馈)
 */
fun executeDiagnosisResult(
    result: VolunteerDiagnosisResult,
    navActions: AppNavigationActions,
    onShowMemberPopup: () -> Unit = {}
) {
    when (result) {
        is VolunteerDiagnosisResult.NavigateToAiDetail -> {
            navActions.navigateToAiDetail(result.query, result.queryType)
        }
        is VolunteerDiagnosisResult.NavigateToReportDetail -> {
            navActions.navigateToRiskDiagnosisReportDetail(result.reportId)
        }
        is VolunteerDiagnosisResult.LoadLocalRecord -> {
            // Unlike the other navigation branches, this intent is set here rather than in the
            // handler, and navigateToAiDetail is called without a query.
            AiReportState.initIntent = AiInitIntent.LoadRecord(result.record)
            navActions.navigateToAiDetail()
        }
        is VolunteerDiagnosisResult.ShowMemberPopup -> {
            // Defaults to a no-op, so a caller that omits the callback gets no feedback for
            // non-VIP users.
            onShowMemberPopup()
        }
        is VolunteerDiagnosisResult.ShowToast -> {
            showToast(result.message)
        }
    }
}
