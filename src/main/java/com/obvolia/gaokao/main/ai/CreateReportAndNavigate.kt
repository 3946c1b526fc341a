/*
 * Starts report creation and then routes the user. It first bails out if a report is already
 * pending, then picks the creation call by report type. On the paths that navigate, it stores an
 * AiInitIntent in AiReportState before going back one page and opening the AI detail page.
 * isCreatingReport is set to false on every path once creation is skipped or has returned.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.runtime.MutableState

import com.obvolia.gaokao.main.ai.detail.AiQueryType
import com.obvolia.gaokao.main.ai.detail.isReport
import com.obvolia.gaokao.main.ai.detail.isRiskDiagnosisReport
import com.obvolia.gaokao.main.ai.detail.isVolunteerReport
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.showToast

internal suspend fun createReportAndNavigate(
    aiViewModel: AiViewModel,
    navActions: AppNavigationActions,
    reportType: AiQueryType,
    query: String,
    isCreatingReport: MutableState<Boolean>
) {
    // If a report is already pending, nothing is created: the flag is cleared, a toast is shown
    // and the user is sent back.
    if (aiViewModel.checkPendingReportBeforeCreate()) {
        isCreatingReport.value = false
        showToast("当前已有报告正在生成中，请在记录处查看")
        navActions.backToLastPage(null)
        return
    }

    // The volunteer check runs first, so a type that matches both checks uses
    // createVolunteerReport. A type that matches neither check yields null and makes no call.
    val result = when {
        reportType.type.isVolunteerReport() -> aiViewModel.createVolunteerReport()
        reportType.type.isReport() -> aiViewModel.createAiReport()
        else -> null
    }
    isCreatingReport.value = false

    // 判断是风险报告还是其他报告
    if (reportType.type.isRiskDiagnosisReport()) {
        // 风险报告直接跳到风险详情页，不加载内容
        // 使用重新生成时保存的 recordId
        val recordId = AiReportState.takeCurrentRecordIdForRegenerate()
        // This branch ignores result, so it navigates even when result is null or failed. It
        // consumes the saved regenerate recordId, which a later take call then reads as null.
        AiReportState.initIntent =
            AiInitIntent.NormalQuery(
                query = query,
                queryType = AiQueryType.RISK_DIAGNOSIS,
                currentRecordId = recordId  // 传入 recordId
            )
        navActions.backToLastPage(null)
        navActions.navigateToAiDetail(
            query = query,
            queryType = AiQueryType.RISK_DIAGNOSIS
        )
    } else if (result != null) {
        // If result is null for a type that is not a risk diagnosis, no intent is stored and no
        // navigation happens. On success, content becomes the reportId.
        result.onSuccess { content ->
            // 使用重新生成时保存的 recordId
            val recordId = AiReportState.takeCurrentRecordIdForRegenerate()
            AiReportState.initIntent =
                AiInitIntent.ReportQuery(
                    query = query,
                    reportId = content,
                    regenerateRecordId = recordId,  // 传入 recordId
                    queryType = reportType  // 传入报告类型
                )
            // 返回上一页
            navActions.backToLastPage(null)
            // 跳转到 AI 对话详情页面
            navActions.navigateToAiDetail(
                query = query,
                queryType = reportType
            )
        }.onFailure {
            // 创建报告失败，提示错误并返回上一页
            val errorMessage = it.message ?: "报告创建失败，请稍后重试"
            showToast(errorMessage)

            // Only this exact message text raises the VIP flag that observers of shouldCheckVip
            // receive.
            if ("请先升级会员" == it.message) {
                AiReportState.triggerVipCheck()
            }
            // 返回上一页，不跳转
            navActions.backToLastPage(null)
        }
    }
}
