/*
 * Pairs expert data detail info with its items, which Gson reads from the JSON key "list" into the
 * property item.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class GetExpertDataDetailMap(
    val info: ExpertDataDetailInfo? = null,
    @SerializedName("list")
    val item: List<ExpertDataDetailItem>? = null
)
