/*
 * Renders a map of city names to status codes as a grid of equal-width chips and highlights the
 * chip whose name equals selectedCity. CityGrid splits the entries into rows and hands each one to
 * CityChip, which picks its text colour, border and clickability from the selected and enabled
 * flags. The caller owns the selection: a click only reports the city name through onCityClick.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.noRippleClickable

// Lays the cities out four per row; a city whose status is 1 can be picked.
@Composable
fun CityGrid(
    cities: Map<String, Int>,
    selectedCity: String,
    onCityClick: (String) -> Unit,
) {
    // Chips follow the map's own iteration order; six cities, for example, become a row of 4 and a
    // row of 2.
    val entries = cities.toList()
    val rows = entries.chunked(4)
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        rows.forEach { rowEntries ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Any status other than 1 gives enabled = false, which CityChip uses for grey text
                // and passes to noRippleClickable.
                rowEntries.forEach { (cityName, status) ->
                    Box(modifier = Modifier.weight(1f)) {
                        CityChip(
                            name = cityName,
                            selected = selectedCity == cityName,
                            enabled = status == 1,
                            onClick = { onCityClick(cityName) },
                        )
                    }
                }
                // Pad a short last row so every chip keeps the same width.
                repeat(4 - rowEntries.size) {
                    // A row of 2 chips gets 2 spacers here, so each chip still takes a quarter of
                    // the row.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun CityChip(
    name: String,
    selected: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Disabled is checked before selected, so a selected city whose status is not 1 shows grey
    // text but keeps the blue border.
    val contentColor = when {
        !enabled -> Color(0xFFCCCCCC)
        selected -> Color(0xFF3B76F7)
        else -> Color(0xFF0F172B)
    }
    val borderColor = if (selected) Color(0xFF3B76F7) else Color(0xFFEEEEEE)
    // A selected chip gets a 1dp blue border; every other chip gets a 0.5dp light grey one.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .noRippleClickable(enabled) { onClick() },
        shape = RoundedCornerShape(2.dp),
        color = Color.White,
        border = BorderStroke(if (selected) 1.dp else 0.5.dp, borderColor),
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = name,
                color = contentColor,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
