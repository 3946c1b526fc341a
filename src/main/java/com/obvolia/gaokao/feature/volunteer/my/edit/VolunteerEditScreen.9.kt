/*
 * Draws the header of one entry in a reorderable list of chosen schools. It shows a drag handle,
 * the first selected special's rate, name, enrollment tag and optional remark, then the school
 * name, an optional plan type and a delete icon. The handle hooks long-press reordering into the
 * caller's ReorderableLazyListState, so the header must sit inside an item of the lazy list that
 * this state drives. Deleting only calls onDelete and leaves any list change to the caller.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MatchSchoolItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.volunteer.components.EnrollmentTag
import com.obvolia.gaokao.feature.volunteer.simulation.components.SpecialRemarkText
import com.obvolia.gaokao.util.noRippleClickable
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

// Header of a selected school entry: drag handle, first selected special,
// school info and a delete button.
@Composable
internal fun DraggableSchoolSpecialHeader(
    item: MatchSchoolItem,
    state: ReorderableLazyListState,
    onDelete: () -> Unit
) {
    // Only the first selected special is shown. A null or empty list gives null here, so every
    // special-derived field below falls back to empty text, a null tag type, or a rate of 0.
    val selectedSpecial = item.selectedSpecials?.firstOrNull()

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // Only a long press on this 18dp icon starts a drag, so the rest of the row does not
        // trigger reordering.
        Image(
            painter = painterResource(R.mipmap.ic_move_gray),
            contentDescription = "拖动",
            modifier = Modifier
                .size(18.dp)
                .detectReorderAfterLongPress(state)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The rate arrives as a string that may carry a percent sign. "85%" becomes 85 and
                // shows as "85%", while a missing rate or one that is not a whole number, such as
                // "85.5%", shows as "0%".
                val rateNum = selectedSpecial?.rate?.replace("%", "")?.toIntOrNull() ?: 0
                // The fixed 50dp width matches the 50dp start padding used below, so the tag,
                // remark, school name and plan type line up under the special name rather than
                // under the rate.
                Text(
                    text = "$rateNum%",
                    color = Color(0xFFFB2C36),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.width(50.dp)
                )
                Text(
                    text = selectedSpecial?.spName ?: "",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF0F172B),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
            }
            EnrollmentTag(
                type = selectedSpecial?.enrollmentType,
                modifier = Modifier.padding(start = 50.dp, top = 4.dp)
            )
            val remarkText = selectedSpecial?.remark
            // The spacer sits inside the check, so a null or empty remark leaves no extra gap.
            if (remarkText?.isNotEmpty() == true) {
                Spacer(modifier = Modifier.height(4.dp))
                SpecialRemarkText(
                    specialName = selectedSpecial?.spName ?: "",
                    remark = remarkText,
                    modifier = Modifier.padding(start = 50.dp)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // A null school name shows as empty text.
            Text(
                text = "${item.schoolName ?: ""}",
                fontSize = 14.sp,
                color = Color(0xFF0F172B),
                modifier = Modifier.padding(start = 50.dp)
            )
            val planText = item.planType
            if (!planText.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = planText,
                    fontSize = 12.sp,
                    color = Color(0xFF62748E),
                    modifier = Modifier.padding(start = 50.dp)
                )
            }
        }
        // The click has no ripple, and the icon hides nothing by itself.
        Image(
            painter = painterResource(R.mipmap.ic_delete_gray),
            contentDescription = "删除",
            modifier = Modifier
                .size(20.dp)
                .noRippleClickable { onDelete() }
        )
    }
}
