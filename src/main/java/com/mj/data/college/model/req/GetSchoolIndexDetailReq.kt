/*
 * Request of four optional filters that toMap turns into string parameters.
 */
package com.mj.data.college.model.req

data class GetSchoolIndexDetailReq(
    val type: String? = null,
    val province: String? = null,
    val date: String? = null,
    val schoolId: String? = null
) {
    /**
     * Adds only the non-null fields, in declaration order; an all-null request gives an empty map,
     * while empty strings are still added.
     */
    fun toMap():Map<String,String>{
        return linkedMapOf<String,String>().apply {
            type?.let {
                put("type",it)
            }
            province?.let {
                put("province",it)
            }
            date?.let {
                put("date",it)
            }
            schoolId?.let {
                put("schoolId",it)
            }
        }
    }
}
