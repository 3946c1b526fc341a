/*
 * Pairs a specialNum string with a Double rate as a value.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

data class SpecialGroupItem(
    val specialNum: String,
    val rate: Double
)
