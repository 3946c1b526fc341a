/*
 * Holds a job's name, code and ratio as text and integer; all nullable.
 */
package com.mj.data.college.model.result

data class JobFx(
    val jobName: String?,
    val ratioStr: String?,
    val jobCode: String?,
    val ratio: Int?
)
