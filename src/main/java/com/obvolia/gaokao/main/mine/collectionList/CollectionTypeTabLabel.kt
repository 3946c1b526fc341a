/*
 * Draws a tab title in the accent colour when the shared selected type equals this tab's type,
 * otherwise in dark grey. Reading selectedType.value recomposes the label whenever the selection
 * changes.
 */
package com.obvolia.gaokao.main.mine.collectionList

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.color0078FE

internal class CollectionTypeTabLabel(private val type: Int, private val title: String, private val selectedType: MutableState<Int>) {
    @Composable
    operator fun invoke() {
        Text(
            text = title,
            color = if (selectedType.value == type) color0078FE else Color(0xFF333333),
            fontSize = 14.sp
        )
    }
}
