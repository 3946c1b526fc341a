/*
 * Describes a single-object result made of a collect flag, codes, names and salary text, and
 * provides a mock that parses a fixed one-line JSON sample into it.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * The property SecondName starts with an uppercase letter, and the sample key uses the same
 * spelling. The value salaryAvg is text ("6200" in the sample), so it must be parsed before any
 * arithmetic.
 */
data class GetSpecialDetailTopResult(
    val isCollect: Boolean? = false,
    val specialId: String? = null,
    val specialCode: String? = null,
    val limitYear: String? = null,
    val degree: String? = null,
    val name: String? = null,
    val threeName: String? = null,
    val SecondName: String? = null,
    val firstName: String? = null,
    val salaryAvg: String? = null,
    val dateTime: String? = null
)

fun mockGetSpecialDetailTopResult(): GetSpecialDetailTopResult {
    val json = """{"isCollect":false,"specialId":"1267","specialCode":"100201","limitYear":"五年","degree":"医学学士","name":"临床医学","threeName":"临床医学类","SecondName":"医学","firstName":"本科","salaryAvg":"6200","dateTime":"2025-12-25 15:42:44"}"""
    /**
     * When fromJson yields null, this falls back to an instance with isCollect false and all other
     * fields null.
     */
    return GsonUtils.fromJson(json, GetSpecialDetailTopResult::class.java) ?: GetSpecialDetailTopResult()
}
