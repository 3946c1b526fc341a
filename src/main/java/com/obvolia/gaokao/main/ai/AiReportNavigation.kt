/*
 * Opens the guide when shouldShowAiReportGuide is true, otherwise the setup screen with the report
 * type.
 */
package com.obvolia.gaokao.main.ai

import com.obvolia.gaokao.main.ai.detail.AiQueryType
import com.obvolia.gaokao.navigation.AppNavigationActions

/**
 * 导航到AI报告页面
 * 根据用户状态决定导航到设置页还是操作指南页
 */
suspend fun AiViewModel.navigateToReportPage(
    reportType: AiQueryType,
    navActions: AppNavigationActions
) {
    if (this.shouldShowAiReportGuide()) {
        // The guide route takes no type, so it is held in AiReportState first.
        AiReportState.setPendingReportType(reportType)
        navActions.navigateToAiReportGuide()
    } else {
        navActions.navigateToAiReportSetup(reportType)
    }
}
