@file:JvmName("MatchSchoolCountReqKt")

package com.mj.data.college.model.req

/**
 * Arguments are positional, so the field order must match. isJob is passed by name.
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
    isJob = isJob,
    jobs = jobs
)
