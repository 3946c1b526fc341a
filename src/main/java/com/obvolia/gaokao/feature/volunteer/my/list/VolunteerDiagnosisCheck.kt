/*
 * Handles a click on diagnosis by raising a checking flag, waiting for the handler's result and
 * then lowering the flag. It then passes the result to executeDiagnosisResult with a callback that
 * opens the member popup. The two private helpers only write the given MutableState values.
 */
package com.obvolia.gaokao.feature.volunteer.my.list

import androidx.compose.runtime.MutableState
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.obvolia.gaokao.feature.volunteer.VolunteerDiagnosisHandler
import com.obvolia.gaokao.feature.volunteer.executeDiagnosisResult
import com.obvolia.gaokao.navigation.AppNavigationActions

/**
 * 设置是否正在检查待查看的诊断报告
 */
private fun setCheckingPendingReport(
    isCheckingPendingReport: MutableState<Boolean>,
    checking: Boolean
) {
    isCheckingPendingReport.value = checking
}

/**
 * 设置是否显示会员弹窗
 */
private fun setShowMemberPopup(
    showMemberPopup: MutableState<Boolean>,
    show: Boolean
) {
    showMemberPopup.value = show
}

/**
 * 点击诊断时调用，获取诊断结果并执行对应的处理
 */
suspend fun checkVolunteerDiagnosis(
    diagnosisHandler: VolunteerDiagnosisHandler,
    volunteer: Volunteer2026ListItem,
    navActions: AppNavigationActions,
    isCheckingPendingReport: MutableState<Boolean>,

    showMemberPopup: MutableState<Boolean>
) {
    // 显示加载指示符
    setCheckingPendingReport(isCheckingPendingReport, true)

    // 检查是否有待查看的诊断报告
    val result = diagnosisHandler.handleDiagnosisClick2(volunteer)

    // 隐藏加载指示符
    setCheckingPendingReport(isCheckingPendingReport, false)

    // 执行导航目标
    executeDiagnosisResult(result, navActions) {
        // Runs only if executeDiagnosisResult invokes this callback; the popup flag is set to true
        // and is not reset in this function.
        setShowMemberPopup(showMemberPopup, true)
    }
}
