/*
 * Draws one selectable tab for the volunteer simulation screen, with the caller holding the
 * selection state and handling clicks through the callback.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable

/**
 * One tab item: a centred label above a short coloured bar,
 * where the label is larger and bold when selected and the whole item is clickable.
 */
@Composable
internal fun VolunteerSimulationMainTabItem(
    label: String, selected: Boolean,
    onClick: () -> Unit
) {
    // The click handler sits on the Column, so both the label and the bar under it respond to a
    // tap.
    Column(
        modifier = Modifier
            .noRippleClickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The item grows when selected, because the font size goes from 14 to 17 sp. The font
        // family stays alimamaBold in both states, and only the weight switches.
        Text(
            text = label,
            color = if (selected) Color(0xFF0F172B) else Color(0xFF62748E),
            fontSize = if (selected) 17.sp else 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            fontFamily = alimamaBold
        )
        // The bar is laid out in both states and is only transparent when unselected, so each item
        // always keeps its 3 dp below the label. The 1.5 dp corner radius is half the 3 dp height,
        // which rounds the ends fully.
        Box(
            modifier = Modifier
                .width(28.dp)
                .height(3.dp)
                .background(
                    color = if (selected) Color(0xFF155DFC) else Color.Transparent,
                    shape = RoundedCornerShape(1.5.dp)
                )
        )
    }
}
