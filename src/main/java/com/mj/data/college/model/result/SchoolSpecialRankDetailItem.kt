package com.mj.data.college.model.result

/**
 * 专业位次及人数规划
 */
data class SchoolSpecialRankDetailItem(
        val average: String? = null,
        val max: String? = null,
        val min: String? = null,
        val minSection: String? = null,
        val enrollmentNum: String? = null,
        val enterNum: String? = null,
        val specialId: String? = null,
        val spname: String? = null,
        val year: String? = null,
        val rankNum: String? = null,
        val remark: String? = null)
