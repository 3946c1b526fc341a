package com.mj.data.college.model.result

/**
 * 企业信息
 */
data class EnterpriseItem(
    val id: String? = null,
    val name: String? = null,
    val logo: String? = null,
    val city: String? = null,
    val industryType: String? = null,
    val staffScale: String? = null,
    val description: String? = null,
    val jobCount: Int? = 0,
    val jobList: List<EnterpriseJobItem>? = null
)
