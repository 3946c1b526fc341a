/*
 * Pairs a special id with its server SpecialCloud record.
 */
package com.obvolia.gaokao.model

import com.mj.data.college.model.SpecialCloud

data class SpecialItem(
    val specialId: String,
    val specialCloud: SpecialCloud
)
