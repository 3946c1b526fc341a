/*
 * Groups a school's specials with its SchoolCloud data; files that import the model
 * SpecialGroupItem use that class instead.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import com.mj.data.college.model.SchoolCloud
import com.obvolia.gaokao.model.SpecialItem

data class SpecialGroupItem(
    val schoolId: String,
    val specialNum: String,
    val specialItemList: List<SpecialItem>,
    val schoolGroupData: SchoolCloud,
)
