/*
 * Renders the detail screen's bottom bar, passing the add action straight through and building an
 * edit action that checks diagnosis status before navigating.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.VolunteerDetailResult
import com.mj.data.college.model.result.isEvaluating
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.showToast

class VolunteerDetailScreenBottomBarContent(
    private val onAddVolunteerClick: () -> Unit,
    private val currentDetailData: State<VolunteerDetailResult?>,
    private val navActions: AppNavigationActions,
    private val currentVolunteer: State<Volunteer>,
    private val volunteerDetailState: State<LoadingState<VolunteerDetailResult>?>
) {
    @Composable
    operator fun invoke() {
        // The buttons are enabled only when the detail load is Success; a null state or any other
        // loading state disables them.
        val isSuccess = volunteerDetailState.value is LoadingState.Success

        // Editing is blocked while the volunteer table is being diagnosed
        val onEditClick = remember(currentDetailData, navActions, currentVolunteer) {
            {
                val detailData = currentDetailData.value
                // isEvaluating is called without a safe call, so it accepts a null status when the
                // detail data is not loaded.
                if (detailData?.evaluationStatus.isEvaluating) {
                    showToast("正在诊断中，无法编辑志愿表")
                } else {
                    navActions.navigateToVolunteerEdit(currentVolunteer.value)
                }
            }
        }
        VolunteerDetailBottomBar(
            onAddClick = onAddVolunteerClick,
            onEditClick = onEditClick,
            enabled = isSuccess
        )
    }
}
