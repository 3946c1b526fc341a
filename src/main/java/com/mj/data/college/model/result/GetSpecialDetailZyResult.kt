/*
 * Immutable result holder built from a top-level data class and four nested data classes for job,
 * detail, score and school entries, linked only by list and object fields. Every property on every
 * class defaults to null, so any instance can be built with no arguments, and readers must
 * null-check each value.
 */
package com.mj.data.college.model.result

data class GetSpecialDetailZyResult(
    val isWhat: String? = null,
    val name: String? = null,
    val threeName: String? = null,
    val SecondName: String? = null,
    val jobList: List<JobItem>? = null,
    val specialNear: List<String>? = null,
    val specialPostgraduate: List<String>? = null,
    val specialDetail: SpecialDetail? = null,
    val specialMydScore: Double? = null,
    val specialList: List<SpecialScoreItem>? = null,
    val specialSchool: List<SpecialSchoolItem>? = null,
    val dateTime: String? = null,
) {
    /**
     * The ratio is held both as text and as a number, and nothing here keeps the two consistent.
     */
    data class JobItem(
        val jobName: String? = null,
        val ratioStr: String? = null,
        val ratio: Double? = null,
    )

    /**
     * sexMan, sexWoman, wkRate and lkRate are independent nullable numbers, and no sum or range
     * between them is enforced.
     */
    data class SpecialDetail(
        val isWhat: String? = null,
        val learnWhat: String? = null,
        val trainingObjectives: String? = null,
        val sexRate: String? = null,
        val subjectRate: String? = null,
        val sexMan: Double? = null,
        val sexWoman: Double? = null,
        val wkRate: Double? = null,
        val lkRate: Double? = null,
        val capacityList: List<String>? = null,
        val num: Int? = null,
    )

    data class SpecialScoreItem(
        val name: String? = null,
        val type: Int? = null,
        val score: Double? = null,
    )

    /**
     * Only rank is numeric, while sort, count and rankScore are Strings that a caller must parse
     * before comparing.
     */
    data class SpecialSchoolItem(
        val id:String?=null,
        val name: String? = null,
        val badgeUrl: String? = null,
        val province: String? = null,
        val city: String? = null,
        val type: String?=null,
        val code:String?=null,
        val levelLabel: String? = null,
        val batchName: String? = null,
        val nature: String? = null,
        val sort: String? =null,
        val rank: Double?=null,
        val count:String?=null,
        val rankScore:String?=null
    )
}
