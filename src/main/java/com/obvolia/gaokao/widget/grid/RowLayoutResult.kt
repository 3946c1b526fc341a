/*
 * Holds one row's placeables, their positions and the row's vertical offset.
 */
package com.obvolia.gaokao.widget.grid

import androidx.compose.ui.layout.Placeable

internal data class RowLayoutResult(
    val placeables: List<Placeable>,
    val positions: List<Int>,
    val yPosition: Int
)
