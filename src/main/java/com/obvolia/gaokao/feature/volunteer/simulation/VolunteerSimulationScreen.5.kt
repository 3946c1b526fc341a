/*
 * Composable building blocks for a filter bar: a removable chip for a filter that is already
 * applied, and a dropdown trigger that shows either its current choice or its title. Both pass
 * clicks up through callbacks and hold no state of their own, so the caller owns the selection and
 * decides when to show a badge or disable an item. A preview renders the head with sample counts.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.feature.aspiration.MatchSchoolCountState
import com.obvolia.gaokao.util.noRippleClickable

/**
 * Draws a one-line chip on a white rounded background with a thin border. A long label is cut to a
 * single line, so it never grows the chip's height.
 */
@Composable
internal fun SelectedFilterTag(text: String, onDelete: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(color = Color.White, shape = RoundedCornerShape(4.dp))
            .border(width = 1.dp, color = Color(0xFFE2E8F0), shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Text(text = text, color = Color(0xFF0F172B), fontSize = 12.sp, maxLines = 1)
        Spacer(Modifier.width(4.dp))
        // Only this 12dp icon calls onDelete. Taps on the label do nothing, and there is no ripple
        // feedback.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "删除",
            tint = Color(0xFF62748E),
            modifier = Modifier
                .size(12.dp)
                .noRippleClickable {
                    onDelete()
                }
        )
    }
}

/**
 * The label is selected when it is non-null, otherwise title. For example, title "Region" with
 * selected null shows "Region", while selected "North" shows "North" and hides the title.
 */
@Composable
internal fun FilterDropdownItem(
    title: String,
    selected: String? = null,
    showBadge: Boolean = false,
    active: Boolean = true,
    onClick: () -> Unit
) {
    Row(
        // Inactive items are not clickable
        modifier = if (active) Modifier.noRippleClickable(onClick = onClick) else Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The Box lets the badge align to the label's top-end corner. The offset moves the badge
        // 4dp right and 1dp up, so it sits partly outside the text.
        Box {
            Text(
                text = selected ?: title,
                fontSize = 12.sp,
                color = if (active) Color(0xFF0F172B) else Color(0xFF94A3B8)
            )
            if (showBadge) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 4.dp, y = -1.dp)
                        .size(6.dp)
                        .background(Color.Red, CircleShape)
                )
            }
        }
        // The arrow follows the same active colour rule as the label, so an inactive item greys
        // out as a whole.
        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (active) Color(0xFF0F172B) else Color(0xFF94A3B8)
        )
    }
}

/**
 * In the sample counts, all (120) equals chong + wen + bao (30 + 50 + 40). The title is empty and
 * every callback does nothing.
 */
@Preview
@Composable
private fun VolunteerSimulationHeadPreview() {
    val tab = VolunteerSimulationMainTab.SchoolFirst
    val state = MatchSchoolCountState(
        all = 120,
        chong = 30,
        wen = 50,
        bao = 40
    )
    VolunteerSimulationHead(
        tab = tab,
        title = "",
        counts = state,
        goBackClick = { },
        onTabClick = { },
        onNavItemClick = { }
    )
}
