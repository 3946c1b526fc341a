/*
 * Pairs an enterprise type name with a Float percentage for chart use.
 */
package com.obvolia.gaokao.widget.charts

data class EnterpriseTypeData(
    val typeName: String,
    val percentage: Float
)
