/*
 * Groups Item0 entries with optional name, province, remark and year fields.
 */
package com.mj.data.college.model.result

data class Row(
        val list: List<Item0>? = null,
        val name: String? = null,
        val province: String? = null,
        val remark: String? = null,
        val year: Int? = null
)
