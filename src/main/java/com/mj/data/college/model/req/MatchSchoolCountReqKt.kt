@file:JvmName("MatchSchoolCountReqKt")

package com.mj.data.college.model.req

/**
 * Arguments are positional, so the field order must match. isJob is skipped, so it stays null.
 */
fun MatchSchoolListReq.toMatchSchoolCountReq(): MatchSchoolCountReq = MatchSchoolCountReq(
    province,
    city,
    type,
    levelLabel,
    nature,
    specialIds,
    batch,
    findType,
    schoolId,
    aspirationId,
    strSpecial,
    startScore,
    endScore,
    schoolBatch,
    jobs = jobs
)
