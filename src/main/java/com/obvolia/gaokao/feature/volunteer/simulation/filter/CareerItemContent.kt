/*
 * Draws one row of a lazy career list: it looks up the JobItem at the given index and shows its
 * name next to a BlueCheckBox. The box is checked when any entry in selectedCareerIds has a
 * careerId equal to the item's id, and this is read each time the row composes. The row tap and
 * the check-box callback both pass the same JobItem to onCareerSelected, so the caller decides
 * what selecting a career means.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.checkbox.BlueCheckBox

/**
 * Career list item: the name and a check box; tapping the row or the box toggles the career.
 */
class CareerItemContent(
    private val items: List<JobItem>,
    private val selectedCareerIds: List<FavoriteCareer>,
    private val onCareerSelected: (JobItem) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * idx must be a valid position in items, or items[idx] throws.
     */
    override fun invoke(scope: LazyItemScope, idx: Int, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val career = items[idx]
            val isSelected = selectedCareerIds.any { it.careerId == career.id }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 15.dp)
                    .noRippleClickable {
                        // Tapping anywhere on the row calls the same callback as the check box,
                        // without a ripple.
                        onCareerSelected(career)
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the name all the width the check box leaves free, so a long
                // name wraps to at most two lines and then ends in an ellipsis instead of pushing
                // the box off the row.
                Text(
                    text = career.name ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 10.dp),
                    color = Color(0xFF314158),
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The box keeps no state of its own: its checked value comes from isSelected and
                // its click goes to the caller.
                BlueCheckBox(isSelected, {
                    onCareerSelected(career)
                })
            }
        }
        // Run the composable body on the composer handed in by the lazy list.
        @Suppress("UNCHECKED_CAST")
        val body = content as (Composer, Int) -> Unit
        body(composer, 1)
    }
}
