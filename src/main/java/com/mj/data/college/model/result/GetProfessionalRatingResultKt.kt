/*
 * Supplies three fixed sample ratings, ranked 1 to 3 with equal scores, parsed from inline JSON.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Falls back to an empty list when GsonUtils.fromJsonToList gives null, so callers never receive
 * null.
 */
fun mockGetProfessionalRatingResult(): List<GetProfessionalRatingResult> =
	GsonUtils.fromJsonToList("""[
    {
        "id": "2020782962398101508",
        "name": ".NET",
        "score": "78.5",
        "rank": "1",
        "salaryAvg": 9286
    },
    {
        "id": "2020782962398101509",
        "name": "C#",
        "score": "78.5",
        "rank": "2",
        "salaryAvg": 9951
    },
    {
        "id": "2020782962398101510",
        "name": "C/C++",
        "score": "78.5",
        "rank": "3",
        "salaryAvg": 11439
    }
]""".trimIndent(), GetProfessionalRatingResult::class.java) ?: emptyList()
