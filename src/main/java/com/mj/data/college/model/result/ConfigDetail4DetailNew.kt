/*
 * A plain data holder for a school name, several string fields and several lists, one of them with
 * untyped elements. Every field is nullable and defaults to null, and unlike the other models here
 * it is not Parcelable.
 */
package com.mj.data.college.model.result

data class ConfigDetail4DetailNew(
    val schoolName: String? = null,
    val houseList: List<String>? = null,
    val dormitoryList: List<Any>? = null,
    val configurationList: List<String>? = null,
    val canteen: String? = null,
    val dormitory: String? = null,
    val sport: String? = null,
    val library: String? = null,
    val scholarship: String? = null,
    val rescueMethod: String? = null,
    val backgroundImage: String? = null,
    val fgList: List<String>? = null,
    val imageList: List<String>? = null,

)
