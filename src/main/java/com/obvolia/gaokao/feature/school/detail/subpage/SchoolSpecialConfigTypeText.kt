/*
 * Holds a type string and, when invoked inside composition, shows it as a 14sp Text in one fixed
 * color.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal class SchoolSpecialConfigTypeText(private val type: String) {
    @Composable
    operator fun invoke() {
        val textColor = Color(0xFF333333)
        Text(
            text = type,
            color = textColor,
            fontSize = 14.sp
        )
    }

}
