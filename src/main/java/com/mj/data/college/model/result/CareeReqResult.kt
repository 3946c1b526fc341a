/*
 * Holds one career's details, with a default for every field so an instance can be built when
 * values are missing; salary, score and rank are strings.
 */
package com.mj.data.college.model.result

data class CareeReqResult(
    val id:String="",
    val name :String="",
    val description :String = "",
    val salary :String = "",
    val cities :List<String> = listOf(),
    val salaryTrend :List<SalaryTrendResult> = listOf(),
    val score :String = "",
    val rank :String = "",
    val industry :String = "",
    val radarScores : RadarScoresResult?=null,
    val requiredMajors : List<RequiredMajorResult> = listOf()
) {
}
