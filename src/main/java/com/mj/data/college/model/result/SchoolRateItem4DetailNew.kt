/*
 * All nine fields default to null, so callers name only those they have; rate here is a Double,
 * unlike the Int in SchoolRateItem.
 */
package com.mj.data.college.model.result

data class SchoolRateItem4DetailNew(
        val specialNum: String? = null,
        val rate: Double? = null,
        val rateName: String? = null,
        val rateRemark: String? = null,
        val schoolRank: Int? = null,    // 院校排名
        val schoolScore: Int? = null,   // 院校分数
        val batchNo: String? = null,
        val rankRemark: String? = null,
        val sameRemark: String? = null
)
