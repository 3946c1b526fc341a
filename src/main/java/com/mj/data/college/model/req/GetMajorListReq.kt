/*
 * Holds one type string, empty by default, alongside two named type constants.
 */
package com.mj.data.college.model.req

data class GetMajorListReq(
    val type: String = ""
) {
    companion object {
        const val TYPE_HOT = "1"
        const val TYPE_ALL = "2"
    }
}
