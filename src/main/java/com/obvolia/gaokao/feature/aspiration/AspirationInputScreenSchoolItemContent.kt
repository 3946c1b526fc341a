/*
 * Renders one row of the school list on the aspiration input screen: a card chosen by the code of
 * the tab currently moved to, a grey divider, and, below the final row, a VIP promotion for users
 * without VIP level 1 or 2. The class is a composable function object built once with shared popup
 * flags, the view model and UI state holders, so every row reads the same state. Card clicks set
 * the matching popup flag to true and then hand the school to the view model. All uiState reads go
 * through its current value.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.mj.common.base.ListUiState
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.SpecialCloud
import com.obvolia.gaokao.model.Aspiration
import com.obvolia.gaokao.navigation.AppNavigationActions

internal class AspirationInputScreenSchoolItemContent(
    private val showSpecialGroupPopup: MutableState<Boolean>,
    private val viewModel: AspirationInputViewModel,
    private val showSchoolDetailPopup: MutableState<Boolean>,
    private val showSpecialDetailPopup: MutableState<Boolean>,
    private val uiState: State<AspirationInputUiState>,
    private val navActions: AppNavigationActions,
    private val selectedVipType: MutableState<Int>,
    private val showMemberPopup: MutableState<Boolean>,
    private val listUiState: State<ListUiState<SchoolCloud>>,
) : @Composable (Int, SchoolCloud) -> Unit {
    @Composable
    override fun invoke(
        index: Int,
        schoolCloud: SchoolCloud,
    ) {
        val aspirationModel: Aspiration = uiState.value.aspiration
        val onSchoolDetailClick = {
            showSchoolDetailPopup.value = true
            viewModel.onShowSchoolDetailPopup(schoolCloud)
        }
        val onSpecialGroupClick = {
            showSpecialGroupPopup.value = true
            viewModel.onShowSpecialGroupPopup(schoolCloud)
        }
        // Codes 0, 1 and 2 pick the plain, per-special and job layouts. Any other code draws no
        // card, but the divider and the last-row promotion still render.
        when (uiState.value.currentMovedTabNavItem.code) {
            // Tabs 0 and 2 share the same group and detail callbacks defined above.
            0 -> SchoolCloudItem(aspirationModel, schoolCloud, onSpecialGroupClick, onSchoolDetailClick)

            1 -> SchoolCloudItem4Special(
                aspirationModel,
                schoolCloud,
                // Adds a copy of the school that keeps its current school rate.
                { specialCloud: SpecialCloud ->
                    viewModel.onAddToAspiration(schoolCloud.copy(schoolRate = schoolCloud.schoolRate), specialCloud)
                },
                { specialCloud: SpecialCloud -> viewModel.onDeleteSpecialFromAspiration(schoolCloud, specialCloud) },
                {
                    // This reuses the special-group popup flag, but the view model is told through
                    // onShowOtherSpecialPopup instead.
                    showSpecialGroupPopup.value = true
                    viewModel.onShowOtherSpecialPopup(schoolCloud)
                },
                {
                    showSpecialDetailPopup.value = true
                    viewModel.onShowSpecialDetailPopup(schoolCloud)
                },
                onSchoolDetailClick,
            )

            2 -> SchoolCloudItem4Job(aspirationModel, schoolCloud, onSpecialGroupClick, onSchoolDetailClick)

            else -> {}
        }
        // This is drawn under every row, including rows with no card.
        Spacer(Modifier.fillMaxWidth().height(5.dp).background(Color(0xFFF9F9F9)))
        // After the last item, users without VIP level 1 or 2 see the VIP promotion: when logged
        // out, or logged in with a VIP level other than 1 or 2.
        if (index == listUiState.value.items.size - 1 &&
            (!uiState.value.hasLogin ||
                (uiState.value.userInfo.vipLevel != 1 && uiState.value.userInfo.vipLevel != 2))
        ) {
            // With 10 items only index 9 shows this. With an empty list, size minus one is -1, so
            // no row does.
            VipPromotionView {
                if (!uiState.value.hasLogin) {
                    navActions.navigateToLogin()
                } else {
                    // VIP type 2 is preselected before the member popup is shown.
                    selectedVipType.value = 2
                    showMemberPopup.value = true
                }
            }
        }
    }
}
