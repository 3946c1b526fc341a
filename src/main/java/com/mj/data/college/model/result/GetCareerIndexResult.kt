/*
 * Holds a total count and a list of CareerIndexItem that Gson fills, and it is Parcelable so it
 * can be passed between Android components. writeToParcel writes total and then list, each after a
 * 0/1 presence flag. The Parcel constructor used by CREATOR reads them back in that same order.
 * toString calls GsonUtils.toJson instead of using the data class default.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

/**
 * 求职指数列表
 * @property total 总条数
 * @property list 职位列表
 */
data class GetCareerIndexResult(
    @SerializedName("total")
    val total: Int? = null,

    @SerializedName("list")
    val list: List<CareerIndexItem>? = null,
) : Parcelable {
    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    // Each nullable value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else kotlin.run { val size = parcel.readInt(); val tmpList = arrayListOf<CareerIndexItem>(); for (i in 0..(size - 1)) tmpList.add(CareerIndexItem.CREATOR.createFromParcel(parcel)); tmpList } }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
        // A list of three items writes 1, then 3, then each CareerIndexItem in turn. An empty list
        // writes 1 and then 0, and it comes back as an empty list, not null.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetCareerIndexResult> {
        override fun createFromParcel(parcel: Parcel): GetCareerIndexResult {
            return GetCareerIndexResult(parcel)
        }

        override fun newArray(size: Int): Array<GetCareerIndexResult?> {
            return arrayOfNulls(size)
        }
    }
}
