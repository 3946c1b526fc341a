/*
 * Holds a total count and a list of index items, with a hand-written Parceler that stores each
 * nullable field as a 0/1 presence flag before its value. toString renders the object as JSON
 * through GsonUtils.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetSpecialIndexResult(
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("list")
    val list: List<SpecialIndexItem>? = null
) : Parcelable {
    companion object : Parceler<GetSpecialIndexResult> {

        override fun GetSpecialIndexResult.write(parcel: Parcel, flags: Int) {
            if (total == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(total)
            }
            if (list == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        override fun create(parcel: Parcel) = GetSpecialIndexResult(
            total = if (parcel.readInt() == 0) null else parcel.readInt(),
            list = if (parcel.readInt() == 0) null else List(size = parcel.readInt(), init = {
                SpecialIndexItem.CREATOR.createFromParcel(parcel)
            })
        )
    }

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }
}
