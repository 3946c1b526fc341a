/*
 * Builds fixed sample score-history results by parsing embedded JSON through GsonUtils into
 * GetProvinceScoreHistoryListResult. Each sample lists its batches in the label array. For every
 * label it stores two parallel arrays, under the keys "years_" plus the label and "scores_" plus
 * the label. A reader looks up both keys for each label and pairs the entries by index. The three
 * functions differ only in how many labels they carry: two, three or four.
 */
@file:JvmName("GetProvinceScoreHistoryListResultKt")

package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Two-label sample with five years paired to five scores. The last year's score is null, so index
 * 4 has a year but no score. The !! raises a NullPointerException if GsonUtils returns null.
 */
fun mockGetProvinceScoreHistoryListResult(): GetProvinceScoreHistoryListResult {
    return GsonUtils.fromJson("""    {
    "labelList": {
        "years_本科批": [
            "2022",
            "2023",
            "2024",
            "2025",
            "2026"
        ],
        "scores_本科批": [
            "414",
            "415",
            "422",
            "405",
            null
        ],
        "years_专科批": [
            "2022",
            "2023",
            "2024",
            "2025",
            "2026"
        ],
        "scores_专科批": [
            "200",
            "200",
            "200",
            "200",
            null
        ]
    },
    "label": [
        "本科批",
        "专科批"
    ]
}""", GetProvinceScoreHistoryListResult::class.java)!!
}

/**
 * Three-label sample with the same five years under each label; only the score arrays and the
 * label count differ from the two-label version.
 */
fun mockGetProvinceScoreHistoryListResult3(): GetProvinceScoreHistoryListResult {
    return GsonUtils.fromJson("""    {
    "labelList": {
        "years_本科1批": [
            "2022",
            "2023",
            "2024",
            "2025",
            "2026"
        ],
        "scores_本科1批": [
            "434",
            "445",
            "452",
            "435",
            null
        ],
        "years_本科2批": [
            "2022",
            "2023",
            "2024",
            "2025",
            "2026"
        ],
        "scores_本科2批": [
            "414",
            "415",
            "422",
            "405",
            null
        ],
        "years_专科批": [
            "2022",
            "2023",
            "2024",
            "2025",
            "2026"
        ],
        "scores_专科批": [
            "200",
            "200",
            "200",
            "200",
            null
        ]
    },
    "label": [
        "本科1批",
        "本科2批",
        "专科批"
    ]
}""", GetProvinceScoreHistoryListResult::class.java)!!
}

/**
 * Four-label sample whose label order matches the key order in the map. The third label's scores
 * run below the first two, for example 392 against 452 and 422 in the third year.
 */
fun mockGetProvinceScoreHistoryListResult4(): GetProvinceScoreHistoryListResult {
    return GsonUtils.fromJson("""    {
    "labelList": {
        "years_本科1批": [
            "2022",
            "2023",
            "2024",
            "2025",
            "2026"
        ],
        "scores_本科1批": [
            "434",
            "445",
            "452",
            "435",
            null
        ],
        "years_本科2批": [
            "2022",
            "2023",
            "2024",
            "2025",
            "2026"
        ],
        "scores_本科2批": [
            "414",
            "415",
            "422",
            "405",
            null
        ],
        "years_本科3批": [
            "2022",
            "2023",
            "2024",
            "2025",
            "2026"
        ],
        "scores_本科3批": [
            "384",
            "385",
            "392",
            "375",
            null
        ],
        "years_专科批": [
            "2022",
            "2023",
            "2024",
            "2025",
            "2026"
        ],
        "scores_专科批": [
            "200",
            "200",
            "200",
            "200",
            null
        ]
    },
    "label": [
        "本科1批",
        "本科2批",
        "本科3批",
        "专科批"
    ]
}""", GetProvinceScoreHistoryListResult::class.java)!!
}
