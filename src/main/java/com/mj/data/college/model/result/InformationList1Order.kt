/*
 * Holds one sort instruction, a column name and whether it is ascending, passable as a Parcelable.
 */
package com.mj.data.college.model.result

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class InformationList1Order(
@SerializedName("column")
val column: String? =null,
@SerializedName("asc")
val asc: Boolean? = null
) : Parcelable {
/**
 * Logs and string templates show this as JSON text, not the generated data-class form.
 */
override fun toString(): String {
    return GsonUtils.toJson(this);
}
}
