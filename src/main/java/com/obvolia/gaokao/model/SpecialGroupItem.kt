/*
 * Holds a school id, specialNum, SpecialItem entries (none by default) and the school's server
 * record.
 */
package com.obvolia.gaokao.model

import com.mj.data.college.model.SchoolCloud

data class SpecialGroupItem(
    val schoolId: String,
    val specialNum: String,
    val specialItemList: List<SpecialItem> = listOf(),
    val schoolGroupData: SchoolCloud
)
