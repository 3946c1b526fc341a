/*
 * Builds a fixed sample GetSchoolHeadResult by parsing an inline JSON literal.
 */
@file:JvmName("GetSchoolHeadResultKt")

package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

fun mockGetSchoolHeadResult(): GetSchoolHeadResult {
    // The JSON keys match the field names, and a null parse result makes !! throw
    // NullPointerException.
    return GsonUtils.fromJson<GetSchoolHeadResult>(
        "{\"id\":\"40\",\"name\":\"中央音乐学院\",\"badgeUrl\":\"https://static-data.gaokao.cn/upload/logo/40.jpg\"," +
                "\"province\":\"北京\",\"city\":\"北京市\",\"type\":\"艺术类\",\"code\":\"1004500\"," +
                "\"levelLabel\":\"211,双一流\",\"batchName\":\"本科\",\"nature\":\"公办\"," +
                "\"backgroundImage\":\"https://test-files.example/0000/schoolImg/中央音乐学院.jpg\"," +
                "\"check\":false}", GetSchoolHeadResult::class.java
    )!!
}
