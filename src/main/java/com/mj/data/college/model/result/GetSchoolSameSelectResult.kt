/*
 * Carries a per-province list plus remark and dateTime text, all nullable and defaulting to null.
 */
package com.mj.data.college.model.result

data class GetSchoolSameSelectResult(
    val list: List<SchoolSameSelectProvince>? = null,
    val remark: String? = null,
    val dateTime: String? = null,
) {
    /**
     * Prints the three properties in declaration order.
     */
    override fun toString(): String {
        return "GetSchoolSameSelectResult(" +
                "list=$list, remark=$remark, dateTime=$dateTime" +
                ")"
    }
}
