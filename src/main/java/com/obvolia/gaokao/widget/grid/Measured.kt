/*
 * Pairs a measured Placeable with the width and height recorded for it.
 */
package com.obvolia.gaokao.widget.grid

import androidx.compose.ui.layout.Placeable

internal data class Measured(val placeable: Placeable, val width: Int, val height: Int)
