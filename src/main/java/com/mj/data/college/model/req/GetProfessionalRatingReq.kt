package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

/**
 * Request model for professional rating data
 * @param industryId Industry ID for rating query
 * @param pageSize Number of items per page
 * @param pageNum Page number for pagination
 */
data class GetProfessionalRatingReq(
    @SerializedName("industryId")
    val industryId: String? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = 10,
    @SerializedName("pageNum")
    val pageNum: Int? = 1
) {
    /**
     * A null industryId is omitted. By default the map holds only pageSize "10" and pageNum "1".
     */
    fun toMap(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            industryId?.let { put("industryId", it) }
            pageSize?.let { put("pageSize", pageSize.toString()) }
            pageNum?.let { put("pageNum", pageNum.toString()) }
        }
    }
}
