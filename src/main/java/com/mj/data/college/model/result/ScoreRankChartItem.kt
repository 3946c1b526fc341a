/*
 * Three nullable String fields, all null by default, so numbers stay as unparsed text.
 */
package com.mj.data.college.model.result

data class ScoreRankChartItem(
    val scoreEnd: String? = null,
    val rankNum: String? = null,
    val totalNum: String? = null
)
