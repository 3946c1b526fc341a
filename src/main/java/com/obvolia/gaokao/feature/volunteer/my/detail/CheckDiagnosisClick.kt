/*
 * Copies volunteer detail data into a list item, runs the handler's diagnosis click on it and
 * passes the result to executeDiagnosisResult, which may navigate or ask for the member popup. The
 * pending-report flag is true only while the suspending handler call runs.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.runtime.MutableState
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.mj.data.college.model.result.VolunteerDetailResult
import com.obvolia.gaokao.feature.volunteer.VolunteerDiagnosisHandler
import com.obvolia.gaokao.feature.volunteer.executeDiagnosisResult
import com.obvolia.gaokao.navigation.AppNavigationActions

suspend fun checkDiagnosisClick(
    detailData: VolunteerDetailResult,
    diagnosisHandler: VolunteerDiagnosisHandler,
    navActions: AppNavigationActions,
    isCheckingPendingReport: MutableState<Boolean>,
    showMemberPopup: MutableState<Boolean>
) {
    // The handler takes a list item, so only these five detail fields are copied across.
    val tempVolunteer2026 = Volunteer2026ListItem(
        id = detailData.id,
        name = detailData.name,
        evaluationStatus = detailData.evaluationStatus,
        riskLevel = detailData.riskLevel,
        evaluationId = detailData.evaluationId
    )
    isCheckingPendingReport.value = true
    val result = diagnosisHandler.handleDiagnosisClick(tempVolunteer2026)
    isCheckingPendingReport.value = false

    executeDiagnosisResult(
        result = result,
        navActions = navActions,
        onShowMemberPopup = { showMemberPopup.value = true }
    )
}
