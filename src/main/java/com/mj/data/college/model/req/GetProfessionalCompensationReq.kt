package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

/**
 * Request model for professional compensation data
 * @param industryId Industry ID for compensation query
 * @param city City for compensation query
 * @param pageSize Number of items per page
 * @param pageNum Page number for pagination
 */
data class GetProfessionalCompensationReq(
    @SerializedName("industryId")
    val industryId: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = 10,
    @SerializedName("pageNum")
    val pageNum: Int? = 1
) {
    /**
     * Null fields are left out of the map rather than sent as empty values. Page numbers become
     * decimal strings, so defaults give pageSize "10" and pageNum "1".
     */
    fun toMap(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            industryId?.let { put("industryId", it) }
            city?.let { put("city", it) }
            pageSize?.let{put("pageSize", pageSize.toString())}
            pageNum?.let{put("pageNum", pageNum.toString())}
        }
    }
}
