/*
 * Wraps an enterprise id and exposes it as a one-entry query map.
 */
package com.mj.data.college.model.req

data class GetEnterpriseDetailReq(
    val id: String
) {
    fun toQueryMap(): Map<String, String> {
        return mapOf(
            "id" to id
        )
    }
}
