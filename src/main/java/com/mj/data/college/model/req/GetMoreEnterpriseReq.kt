/*
 * Carries no parameters, so its query map is always empty.
 */
package com.mj.data.college.model.req

class GetMoreEnterpriseReq {
    fun toQueryMap(): Map<String, String> {
        return emptyMap()
    }
}
