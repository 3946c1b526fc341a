/*
 * Lays out one draggable header for a matched-school group: a drag handle, a colored risk label
 * and rate, the school name with an optional group suffix, a delete icon, and an optional
 * enrollment-type line. Each element is positioned by ConstraintLayout references chained left to
 * right, so the name row takes whatever width remains between the rate and the delete icon.
 * Reordering is driven by the caller's ReorderableLazyListState, and deletion is reported through
 * onDeleteClick.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.mj.data.college.model.result.MatchSchoolItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

/**
 * 可拖动的学校分组头（使用 ConstraintLayout）
 */
@Composable
internal fun DraggableSchoolMajorGroupHeader(
    item: MatchSchoolItem,
    reorderableState: ReorderableLazyListState,
    onDeleteClick: () -> Unit
) {
    // Only width is forced to fill; height wraps whichever elements are present, so it grows when
    // the enrollment-type line is shown.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Create references for all elements
        val (dragHandle, tier, conversionRate, header, deleteBtn, enrollmentType) = createRefs()

        // Drag handle
        Image(
            painter = painterResource(R.mipmap.ic_move_gray),
            contentDescription = "拖动",
            modifier = Modifier
                .size(18.dp)
                .detectReorderAfterLongPress(reorderableState)
                .constrainAs(dragHandle) {
                    // The handle is pinned to the top-left rather than centered, and the tier and
                    // rate texts center on it, so that row stays at the top even when the layout
                    // is taller.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
        )

        // The label and its color both come from getRiskLevel(), which is called once for each
        // use.
        Text(
            text = item.getRiskLevel().label,
            modifier = Modifier
                .constrainAs(tier) {
                    start.linkTo(dragHandle.end, margin = 6.dp)
                    centerVerticallyTo(dragHandle)
                },
            color = Color(item.getRiskLevel().color),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )

        // The rate is normalized to an integer percentage: "85%" becomes "85" and then 85, shown
        // as "85%"; a null rate becomes "0%"; a value like "85.5%" fails toIntOrNull and also
        // shows "0%".
        Text(
            text = "${(item.rate  ?: "0").replace("%","").toIntOrNull() ?: 0 }%",
            modifier = Modifier
                .constrainAs(conversionRate) {
                    start.linkTo(tier.end, margin = 10.dp)
                    centerVerticallyTo(tier)
                },
            color = Color(item.getRiskLevel().color),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )

        // The click goes through noRippleClickable, so no ripple is drawn, and the handling is
        // left to the caller.
        Image(
            painter = painterResource(R.mipmap.ic_delete_gray),
            contentDescription = "删除",
            modifier = Modifier
                .size(20.dp)
                .noRippleClickable { onDeleteClick() }
                .constrainAs(deleteBtn) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                }
        )
        // Header row
        Row(
            modifier = Modifier
                .constrainAs(header) {
                    // preferredWrapContent wraps the row's content but lets it shrink to fit
                    // between the rate and the delete icon, so long names cannot push the icon
                    // off.
                    start.linkTo(conversionRate.end, margin = 12.dp)
                    end.linkTo(deleteBtn.start, margin = 12.dp)
                    width = Dimension.preferredWrapContent
                    centerVerticallyTo(parent)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, fill = false) lets the name give up width first, so the group suffix
            // keeps its full size; names too long to fit scroll endlessly after a one-second
            // delay.
            Text(
                text = item.schoolName ?: "",
                modifier = Modifier
                    .weight(1f, fill = false)
                    .basicMarquee(iterations = Int.MAX_VALUE, initialDelayMillis = 1000, velocity = 50.dp),
                color = Color(0xFF262626),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The suffix is omitted for both null and empty values.
            if (!item.specialNum.isNullOrEmpty()) {
                Text(
                    text = "(${item.specialNum}组)",
                    color = Color(0xFF262626),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
            }

        }

        // Enrollment type text
        if (!item.enrollmentType.isNullOrEmpty()) {
            // This line aligns with the name row's start and sits 8dp below it; the non-null
            // assertion relies on the check just above.
            Text(
                text = item.enrollmentType!!,
                modifier = Modifier.constrainAs(enrollmentType) {
                    start.linkTo(header.start)
                    top.linkTo(header.bottom, margin = 8.dp)
                },
                color = Color(0xFF0F172B),
                fontSize = 12.sp
            )
        }
    }
}
