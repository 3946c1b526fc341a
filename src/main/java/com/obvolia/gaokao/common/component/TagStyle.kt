/*
 * Bundles the colors, border, corner, font and padding values a tag needs, with shared presets in
 * the companion object. Each preset overrides only some fields and takes the rest from the
 * constructor defaults. Because it is a data class, copy can derive a variant without repeating
 * the other values.
 */
package com.obvolia.gaokao.common.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Data class containing styling properties for tag components.
 */
data class TagStyle(
    val backgroundColor: Color = Color(0xFFF1F5F9),
    val textColor: Color = Color(0xFF475569),
    val borderColor: Color = Color(0xFFE2E8F0),
    val borderWidth: Dp = 0.5.dp,
    val cornerRadius: Dp = 4.dp,
    val fontSize: TextUnit = 12.sp,
    val fontWeight: FontWeight = FontWeight.Normal,
    val horizontalPadding: Dp = 8.dp,
    val verticalPadding: Dp = 4.dp
) {
    /**
     * Presets are created once, when the companion initializes, and every caller shares the same
     * instances. success, warning and error change only the three colors, so they keep the 0.5.dp
     * border, 4.dp corners and 12.sp text. primary sets the border width to 0.dp, uses medium
     * weight and widens the padding to 10.dp by 5.dp.
     */
    companion object {
        /**
         * Default tag style
         */
        val default = TagStyle()
        
        /**
         * Primary tag style
         */
        val primary = TagStyle(
            backgroundColor = Color(0xFF155DFC),
            textColor = Color.White,
            borderWidth = 0.dp,
            fontWeight = FontWeight.Medium,
            horizontalPadding = 10.dp,
            verticalPadding = 5.dp
        )
        
        /**
         * Success tag style for positive states
         */
        val success = TagStyle(
            backgroundColor = Color(0xFFDCFCE7),
            textColor = Color(0xFF166534),
            borderColor = Color(0xFF86EFAC)
        )
        
        /**
         * Warning tag style for warning states
         */
        val warning = TagStyle(
            backgroundColor = Color(0xFFFEF3C7),
            textColor = Color(0xFF92400E),
            borderColor = Color(0xFFFCD34D)
        )
        
        /**
         * Error tag style for error states
         */
        val error = TagStyle(
            backgroundColor = Color(0xFFFEE2E2),
            textColor = Color(0xFF991B1B),
            borderColor = Color(0xFFF87171)
        )
    }
}
