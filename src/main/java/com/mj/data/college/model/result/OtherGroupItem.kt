/*
 * All five fields are nullable and default to null; only score is numeric.
 */
package com.mj.data.college.model.result

data class OtherGroupItem(
    val docId: String? = null,
    val specialNum: String? = null,
    val rateStr: String? = null,
    val rateType: String? = null,
    val score: Double? = null
)
