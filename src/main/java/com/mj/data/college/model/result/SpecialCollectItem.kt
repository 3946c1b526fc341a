/*
 * Immutable record describing one major, with every field nullable and no defaults, so each
 * constructor call must pass all ten values.
 */
package com.mj.data.college.model.result

data class SpecialCollectItem(
    val id : String?,
    val name : String?,
    val typeName : String?,
    val batchType : String?,
    val limit_year : String?,
    val boy_rate : Int?,
    val girl_rate : Int?,
    val code : String?,
    val degree : String?,
    val salaryavg : Int?
)
