/*
 * Carries an enrollment ID and an aspiration ID; both default to empty strings.
 */
package com.mj.data.college.model.req

data class MatchSchoolDocByEnrollIdReq(
    val enrollId: String = "",           //enrollId
    val aspirationId: String = "",       //志愿ID
)
