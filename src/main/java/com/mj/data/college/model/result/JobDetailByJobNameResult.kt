/*
 * Holds one job's detail as read from JSON: text fields, career info, and lists of city salary
 * figures grouped under string keys. Every field is nullable and defaults to null, so a missing
 * key leaves null instead of failing. Gson fills careerInfo from the JSON key careeInfo through
 * the annotation.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class JobDetailByJobNameResult(
    val highlights:String? = null,
    val description:String? = null,
    @SerializedName("careeInfo")
    val careerInfo:CareerInfo? = null,
    val cityStatistics: Map<String, List<CityStatistic>>? = null
){
    /**
     * One city's salary figures for a given year and month, where any field may be null.
     */
    data class CityStatistic(
        val id: String? = null,
        val level1Id: String? = null,
        val level2Id: String? = null,
        val level3Id: String? = null,
        val year: Int? = null,
        val month: Int? = null,
        val city: String? = null,
        val salaryMedian: Double? = null,
        val momGrowth: Double? = null,
        val avgSalary: Double? = null
    )
    /**
     * Its highlights field is separate from the outer highlights field.
     */
    data class CareerInfo(
        val id: String? = null,
        val name: String? = null,
        val parentId: String? = null,
        val level: Int? = null,
        val salaryAvg: Int? = null,
        val firstName: String? = null,
        val secondName: String? = null,
        val shortName: String? = null,
        val firstId: String? = null,
        val secondId: String? = null,
        val highlights: String? = null,
        val comprehensiveScore: String? = null,
        val comprehensiveScore1: String? = null,
        val score: Double? = null
    )
}
