/*
 * Adapts one volunteer row to VolunteerListItem. The callbacks that take an item become
 * no-argument lambdas bound to this row's volunteer. The VIP flag and the VIP popup callback pass
 * through unchanged. Viewing details goes straight to navigation rather than through a callback.
 */
package com.obvolia.gaokao.feature.volunteer.my.list

import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.obvolia.gaokao.navigation.AppNavigationActions

internal class MyVolunteerListItemContent(
    private val isVip: Boolean,
    private val onDiagnoseVolunteer: (Volunteer2026ListItem) -> Unit,
    private val navActions: AppNavigationActions,
    private val onDeleteVolunteer: (Volunteer2026ListItem) -> Unit,
    private val onExportVolunteer: (Volunteer2026ListItem) -> Unit,
    private val onShowVipPopup: () -> Unit
) {

    @Composable
    operator fun invoke(index: Int, volunteer: Volunteer2026ListItem) {
        // Each lambda captures the volunteer given to this call, so diagnose, delete and export
        // always receive the row that was tapped, and the parent decides what each one does.
        VolunteerListItem(
            item = volunteer,
            isVip = isVip,
            onDiagnose = {
                onDiagnoseVolunteer(volunteer)
            },
            onViewDetail = {
                // Items without an id have no detail page
                if (volunteer.id != null) {
                    navActions.navigateToVolunteerDetailWithItem(volunteer)
                }
            },
            onDelete = {
                onDeleteVolunteer(volunteer)
            },
            onExport = {
                onExportVolunteer(volunteer)
            },
            onShowVipPopup = onShowVipPopup
        )
    }
}
