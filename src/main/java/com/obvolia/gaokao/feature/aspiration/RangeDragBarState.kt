/*
 * Holds current and max start/end float values, with preset defaults.
 */
package com.obvolia.gaokao.feature.aspiration

data class RangeDragBarState(
    val currentStart: Float = 100f,
    val currentEnd: Float = 650f,
    val maxStart: Float = 200f,
    val maxEnd: Float = 750f,
)
