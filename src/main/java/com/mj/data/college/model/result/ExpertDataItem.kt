/*
 * Holds the same sixteen nullable properties as ExpertDataDetailItem plus a moreMap string, all
 * defaulting to null.
 */
package com.mj.data.college.model.result

/**
 * Generated equals and hashCode include moreMap, so two instances that differ only in moreMap are
 * not equal.
 */
data class ExpertDataItem(
    val creatTimeNew: String? = null,
    val dir: String? = null,
    val downNum: Int? = null,
    val freeLevel: Int? = null,
    val id: Int? = null,
    val isHot: Int? = null,
    val label: String? = null,
    val moreMap: String? = null,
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
