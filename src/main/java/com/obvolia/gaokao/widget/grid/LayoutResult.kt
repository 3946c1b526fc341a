/*
 * Bundles the laid-out rows of a grid with one total height for the whole layout.
 */
package com.obvolia.gaokao.widget.grid

internal data class LayoutResult(val rows: List<RowLayoutResult>, val totalHeight: Int)
