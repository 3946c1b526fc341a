/*
 * Renders one row of a lazy list of MatchSchoolItem entries. The row picks a group or major
 * layout, gets delete actions bound to its item, and ends with a spacer, while the items list and
 * callbacks are shared by every row.
 */
package com.obvolia.gaokao.feature.volunteer.preview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.MatchSchoolItem

class VolunteerItemContent(
    private val items: List<MatchSchoolItem>,
    private val onDeleteGroup: (String) -> Unit,
    private val onDeleteMajor: (String, String) -> Unit,
    private val onDeleteSchoolMajor: (String, String) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // isMajorGroup alone decides between the group layout and the major layout.
        val item = items[index]
        when (item.isMajorGroup) {
            true -> {
                // remember keyed on the callback and the item returns the same action object
                // across recompositions until either changes, so the child receives a stable
                // parameter.
                GroupModeItem(
                    index = index,
                    item = item,
                    onDeleteGroup = remember(onDeleteGroup, item) { DeleteGroupAction(onDeleteGroup, item) },
                    onDeleteMajorGroup = remember(onDeleteMajor, item) { DeleteMajorAction(onDeleteMajor, item) },
                )
            }

            false -> {
                // In the major layout, the major delete goes through onDeleteSchoolMajor rather
                // than onDeleteMajor.
                MajorModeItem(
                    index = index,
                    item = item,
                    onDeleteGroup = remember(onDeleteGroup, item) { MajorItemDeleteGroupAction(onDeleteGroup, item) },
                    onDeleteMajorGroup = remember(onDeleteSchoolMajor, item) {
                        DeleteSchoolMajorAction(onDeleteSchoolMajor, item)
                    },
                )
            }
        }

        // The spacer follows both branches, so every row gets 10 dp of space below its content.
        Spacer(Modifier.height(10.dp).fillMaxWidth())
    }
}
