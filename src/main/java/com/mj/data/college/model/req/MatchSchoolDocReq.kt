/*
 * Carries a nullable document ID, null by default, plus an aspiration ID defaulting to empty.
 */
package com.mj.data.college.model.req

data class MatchSchoolDocReq(
    val docId: String? = null,           //文档ID
    val aspirationId: String = "",       //志愿ID
)
