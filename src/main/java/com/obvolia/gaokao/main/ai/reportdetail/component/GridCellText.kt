/*
 * Draws one report grid cell as full-width, start-aligned text, where the background colour passed
 * in is only compared against HeaderBgColor to pick the font weight.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

private class GridCellText(
    private val backgroundColor: Color,
    private val text: String,
    private val textColor: Color,
    private val textSize: TextUnit
) {
    /**
     * Any colour other than HeaderBgColor, even one that looks the same but differs in value, gets
     * the normal weight.
     */
    @Composable
    operator fun invoke() {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            fontSize = textSize,
            // Header cells are drawn with a medium weight.
            fontWeight = if (backgroundColor == HeaderBgColor) FontWeight.Medium else FontWeight.Normal,
            textAlign = TextAlign.Start,
        )
    }
}
