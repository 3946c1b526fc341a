/*
 * Builds a fixed sample list of SchoolOverYearRankItem by parsing a JSON array held in the code
 * through GsonUtils, so callers get data with no other input. The array's keys match the data
 * class property names one for one, which is what lets each object map onto a record. No state is
 * kept between calls, and each call parses the text again.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * The records run from gkYear 2025 down to 2023, and within each year rankNum rises while minScore
 * falls: 2024, for example, goes 26065/527, 28417/517, 30876/506.
 */
fun mockSchoolOverYearRankItemList(): List<SchoolOverYearRankItem> {
    // Field coverage differs by year. The three 2025 entries leave enrollmentNum, maxScore and
    // enterNum null. The three 2024 entries have only enrollmentNum null and use "—" for maxScore.
    // The five 2023 entries fill every field. Values such as rankNum and minScore are quoted, so
    // they stay strings as the data class declares.
    val json = """
    [
    {
        "batchNo": "本科批",
        "enrollmentNum": null,
        "enrollmentType": "普通类",
        "rankNum": "33240",
        "minScore": "516",
        "specialNum": "02",
        "xkInfo": "物理必选",
        "gkYear": 2025,
        "maxScore": null,
        "enterNum": null
    },
    {
        "batchNo": "本科批",
        "enrollmentNum": null,
        "enrollmentType": "普通类",
        "rankNum": "35136",
        "minScore": "509",
        "specialNum": "01",
        "xkInfo": "不限",
        "gkYear": 2025,
        "maxScore": null,
        "enterNum": null
    },
    {
        "batchNo": "本科批",
        "enrollmentNum": null,
        "enrollmentType": "普通类",
        "rankNum": "36194",
        "minScore": "505",
        "specialNum": "03",
        "xkInfo": "物理、化学(2科必选)",
        "gkYear": 2025,
        "maxScore": null,
        "enterNum": null
    },
    {
        "batchNo": "本科批",
        "enrollmentNum": null,
        "enrollmentType": "普通类",
        "rankNum": "26065",
        "minScore": "527",
        "specialNum": "02",
        "xkInfo": "物理必选",
        "gkYear": 2024,
        "maxScore": "—",
        "enterNum": "1"
    },
    {
        "batchNo": "本科批",
        "enrollmentNum": null,
        "enrollmentType": "普通类",
        "rankNum": "28417",
        "minScore": "517",
        "specialNum": "01",
        "xkInfo": "不限",
        "gkYear": 2024,
        "maxScore": "—",
        "enterNum": "5"
    },
    {
        "batchNo": "本科批",
        "enrollmentNum": null,
        "enrollmentType": "普通类",
        "rankNum": "30876",
        "minScore": "506",
        "specialNum": "03",
        "xkInfo": "物理、化学(2科必选)",
        "gkYear": 2024,
        "maxScore": "—",
        "enterNum": "14"
    },
    {
        "batchNo": "本科批",
        "enrollmentNum": 5,
        "enrollmentType": "普通类",
        "rankNum": "27877",
        "minScore": "517",
        "specialNum": "01",
        "xkInfo": "不限",
        "gkYear": 2023,
        "maxScore": "523",
        "enterNum": "5"
    },
    {
        "batchNo": "本科批",
        "enrollmentNum": 1,
        "enrollmentType": "普通类",
        "rankNum": "28135",
        "minScore": "516",
        "specialNum": "05",
        "xkInfo": "历史/生物(2选1)",
        "gkYear": 2023,
        "maxScore": "516",
        "enterNum": "1"
    },
    {
        "batchNo": "本科批",
        "enrollmentNum": 10,
        "enrollmentType": "普通类",
        "rankNum": "28998",
        "minScore": "512",
        "specialNum": "02",
        "xkInfo": "物理必选",
        "gkYear": 2023,
        "maxScore": "522",
        "enterNum": "10"
    },
    {
        "batchNo": "本科批",
        "enrollmentNum": 2,
        "enrollmentType": "普通类",
        "rankNum": "30461",
        "minScore": "506",
        "specialNum": "04",
        "xkInfo": "化学必选",
        "gkYear": 2023,
        "maxScore": "511",
        "enterNum": "2"
    },
    {
        "batchNo": "本科批",
        "enrollmentNum": 2,
        "enrollmentType": "普通类",
        "rankNum": "30903",
        "minScore": "504",
        "specialNum": "03",
        "xkInfo": "物/化/生(3选1)",
        "gkYear": 2023,
        "maxScore": "511",
        "enterNum": "2"
    }
]
""".trimIndent()
    // The elvis operator shows that fromJsonToList can return null; that case becomes an empty
    // list, so callers always get a non-null List.
    return GsonUtils.fromJsonToList(json, SchoolOverYearRankItem::class.java) ?: emptyList()
}
