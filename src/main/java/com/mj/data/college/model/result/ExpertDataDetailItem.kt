/*
 * Holds sixteen nullable text and integer values, each defaulting to null, so any subset of named
 * arguments, or none, builds an instance.
 */
package com.mj.data.college.model.result

/**
 * As a data class, its generated equals, hashCode and copy cover every property.
 */
data class ExpertDataDetailItem(
    val creatTimeNew: String? = null,
    val dir: String? = null,
    val downNum: Int? = null,
    val freeLevel: Int? = null,
    val id: Int? = null,
    val isHot: Int? = null,
    val label: String? = null,
    val name: String? = null,
    val price: Int? = null,
    val province: String? = null,
    val svipPrice: Int? = null,
    val type: Int? = null,
    val typeName: String? = null,
    val url: String? = null,
    val vipPrice: Int? = null,
    val year: Int? = null
)
