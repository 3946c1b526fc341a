/*
 * Parsed school special-config reply; every field is nullable, so missing JSON keys stay null.
 */
package com.mj.data.college.model.result

data class GetSchoolSpecialConfigResult constructor(
    val count: Int?,
    val list: List<Any>?,
    val selectTypeList: List<String>?,
    val selectRankList: List<SelectRankItem>?,
    val dateTime: String?
)
