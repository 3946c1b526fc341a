/*
 * Paged query whose toMap turns its fields into string parameters: type and date are optional,
 * while paging is always sent.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

data class GetSpecialIndexReq(
    
    @SerializedName("type")
    val type: String? = null,
    
    @SerializedName("date")
    val date: String? = null,
    
    @SerializedName("pageNum")
    val pageNum: Int = 1,
    
    @SerializedName("pageSize")
    val pageSize: Int = 10
) {
    
    /**
     * Built only from defaults, this gives pageNum "1" and pageSize "10", with no type or date
     * keys.
     */
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        type?.let { map.put("type", it) }
        date?.let { map.put("date", it) }
        map.put("pageNum", pageNum.toString())
        map.put("pageSize", pageSize.toString())
        return map
    }
}
