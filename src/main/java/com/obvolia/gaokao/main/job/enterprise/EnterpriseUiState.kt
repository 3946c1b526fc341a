/*
 * Holds the selected industry, the industry tab list and every enterprise grouped by industry.
 */
package com.obvolia.gaokao.main.job.enterprise

import com.mj.data.college.model.result.EnterpriseItem

data class EnterpriseUiState(
    val currentIndustry: String = "全部",
    val industries: List<String> = listOf("全部"),
    val allData: Map<String, List<EnterpriseItem>> = emptyMap(),
)
