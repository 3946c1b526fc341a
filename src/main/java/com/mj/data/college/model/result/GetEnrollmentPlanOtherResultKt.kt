/*
 * Builds a fixed enrollment-plan result by parsing an inline JSON literal.
 */
@file:JvmName("GetEnrollmentPlanOtherResultKt")

package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

fun mockGetEnrollmentPlanOtherResult(): GetEnrollmentPlanOtherResult {
    // The !! throws if the parser returns null.
    return GsonUtils.fromJson(
        """{
        "vipType": 0,
        "vip0": 0,
        "vip1": 198,
        "vip2": 298,
        "totalComments": 125
    }""".trimIndent(), GetEnrollmentPlanOtherResult::class.java
    )!!
}
