/*
 * Holds a portrait summary, lists of tags grouped under string keys, and interpretation results,
 * each empty by default.
 */
package com.mj.data.college.model.result

data class VolunteerPortraitResult(
    /** 总结 */
    val summary: String = "",

    /** 标签映射
     *  value: 标签列表
     */
    val tagsMap: Map<String, List<String>> = emptyMap(),

    /** 解读结果列表 */
    val interpretations: List<InterpretationResult> = emptyList()
)
