/*
 * Same filter shape as the plan selection result plus a subject map; every field defaults to null
 * when absent.
 */
package com.mj.data.college.model.result

data class SpecialRankSelectionRedResult(
    val province: List<String>? = null,
    val year: Map<String, List<String>>? = null,
    val type: Map<String, List<String>>? = null,
    val batch: Map<String, List<String>>? = null,
    val special: Map<String, List<String>>? = null,
    val subject: Map<String, List<String>>? = null
)
