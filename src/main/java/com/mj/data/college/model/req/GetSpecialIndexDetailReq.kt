/*
 * Optional query values that toMap turns into a string parameter map.
 */
package com.mj.data.college.model.req

data class GetSpecialIndexDetailReq(
    
    val type: String? = null,
    
    val date: String? = null,
    
    val specialId: String? = null
) {
    
    /**
     * Null fields are left out, so an instance built only from defaults gives an empty map.
     */
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        type?.let { map.put("type", it) }
        date?.let { map.put("date", it) }
        specialId?.let { map.put("specialId", it) }
        return map
    }
}
