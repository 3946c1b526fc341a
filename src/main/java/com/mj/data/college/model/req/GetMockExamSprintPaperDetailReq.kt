/*
 * Holds an id and a subject, both empty by default, and turns them into a two-entry map.
 */
package com.mj.data.college.model.req

data class GetMockExamSprintPaperDetailReq(
    val id: String = "",
    val subject: String = "",
) {
    /**
     * Both keys are set even when empty.
     */
    fun toQueryMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["id"] = id
        map["subject"] = subject
        return map
    }
}
