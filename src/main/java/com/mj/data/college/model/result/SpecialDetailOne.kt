/*
 * Result model whose six fields are all nullable and default to null, so SpecialDetailOne() needs
 * no arguments.
 */
package com.mj.data.college.model.result

data class SpecialDetailOne(
    val threeName: String? = null,
    val secondName: String? = null,
    val firstName: String? = null,
    val type: String? = null,
    val score: String? = null,
    val rank: Int? = null
)
