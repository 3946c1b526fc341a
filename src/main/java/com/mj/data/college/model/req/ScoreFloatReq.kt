/*
 * Carries one aspirationId, which is an empty string when the caller omits it.
 */
package com.mj.data.college.model.req

data class ScoreFloatReq(
    val aspirationId: String = ""
)
