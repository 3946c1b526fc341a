/*
 * Pairs a nullable month number with a nullable float amount.
 */
package com.mj.data.college.model.result

data class SalaryData(
    val month: Int? = null,
    val num: Float? = null
)
