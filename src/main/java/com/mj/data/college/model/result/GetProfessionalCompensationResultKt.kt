/*
 * Supplies fixed sample data: two salary entries with the same parent id, parsed from inline JSON
 * into GetProfessionalCompensationResult objects.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

fun mockGetProfessionalCompensationResult(): List<GetProfessionalCompensationResult> =
	GsonUtils.fromJsonToList("""[
    {
        "id": "2020782962398101536",
        "name": "推荐算法",
        "parentId": "2020782962398101534",
        "level": 3,
        "salaryAvg": 21606,
        "rank": 1,
        "trend": 319,
        "firstName": "计算机/互联网/AI",
        "secondName": "人工智能",
        "firstId": "2020782962398101506",
        "secondId": "2020782962398101534",
        "salaryMedian": 34736
    },
    {
        "id": "2020782962398101537",
        "name": "搜索算法",
        "parentId": "2020782962398101534",
        "level": 3,
        "salaryAvg": 22242,
        "rank": 2,
        "trend": 287,
        "firstName": "计算机/互联网/AI",
        "secondName": "人工智能",
        "firstId": "2020782962398101506",
        "secondId": "2020782962398101534",
        "salaryMedian": 34400
    }
]""".trimIndent(), GetProfessionalCompensationResult::class.java) ?: emptyList()
