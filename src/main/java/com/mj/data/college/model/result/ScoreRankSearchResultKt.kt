/*
 * Builds a fixed sample ScoreRankSearchResult by parsing embedded JSON with GsonUtils; the JVM
 * class name is set to ScoreRankSearchResultKt.
 */
@file:JvmName("ScoreRankSearchResultKt")

package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

fun mockScoreRankSearchResult(): ScoreRankSearchResult {
    // The sectionVo keys are camelCase to match SectionVo's annotations; in the sample, rankNum
    // 425 equals 27038 minus 26614 plus one. A null parse falls back to an empty result with all
    // fields null.
    return GsonUtils.fromJson(
        """    {
    "sectionVo": {
        "maxRank": 26614,
        "minRank": 27038,
        "rankNum": 425,
        "score": 500,
        "year": 2025
    },
    "hisList": [
        {
            "maxRank": 26946,
            "minRank": 27373,
            "score": 494,
            "year": 2024
        },
        {
            "maxRank": 26620,
            "minRank": 27096,
            "score": 483,
            "year": 2023
        },
        {
            "maxRank": 26800,
            "minRank": 27330,
            "score": 499,
            "year": 2022
        },
        {
            "maxRank": 26733,
            "minRank": 27231,
            "score": 512,
            "year": 2021
        }
    ],
    "dateTime": "2026-01-08 13:56:53"
}""",
        ScoreRankSearchResult::class.java
    ) ?: ScoreRankSearchResult()
}
