/*
 * Has the same shape as the history request: three nullable filter strings, and it is
 * serializable.
 */
package com.mj.data.college.model.req

import java.io.Serializable

data class GetProvinceScoreListReq(
    val province: String? = null,
    val year: String? = null,
    val subjectId: String? = null
):Serializable
