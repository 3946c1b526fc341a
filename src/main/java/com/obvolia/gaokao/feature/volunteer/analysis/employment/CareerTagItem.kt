/*
 * Draws one selectable career tag for a lazy list row, finding the career by index in items. A tap
 * passes the whole career item to onCareerSelected, while the highlight follows selectedCareer, so
 * the caller owns the selection and must pass a new value to move it. Styling matches the city
 * chips except for more vertical padding and single-line text.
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.util.noRippleClickable

class CareerTagItem(private val items: List<EmploymentCareerItem>, private val selectedCareer: EmploymentCareerItem?, private val onCareerSelected: Function1<EmploymentCareerItem, Unit>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val career = items[index]
        // Matching by id rather than by object equality keeps the highlight when selectedCareer is
        // a different instance with the same id.
        val isSelected = career.id == selectedCareer?.id

        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .border(
                    width = if (isSelected) 2.dp else 0.5.dp,
                    color = if (isSelected) Color(0xFF155DFC) else Color(0xFFCAD5E2),
                    shape = RoundedCornerShape(2.dp)
                )
                .noRippleClickable { onCareerSelected(career) }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A null name shows as empty text, and long names are cut to one line with an ellipsis
            // so every tag stays one line tall.
            Text(
                text = career.name ?: "",
                color = if (isSelected) Color(0xFF0F172B) else Color(0xFF62748E),
                fontSize = 12.sp,
                fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
