/*
 * Describes a province entry by optional id, name and rate strings.
 */
package com.mj.data.college.model.result

data class SameDetailProvinceItem(
        val id: String? = null,
        val name: String? = null,
        val rate: String? = null
)
