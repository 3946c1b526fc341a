/*
 * Holds one aspirationId, empty by default, with no query-map conversion.
 */
package com.mj.data.college.model.req

data class GetMyScoreReq(
    val aspirationId:String=""
)
