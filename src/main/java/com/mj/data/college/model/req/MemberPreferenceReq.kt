/*
 * Carries a member's preference settings as a Gson-serialized request, with every field optional
 * so callers can send only the parts they set.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName
import com.mj.data.college.model.result.PreferenceItem

data class MemberPreferenceReq(
    @SerializedName("id") val id  : String? = null,
    @SerializedName("batchName") val batchName  : String? = null,
    @SerializedName("cityReq") val cityReq  : String? = null,
    @SerializedName("cityMore") val cityMore  : String? = null,
    @SerializedName("schoolReq") val schoolReq  : String? = null,
    @SerializedName("schoolMore") val schoolMore  : String? = null,
    @SerializedName("majorReq") val majorReq  : List<PreferenceItem>? = null,
    @SerializedName("careeReq") val careerReq  : List<PreferenceItem>? = null,
    @SerializedName("aspirationReq") val aspirationReq  : String? = null,
    @SerializedName("sensitivity") val sensitivity  : String? = null
)
