/*
 * Holds optional filters for a career index detail request.
 */
package com.mj.data.college.model.req

data class GetCareerIndexDetailReq(
    val type: String? = null,
    val date: String? = null,
    val careerId: String? = null
) {
    // Only non-null fields become query parameters
    fun toMap(): Map<String, String> = buildMap {
        // A null value leaves its key out of the map, rather than sending an empty value.
        type?.let { put("type", it) }
        date?.let { put("date", it) }
        careerId?.let { put("careerId", it) }
    }
}
