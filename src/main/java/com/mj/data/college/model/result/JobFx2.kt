/*
 * Holds the same four fields as JobFx, but each defaults to null so it can be omitted.
 */
package com.mj.data.college.model.result

data class JobFx2(
    val jobName: String? = null,
    val ratioStr: String? = null,
    val jobCode: String? = null,
    val ratio: Int? = null
)
