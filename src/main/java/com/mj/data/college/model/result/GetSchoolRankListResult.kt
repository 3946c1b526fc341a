/*
 * Wraps a paged school ranking response, with total and list both defaulting to null, as a
 * Parcelable so it can be put into Android Bundles.
 */
package com.mj.data.college.model.result

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetSchoolRankListResult(
    @SerializedName("total")
    val total: Int? = null,

    @SerializedName("list")
    val list: List<SchoolRankItem>? = null,
) : Parcelable {
    /**
     * Shows the object as GsonUtils JSON text.
     */
    override fun toString(): String {
        return GsonUtils.toJson(this)
    }
}
