/*
 * Draws one selectable city chip for a lazy list row, finding the city by index in items. A tap
 * passes the city to onCitySelected, but the highlight follows only selectedCity, so the caller
 * owns that state and must supply a new value to move it.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.employment

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.util.noRippleClickable

class CareerSalaryCityItem(private val items: List<String>, private val selectedCity: String?, private val onCitySelected: Function1<String, Unit>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws, so index must come from this same list.
        val city = items[index]
        // When selectedCity is null no chip matches, and duplicate city names would all highlight
        // together.
        val isSelected = city == selectedCity

        // The border comes before the padding so it wraps the padded area, and the click target
        // covers the whole chip.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .border(
                    width = if (isSelected) 2.dp else 0.5.dp,
                    color = if (isSelected) Color(0xFF155DFC) else Color(0xFFCAD5E2),
                    shape = RoundedCornerShape(2.dp)
                )
                .noRippleClickable { onCitySelected(city) }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = city,
                color = if (isSelected) Color(0xFF0F172B) else Color(0xFF62748E),
                fontSize = 12.sp,
                fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
            )
        }
    }
}
