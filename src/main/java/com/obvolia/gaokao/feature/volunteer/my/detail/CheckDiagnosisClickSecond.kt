/*
 * Same flow as checkDiagnosisClick, but the result comes from handleDiagnosisClick2: detail data
 * becomes a list item, the pending-report flag is true while that suspending call runs, and
 * executeDiagnosisResult then acts on the result.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.runtime.MutableState
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.mj.data.college.model.result.VolunteerDetailResult
import com.obvolia.gaokao.feature.volunteer.VolunteerDiagnosisHandler
import com.obvolia.gaokao.feature.volunteer.executeDiagnosisResult
import com.obvolia.gaokao.navigation.AppNavigationActions

suspend fun checkDiagnosisClickSecond(
    detailData: VolunteerDetailResult,
    diagnosisHandler: VolunteerDiagnosisHandler,
    navActions: AppNavigationActions,
    isCheckingPendingReport: MutableState<Boolean>,
    showMemberPopup: MutableState<Boolean>
) {
    val tempVolunteer2026 = Volunteer2026ListItem(
        id = detailData.id,
        name = detailData.name,
        evaluationStatus = detailData.evaluationStatus,
        riskLevel = detailData.riskLevel,
        evaluationId = detailData.evaluationId
    )
    isCheckingPendingReport.value = true
    val result = diagnosisHandler.handleDiagnosisClick2(tempVolunteer2026)
    isCheckingPendingReport.value = false

    // The popup callback only sets the state to true; nothing here sets it back to false.
    executeDiagnosisResult(
        result = result,
        navActions = navActions,
        onShowMemberPopup = { showMemberPopup.value = true }
    )
}
