/*
 * Pairs a special with a separate string id kept beside it.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import com.mj.data.college.model.SpecialCloud

data class SpecialItem(
    val specialId: String,
    val specialCloud: SpecialCloud,
)
