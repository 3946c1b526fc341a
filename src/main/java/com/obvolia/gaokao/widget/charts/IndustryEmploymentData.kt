/*
 * Pairs an industry name with a Float percentage for chart use.
 */
package com.obvolia.gaokao.widget.charts

data class IndustryEmploymentData(
    val industryName: String,
    val percentage: Float
)
