/*
 * Pairs a month with a fractional num; both fields are nullable.
 */
package com.mj.data.college.model.result

data class EnterData(
    val month: Int? = null,
    val num:Float? = null
)
