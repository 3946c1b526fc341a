/*
 * Filter options: a province list and four string-keyed maps of option lists, each nullable and
 * null when omitted.
 */
package com.mj.data.college.model.result

data class SpecialPlanSelectionRedResult(
    val province: List<String>? = null,
    val year: Map<String, List<String>>? = null,
    val type: Map<String, List<String>>? = null,
    val batch: Map<String, List<String>>? = null,
    val special: Map<String, List<String>>? = null
)
