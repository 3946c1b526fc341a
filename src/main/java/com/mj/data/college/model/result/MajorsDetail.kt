/*
 * Wraps an optional list of MajorDetailData entries returned as one result.
 */
package com.mj.data.college.model.result

data class MajorsDetail(
    val data: List<MajorDetailData>? = null
)
