/*
 * A request with no parameters, so toQueryMap always returns an empty map.
 */
package com.mj.data.college.model.req

class GetAllFirstCareerReq {
    fun toQueryMap(): Map<String, String> {
        return emptyMap()
    }

    override fun toString(): String {
        return "GetAllFirstCareerReq"
    }

}
