/*
 * Carries a school and specialty query and builds its request parameters, keeping insertion order.
 */
package com.mj.data.college.model.req

class MatchSchoolSpecialReq(
    val schoolCode: String,
    val specialNum: String,
    val sortName: String = "",
    val sortOrder: String = "",
) {
    fun toQueryMap(): Map<String, String> = linkedMapOf<String, String>().apply {
        put("schoolCode", schoolCode)
        put("specialNum", specialNum)
        // Blank sort values are omitted, so default arguments send only schoolCode and specialNum.
        if (sortName.isNotBlank()) put("sortName", sortName)
        if (sortOrder.isNotBlank()) put("sortOrder", sortOrder)
    }
}
