/*
 * Draws the volunteer preview sheet from a Volunteer held in shared MutableState and wires up its
 * delete actions. Each delete first replaces the state value with the Volunteer returned by the
 * matching remove method, so the sheet redraws without the entry, then passes the same ids to the
 * caller's callback.
 */
package com.obvolia.gaokao.feature.volunteer.preview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer

internal class VolunteerPreviewSheetContent(
    private val onDismiss: () -> Unit,
    private val onGenerateVolunteerTable: (title: String) -> Unit,
    private val onDeleteGroup: (groupID: String) -> Unit,
    private val onDeleteMajor: (groupID: String, majorId: String) -> Unit,
    private val currentVolunteer: MutableState<Volunteer>,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Reading value here subscribes this composable, so the assignments in the delete lambdas
        // trigger a redraw.
        val volunteer = currentVolunteer.value
        VolunteerPreviewContent(
            volunteer = volunteer,
            onDismiss = onDismiss,
            onGenerateVolunteerTable = onGenerateVolunteerTable,
            onDeleteGroup = {
                currentVolunteer.value = currentVolunteer.value.removeGroup(it)
                onDeleteGroup(it)
            },
            onDeleteMajor = { groupID, majorId ->
                currentVolunteer.value = currentVolunteer.value.removeSpecial(groupID, majorId)
                onDeleteMajor(groupID, majorId)
            },
            onDeleteSchoolMajor = { schoolId, specialId ->
                currentVolunteer.value = currentVolunteer.value.removeSchoolBySpecialId(schoolId, specialId)
                onDeleteMajor(schoolId, specialId)
            },
        )
    }
}
