/*
 * Holds year and month strings and puts both into a query map.
 */
package com.mj.data.college.model.req

data class GetExaminationBookDictionaryReq(
    val year: String = "",
    val month: String = ""
) {
    /**
     * Both keys are always sent; unset fields default to empty strings.
     */
    fun toQueryMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map.put("year", year)
        map.put("month", month)
        return map
    }
}
