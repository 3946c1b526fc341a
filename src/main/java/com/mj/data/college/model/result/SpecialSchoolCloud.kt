/*
 * Plain data holder for one school entry; every field is nullable, and rank is numeric while
 * rankScore stays text.
 */
package com.mj.data.college.model.result

/**
 * No field has a default, so all fourteen must be passed.
 */
data class SpecialSchoolCloud(
    val id:String?,
    val name:String?,
    val badgeUrl: String?,
    val province: String?,
    val city: String?,
    val type: String?,
    val code: String?,
    val levelLabel: String?,
    val batchName: String?,
    val nature: String?,
    val sort: String?,
    val rank:Double?,
    val count: Int?,
    val rankScore: String?

)
