/*
 * Groups the measured items of one row with a total width for that row.
 */
package com.obvolia.gaokao.widget.grid

internal data class RowLayout(val items: List<Measured>, val totalWidth: Int)
