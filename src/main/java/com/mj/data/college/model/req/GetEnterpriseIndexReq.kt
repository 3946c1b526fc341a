/*
 * Holds paging and filter values and turns only the non-null ones into a string map.
 */
package com.mj.data.college.model.req

data class GetEnterpriseIndexReq(
    val pageNo: Int? = 1,
    val pageSize: Int? = 10,
    val industry: String? = null,
    val city: String? = null
) {
    /**
     * Null fields are skipped, so a default request yields just pageNo 1 and pageSize 10.
     */
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        pageNo?.let { map.put("pageNo", it.toString()) }
        pageSize?.let { map.put("pageSize", it.toString()) }
        industry?.let { map.put("industry", it) }
        city?.let { map.put("city", it) }
        return map
    }
}
